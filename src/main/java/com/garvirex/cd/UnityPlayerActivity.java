/*
 * Hosts a Unity player view and connects it to a game SDK. The public methods Init, Login,
 * CreatOrUpdateGameRole and Pay each post a numbered message to a Handler, and the Handler makes
 * the matching SDK call. Login and payment results come back through two listener fields and are
 * forwarded to the Unity object "sdkhelper" with UnitySendMessage. Lifecycle callbacks go to both
 * the player and the SDK proxy, and input events are injected into the player.
 */
package com.garvirex.cd;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.melridor.sdk.a.CHDGameProxy;
import com.melridor.sdk.bean.MelriDorGameRoleDetails;
import com.melridor.sdk.bean.MelriDorPayDetails;
import com.melridor.sdk.bean.MelridorUserInfo;
import com.melridor.sdk.callback.MelridorLoginCallBackListener;
import com.melridor.sdk.callback.MelridorPayCallbackListener;
import com.melridor.sdk.utils.ALog;
import com.melridor.sdk.utils.MelridorMyToast;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity {
	protected UnityPlayer mUnityPlayer;
	/**
	 * Created during construction, the Handler binds to the looper of the thread that builds the
	 * activity, so SDK calls run there whichever thread calls the public methods; msg.what picks
	 * the action and unknown values are ignored.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 1:
					// SDK初始化
					CHDGameProxy.instance().activationGame(UnityPlayerActivity.this, true);
					break;
				case 2:
					//登录SDK
					CHDGameProxy.instance().login(UnityPlayerActivity.this, null, melridorLoginCallBackListener);
					break;
				case 3:
					//运营数据统计
					MelriDorGameRoleDetails roleInfo = new MelriDorGameRoleDetails();
					// msg.obj is a "+"-joined string, and the plus is escaped because split takes
					// a regex; for example "u1+r9+Hero+12+3+East" gives uid u1, role id r9, name
					// Hero, level 12, zone 3 and zone name East, and fewer than six parts throws
					// ArrayIndexOutOfBoundsException.
					String[] roleData=((String)msg.obj).split("\\+");
					roleInfo.setUid(roleData[0]);
					roleInfo.setRoleid(roleData[1]);
					roleInfo.setRoleName(roleData[2]);
					roleInfo.setRoleLevel(roleData[3]);
					roleInfo.setZoneId(roleData[4]);
					roleInfo.setZoneName(roleData[5]);
					CHDGameProxy.instance().creatGameRole(roleInfo);
					break;
				case 4:
					//初始化充值
					MelriDorPayDetails orderInfo = new MelriDorPayDetails();
					// Expects eight "+"-separated fields in order: goods id, product name, amount,
					// count, zone, zone name, role name and role id.
					String[] orderData=((String)msg.obj).split("\\+");
					orderInfo.setActivity(UnityPlayerActivity.this);
					orderInfo.setGoodsId(orderData[0]);
					orderInfo.setProductName(orderData[1]);
					// The amount text is scaled by 100, so "6" becomes 600; text that is not an
					// integer, such as "6.5", makes parseInt throw NumberFormatException.
					orderInfo.setAmount(Integer.parseInt(orderData[2])*100);
					orderInfo.setNum(Integer.parseInt(orderData[3]));
					orderInfo.setZone(orderData[4]);
					orderInfo.setZoneName(orderData[5]);
					orderInfo.setRoleName(orderData[6]);
					orderInfo.setRoleId(orderData[7]);
					orderInfo.setCallBackListener(melridorLoginCallBackListener);
					orderInfo.setMelridorPayCallbackListener(melridorPayCallbackListener);
					CHDGameProxy.instance().melridorPay(orderInfo);
					break;
			
				default:
					break;
				}
		};
	};
	// 支付的回调
	private MelridorPayCallbackListener melridorPayCallbackListener = new MelridorPayCallbackListener() {
		
		@Override
		public void paySucced() {
			//通知客户端充值成功
			UnityPlayer.UnitySendMessage("sdkhelper", "Paysuccess", "1");
			ALog.e("支付请求成功了....");

		}
		
		@Override
		public void payError(String e) {
			//通知客户端充值失败
			UnityPlayer.UnitySendMessage("sdkhelper", "Paysuccess", "0");
			ALog.e("支付请求失败的回调了....");

		}
		
		@Override
		public void payCancel() {
			//通知客户端取消充值
			UnityPlayer.UnitySendMessage("sdkhelper", "Paysuccess", "-1");
			ALog.e("取消了这次请求....");

		}
	};
	// 登录的回调
	private MelridorLoginCallBackListener melridorLoginCallBackListener = new MelridorLoginCallBackListener() {
		@Override
		public void loginSucced(MelridorUserInfo response) {
			MelridorMyToast.show(CHDGameProxy.application, "登录成功!");
			 // Joins uid, username and signkey with "+", so the Unity side can split the result
			 // the same way the order and role strings are split here.
			 String m_value = response.uid+"+"+response.username+"+"+response.signkey;
			//[登录成功] ，通知客户端登录成功
			 UnityPlayer.UnitySendMessage("sdkhelper", "MelriDorSdkLogin", m_value);
		}
		
		@Override
		public void loginError(Exception e) {
		  //游戏登录失败
		  MelridorMyToast.show(CHDGameProxy.application, e.toString());
		}
		
		@Override
		public void loginCancel() {
			//触动取消登录的按钮，游戏不往下走
			//[请求登录] ，玩家取消登录回调,通知客户端
			UnityPlayer.UnitySendMessage("sdkhelper", "eixt", null);
			ALog.e("登录取消了");
		}
		
		@Override
		public void exitGame() {
		  ALog.e("退出程序监听到了!");
		  // The SDK exit flow started in onBackPressed ends here, and this is the only place the
		  // activity finishes itself.
		  UnityPlayerActivity.this.finish();
		}
	};
	
	
	// Setup activity layout
	@Override protected void onCreate (Bundle savedInstanceState)
	{
		// The window feature must be requested before any content view is set, so it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		
		getWindow().setFormat(PixelFormat.RGBX_8888);
		
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Init only queues message 1, so activationGame runs after onCreate returns and after
		// melridorOnCreate below.
		Init();
		CHDGameProxy.instance().melridorOnCreate(UnityPlayerActivity.this);
	} 
	
    protected void onDestroy ()
    {
    	// The player quits before super.onDestroy, and the SDK is told afterwards.
    	mUnityPlayer.quit();
        super.onDestroy();
        //SDK 生命周期
        CHDGameProxy.instance().melridorDestroy(UnityPlayerActivity.this);
    }

    // Pause Unity
    protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
        //SDK 生命周期
        CHDGameProxy.instance().melridorPause(UnityPlayerActivity.this);
    }

    // Resume Unity
    protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
        //SDK 生命周期
        CHDGameProxy.instance().melridorResume(UnityPlayerActivity.this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }    

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
	{
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
	}

	// ACTION_MULTIPLE key events go straight to Unity
	@Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		// Other key events take the normal path to the onKeyDown and onKeyUp overrides below,
		// which also inject them into the player.
		return super.dispatchKeyEvent(event);
    }
	
	// 初始化SDK
	public void Init() {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
	}
   // 登录SDK
		public void Login() {
				Message msg = new Message();
				msg.what = 2;
				handler.sendMessage(msg);
		}
	//运营数据统计
	public void CreatOrUpdateGameRole(String data) {
		Message msg = new Message();
		msg.what = 3;
		msg.obj=data;
		handler.sendMessage(msg);
	}
	//SDK 支付
	public void Pay(String data) {
		Message msg = new Message();
		msg.what = 4;
		msg.obj=data;
		handler.sendMessage(msg);
	}
	
	  @Override
	  public void onBackPressed() {
		  //游戏直接退出SDK
	   CHDGameProxy.instance().melridorExitGame(UnityPlayerActivity.this,melridorLoginCallBackListener);
	  }
	
	public boolean onGenericMotionEvent(MotionEvent event)
	{
		// The player's return value is reported as whether the event was handled.
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onKeyUp(int keyCode, KeyEvent event) 
	{ 
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
	public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}
}
