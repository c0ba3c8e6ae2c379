/*
 * Runs a daily lucky-draw screen. It shows a time window and up to eight prize slots from a cached
 * or freshly received switch-info response, plus a paged, auto-flipping list of past draw records.
 * onCreate binds the views, applies any cached switch info, registers on the default EventBus and
 * requests gift info; all server responses arrive as main-thread events. The action button is
 * enabled only inside the window, with the switch open and no draw made today. A tap sends a
 * raffle request, and its response spins the panel and stops it on the returned slot three seconds
 * later.
 */
package com.quadania.ztas.ui.activity.game;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.protobuf.ByteString;
import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Protocol.LaoShiGiftProto;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.sht.chat.socket.Util.common.LogUtil;
import com.sht.chat.socket.Util.stream.StreamUtils;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.game.LaoShiGiftRecordAdapter;
import com.quadania.ztas.ui.widget.common.HeaderLayout;
import com.quadania.ztas.ui.widget.lucky.LuckyMonkeyPanelView;
import com.quadania.ztas.util.common.HawkUtil;
import com.quadania.ztas.util.common.IHandleListener;
import com.quadania.ztas.util.common.MyHandler;
import com.quadania.ztas.util.ui.FormatUtil;
import com.quadania.ztas.util.ui.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewYearGiftActivity extends BaseActivity implements IHandleListener {

    @Bind(R.id.header)
    HeaderLayout mHeader;
    @Bind(R.id.tv_tip_time)
    TextView mTvTimeTip;
    @Bind(R.id.lucky_panel)
    LuckyMonkeyPanelView mLuckyPanel;
    @Bind(R.id.tv_action)
    TextView mTvAction;
    @Bind(R.id.adapter_view_flipper)
    AdapterViewFlipper mViewFlipper;
    @Bind(R.id.rl_record)
    RelativeLayout mRlRecord;

    /**
     * A MyHandler with this activity as its listener. It is used here only to post the delayed
     * stop of the spin.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Stays null until the first gift-info response arrives, and while it is null onActionClick
     * ignores taps.
     */
    private LaoShiGiftProto.LaoShiGiveGiftInfoRsp mGiftInfoRsp;

    /**
     * Set by refreshGiftState and read by refreshActivityState, so a draw made today keeps the
     * button disabled even inside the time window.
     */
    private boolean mGotGiftToday = false;
    private long mGameStartTime;
    /** Set while a raffle request waits for its response. */
    private boolean mRaffleRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_year_gift);

        ButterKnife.bind(this);

        initView();

        try {
            // Registration comes before initData sends its request, so the response has a
            // subscriber. A failure is only logged.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }

        initData();
    }

    private void initSampleRecordData() {
        List<LaoShiGiftProto.LaoShiGiftRaffleRcd> list = new ArrayList<>();
        for (int i = 0; i < 14; i++) {
            LaoShiGiftProto.LaoShiGiftRaffleRcd rcd = LaoShiGiftProto.LaoShiGiftRaffleRcd.newBuilder()
                    .setBind(i % 4 == 0 ? 0 : 1)
                    .setCharid(1)
                    .setCountry(2)
                    .setMulti(i)
                    .setName(ByteString.copyFrom(("Name" + i).getBytes()))
                    .setObjname(ByteString.copyFrom(("ObjName" + i).getBytes()))
                    .build();
            list.add(rcd);
        }
        refreshRecordList(list);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.loadStatusBar(this, R.color.bg_title_new_year);
    }

    private void initData() {
        GameManager.getInst().requestLaoShiGiveGiftInfo();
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

    private void initView() {
        mHeader.title("老史送大礼")
                .autoCancel(this)
                .transparent();
        // Applies the switch info cached from an earlier visit, so the window and prize slots show
        // before any new response arrives.
        loadSwitchInfo();
    }

    private void loadSwitchInfo() {
        // Read under the same key that the switch-info event writes. The result is null until a
        // switch-info response has been cached once.
        LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp = HawkUtil.getLaoShiGiveGiftSwitchInfoRsp("laoshi_switch");

        if (rsp != null) {
            refreshLaoShiGiftSwitchInfo(rsp);
        }
    }

    /**
     * Clicks are ignored until gift info has arrived, while a raffle request awaits its response
     * and while the panel is spinning, so repeat taps send no extra raffle requests.
     */
    @OnClick(R.id.tv_action)
    public void onActionClick(View v) {
        if (mGiftInfoRsp == null || mRaffleRequested || mLuckyPanel.isGameRunning())
            return;

        mRaffleRequested = true;
        GameManager.getInst().requestLaoShiGiveGiftRaffle();
    }

    /**
     * Splits the records into pages of four for the flipper. For example, 14 records give
     * ceil(14/4.0) = 4 pages of 4, 4, 4 and 2, with the inner break ending the last page early. A
     * null or empty list hides the record row, but an empty adapter is still set and flipping
     * still starts.
     */
    private void refreshRecordList(List<LaoShiGiftProto.LaoShiGiftRaffleRcd> rcdsList) {
        mRlRecord.setVisibility(rcdsList != null && rcdsList.size() > 0 ? View.VISIBLE : View.GONE);

        List<ArrayList<LaoShiGiftProto.LaoShiGiftRaffleRcd>> list = new ArrayList<>();

        if (rcdsList != null && rcdsList.size() > 0) {
            int count = rcdsList.size();
            int pageSize = 4;
            int pageCount = (int) Math.ceil(count / (double) pageSize);

            for (int i = 0; i < pageCount; i++) {
                ArrayList<LaoShiGiftProto.LaoShiGiftRaffleRcd> pageList = new ArrayList<>();

                for (int j = 0; j < pageSize; j++) {
                    int index = i * pageSize + j;

                    if (index >= rcdsList.size()) {
                        break;
                    }

                    pageList.add(rcdsList.get(index));
                }

                list.add(pageList);
            }
        }

        LaoShiGiftRecordAdapter adapter = new LaoShiGiftRecordAdapter(mContext, list);
        mViewFlipper.setAdapter(adapter);
        mViewFlipper.startFlipping();
    }

    private void refreshActivityState(LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp) {
        // The button is enabled only when the device clock is inside the window, no draw was made
        // today, the response is present and openswitch equals 1.
        boolean inTime = isInActivityTime(rsp);

        if (inTime && !mGotGiftToday && rsp != null && rsp.getOpenswitch() == 1) {
            mTvAction.setEnabled(true);
        } else {
            mTvAction.setEnabled(false);
        }
    }

    /**
     * Uses the device's local clock. The year must lie between the start and end years. The month
     * is checked only in a boundary year, and the day only in a boundary month. The hour, minute
     * and second window then applies to every day, not just the first and last.
     */
    private boolean isInActivityTime(LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp) {
        boolean inTime = false;

        if (rsp != null) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);

            if (year >= rsp.getStartDate().getYear() && year <= rsp.getEndDate().getYear()) {
                if ((year == rsp.getStartDate().getYear() && month < rsp.getStartDate().getMonth()) ||
                        (year == rsp.getEndDate().getYear() && month > rsp.getEndDate().getMonth())) {
                    //不在激活月份中
                } else {
                    if ((year == rsp.getStartDate().getYear() && month == rsp.getStartDate().getMonth() && day < rsp.getStartDate().getDay()) ||
                            (year == rsp.getEndDate().getYear() && month == rsp.getEndDate().getMonth() && day > rsp.getEndDate().getDay())) {
                        //不在激活日期中
                    } else {
                        // Worked case with a start of 10:30:00 and an end of 12:15:30. At 09:59
                        // the hour is below the start hour, so the time is out. At 11:00 the time
                        // is in, because the hour is strictly between the two. At 10:29:59 the
                        // time is out, because the minute is before 30. At 12:15:31 the time is
                        // out, because the second is past 30.
                        if (hour < rsp.getStartTime().getHour() || hour > rsp.getEndTime().getHour()) {
                            //不在激活时间
                        } else {
                            if (hour == rsp.getEndTime().getHour()) {
                                // This branch also covers a start and end in the same hour, where
                                // the start minute and second must also be passed.
                                inTime = minute <= rsp.getEndTime().getMin() && !(minute == rsp.getEndTime().getMin() && second > rsp.getEndTime().getSec())
                                        && (hour != rsp.getStartTime().getHour() || minute >= rsp.getStartTime().getMin() && !(minute == rsp.getStartTime().getMin() && second < rsp.getStartTime().getSec()));
                            } else {
                                if (hour == rsp.getStartTime().getHour()) {
                                    inTime = minute >= rsp.getStartTime().getMin() && !(minute == rsp.getStartTime().getMin() && second < rsp.getStartTime().getSec());
                                } else {
                                    inTime = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return inTime;
    }

    private void refreshGiftState(LaoShiGiftProto.LaoShiGiveGiftInfoRsp rsp) {
        // gottime is read as unsigned 32-bit seconds and turned into milliseconds. "Today" means
        // that FormatUtil.formatDate gives the same string for it and for the current time.
        long lastGetTime = StreamUtils.getUnsignedInt(rsp.getGottime()) * 1000L;
        String lastGetTimeString = FormatUtil.formatDate(lastGetTime);
        String nowTimeString = FormatUtil.formatDate(System.currentTimeMillis());

        if (TextUtils.equals(lastGetTimeString, nowTimeString)) {
            //已经抽过了
            int lastGetItemPosition = rsp.getGotpos().getNumber() - 1;
            mGotGiftToday = true;
            mLuckyPanel.setFocus(lastGetItemPosition);
            mTvAction.setEnabled(false);
        } else {
            //还没抽过
            mGotGiftToday = false;
            mLuckyPanel.setFocus(-1);
            mTvAction.setEnabled(true);
        }

        // Re-applies the time window and switch, so the button enabled in the branch above is
        // turned off again outside the window. Without cached switch info, the button keeps the
        // state set above.
        LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp switchInfoRsp = HawkUtil.getLaoShiGiveGiftSwitchInfoRsp("laoshi_switch");

        if (switchInfoRsp != null) {
            refreshActivityState(switchInfoRsp);
        }
    }

    private void refreshLaoShiGiftSwitchInfo(LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp) {
        try {
            // For example, a start of month 2 day 10 and an end day of 12 give a newline, then
            // 2月10日-12日 and a space, followed by the start and end hour:minute. Only the day
            // numbers are compared, so the end month is never printed.
            StringBuilder dateSb = new StringBuilder();
            dateSb.append("\n")
                    .append(rsp.getStartDate().getMonth())
                    .append("月")
                    .append(rsp.getStartDate().getDay())
                    .append("日");

            if (rsp.getStartDate().getDay() != rsp.getEndDate().getDay()) {
                dateSb.append("-")
                        .append(rsp.getEndDate().getDay())
                        .append("日 ");
            }

            dateSb.append(FormatUtil.unitFormat(rsp.getStartTime().getHour()))
                    .append(":")
                    .append(FormatUtil.unitFormat(rsp.getStartTime().getMin()))
                    .append("-")
                    .append(FormatUtil.unitFormat(rsp.getEndTime().getHour()))
                    .append(":")
                    .append(FormatUtil.unitFormat(rsp.getEndTime().getMin()));

            String timeTip = getString(R.string.tip_laoshi_gift_time) + dateSb.toString();
            mTvTimeTip.setText(timeTip);

            List<LaoShiGiftProto.LaoShiGiftItemInfo> list = new ArrayList<>();

            // Keeps, in response order, only items whose position number is from 1 to 8. Each kept
            // item is added once, because its number can match only one i, and an item at position
            // 0 or 9 is dropped.
            for (LaoShiGiftProto.LaoShiGiftItemInfo item : rsp.getItemsList()) {
                for (int i = 1; i <= 8; i++) {
                    if (item.getPos().getNumber() == i) {
                        list.add(item);
                    }
                }
            }

            mLuckyPanel.setGiftList(list);

            refreshActivityState(rsp);
        } catch (Exception e) {
            // Any failure while filling the tip or the panel is only logged. The views keep what
            // they showed before.
            LogUtil.exception(e);
        }
    }


    /**
     * Storing the response unlocks taps. The records and the button state are then refreshed from
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaoShiGiftProto.LaoShiGiveGiftInfoRsp rsp) {
        mGiftInfoRsp = rsp;
        refreshRecordList(rsp.getRcdsList());
        refreshGiftState(rsp);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final LaoShiGiftProto.LaoShiGiveGiftRaffleRsp rsp) {
        // The pending flag is cleared first, so a response that is dropped because the panel is
        // still spinning does not block later taps.
        mRaffleRequested = false;
        if (mLuckyPanel.isGameRunning())
            return;
        mGameStartTime = System.currentTimeMillis();
        mLuckyPanel.startGame();
        // After three seconds the panel stops on pos minus 2, wrapped into 0 to 7. For example,
        // pos 5 stops at 3 and pos 1 wraps from -1 to 7. The button is then disabled because
        // today's draw has been used.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int calibrationIndex = rsp.getPos().getNumber() - 2;

                if (calibrationIndex < 0) {
                    calibrationIndex += 8;
                }

                mLuckyPanel.tryToStop(calibrationIndex, CommonUtil.getGBKString(rsp.getObjname()));

                mTvAction.setEnabled(false);
            }
        }, 3000);
    }

    /**
     * The switch info is cached before it is applied, so later gift-info responses and the next
     * visit can re-check the window from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LaoShiGiftProto.LaoShiGiveGiftSwitchInfoRsp rsp) {
        HawkUtil.putLaoShiGiveGiftSwitchInfoRsp("laoshi_switch", rsp);
        refreshLaoShiGiftSwitchInfo(rsp);
    }

    @Override
    public void handleMessage(Message message) {

    }
}
