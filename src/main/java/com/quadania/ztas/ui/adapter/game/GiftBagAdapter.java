/*
 * Shows the gift bags of AppGiftBagListRsp in item_gift_bag rows. The adapter keeps its own copy
 * of the list. Each getView uses hasGet to decide whether the claim control is live, and what a
 * claim does is left to the ZTCallback.
 */
package com.quadania.ztas.ui.adapter.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sht.chat.socket.Protocol.GiftInterface.AppGiftBagListRsp.Item;
import com.sht.chat.socket.Util.common.CommonUtil;
import com.sht.chat.socket.Util.common.listener.ZTCallback;
import com.quadania.ztas.R;
import com.quadania.ztas.ui.adapter.ListDataAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One row a gift bag: its name and a claim control. Only an unclaimed bag (hasGet not 1) can be
 * tapped, and a tap hands the bag to the callback.
 */
public class GiftBagAdapter extends ListDataAdapter<Item> {

    private final ZTCallback<Item> mCallback;

    public GiftBagAdapter(Context context, List<Item> list, ZTCallback<Item> callback) {
        // The superclass gets null, which leaves an empty list, so setData below is the one place
        // the list is stored.
        super(context, null);
        mCallback = callback;
        setData(list);
    }

    public void setData(List<Item> list) {
        // Copies the list, so later changes to the caller's list reach the rows only through
        // another setData call.
        mData = list == null ? new ArrayList<Item>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own copy; changing it changes the rows without calling
     * notifyDataSetChanged.
     */
    public List<Item> getData() {
        return mData;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = inflate(R.layout.item_gift_bag, convertView, parent);
        final Item item = getItem(position);
        boolean claimed = item.getHasGet() == 1;
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(CommonUtil.getGBKString(item.getName()));
        TextView tvGet = convertView.findViewById(R.id.tv_get);
        tvGet.setText(claimed ? R.string.tip_get_gift_done : R.string.tip_get_gift);
        tvGet.setEnabled(!claimed);
        // A recycled row may still hold the previous bag's listener, so claimed bags clear it
        // instead of leaving it in place.
        tvGet.setOnClickListener(claimed ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCallback.call(item);
            }
        });
        return convertView;
    }
}
