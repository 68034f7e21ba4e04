/*
 * Activity that takes its Unity player handling from the SDK base class and only overrides two
 * getters returning the product code and key.
 */
package com.telnevik.mgame;

import android.os.Bundle;

import com.quicksdk.unity.QuickUnityPlayerproxyActivity;

public class MainActivity extends QuickUnityPlayerproxyActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public String getProductCode() {
		return "YOUR_PRODUCT_CODE";
	}

	@Override
	public String getProductKey() {
		return "YOUR_PRODUCT_KEY";
	}

}
