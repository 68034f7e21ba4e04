/*
 * Plain stand-in for QuickSDK's application class (com.quicksdk): the SDK is not rebuilt.
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
