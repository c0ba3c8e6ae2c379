package com.quadania.ztas.ui.widget.lucky;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import com.sht.chat.socket.Protocol.LaoShiGiftProto.LaoShiGiftItemInfo;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.quadania.ztas.R;
import com.quadania.ztas.util.ui.ToastUtil;

import java.util.List;

/**
 * The raffle's prize panel: 8 cells clockwise round a 3x3 grid, cell i holding the prize of
 * position i + 1. startGame() moves the mark from cell to cell until tryToStop(...) says where it
 * comes to rest.
 */
public class LuckyMonkeyPanelView extends GridLayout {

    /** Row and column of each cell, clockwise from the top left. */
    private static final int[][] CELLS = {{0, 0}, {0, 1}, {0, 2}, {1, 2}, {2, 2}, {2, 1}, {2, 0}, {1, 0}};
    private static final long STEP_MS = 100;

    private final TextView[] mCells = new TextView[CELLS.length];
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mFocus = -1;
    private int mStopCell = -1;
    private String mPrizeName;
    private boolean mRunning;

    private final Runnable mStep = new Runnable() {
        @Override
        public void run() {
            setFocus((mFocus + 1) % CELLS.length);
            if (mFocus == mStopCell) {
                mRunning = false;
                ToastUtil.show(getContext().getString(R.string.tip_lucky_prize, mPrizeName));
            } else {
                mHandler.postDelayed(this, STEP_MS);
            }
        }
    };

    public LuckyMonkeyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < CELLS.length; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundResource(R.drawable.bg_lucky_cell);
            LayoutParams lp = new LayoutParams(spec(CELLS[i][0]), spec(CELLS[i][1]));
            lp.width = lp.height = (int) (88 * density);
            lp.setMargins(2, 2, 2, 2);
            addView(cell, lp);
            mCells[i] = cell;
        }
    }

    public void setGiftList(List<LaoShiGiftItemInfo> list) {
        for (LaoShiGiftItemInfo item : list) {
            mCells[item.getPos().getNumber() - 1].setText(CommonUtil.getGBKString(item.getObjname()));
        }
    }

    /** Marks cell index; -1 marks none. */
    public void setFocus(int index) {
        mFocus = index;
        for (int i = 0; i < mCells.length; i++) {
            mCells[i].setSelected(i == index);
        }
    }

    public void startGame() {
        mRunning = true;
        mStopCell = -1;
        mHandler.postDelayed(mStep, STEP_MS);
    }

    public boolean isGameRunning() {
        return mRunning;
    }

    /**
     * The caller's index counts from the cell one step behind the prize's (pos - 2, where
     * setFocus takes pos - 1), so the mark comes to rest on the cell after index.
     */
    public void tryToStop(int index, String prizeName) {
        mPrizeName = prizeName;
        mStopCell = (index + 1) % CELLS.length;
    }
}
