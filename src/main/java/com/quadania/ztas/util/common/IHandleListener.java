/*
 * Callback for the messages a MyHandler delivers on the main thread.
 */
package com.quadania.ztas.util.common;

import android.os.Message;

public interface IHandleListener {
    void handleMessage(Message message);
}
