/*
 * A title bar inflated from view_header with back, title and right-hand text views. Each setter
 * returns this, so calls chain, as in title(...).autoCancel(this). The back view is made visible
 * by autoCancel, and the right view by rightText.
 */
package com.quadania.ztas.ui.widget.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadania.ztas.R;

public class HeaderLayout extends RelativeLayout {

    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvRight;

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with this as the root, so the layout's views become children of this
        // RelativeLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_header, this);
        mTvBack = findViewById(R.id.header_back);
        mTvTitle = findViewById(R.id.header_title);
        mTvRight = findViewById(R.id.header_right);
        // Every header starts in bg_title_common, the colour BaseActivity gives the status bar;
        // transparent() and backgroundColor() override it.
        backgroundColor(R.color.bg_title_common);
    }

    public HeaderLayout title(String title) {
        mTvTitle.setText(title);
        return this;
    }

    public HeaderLayout title(int resId) {
        mTvTitle.setText(resId);
        return this;
    }

    /**
     * With a BaseActivity as the listener, a back tap finishes the screen.
     */
    public HeaderLayout autoCancel(final IHeaderListener listener) {
        mTvBack.setVisibility(VISIBLE);
        mTvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        return this;
    }

    public HeaderLayout transparent() {
        setBackgroundColor(Color.TRANSPARENT);
        return this;
    }

    public HeaderLayout backgroundColor(int colorRes) {
        // Takes a colour resource id and resolves it, while setBackgroundColor itself takes an
        // ARGB value.
        setBackgroundColor(getResources().getColor(colorRes));
        return this;
    }

    public HeaderLayout rightText(String text, View.OnClickListener listener) {
        mTvRight.setText(text);
        mTvRight.setVisibility(VISIBLE);
        // A null listener leaves the text visible, but a tap on it runs no callback.
        mTvRight.setOnClickListener(listener);
        return this;
    }

    public interface IHeaderListener {
        void onCancel();
    }
}
