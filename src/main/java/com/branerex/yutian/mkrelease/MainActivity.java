/*
 * The launcher activity: creates the Egret engine, hands it to DevSdk, registers each JS call under
 * the name of its DevSdk method and passes the activity's events on to DevSdk.
 */
package com.branerex.yutian.mkrelease;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.egret.egretnativeandroid.EgretNativeAndroid;

/**
 * Each callback below calls super first and then passes the same arguments to devSdk, so DevSdk
 * sees each event after the framework has handled it; onBackPressed alone does not call super.
 */
public class MainActivity extends Activity
{
	/**
	 * Package-private rather than private, so the test in the same package can reach the engine as
	 * activity.nativeAndroid and play JS calls through it.
	 */
	EgretNativeAndroid nativeAndroid;
	/**
	 * Built once in onCreate; every later callback uses it and relies on Android calling onCreate
	 * before any of them.
	 */
	private DevSdk devSdk;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		nativeAndroid = new EgretNativeAndroid(this);
		// The engine reaches DevSdk through a static call, before the DevSdk instance is built and
		// before any JS name is registered.
		DevSdk.initNativeLauncher(nativeAndroid);
		devSdk = new DevSdk(this);
		// Each JS name is also the name of the DevSdk method that handles it, and the message from
		// JS is passed on as that method's single String argument.
		nativeAndroid.setExternalInterface("SDKInfo", devSdk::SDKInfo);
		nativeAndroid.setExternalInterface("SDKLogin", devSdk::SDKLogin);
		nativeAndroid.setExternalInterface("SDKLogout", devSdk::SDKLogout);
		nativeAndroid.setExternalInterface("SDKPay", devSdk::SDKPay);
		nativeAndroid.setExternalInterface("SDKUploadRoleInfo", devSdk::SDKUploadRoleInfo);
		nativeAndroid.setExternalInterface("SDKCheckMobile", devSdk::SDKCheckMobile);
		nativeAndroid.setExternalInterface("SDKMobileCode", devSdk::SDKMobileCode);
		nativeAndroid.setExternalInterface("SDKBindMobile", devSdk::SDKBindMobile);
		nativeAndroid.setExternalInterface("SDKCommonHandle", devSdk::SDKCommonHandle);
		// The two dialog methods take no argument, so these lambdas drop the JS message instead of
		// using method references.
		nativeAndroid.setExternalInterface("SDKExitGameDlg", message -> devSdk.SDKExitGameDlg());
		nativeAndroid.setExternalInterface("SDKResetGameDlg", message -> devSdk.SDKResetGameDlg());
		// Passed on last, after all eleven JS names are registered.
		devSdk.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		devSdk.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		devSdk.onStop();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		devSdk.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		devSdk.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		devSdk.onPause();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		devSdk.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		devSdk.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		devSdk.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		devSdk.onNewIntent(intent);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// super writes the framework's own state into outState first, so DevSdk gets the same
		// Bundle after that.
		super.onSaveInstanceState(outState);
		devSdk.onSaveInstanceState(outState);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		devSdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onBackPressed()
	{
		// Only passed on: FusionSDK or the game decides what back does.
		devSdk.onBackPressed();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		devSdk.onWindowFocusChanged(hasFocus);
	}
}
