package com.quadania.ztas.util.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its listener weakly, so pending messages don't keep a screen alive.
 */
public class MyHandler extends Handler {

    private final WeakReference<IHandleListener> mListener;

    public MyHandler(IHandleListener listener) {
        super(Looper.getMainLooper());
        mListener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandleListener listener = mListener.get();
        if (listener != null) {
            listener.handleMessage(msg);
        }
    }
}
