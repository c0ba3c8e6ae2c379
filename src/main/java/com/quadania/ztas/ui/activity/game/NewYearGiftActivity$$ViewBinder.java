/*
 * Binds six views of a NewYearGiftActivity into its fields by id. Each is looked up as required,
 * so a missing view fails through the finder with the quoted field name. The action text view's
 * clicks are wired to onActionClick. Unbind nulls all six fields but leaves the click listener on
 * the view.
 */
package com.quadania.ztas.ui.activity.game;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadania.ztas.R;

public class NewYearGiftActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.game.NewYearGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.tv_tip_time, "field 'mTvTimeTip'");
    target.mTvTimeTip = finder.castView(view, R.id.tv_tip_time, "field 'mTvTimeTip'");
    view = finder.findRequiredView(source, R.id.lucky_panel, "field 'mLuckyPanel'");
    target.mLuckyPanel = finder.castView(view, R.id.lucky_panel, "field 'mLuckyPanel'");
    // The found view is kept in view so the click listener below can be attached to it before the
    // next lookup reuses the variable.
    view = finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onActionClick'");
    target.mTvAction = finder.castView(view, R.id.tv_action, "field 'mTvAction'");
    // The debouncing listener drops further clicks until the main thread re-enables it, so a burst
    // of taps reaches onActionClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onActionClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adapter_view_flipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.adapter_view_flipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.rl_record, "field 'mRlRecord'");
    target.mRlRecord = finder.castView(view, R.id.rl_record, "field 'mRlRecord'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mTvTimeTip = null;
    target.mLuckyPanel = null;
    target.mTvAction = null;
    target.mViewFlipper = null;
    target.mRlRecord = null;
  }
}
