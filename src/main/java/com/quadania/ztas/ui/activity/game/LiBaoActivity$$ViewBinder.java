package com.quadania.ztas.ui.activity.game;

import android.view.View;

import butterknife.ButterKnife;

public class LiBaoActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.game.LiBaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are required, so a layout missing either id fails at bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755192, "field 'mHeader'");
    target.mHeader = finder.castView(view, 2131755192, "field 'mHeader'");
    view = finder.findRequiredView(source, 2131755567, "field 'mListView'");
    target.mListView = finder.castView(view, 2131755567, "field 'mListView'");
  }

  /**
   * After unbind the activity's view fields are null.
   */
  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mListView = null;
  }
}
