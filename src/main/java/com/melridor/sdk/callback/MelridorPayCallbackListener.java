/*
 * Payment callbacks supplied by the game: success, an error with a message, or cancel.
 */
package com.melridor.sdk.callback;

/**
 * 支付的回调
 */
public interface MelridorPayCallbackListener {

    void paySucced();

    void payError(String e);

    void payCancel();
}
