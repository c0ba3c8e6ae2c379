/*
 * Robolectric tests for the gift bag, raffle and new year greeting screens. Each screen is opened
 * on a GameServer state built here from protobuf messages. open() destroys any earlier activity,
 * sets the state and runs the new activity through setup, so each screen finds its data as it
 * starts. Text fields are filled with GBK bytes, and the assertions expect the decoded text on
 * screen. Later updates arrive as EventBus posts of the same message types, and dialogs are
 * answered through confirm(), which runs the main looper afterwards.
 */
package com.quadania.ztas.ui.activity.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.*;

import com.google.protobuf.ByteString;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.game.LaoShiGiftRecordAdapter;
import com.quadania.ztas.ui.widget.lucky.LuckyMonkeyPanelView;
import com.quadania.ztas.util.common.HawkUtil;
import com.sht.chat.socket.Game.GameManager;
import com.sht.chat.socket.Game.GameServer;
import com.sht.chat.socket.Protocol.GameServerData.State;
import com.sht.chat.socket.Protocol.GiftInterface.AppGiftBagListRsp.Item;
import com.sht.chat.socket.Protocol.LaoShiGiftProto.*;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsInfoRsp;
import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo;

import java.nio.charset.Charset;
import java.time.Duration;
import java.util.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameScreensTest {

    private ActivityController<? extends Activity> controller;

    @After
    public void tearDown() {
        // Tasks still posted to the main looper run while the activity is alive, before it is
        // destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        controller.destroy();
    }

    private static ByteString gbk(String s) {
        // The protocol's text fields are bytes; the name assertions expect the screens to decode
        // them as GBK.
        return ByteString.copyFrom(s, Charset.forName("GBK"));
    }

    private <T extends Activity> T open(Class<T> type, State.Builder state) {
        // Only one activity is kept per controller, so opening a second screen in the same test
        // destroys the first.
        if (controller != null) controller.destroy();
        // Set before building, so the state is already in place while setup takes the activity
        // through creation and resume.
        GameServer.getInst().setState(state.build());
        controller = Robolectric.buildActivity(type).setup();
        return type.cast(controller.get());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void confirm() {
        // Answers whichever dialog was shown last, then idles so that whatever the click posted
        // has run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void giftBagsListAndClaim() {
        Activity a = open(LiBaoActivity.class, State.newBuilder()
                .addGiftBags(Item.newBuilder().setType(1).setName(gbk("新手礼包")))
                .addGiftBags(Item.newBuilder().setType(2).setHasGet(1).setName(gbk("回归礼包"))));
        ListView list = a.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(0, null, list);
        TextView claimed = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_get);
        assertEquals("新手礼包", text(row.findViewById(R.id.tv_name)));
        assertEquals("已领取", text(claimed));
        // Both must be false: the claimed button is disabled and performClick finds no click
        // listener to call.
        assertFalse(claimed.isEnabled() || claimed.performClick());

        // Row 0 is the unclaimed bag of type 1; claiming it goes through a confirmation dialog.
        row.findViewById(R.id.tv_get).performClick();
        confirm();
        assertEquals("专属礼包领取成功，请前往游戏内邮箱中领取", ShadowToast.getTextOfLatestToast());
        // The claim marks the bag as taken in the list's own data, not only in the row view.
        assertEquals(1, ((Item) list.getItemAtPosition(0)).getHasGet());
        // Asking for type 2, already claimed in the state, gives the repeat toast.
        GameManager.getInst().requestGetGiftBag(2);
        assertEquals(a.getString(R.string.game_get_giftbag_repeat), ShadowToast.getTextOfLatestToast());
    }

    private static LaoShiTime time(int hhmmss) {
        // Splits a six-digit time: 120030 gives hour 12, minute 0, second 30, and 235959 gives
        // 23:59:59.
        return LaoShiTime.newBuilder().setHour(hhmmss / 10000).setMin(hhmmss / 100 % 100).setSec(hhmmss % 100).build();
    }

    /** Open all day from last year to next year, prizes "P1" to "P8". */
    private static LaoShiGiveGiftSwitchInfoRsp.Builder switchInfo() {
        // The range is built around the current year, so the raffle is open in whatever year the
        // test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        LaoShiGiveGiftSwitchInfoRsp.Builder b = LaoShiGiveGiftSwitchInfoRsp.newBuilder().setOpenswitch(1)
                .setStartDate(LaoShiDate.newBuilder().setYear(year - 1).setMonth(1).setDay(1))
                .setEndDate(LaoShiDate.newBuilder().setYear(year + 1).setMonth(12).setDay(31))
                .setStartTime(time(0)).setEndTime(time(235959));
        for (int i = 1; i <= 8; i++) {
            // Positions 1 to 8 carry names P1 to P8; the panel shows position n in child n-1, as
            // P3 in child 2 shows.
            b.addItems(LaoShiGiftItemInfo.newBuilder().setPos(LaoShiGiftPos.forNumber(i)).setObjname(gbk("P" + i)));
        }
        return b;
    }

    private static LaoShiGiveGiftInfoRsp.Builder records(int count) {
        LaoShiGiveGiftInfoRsp.Builder b = LaoShiGiveGiftInfoRsp.newBuilder();
        for (int i = 0; i < count; i++) {
            // Every record names prize P1; the page tests only count records.
            b.addRcds(LaoShiGiftRaffleRcd.newBuilder().setName(gbk("N" + i)).setObjname(gbk("P1")));
        }
        return b;
    }

    private Activity openRaffle(LaoShiGiveGiftSwitchInfoRsp.Builder switchInfo, LaoShiGiveGiftInfoRsp.Builder info) {
        return open(NewYearGiftActivity.class, State.newBuilder().setLaoShiSwitch(switchInfo).setLaoShiInfo(info));
    }

    private static int focusedCell(LuckyMonkeyPanelView panel) {
        // Scans the eight cells from the last one and returns -1 when none is selected.
        int i = 7;
        while (i >= 0 && !panel.getChildAt(i).isSelected()) i--;
        return i;
    }

    @Test
    public void raffleOpensWithTipPanelRecordsAndButtonState() {
        Activity a = openRaffle(switchInfo(), records(5));
        LuckyMonkeyPanelView panel = a.findViewById(R.id.lucky_panel);
        // The tip shows hours and minutes only, so 23:59:59 ends as 23:59.
        assertTrue(text(a.findViewById(R.id.tv_tip_time)).endsWith("00:00-23:59"));
        assertEquals("P3", text(panel.getChildAt(2)));
        assertEquals(-1, focusedCell(panel));
        // Records are paged four at a time in the flipper, so 5 records make 2 pages.
        assertEquals(2, ((AdapterViewFlipper) a.findViewById(R.id.adapter_view_flipper)).getAdapter().getCount());
        assertTrue(a.findViewById(R.id.tv_action).isEnabled());
        // The switch info is also saved through HawkUtil under laoshi_switch and reads back equal
        // to what was sent.
        assertEquals(switchInfo().build(), HawkUtil.getLaoShiGiveGiftSwitchInfoRsp("laoshi_switch"));

        // A prize already won now at position 3 lights cell 2 and disables the draw button.
        a = openRaffle(switchInfo(), records(0).setGotpos(LaoShiGiftPos.LaoShiGiftPos_3)
                .setGottime((int) (System.currentTimeMillis() / 1000)));
        assertEquals(2, focusedCell((LuckyMonkeyPanelView) a.findViewById(R.id.lucky_panel)));
        assertFalse(a.findViewById(R.id.tv_action).isEnabled());

        // With the switch off, drawing is disabled too.
        a = openRaffle(switchInfo().setOpenswitch(0), records(0));
        assertFalse(a.findViewById(R.id.tv_action).isEnabled());
    }

    @Test
    public void raffleDrawStopsOnTheWonPrize() {
        Activity a = openRaffle(switchInfo(), records(0));
        LuckyMonkeyPanelView panel = a.findViewById(R.id.lucky_panel);
        a.findViewById(R.id.tv_action).performClick();
        // The click starts the spin at once; five seconds of looper time let it run down and stop.
        assertTrue(panel.isGameRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(panel.isGameRunning() || a.findViewById(R.id.tv_action).isEnabled());
        String won = text(panel.getChildAt(focusedCell(panel)));
        // The toast names the prize in the cell where the spin stopped.
        assertEquals(a.getString(R.string.tip_lucky_prize, won), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void raffleRules() {
        Activity a = openRaffle(switchInfo(), records(0));
        LuckyMonkeyPanelView panel = a.findViewById(R.id.lucky_panel);
        for (int pos = 1; pos <= 8; pos++) {
            // The panel is driven directly. For pos 1 the index passed is 7 and cell 0, showing
            // P1, must end selected; for pos 8 the index is 6 and cell 7 must.
            panel.startGame();
            panel.tryToStop((pos + 6) % 8, "P" + pos);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(pos - 1, focusedCell(panel));
        }

        // Opened with no records, the record area stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rl_record).getVisibility());
        AdapterViewFlipper flipper = a.findViewById(R.id.adapter_view_flipper);
        // Each case is {records posted, pages, size of last page}: 8 records give 2 full pages of
        // 4, and 9 give 3 pages with 1 record on the last.
        int[][] pageSplits = {{8, 2, 4}, {9, 3, 1}};
        for (int[] c : pageSplits) {
            EventBus.getDefault().post(records(c[0]).build());
            LaoShiGiftRecordAdapter pages = (LaoShiGiftRecordAdapter) flipper.getAdapter();
            assertEquals(c[1], pages.getCount());
            assertEquals(c[2], pages.getItem(c[1] - 1).size());
        }

        // Each window {start, end, drawable} is posted while the local time is just 12:00:30.
        int[][] windows = {{110000, 120030, 1}, {110000, 120029, 0}, {120030, 130000, 1}, {120031, 130000, 0}};
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int[] w : windows) {
                // 43_230_000 ms is 12:00:30. Subtracting the milliseconds since midnight UTC gives
                // an offset that puts local time at 12:00:30. It is worked out again for each
                // window because the clock moves between posts.
                TimeZone.setDefault(new SimpleTimeZone((int) (43_230_000L - System.currentTimeMillis() % 86_400_000L), "t"));
                EventBus.getDefault().post(switchInfo().setStartTime(time(w[0])).setEndTime(time(w[1])).build());
                // Both ends count at second precision: a window that ends or starts at 12:00:30
                // still allows a draw, and one second later or earlier does not.
                assertEquals(w[2] == 1, a.findViewById(R.id.tv_action).isEnabled());
            }
        } finally {
            // The default zone is shared by the whole process, so it is put back even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Awards needing 10 (not reached), 1 (claimed) and 3 (claimable). */
    private static State.Builder greetings() {
        AppSeptNewYearGreetingsInfoRsp.Builder info = AppSeptNewYearGreetingsInfoRsp.newBuilder()
                .setTotalTimes(3).setActivityTime(gbk("2月1日-2月7日"));
        // Each pair is {times needed, hasGet}; hasGet 0, 2 and 1 give the not reached, claimed and
        // claimable states.
        int[][] awards = {{10, 0}, {1, 2}, {3, 1}};
        for (int[] a : awards) {
            info.addAwards(AppSeptNewYearGreetingsInfoRsp.Award.newBuilder().setTimes(a[0]).setHasGet(a[1]));
        }
        State.Builder state = State.newBuilder().setGreetingInfo(info);
        // 3_000_000_000 does not fit an int, so the cast makes it negative; the history test still
        // expects it newest, so the ordering must read the field as unsigned.
        long[] times = {100, 3_000_000_000L, 200};
        for (long t : times) {
            // Names and contents carry the uncast value, so this entry's content is C3000000000.
            state.addGreetings(ContentInfo.newBuilder().setTime((int) t).setName(gbk("S" + t)).setContent(gbk("C" + t)));
        }
        return state;
    }

    @Test
    public void greetingsOpenWithAwardsInTheirThreeStatesAndClaim() {
        Activity a = open(SeptNewYearGreetingActivity.class, greetings());
        // Checks the count, the activity period and the send button's label as one string.
        assertEquals("3 2月1日-2月7日 " + a.getString(R.string.send), text(a.findViewById(R.id.tv_count)) + " "
                + text(a.findViewById(R.id.tv_time2)) + " " + text(a.findViewById(R.id.tv_commit)));
        ProgressBar bar = a.findViewById(R.id.progressBar);
        // The progress is the total of 3, and the maximum matches the 10-times award.
        assertEquals(3 + "/" + 10, bar.getProgress() + "/" + bar.getMax());
        int[] counts = {R.id.tv_count_1, R.id.tv_count_2, R.id.tv_count_3};
        int[] gets = {R.id.tv_get_1, R.id.tv_get_2, R.id.tv_get_3};
        // Awards are given as 10, 1, 3 but appear sorted by need as 1, 3, 10; only the one with
        // hasGet 1 can be claimed.
        String[] states = {"1次拜年 已领取 false", "3次拜年 领取 true", "10次拜年 领取 false"};
        for (int i = 0; i < 3; i++) {
            View get = a.findViewById(gets[i]);
            assertEquals(states[i], text(a.findViewById(counts[i])) + " " + text(get) + " " + get.isEnabled());
        }

        // The second slot holds the 3-times award, the only claimable one; claiming it turns its
        // button to claimed and disabled.
        View get = a.findViewById(R.id.tv_get_2);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        get.performClick();
        assertEquals("已领取 false", text(get) + " " + get.isEnabled());
    }

    @Test
    public void greetingSentWithItsLengthCounter() {
        Activity a = open(SeptNewYearGreetingActivity.class, greetings());
        EditText input = a.findViewById(R.id.edt_content);
        TextView length = a.findViewById(R.id.tv_content_length);
        input.setText("012345678901234567890123456789");
        // 30 characters reach the limit and turn the counter red; 4 characters bring it back to
        // gray.
        assertEquals("30/30", text(length));
        assertEquals(a.getColor(R.color.tw_red), length.getCurrentTextColor());
        input.setText("新年快乐");
        assertEquals("4/30", text(length));
        assertEquals(a.getColor(R.color.tw_text_gray), length.getCurrentTextColor());

        View commit = a.findViewById(R.id.tv_commit);
        commit.performClick();
        confirm();
        // After a confirmed send the input is cleared, the count goes from 3 to 4, and the button
        // reports today's send as done and stays disabled.
        assertEquals("", text(input));
        assertEquals("4", text(a.findViewById(R.id.tv_count)));
        assertEquals(a.getString(R.string.tip_sept_new_year_greeting_send_today_done), text(commit));
        assertFalse(commit.isEnabled());
    }

    @Test
    public void greetingSamplePicked() {
        Activity a = open(SeptNewYearGreetingActivity.class, greetings());
        a.findViewById(R.id.tv_sample).performClick();
        // The sample screen is started for a result, and its intent is used to build that screen
        // by hand.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();

        Activity sample = Robolectric.buildActivity(SeptNewYearGreetingSampleActivity.class, started.intent).setup().get();
        ListView list = sample.findViewById(R.id.list_view);
        // Clicking row 1 finishes the sample screen with result code 100.
        list.performItemClick(null, 1, 1);
        assertTrue(sample.isFinishing());
        assertEquals(100, shadowOf(sample).getResultCode());
        // The result is handed back by hand, and the chosen sample text fills the input.
        shadowOf(a).receiveResult(started.intent, 100, shadowOf(sample).getResultIntent());
        assertEquals(list.getItemAtPosition(1), text(a.findViewById(R.id.edt_content)));
    }

    @Test
    public void greetingHistoryNewestFirstClosesOnTap() {
        Activity a = open(SeptNewYearGreetingQueryActivity.class, greetings());
        ListView list = a.findViewById(R.id.list_view);
        // Newest first: the negative cast of 3_000_000_000 comes before 200 and 100.
        int[] newestFirst = {(int) 3_000_000_000L, 200, 100};
        for (int i = 0; i < 3; i++) {
            assertEquals(newestFirst[i], ((ContentInfo) list.getItemAtPosition(i)).getTime());
        }
        assertEquals("C3000000000", text(list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content)));

        // Tapping the content area closes the screen with the zoom_out exit animation.
        a.findViewById(R.id.fl_content).performClick();
        assertTrue(a.isFinishing());
        assertEquals(R.anim.zoom_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
    }
}
