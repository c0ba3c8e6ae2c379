/*
 * Binds each ContentInfo of the sept New Year greeting list to an item_new_year_bless_history row
 * and reuses convertView. The sender and the text go through CommonUtil.getGBKString. The time
 * goes through StreamUtils.getUnsignedInt and is multiplied by 1000 before FormatUtil.formatDate.
 */
package com.quadania.ztas.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sht.chat.socket.Protocol.NewYearGreetingInterface.AppSeptNewYearGreetingsListRsp.ContentInfo;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.sht.chat.socket.Util.stream.StreamUtils;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.ListDataAdapter;
import com.quadania.ztas.util.ui.FormatUtil;

import java.util.List;

/**
 * One row a greeting: its sender, its text and its date.
 */
public class NewYearBlessHistoryAdapter extends ListDataAdapter<ContentInfo> {

    public NewYearBlessHistoryAdapter(Context context, List<ContentInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.item_new_year_bless_history, convertView, parent);
        ContentInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(CommonUtil.getGBKString(info.getName()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(CommonUtil.getGBKString(info.getContent()));
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(
                FormatUtil.formatDate(StreamUtils.getUnsignedInt(info.getTime()) * 1000L));
        return convertView;
    }
}
