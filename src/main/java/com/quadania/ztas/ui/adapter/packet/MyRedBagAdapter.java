/*
 * Shows MyRedBagRecord rows in item_my_red_bag_record. A sept packet shows the red_packet_sept
 * label in place of a name. A point-coin amount shows as the number followed by 点, and other
 * amounts go through FormatUtil.formatSilver. The time goes through FormatUtil.formatDate.
 */
package com.quadania.ztas.ui.adapter.packet;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.ListDataAdapter;
import com.quadania.ztas.data.model.zs.MyRedBagRecord;
import com.quadania.ztas.util.ui.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagAdapter extends ListDataAdapter<MyRedBagRecord> {

    public MyRedBagAdapter(Context context, List<MyRedBagRecord> data) {
        super(context, data);
    }

    public void setData(List<MyRedBagRecord> data) {
        // Unlike GiftBagAdapter.setData, this keeps the caller's list itself, so the caller's
        // later edits appear at the next notify.
        mData = data != null ? data : new ArrayList<MyRedBagRecord>();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.item_my_red_bag_record, convertView, parent);
        MyRedBagRecord record = getItem(position);
        String name = record.sept ? mContext.getString(R.string.red_packet_sept) : record.name;
        // A point packet of 50 shows "50点".
        String amount = record.zt2Point ? record.amount + "点" : FormatUtil.formatSilver(record.amount);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(amount);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(FormatUtil.formatDate(record.time));
        return convertView;
    }
}
