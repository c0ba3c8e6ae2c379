/*
 * Shows the user's past greetings. onCreate registers with EventBus and asks GameManager for the
 * greeting list. The reply arrives on the main thread, is sorted newest first and is shown through
 * a new NewYearBlessHistoryAdapter. Tapping the content frame, or any other finish, closes the
 * screen with the zoom_out animation, which pairs with the zoom_in animation used when the main
 * greeting screen opens it.
 */
package com.quadania.ztas.ui.activity.game;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface;
import com.sht.chat.socket.Util.common.LogUtil;
import com.sht.chat.socket.Util.stream.StreamUtils;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.game.NewYearBlessHistoryAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拜年祝福查询
 */
public class SeptNewYearGreetingQueryActivity extends BaseActivity {

    @Bind(R.id.list_view)
    ListView mListView;

    private NewYearBlessHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sept_new_year_bless_history);
        ButterKnife.bind(this);
        initView();

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }

        // The list arrives later through onEvent.
        GameManager.getInst().requestAppSeptNewYearGreetingsList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    private void initView () {

    }

    @OnClick(R.id.fl_content)
    public void onClick(View v) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.zoom_out);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp rsp) {

        // A null or empty list leaves the current adapter and rows in place.
        if (rsp.getInfosList() != null && rsp.getInfosList().size() > 0) {
            updateData(rsp.getInfosList());
        }
    }

    /**
     * Builds a fresh adapter for each reply instead of updating the existing one.
     */
    private void updateData(List<NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo> infoList) {

        // 拜年列表的排序条件为：时间降序
        List<NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo> list = new ArrayList<>(infoList);
        Collections.sort(list, new Comparator<NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo>() {
            @Override
            public int compare(NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo lhs, NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo rhs) {
                if(lhs == null || rhs == null) {
                    return 0;
                }
                // Passing rhs before lhs gives descending order, so a time of 200 sorts ahead of
                // 100; both values pass through StreamUtils.getUnsignedInt before they are
                // compared.
                return Long.compare(StreamUtils.getUnsignedInt(rhs.getTime()), StreamUtils.getUnsignedInt(lhs.getTime()));
            }
        });

        mAdapter = new NewYearBlessHistoryAdapter(mContext, list);
        mListView.setAdapter(mAdapter);
    }
}
