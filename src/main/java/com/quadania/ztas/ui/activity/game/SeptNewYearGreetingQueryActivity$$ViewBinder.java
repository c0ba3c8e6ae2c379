/*
 * Binds the greeting history layout by storing the list view in the activity and routing debounced
 * clicks on the content frame to onClick. unbind clears only the list view reference.
 */
package com.quadania.ztas.ui.activity.game;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quadania.ztas.R;

public class SeptNewYearGreetingQueryActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.game.SeptNewYearGreetingQueryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    // The content frame gets a click listener but no field.
    view = finder.findRequiredView(source, R.id.fl_content, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
