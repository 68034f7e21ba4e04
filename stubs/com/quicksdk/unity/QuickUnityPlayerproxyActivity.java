/*
 * Plain stand-in for QuickSDK's Unity activity (com.quicksdk): the SDK is not rebuilt. When it
 * starts, it reads the game's product code and key and logs them under the tag QuickSDK.
 */
package com.quicksdk.unity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class QuickUnityPlayerproxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("QuickSDK", "productCode=" + getProductCode() + " productKey=" + getProductKey());
    }

    public abstract String getProductCode();

    public abstract String getProductKey();
}
