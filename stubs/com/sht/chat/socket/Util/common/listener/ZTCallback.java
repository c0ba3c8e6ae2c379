// Replacement for the game socket library's callback type (the library is not served).
package com.sht.chat.socket.Util.common.listener;

public interface ZTCallback<T> {
    void call(T t);
}
