/*
 * Plain stand-in for the third-party sign-in and payment SDK (com.zqhy.sdk): no registry serves it,
 * and sign-in and billing services are not rebuilt here.
 */
package com.zqhy.sdk.callback;

public interface InitCallBack {

    void onInitSuccess();

    void onInitFailure(String msg);
}
