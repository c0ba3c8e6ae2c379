/*
 * Connects the header and list views in a MyRedPacketActivity layout to the activity's mHeader and
 * mListView fields. bind finds each one as a required view and casts it into its field, header
 * first. unbind sets both fields back to null.
 */
package com.quadania.ztas.ui.activity.packet;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.quadania.ztas.R;
import com.quadania.ztas.ui.widget.common.HeaderLayout;

public class MyRedPacketActivity$$ViewBinder<T extends com.quadania.ztas.ui.activity.packet.MyRedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mHeader = null;
    target.mListView = null;
  }
}
