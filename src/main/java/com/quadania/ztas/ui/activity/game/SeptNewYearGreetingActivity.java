/*
 * Runs a greeting event screen where the user types a short greeting, sends it to the game server,
 * sees the overall greeting count and event time, and claims up to three tiered awards. onCreate
 * binds views, sets up the input box and commit button, registers with EventBus and then asks
 * GameManager for the event info. The reply arrives on the main thread as
 * AppSeptNewYearGreetingsInfoRsp and fills the labels, the progress bar, the commit button state
 * and mAwardList. mAwardList, sorted by required greeting count, is the shared state that lets
 * onGetGiftClick turn a pressed get button into an award request. The sample screen returns chosen
 * text through onActivityResult with request code 10 and result code 100, and the query screen
 * shows past greetings.
 */
package com.quadania.ztas.ui.activity.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsInfoRsp.Award;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.sht.chat.socket.Util.common.LogUtil;
import com.sht.chat.socket.ZTSocketManager;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.tw.utils.DialogUtils;
import com.quadania.tw.utils.Utils;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.widget.common.HeaderLayout;
import com.quadania.ztas.util.ui.EnableStateUtil;
import com.quadania.ztas.util.ui.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拜年祝福
 */
public class SeptNewYearGreetingActivity extends BaseActivity {

    @Bind(R.id.ui_header)
    HeaderLayout mHeader;

    @Bind(R.id.edt_content)
    EditText mEdtContent;

    @Bind(R.id.tv_content_length)
    TextView mTvContentLength;

    @Bind(R.id.tv_count)
    TextView mTvCount;

    @Bind(R.id.tv_commit)
    TextView mTvCommit;

    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;

    @Bind(R.id.tv_time1)
    TextView mTvTime1;

    @Bind(R.id.tv_time2)
    TextView mTvTime2;

    /**
     * Entry i shows the greeting count needed for the i-th award after sorting ascending.
     */
    @Bind({R.id.tv_count_1, R.id.tv_count_2, R.id.tv_count_3})
    TextView[] mTvItemCount;

    /**
     * Same order as mTvItemCount, so a pressed button's index picks the award in mAwardList.
     */
    @Bind({R.id.tv_get_1, R.id.tv_get_2, R.id.tv_get_3})
    TextView[] mTvItemGet;

    /**
     * Stays null until the first info reply; afterwards it holds the awards sorted by ascending
     * times.
     */
    private List<Award> mAwardList;

    /**
     * Red for the length label when the limit is hit, gray otherwise; both are loaded in initView.
     */
    private int mMaxColor;
    private int mTipColor;

    // 最大输入字数，达到时提示文字变红
    private int mMaxLen = 30;

    /**
     * Views are bound before initView uses them, and EventBus registration comes before the info
     * request so the reply has a subscriber.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sept_new_year_bless);
        ButterKnife.bind(this);
        initView();

        // A failed registration, such as registering twice, is only logged and the screen keeps
        // running.
        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }

        initData();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.loadStatusBar(this, R.color.bg_title_new_year);
    }

    private void initData() {
        // The answer is delivered to onEvent, not returned here.
        GameManager.getInst().requestAppSeptNewYearGreetingsInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering stops replies from reaching this activity after it is destroyed; a
            // failure is only logged.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    private void initView() {
        mHeader.title(R.string.sept_new_year_bless)
                .autoCancel(this)
                .transparent();

        mMaxColor = getResources().getColor(R.color.tw_red);
        mTipColor = getResources().getColor(R.color.tw_text_gray);

        // checkEnabled gives false once the commit text equals the "sent today" string, so the
        // text set in onEvent also serves as the enabled flag.
        EnableStateUtil.proxy(mTvCommit, new EnableStateUtil.CheckEnableListener() {
            @Override
            public boolean checkEnabled() {
                return !TextUtils.equals(mTvCommit.getText().toString(), getString(R.string.tip_sept_new_year_greeting_send_today_done));
            }
        }, mEdtContent);

        mEdtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter key events are reported as handled, while editor actions that arrive with
                // a null event fall through to the default handling.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });

        // Shows the label for the empty box, for example a count of 0 in gray.
        checkRemainLength();
    }

    /**
     * Passes the current character count to the label format; only a count equal to mMaxLen turns
     * it red, so 30 characters show red and 29 show gray.
     */
    private void checkRemainLength() {
        int total = mEdtContent.getText().length();
        mTvContentLength.setText(getString(R.string.tip_feedback_content_remain, total));
        mTvContentLength.setTextColor(total == mMaxLen ? mMaxColor : mTipColor);
    }

    @OnClick({R.id.tv_commit, R.id.tv_sample, R.id.tv_query_bless})
    public void onClick(View v) {
        // Ids other than the three listed fall through with no action.
        switch (v.getId()) {
            case R.id.tv_commit:
                onCommitClick();
                break;
            case R.id.tv_sample:
                onSampleClick();
                break;
            case R.id.tv_query_bless:
                onQueryBlessClick();
                break;
        }
    }

    @OnClick({R.id.tv_get_1, R.id.tv_get_2, R.id.tv_get_3})
    public void onGetGiftClick(View v) {
        try {
            // Acts only after awards have loaded and there are at least as many awards as buttons,
            // so get(i) below stays in range.
            if (mTvItemGet != null && mAwardList != null && mTvItemGet.length <= mAwardList.size()) {

                // A second tap within the fast-click window is dropped before any request is sent.
                if (Utils.isFastDoubleClick()) {
                    return;
                }

                int len = mTvItemGet.length;
                for (int i = 0; i < len; i++) {
                    // Matches the pressed view by identity; for example tv_get_2 gives i = 1,
                    // which requests the award with the second smallest times.
                    if (v == mTvItemGet[i]) {
                        GameManager.getInst().requestGetSeptNewYearGreetingAward(mAwardList.get(i).getTimes());
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }

    private void onQueryBlessClick() {
        Intent intent = new Intent(mContext, SeptNewYearGreetingQueryActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.zoom_in, 0);
    }

    private void onCommitClick() {
        // Sends only after the user confirms. If the socket data is not ready, the tap does
        // nothing and the typed text is kept.
        DialogUtils.createNormalDialog(mContext,
                -1,
                getString(R.string.hint),
                "确定发送拜年祝福？",
                getString(R.string.sure),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ZTSocketManager.getInst().isDataReady()) {
                            GameManager.getInst().requestAppSeptNewYearGreetings(mEdtContent.getText().toString());
                            // Clearing the box after sending fires onTextChanged, which resets the
                            // length label.
                            mEdtContent.setText("");
                        }
                    }
                },
                getString(R.string.cancel),
                null).show();
    }

    private void onSampleClick() {
        Intent intent = new Intent(mContext, SeptNewYearGreetingSampleActivity.class);
        // Request code 10 is the one onActivityResult checks for.
        startActivityForResult(intent, 10);
        overridePendingTransition(R.anim.zoom_in, 0);
    }

    @OnTextChanged(R.id.edt_content)
    public void onTextChanged(Editable s) {
        checkRemainLength();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code 10 and the sample screen's result code 100 must match; a null data
        // Intent ends in the catch and is logged.
        if (requestCode == 10 && resultCode == 100) {
            try {
                if (data.hasExtra("selected")) {
                    String str = data.getStringExtra("selected");
                    if(!TextUtils.isEmpty(str)) {
                        // setText fires onTextChanged, which updates the length label, and
                        // setSelection moves the cursor to the end of the inserted text.
                        mEdtContent.setText(str);
                        mEdtContent.setSelection(str.length());
                    }
                }
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
    }

    /**
     * 显示拜年送礼信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NewYearGreetingInterface.AppSeptNewYearGreetingsInfoRsp rsp) {
        // Delivered on the main thread, so the views can be updated directly; any exception is
        // logged and leaves the remaining views unchanged.
        try {

            // 总拜年数量
            mTvCount.setText(String.valueOf(rsp.getTotalTimes()));
            // The activity time is decoded as GBK text and shown in both time labels.
            String timeStr = CommonUtil.getGBKString(rsp.getActivityTime());
            mTvTime1.setText(timeStr);
            mTvTime2.setText(timeStr);

            // 今天是否已经发送过祝福,是：按钮不可点击
            if(rsp.getGreetingsToday() == 1) {
                // This text both tells the user and, through checkEnabled, keeps the commit button
                // disabled.
                mTvCommit.setText(R.string.tip_sept_new_year_greeting_send_today_done);
                mTvCommit.setEnabled(false);
            } else {
                mTvCommit.setText(R.string.send);
            }

            if (rsp.getAwardsList() != null && rsp.getAwardsList().size() > 0) {
                // 按拜年次数对礼物列表升序排序
                List<Award> awardList = new ArrayList<>(rsp.getAwardsList());
                Collections.sort(awardList, new Comparator<Award>() {
                    @Override
                    public int compare(Award lhs, Award rhs) {
                        // A null entry compares as equal to anything, so it stays wherever the
                        // sort places it.
                        if (lhs == null || rhs == null) {
                            return 0;
                        }
                        return Long.compare(lhs.getTimes(), rhs.getTimes());
                    }
                });

                mAwardList = awardList;

                // 进度条
                int total = awardList.get(awardList.size() - 1).getTimes();
                mProgressBar.setMax(total);
                mProgressBar.setProgress(rsp.getTotalTimes());

                // Always fills three rows; with fewer than three awards, get(i) throws after the
                // earlier rows are set, and the catch logs it.
                for (int i = 0; i < 3; i++) {
                    mTvItemCount[i].setText(getString(R.string.tip_greeting_times, awardList.get(i).getTimes()));

                    // 已领取 (1表示可领取，2表示已领取)
                    if (awardList.get(i).getHasGet() == 2) {
                        mTvItemGet[i].setText(R.string.tip_get_gift_done);
                        mTvItemGet[i].setEnabled(false);
                    } else if (awardList.get(i).getHasGet() == 1) {
                        mTvItemGet[i].setText(R.string.tip_get_gift);
                        mTvItemGet[i].setEnabled(true);
                    } else {
                        mTvItemGet[i].setText(R.string.tip_get_gift);
                        mTvItemGet[i].setEnabled(false);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.exception(e);
        }
    }
}
