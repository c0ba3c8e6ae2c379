/*
 * Screen that shows the customer search fragment under a header titled with the search string.
 * After it sets the layout and binds views, it closes at once if the display is landscape and the
 * signed-in account is a customer manager. Otherwise it sets the header and puts a new
 * SearchCustomFragment into the fragment container.
 */
package com.quadania.ztas.ui.activity.org;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sht.chat.socket.manager.account.AccountManager;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.fragment.account.SearchCustomFragment;
import com.quadania.ztas.ui.widget.common.HeaderLayout;

/**
 * 搜索客户
 */

public class SearchCustomActivity extends BaseActivity {

    @Bind(R.id.header_layout)
    HeaderLayout mHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zt_fragment);
        ButterKnife.bind(this);

        if (mIsLandscape && AccountManager.getInst().isCustomerManager()) {
            finish();
        } else {
            initView();
        }
    }


    private void initView() {
        mHeader.title(R.string.search).autoCancel(this);


        SearchCustomFragment fragment = SearchCustomFragment.Companion.newInstance();
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, but the transaction can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();


    }


}
