/*
 * Shows the signed-in user's red packet history, with one tab for packets received and one for
 * packets given. A radio group in the list header picks the tab. loadData asks GameManager for
 * that tab's records only while none are cached, then refreshData redraws the totals and the list
 * from whatever is cached. Replies arrive as EventBus events on the main thread; each one stores
 * the response and redraws only if its tab is still checked. The activity registers with EventBus
 * in onCreate and unregisters in onDestroy.
 */
package com.quadania.ztas.ui.activity.packet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Protocol.RedBagProto;
import com.sht.chat.socket.Util.common.LogUtil;
import com.sht.chat.socket.Util.game.MessageCenterBrige;
import com.sht.chat.socket.Util.stream.StreamUtils;
import com.sht.chat.socket.data.entry.MobileAppUserInfo;
import com.sht.chat.socket.manager.account.AccountManager;
import com.quadania.tw.activity.base.BaseActivity;
import com.quadania.ztas.R;
import com.quadania.ztas.data.model.zs.MyRedBagRecord;
import com.quadania.ztas.ui.adapter.packet.MyRedBagAdapter;
import com.quadania.ztas.ui.widget.common.HeaderLayout;
import com.quadania.ztas.util.ui.FormatUtil;
import com.quadania.ztas.util.ui.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人红包记录
 */
public class MyRedPacketActivity extends BaseActivity {

    @Bind(R.id.header_layout)
    HeaderLayout mHeader;
    @Bind(R.id.list_view)
    ListView mListView;


    /**
     * These header-row widgets are looked up in initListHeader, not bound by ButterKnife, because
     * they live in the inflated list header rather than in the activity layout.
     */
    private RadioGroup mRadioGroup;
    private TextView mTvType;
    private TextView mTvBest;
    private ImageView mIvAvatar;
    private TextView mTvTotalMoney;
    private TextView mTvTotalZT2Point;
    private TextView mTvTotalCount;


    /**
     * The adapter starts with no data, and refreshData and the two record-list builders replace
     * its contents.
     */
    private MyRedBagAdapter mAdapter;

    /**
     * These hold the latest server response for each tab and stay null until the first reply
     * arrives. Once one is set, loadData stops requesting that tab, so switching tabs reuses the
     * cached response.
     */
    private RedBagProto.RspReceivedRedBagRecords mReceivedRecords;
    private RedBagProto.RspGivedRedBagRecords mGivedRecords;

    /**
     * initView must run before loadData, because loadData reads the checked button from the header
     * that initView inflates. Registration comes before loadData, so the subscriber is in place
     * before any request is sent. A failure to register is only logged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_red_packet);

        ButterKnife.bind(this);

        initView();

        try {
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            LogUtil.exception(e);
        }

        loadData();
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

    @Override
    protected void initStatusBar() {
        StatusBarUtil.loadStatusBar(this, R.color.bg_title_red_packet);
    }


    private void initView() {
        mHeader.title("征途2红包")
                .autoCancel(this)
                .backgroundColor(R.color.bg_title_red_packet);

        initListView();
    }

    /**
     * The header is added before setAdapter, which ListView requires on older Android versions.
     * Because it holds the tabs and totals, it scrolls together with the records.
     */
    private void initListView() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.list_header_my_red_packet_history, null);
        mListView.addHeaderView(headerView);

        initListHeader(headerView);

        mAdapter = new MyRedBagAdapter(mContext, null);
        mListView.setAdapter(mAdapter);
    }

    private void refreshData(RedBagProto.RedBagRecordsType type) {
        // Totals and records are cleared first so a tab without data shows blanks rather than the
        // other tab's. With type None or a missing response, nothing else is filled.
        mAdapter.setData(null);
        mTvTotalMoney.setText("");
        mTvTotalCount.setText("");
        mTvTotalZT2Point.setText("");
        mTvBest.setText("");

        // Only the received tab fills and shows the luckiest count; the given tab hides it. Counts
        // get a line break and a label, so a counter of 12 shows "12" above "红包总数", and 30 points
        // shows as "30点".
        if (mReceivedRecords != null && type == RedBagProto.RedBagRecordsType.RedBagRecordsType_Received) {
            mTvTotalMoney.setText(FormatUtil.formatSilver(mReceivedRecords.getTotalgrabbedMoney()));
            mTvTotalCount.setText(mReceivedRecords.getTotalgrabbedCounter() + "\n红包总数");
            mTvTotalZT2Point.setText(mReceivedRecords.getTotalgrabbedZt2Point() + "点");
            mTvBest.setText(mReceivedRecords.getTotalluckiestCounter() + "\n手气最佳");
            mTvBest.setVisibility(View.VISIBLE);

            // If building the list throws, the exception is logged and the totals already set stay
            // on screen, with the list still cleared from the top of this method.
            try {
                initReceiveRecordList();
            } catch (Exception e) {
                LogUtil.exception(e);
            }

        } else if (mGivedRecords != null && type == RedBagProto.RedBagRecordsType.RedBagRecordsType_Gived) {
            mTvTotalMoney.setText(FormatUtil.formatSilver(mGivedRecords.getTotalgivedMoney()));
            mTvTotalCount.setText(mGivedRecords.getTotalgivedCounter() + "\n红包总数");
            mTvTotalZT2Point.setText(mGivedRecords.getTotalgivedZt2Point() + "点");
            mTvBest.setVisibility(View.GONE);

            try {
                initGivedRecordList();
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }

    }

    /**
     * Sorts a copy so the response's own list is left unchanged. The comparator passes rhs first,
     * so larger values from StreamUtils.getUnsignedInt come first: with converted lhs 100 and rhs
     * 200, Long.compare returns a positive number and the 200 record goes ahead. A null element
     * compares equal to everything. A null or empty list clears the adapter.
     */
    private void initGivedRecordList() {
        if (mGivedRecords.getRecordsList() != null && mGivedRecords.getRecordsList().size() > 0) {
            List<RedBagProto.GivedRedBagRecord> records = new ArrayList<>(mGivedRecords.getRecordsList());
            Collections.sort(records, new Comparator<RedBagProto.GivedRedBagRecord>() {
                @Override
                public int compare(RedBagProto.GivedRedBagRecord lhs, RedBagProto.GivedRedBagRecord rhs) {
                    if (lhs != null && rhs != null) {
                        return Long.compare(StreamUtils.getUnsignedInt(rhs.getGivedtimestamp()), StreamUtils.getUnsignedInt(lhs.getGivedtimestamp()));
                    }
                    return 0;
                }
            });

            List<MyRedBagRecord> recordList = new ArrayList<>();
            for (RedBagProto.GivedRedBagRecord record : records) {
                recordList.add(new MyRedBagRecord(record));
            }

            mAdapter.setData(recordList);
        } else {
            mAdapter.setData(null);
        }
    }

    /**
     * Builds the received tab the same way as initGivedRecordList, ordering by the grabbed
     * timestamp with the largest converted value first.
     */
    private void initReceiveRecordList() {
        if (mReceivedRecords.getRecordsList() != null && mReceivedRecords.getRecordsList().size() > 0) {
            List<RedBagProto.ReceivedRedBagRecord> records = new ArrayList<>(mReceivedRecords.getRecordsList());
            Collections.sort(records, new Comparator<RedBagProto.ReceivedRedBagRecord>() {
                @Override
                public int compare(RedBagProto.ReceivedRedBagRecord lhs, RedBagProto.ReceivedRedBagRecord rhs) {
                    if (lhs != null && rhs != null) {
                        return Long.compare(StreamUtils.getUnsignedInt(rhs.getGrabbedtimestamp()), StreamUtils.getUnsignedInt(lhs.getGrabbedtimestamp()));
                    }
                    return 0;
                }
            });

            List<MyRedBagRecord> recordList = new ArrayList<>();
            for (RedBagProto.ReceivedRedBagRecord record : records) {
                recordList.add(new MyRedBagRecord(record));
            }
            mAdapter.setData(recordList);
        } else {
            mAdapter.setData(null);
        }
    }


    /**
     * The listener reads the checked id from the group instead of using the id argument. It then
     * shows that button's tag as the type label and switches the luckiest-count view. If nothing
     * is checked, findViewById returns null, and the exception from getTag is logged, leaving the
     * label and list unchanged.
     */
    private void initListHeader(View headerView) {
        mRadioGroup = headerView.findViewById(R.id.radio_group);
        mTvType = headerView.findViewById(R.id.tv_type);
        mTvBest = headerView.findViewById(R.id.tv_best);

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                int checkedId = mRadioGroup.getCheckedRadioButtonId();

                try {
                    View checkedView = mRadioGroup.findViewById(checkedId);
                    mTvType.setText((String) checkedView.getTag());

                    if (checkedId == R.id.radio_receive) {
                        mTvBest.setVisibility(View.VISIBLE);
                    } else if (checkedId == R.id.radio_send) {
                        mTvBest.setVisibility(View.GONE);
                    }
                    //更新UI
                    mListView.setSelection(0);
                    loadData();
                } catch (Exception e) {
                    LogUtil.exception(e);
                }
            }
        });

        mIvAvatar = headerView.findViewById(R.id.iv_avatar);

        //设置头像
        MobileAppUserInfo userInfo = AccountManager.getInst().getUserInfo();
        if (userInfo != null && userInfo.entry != null) {
            mIvAvatar.setImageResource(MessageCenterBrige.getSexAvatar(userInfo.entry.sex));
        }

        mTvTotalMoney = headerView.findViewById(R.id.tv_total_money);
        mTvTotalZT2Point = headerView.findViewById(R.id.tv_total_zt2_point);
        mTvTotalCount = headerView.findViewById(R.id.tv_total_count);

    }

    /**
     * Maps the checked button to a record type; if neither button is checked, the type stays None
     * and refreshData only blanks the screen. A request goes out only while that tab has no cached
     * response, and refreshData runs right away either way. So a first visit shows blanks until
     * the reply event redraws the screen.
     */
    private void loadData() {
        int checkedId = mRadioGroup.getCheckedRadioButtonId();
        RedBagProto.RedBagRecordsType type = RedBagProto.RedBagRecordsType.RedBagRecordsType_None;

        if (checkedId == R.id.radio_receive) {
            type = RedBagProto.RedBagRecordsType.RedBagRecordsType_Received;
            if (mReceivedRecords == null) {
                GameManager.getInst().requestRedBagRecords(type);
            }
        } else if (checkedId == R.id.radio_send) {
            type = RedBagProto.RedBagRecordsType.RedBagRecordsType_Gived;
            if (mGivedRecords == null) {
                GameManager.getInst().requestRedBagRecords(type);
            }
        }

        refreshData(type);
    }


    /**
     * The reply is cached even when the received tab is not checked, so a later switch to that tab
     * shows it without a new request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedBagProto.RspReceivedRedBagRecords record) {
        mReceivedRecords = record;

        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_receive) {
            refreshData(RedBagProto.RedBagRecordsType.RedBagRecordsType_Received);
        }
    }

    /**
     * The given tab works the same way: the reply is cached always, and the screen redraws only
     * while the send button is checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RedBagProto.RspGivedRedBagRecords record) {
        mGivedRecords = record;

        if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio_send) {
            refreshData(RedBagProto.RedBagRecordsType.RedBagRecordsType_Gived);
        }
    }

}
