/*
 * Wires the greeting screen's layout to its activity by looking up each required view by id,
 * casting it into the matching field and attaching listeners that forward events to the activity.
 * Typing in the content box calls onTextChanged. Clicks on the commit, sample and query views go
 * to onClick, and clicks on the three get views go to onGetGiftClick, all through debouncing
 * listeners. The count and get views are also gathered into arrays in 1, 2, 3 order, so index i
 * matches the activity's award index i. unbind only clears the field references and leaves the
 * listeners on the views.
 */
package com.quadania.ztas.ui.activity.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadania.ztas.R;

public class SeptNewYearGreetingActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.game.SeptNewYearGreetingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the inflated
    // layout, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    // The description names both a field and a method because this one view is stored and also
    // given a text listener.
    view = finder.findRequiredView(source, R.id.edt_content, "field 'mEdtContent' and method 'onTextChanged'");
    target.mEdtContent = finder.castView(view, R.id.edt_content, "field 'mEdtContent'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence argument into the Editable the activity method
        // declares, which holds because an EditText's text is editable.
        target.onTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.tv_content_length, "field 'mTvContentLength'");
    target.mTvContentLength = finder.castView(view, R.id.tv_content_length, "field 'mTvContentLength'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onClick'");
    target.mTvCommit = finder.castView(view, R.id.tv_commit, "field 'mTvCommit'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession before passing the
    // click on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'mTvTime1'");
    target.mTvTime1 = finder.castView(view, R.id.tv_time1, "field 'mTvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'mTvTime2'");
    target.mTvTime2 = finder.castView(view, R.id.tv_time2, "field 'mTvTime2'");
    // This view gets only a click listener and no field, as its description says.
    view = finder.findRequiredView(source, R.id.tv_sample, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_query_bless, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The get views are looked up here for their listeners and again below to build the mTvItemGet
    // array.
    view = finder.findRequiredView(source, R.id.tv_get_1, "method 'onGetGiftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetGiftClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_2, "method 'onGetGiftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetGiftClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_get_3, "method 'onGetGiftClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetGiftClick(p0);
      }
    });
    // The array keeps the tv_count_1 to tv_count_3 order; the activity fills entry i from the i-th
    // award after sorting.
    target.mTvItemCount = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv_count_1, "field 'mTvItemCount'"), finder.<TextView>findRequiredView(source, R.id.tv_count_2, "field 'mTvItemCount'"), finder.<TextView>findRequiredView(source, R.id.tv_count_3, "field 'mTvItemCount'")
    );
    target.mTvItemGet = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.tv_get_1, "field 'mTvItemGet'"), finder.<TextView>findRequiredView(source, R.id.tv_get_2, "field 'mTvItemGet'"), finder.<TextView>findRequiredView(source, R.id.tv_get_3, "field 'mTvItemGet'")
    );
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the activity be collected after the views are released.
    target.mHeader = null;
    target.mEdtContent = null;
    target.mTvContentLength = null;
    target.mTvCount = null;
    target.mTvCommit = null;
    target.mProgressBar = null;
    target.mTvTime1 = null;
    target.mTvTime2 = null;
    target.mTvItemCount = null;
    target.mTvItemGet = null;
  }
}
