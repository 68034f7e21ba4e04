/*
 * Application class that takes all its behaviour from its SDK parent and adds nothing.
 */
package com.telnevik.mgame;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

}
