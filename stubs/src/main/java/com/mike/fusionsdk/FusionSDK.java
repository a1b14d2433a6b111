/*
 * Stand-in for FusionSDK, the channel SDK for sign-in, billing and game-data reports: it is not
 * rebuilt. Each call that reaches it is logged under the tag "FusionSDK" with its arguments.
 * Login signs in the account named by the system property fusionsdk.account (a fresh token each
 * time) and fails when that is unset or empty; pay always answers unpaid; isShowExitDialog reads
 * the system property fusionsdk.exitDialog.
 */
package com.mike.fusionsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mike.fusionsdk.entity.FsInitParams;
import com.mike.fusionsdk.entity.FsPayParams;
import com.mike.fusionsdk.entity.LoginUserInfo;
import com.mike.fusionsdk.listener.FusionSDKListener;

import java.util.Arrays;
import java.util.UUID;

public class FusionSDK
{
	private static final String TAG = "FusionSDK";
	private static final FusionSDK instance = new FusionSDK();
	private FusionSDKListener listener;

	public static FusionSDK getInstance()
	{
		return instance;
	}

	private static void log(String call, Object... args)
	{
		Log.i(TAG, call + Arrays.deepToString(args));
	}

	public void init(Activity activity, FsInitParams params, FusionSDKListener listener)
	{
		log("init", activity, params.logLevel, params.showSubmitDataTipDialog);
		this.listener = listener;
		listener.onInitSuccess("");
	}

	public void login(Activity activity)
	{
		log("login", activity);
		String account = System.getProperty("fusionsdk.account", "");
		if (account.isEmpty()) {
			listener.onLoginFailed(TAG, 1, 0, "no account: fusionsdk.account is not set");
			return;
		}
		String token = UUID.randomUUID().toString();
		listener.onLoginSuccess(token, new LoginUserInfo(account, account, account, token));
	}

	public void logout(Activity activity)
	{
		log("logout", activity);
		listener.onLogoutSuccess();
	}

	public void pay(Activity activity, FsPayParams params)
	{
		log("pay", activity, params);
		listener.onPayFailed(1, 0, "unpaid");
	}

	public void submitGameData(Activity activity, String action, String data)
	{
		log("submitGameData", activity, action, data);
	}

	public void showFloatView(Activity activity, boolean show)
	{
		log("showFloatView", activity, show);
	}

	public boolean isShowExitDialog()
	{
		return Boolean.getBoolean("fusionsdk.exitDialog");
	}

	public void exit(Activity activity)
	{
		log("exit", activity);
		listener.onExitSuccess();
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) { log("onCreate", activity, savedInstanceState); }

	public void onStart(Activity activity) { log("onStart", activity); }

	public void onStop(Activity activity) { log("onStop", activity); }

	public void onRestart(Activity activity) { log("onRestart", activity); }

	public void onResume(Activity activity) { log("onResume", activity); }

	public void onPause(Activity activity) { log("onPause", activity); }

	public void onDestroy(Activity activity) { log("onDestroy", activity); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { log("onActivityResult", activity, requestCode, resultCode, data); }

	public void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged", newConfig); }

	public void onNewIntent(Intent intent) { log("onNewIntent", intent); }

	public void onSaveInstanceState(Bundle outState) { log("onSaveInstanceState", outState); }

	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { log("onRequestPermissionsResult", activity, requestCode, permissions, grantResults); }

	public void onBackPressed() { log("onBackPressed"); }

	public void onWindowFocusChanged(Activity activity, boolean hasFocus) { log("onWindowFocusChanged", activity, hasFocus); }
}
