/*
 * Copies the header and list views of a LiBaoActivity into its fields when bound. Each view is
 * looked up as required, so a missing id fails through the finder with the quoted field name.
 * Unbind nulls both fields again.
 */
package com.quadania.ztas.ui.activity.game;

import android.view.View;

import butterknife.ButterKnife;

import com.quadania.ztas.R;

public class LiBaoActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.game.LiBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mHeader = null;
    target.mListView = null;
  }
}
