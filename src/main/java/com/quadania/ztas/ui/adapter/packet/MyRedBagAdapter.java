package com.quadania.ztas.ui.adapter.packet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadania.ztas.R;
import com.quadania.ztas.data.model.zs.MyRedBagRecord;
import com.quadania.ztas.util.ui.FormatUtil;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyRedBagRecord> mData = new ArrayList<>();

    public MyRedBagAdapter(Context context, List<MyRedBagRecord> data) {
        mContext = context;
        setData(data);
    }

    public void setData(List<MyRedBagRecord> data) {
        mData = data != null ? data : new ArrayList<MyRedBagRecord>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public MyRedBagRecord getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_red_bag_record, parent, false);
        }
        MyRedBagRecord record = getItem(position);
        String name = record.sept ? mContext.getString(R.string.red_packet_sept) : record.name;
        String amount = record.zt2Point ? record.amount + "点" : FormatUtil.formatSilver(record.amount);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_amount)).setText(amount);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(FormatUtil.formatDate(record.time));
        return convertView;
    }
}
