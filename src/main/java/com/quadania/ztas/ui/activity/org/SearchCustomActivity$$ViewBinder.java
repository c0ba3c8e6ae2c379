/*
 * Connects the header view in a SearchCustomActivity layout to the activity's mHeader field. bind
 * finds the required view by id and casts it into the field, and unbind sets the field back to
 * null.
 */
package com.quadania.ztas.ui.activity.org;

import android.view.View;

import butterknife.ButterKnife;

import com.quadania.ztas.R;
import com.quadania.ztas.ui.widget.common.HeaderLayout;

public class SearchCustomActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.org.SearchCustomActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
  }

  @Override
  public void unbind(T target) {
    target.mHeader = null;
  }
}
