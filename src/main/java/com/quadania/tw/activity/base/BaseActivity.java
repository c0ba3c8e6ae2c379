/*
 * Base for the app's screens. onCreate stores the activity as mContext and records whether it was
 * created in landscape; mIsLandscape is set only there. It then colours the status bar through
 * initStatusBar, which subclasses may override. The header's back action finishes the screen, and
 * onDestroy unbinds the ButterKnife views bound to this activity.
 */
package com.quadania.tw.activity.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.quadania.ztas.R;
import com.quadania.ztas.ui.widget.common.HeaderLayout;
import com.quadania.ztas.util.ui.StatusBarUtil;

public class BaseActivity extends FragmentActivity implements HeaderLayout.IHeaderListener {

    protected Activity mContext;
    protected boolean mIsLandscape;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mIsLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        initStatusBar();
    }

    protected void initStatusBar() {
        StatusBarUtil.loadStatusBar(this, R.color.bg_title_common);
    }

    @Override
    public void onCancel() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
