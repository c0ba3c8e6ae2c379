package com.quadania.ztas.ui.adapter.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.sht.chat.socket.Util.stream.StreamUtils;
import com.quadania.ztas.R;
import com.quadania.ztas.util.ui.FormatUtil;

import java.util.List;

/**
 * One row a greeting: its sender, its text and its date.
 */
public class NewYearBlessHistoryAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<ContentInfo> mData;

    public NewYearBlessHistoryAdapter(Context context, List<ContentInfo> list) {
        mContext = context;
        mData = list;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ContentInfo getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_new_year_bless_history, parent, false);
        }
        ContentInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(CommonUtil.getGBKString(info.getName()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(CommonUtil.getGBKString(info.getContent()));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                FormatUtil.formatDate(StreamUtils.getUnsignedInt(info.getTime()) * 1000L));
        return convertView;
    }
}
