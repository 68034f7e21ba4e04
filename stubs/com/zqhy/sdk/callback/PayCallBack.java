/*
 * Plain stand-in for the third-party sign-in and payment SDK (com.zqhy.sdk): no registry serves it,
 * and sign-in and billing services are not rebuilt here.
 */
package com.zqhy.sdk.callback;

public interface PayCallBack {

    void onPaySuccess(String message);

    void onPayFailure(String message);

    void onPayCancel();
}
