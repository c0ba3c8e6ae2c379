/*
 * Each item is one page, a list of raffle records. getView builds a vertical LinearLayout with one
 * TextView per record, filled from tip_laoshi_gift_record with the decoded winner name and prize
 * name.
 */
package com.quadania.ztas.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sht.chat.socket.Protocol.LaoShiGiftProto.LaoShiGiftRaffleRcd;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.ListDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The draw records' flipper: one page a list of up to 4 records, one line each (who won what).
 */
public class LaoShiGiftRecordAdapter extends ListDataAdapter<ArrayList<LaoShiGiftRaffleRcd>> {

    public LaoShiGiftRecordAdapter(Context context, List<ArrayList<LaoShiGiftRaffleRcd>> pages) {
        super(context, pages);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, and a new page is built on every call, so lines from a longer
        // page never linger. Nothing here limits the count, so a page shows as many lines as its
        // list holds.
        LinearLayout page = new LinearLayout(mContext);
        page.setOrientation(LinearLayout.VERTICAL);
        // An empty page list gives an empty layout.
        for (LaoShiGiftRaffleRcd rcd : getItem(position)) {
            TextView tv = new TextView(mContext);
            tv.setText(mContext.getString(R.string.tip_laoshi_gift_record,
                    CommonUtil.getGBKString(rcd.getName()), CommonUtil.getGBKString(rcd.getObjname())));
            page.addView(tv);
        }
        return page;
    }
}
