/*
 * Connects the send-red-packet screen's layout to its activity. bind looks up each view by
 * resource id in the given source and stores it in the matching field of the target. It also
 * attaches listeners that forward text changes and clicks to the target's handler methods, and
 * unbind clears the same fields again. bind must run after the layout is in place, because every
 * lookup is required and a missing view stops binding.
 */
package com.quadania.ztas.ui.activity.packet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadania.ztas.R;

/**
 * Writes the target's package-visible fields directly, which needs the same package; T lets
 * subclasses of the activity use this binder too.
 */
public class PreSendRedPacketActivity$$ViewBinder<T extends PreSendRedPacketActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description in its message when the id is absent
        // from source; castView converts to the field's type and reports the same description on a
        // type mismatch.
        view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
        target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
        view = finder.findRequiredView(source, R.id.rl_red_packet_count, "field 'mRLCount'");
        // Stored as a plain View, so no cast step is needed.
        target.mRLCount = view;
        // The count and amount edit texts both route to the same target method, which re-reads
        // both fields itself, so it does not matter which one changed.
        view = finder.findRequiredView(source, R.id.edt_packet_count, "field 'mEdtPacketCount' and method 'afterTextChanged'");
        target.mEdtPacketCount = finder.castView(view, R.id.edt_packet_count, "field 'mEdtPacketCount'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit; castParam casts the new text to Editable so it fits the
                // target method's parameter.
                target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        view = finder.findRequiredView(source, R.id.edt_packet_amount, "field 'mEdtPacketAmount' and method 'afterTextChanged'");
        target.mEdtPacketAmount = finder.castView(view, R.id.edt_packet_amount, "field 'mEdtPacketAmount'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable editable) {}
        });
        view = finder.findRequiredView(source, R.id.edt_packet_comment, "field 'mEdtBlessWords'");
        target.mEdtBlessWords = finder.castView(view, R.id.edt_packet_comment, "field 'mEdtBlessWords'");
        view = finder.findRequiredView(source, R.id.tv_hint_packet_count, "field 'mTvPacketCount'");
        target.mTvPacketCount = finder.castView(view, R.id.tv_hint_packet_count, "field 'mTvPacketCount'");
        view = finder.findRequiredView(source, R.id.tv_hint_packet_amount, "field 'mTvPacketAmount'");
        target.mTvPacketAmount = finder.castView(view, R.id.tv_hint_packet_amount, "field 'mTvPacketAmount'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onCommitClick'");
        target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap reaches onCommitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommitClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.radio_group, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.radio_group, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.radio_dianshu, "field 'mRadioZT2Point'");
        target.mRadioZT2Point = finder.castView(view, R.id.radio_dianshu, "field 'mRadioZT2Point'");
        view = finder.findRequiredView(source, R.id.tv_money_tip_r, "field 'mTvMoneyTip'");
        target.mTvMoneyTip = finder.castView(view, R.id.tv_money_tip_r, "field 'mTvMoneyTip'");
        view = finder.findRequiredView(source, R.id.tv_remain, "field 'mTvRemain'");
        target.mTvRemain = finder.castView(view, R.id.tv_remain, "field 'mTvRemain'");
        view = finder.findRequiredView(source, R.id.tv_total_amount, "field 'mTvTotalAmount'");
        target.mTvTotalAmount = finder.castView(view, R.id.tv_total_amount, "field 'mTvTotalAmount'");
        view = finder.findRequiredView(source, R.id.tv_go_my_red_packet, "field 'mTvMyRedPacket' and method 'onMyRedPacketClick'");
        target.mTvMyRedPacket = finder.castView(view, R.id.tv_go_my_red_packet, "field 'mTvMyRedPacket'");
        // Same debouncing for the link that opens the red packet list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMyRedPacketClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mHeader = null;
        target.mRLCount = null;
        target.mEdtPacketCount = null;
        target.mEdtPacketAmount = null;
        target.mEdtBlessWords = null;
        target.mTvPacketCount = null;
        target.mTvPacketAmount = null;
        target.mTvCommit = null;
        target.mRadioGroup = null;
        target.mRadioZT2Point = null;
        target.mTvMoneyTip = null;
        target.mTvRemain = null;
        target.mTvTotalAmount = null;
        target.mTvMyRedPacket = null;
    }
}
