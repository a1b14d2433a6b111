/*
 * Bridges an Egret native game's JavaScript side to FusionSDK for init, login, logout, payment,
 * role-data reporting and exit. Calls from JS (SDKLogin, SDKPay, SDKUploadRoleInfo and the rest)
 * take a JSON string, parse it and forward the request to FusionSDK. Results come back later
 * through the one listener registered in SDKInit. That listener packs each result into JSON with a
 * "type" and a "code" (0 success, 1 failure) and pushes it to JS through the static launcher,
 * which initNativeLauncher must set first. The host activity's lifecycle events are passed on to
 * FusionSDK, and onCreate is what starts SDKInit.
 */
package com.branerex.yutian.mkrelease;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.gamebase.sdklib.BaseSdk;
import com.mike.fusionsdk.FusionSDK;
import com.mike.fusionsdk.entity.FsInitParams;
import com.mike.fusionsdk.entity.FsPayParams;
import com.mike.fusionsdk.entity.LoginUserInfo;
import com.mike.fusionsdk.listener.FusionSDKListener;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class DevSdk extends BaseSdk
{
	private static final String TAG = "DevSdk";
	//这里将数据返回给egret主进程
    private static EgretNativeAndroid launcher;
	/**
	 * Set before FusionSDK.init is called, so later onCreate calls never register a second
	 * listener, and a failed init is not tried again.
	 */
	private boolean isInit = false;

	/**
	 * Hands the host activity and the app name resource id to BaseSdk.
	 */
	public DevSdk(Activity activity) 
	{
		super(activity,R.string.app_name);
	}
	
	//运行游戏前，会将主进程 launcher 传过来，你可以用他来与 JS 进行交互
    public static void initNativeLauncher(EgretNativeAndroid nativeEgret) 
    {
        // Static, so every DevSdk instance and every anonymous callback below share this one
        // launcher.
        launcher = nativeEgret;
    }
    
    private static void callLauncherExternalInterface(String info)
    {
        // Every message to JS goes through the single interface name "callJS", so the JS side must
        // tell messages apart by their "type" field. If initNativeLauncher has not run yet,
        // launcher is null and this throws NullPointerException.
        launcher.callExternalInterface("callJS",info);
    }
    
    public void SDKInit() 
    {
		Log.i(TAG, "----SDKInit-------");
		if (!isInit) {
			isInit = true;
			//activity在设置fusionSDK初始化参数的时候需要传进去，返回结果回调的时候用于finish等操作
			final Activity activity = GetActivity();
			FsInitParams fsInitParams = new FsInitParams();
            fsInitParams.logLevel = 1;
            fsInitParams.showSubmitDataTipDialog = true;
			// The init outcome is only logged and nothing is sent to JS. The login, logout, pay
			// and exit outcomes below are what JS hears about.
			FusionSDK.getInstance().init(activity, fsInitParams, new FusionSDKListener() {

				@Override
				public void onInitSuccess(String flag) {
					Log.i(TAG, "初始化成功" + flag);
				}

				@Override
				public void onInitFailed(int errCode, int innerErrCode, String errDesc) {
					Log.i(TAG, "初始化失败" + errCode + " " + innerErrCode + " " + errDesc);
				}

				@Override
				public void onLoginSuccess(String accessToken, LoginUserInfo userInfo) {

					Log.i(TAG, "登录成功" + accessToken + userInfo.toString());

					// Both HYUid and userId carry the account id. The token comes from userInfo,
					// not from the accessToken parameter.
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "SDKLogin");
						jsonObject.put("code", 0);
						jsonObject.put("HYUid", userInfo.getAccountID());
						jsonObject.put("userId", userInfo.getAccountID());
						jsonObject.put("channelUserId", userInfo.getChannelUID());
						jsonObject.put("channelUserName", userInfo.getAccountName());
						jsonObject.put("token", userInfo.getAccessToken());
					} catch (JSONException e) {
						e.printStackTrace();
						// On a JSON error the callback returns before telling JS or showing the
						// float view, so JS gets no login reply at all.
						return;
					}

					callLauncherExternalInterface(jsonObject.toString());
					
					// The floating view is shown only after JS has been told about the login.
					FusionSDK.getInstance().showFloatView(activity, true);

				}

				@Override
				public void onLoginFailed(String source, int errCode, int innerErrCode, String errDesc) {

					Log.i(TAG, "登录失败,platformName: " + source + " " + errCode + " " + innerErrCode + " " + errDesc);

					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "SDKLogin");
						// Failure replies use code 1 and pass errDesc through as "message".
						jsonObject.put("code", 1);
						jsonObject.put("message", errDesc);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					callLauncherExternalInterface(jsonObject.toString());

				}

				@Override
				public void onLogoutSuccess() {
					// JS is told only about successful logouts; onLogoutFailed below only logs.
					Log.i(TAG, "注销成功");

					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "SDKLogoff");
						jsonObject.put("code", 0);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					callLauncherExternalInterface(jsonObject.toString());

				}

				@Override
				public void onLogoutFailed(int errCode, int innerErrCode, String errDesc) {
					Log.i(TAG, "注销失败");

				}

				@Override
				public void onPaySuccess() {
					Log.i(TAG, "支付成功");
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "SDKPay");
						jsonObject.put("code", 0);
						// An empty message keeps the success reply the same shape as the failure
						// reply, which carries errDesc.
						jsonObject.put("message", "");
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					callLauncherExternalInterface(jsonObject.toString());
				}

				@Override
				public void onPayFailed(int errCode, int innerErrCode, String errDesc) {
					Log.i(TAG, "支付失败" + errCode + " " + innerErrCode + " " + errDesc);
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("type", "SDKPay");
						jsonObject.put("code", 1);
						jsonObject.put("message", errDesc);
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}
					callLauncherExternalInterface(jsonObject.toString());
				}

				@Override
				public void onCallExtMethodResult(String methodName, boolean flag, Object... args) {
					Log.i(TAG, "onCallExtMethodResult：methodName=" + methodName + ",msg=" + flag + ",result=" + args[0].toString());
				}

				@Override
				public void onExtendResult(int extCode, String extStr) {
					Log.i(TAG, "ExtendResult：type=" + extCode + ",msg=" + extStr);
				}

				@Override
				public void onExitSuccess() {

					Log.i(TAG, "退出成功");

					// Reached when FusionSDK's own exit flow is used (see SDKExitGameDlg). The
					// activity is finished and then the process is ended outright.
					activity.finish();
					System.exit(0);

				}
			});
		}
	}
    /**
     * The info argument is only logged. The reply is built entirely from GetPropertieStr lookups,
     * one per key with the same name, and is sent as type "SDKInfo" with code 0.
     */
    public void SDKInfo(String info) {
        Log.i(TAG, "----SDKLogin-------"+info);
        String jsonStr = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "SDKInfo");
            jsonObject.put("code", 0);

            jsonObject.put("SYSTEM_TYPE", "android");
            jsonObject.put("DEVICE_MODEL", GetPropertieStr("DEVICE_MODEL"));
            jsonObject.put("DEVICE_VERSION", GetPropertieStr("DEVICE_VERSION"));
            jsonObject.put("DEVICE_ID", GetPropertieStr("DEVICE_ID"));
            jsonObject.put("DEVICE_IMSI", GetPropertieStr("DEVICE_IMSI"));
            jsonObject.put("MAC_ADDRESS", GetPropertieStr("MAC_ADDRESS"));
            jsonObject.put("TOTAL_MEM", GetPropertieStr("TOTAL_MEM"));
            jsonObject.put("AVAIL_MEM", GetPropertieStr("AVAIL_MEM"));

            jsonObject.put("APP_VERSION", GetPropertieStr("APP_VERSION"));
            jsonObject.put("APP_NAME", GetPropertieStr("APP_NAME"));
            jsonObject.put("PACKAGE_NAME", GetPropertieStr("PACKAGE_NAME"));

            jsonObject.put("DEV_APP_ID", GetPropertieStr("DEV_APP_ID"));
            jsonObject.put("DEV_APP_KEY", GetPropertieStr("DEV_APP_KEY"));
            jsonObject.put("DEV_CHANNEL_ID", GetPropertieStr("DEV_CHANNEL_ID"));

            jsonObject.put("DEV_SDK_VERSION", GetPropertieStr("DEV_SDK_VERSION"));
            jsonObject.put("DEV_SDK_TYPE", GetPropertieStr("DEV_SDK_TYPE"));
            jsonObject.put("DEV_SDK_NAME", GetPropertieStr("DEV_SDK_NAME"));
            jsonObject.put("DEV_LOADING_BG", GetPropertieStr("DEV_LOADING_BG"));
            jsonObject.put("DEV_HIDE_GAME_VER", GetPropertieStr("DEV_HIDE_GAME_VER"));
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // jsonStr is empty only on the return path above, so this always sends the complete
        // object.
        callLauncherExternalInterface(jsonStr);
    }
	public void SDKLogin(String info)
	{
		Log.i(TAG, "----SDKLogin-------" + info);
		Activity activity = GetActivity();
		// The result arrives asynchronously through onLoginSuccess or onLoginFailed, not as a
		// return value.
		FusionSDK.getInstance().login(activity);
	}
	public void SDKLogout(String info) 
	{
		Log.i(TAG, "----SDKLogout-------"+info);
		
		Activity activity = GetActivity();
		// A successful logout reaches JS as "SDKLogoff" through onLogoutSuccess.
		FusionSDK.getInstance().logout(activity);
	}
	

	public void SDKPay(String info) 
	{
		Log.i(TAG, "----DevSdk.SDKPay-------"+info);
		
		Activity activity = GetActivity();

		FsPayParams payParams = new FsPayParams();
		try {
			// info must hold appExtInfo, gameOrderId, productId, productName, body, exchange and
			// amount. Any missing key throws and goes to the catch block.
			JSONObject jsonObj = new JSONObject(info);
			payParams.setCpExt(jsonObj.getString("appExtInfo"));
			payParams.setCpOrderId(jsonObj.getString("gameOrderId"));
			payParams.setGoodsId(jsonObj.getString("productId"));
			payParams.setGoodsName(jsonObj.getString("productName"));
			payParams.setGoodsDesc(jsonObj.getString("body"));
			// The exchange rate is passed on as-is and is also used below to turn the game amount
			// into money.
			payParams.setExchangeGoldRate(jsonObj.getInt("exchange"));
			double nAmount = jsonObj.getDouble("amount");
			int exchange = jsonObj.getInt("exchange");
			// Example: amount 600 with exchange 10 gives payMoney 60.0. This is double division,
			// so exchange 0 throws no exception but gives an infinite or NaN amount.
			payParams.setPayMoney(nAmount/exchange);
		} catch (JSONException e) {
			e.printStackTrace();
			// A malformed order is dropped silently: no pay call is made and JS is not sent an
			// SDKPay reply.
			return;
		}
		FusionSDK.getInstance().pay(activity, payParams);
	}

	public void SDKUploadRoleInfo(String info)
	{
		Log.i(TAG, "----SDKUploadRoleInfo-------"+info);
		Activity activity = GetActivity();
		JSONObject jsonObj;
		JSONObject roleInfoObj = new JSONObject();
		int typeId;
		String action;
		try {
			jsonObj = new JSONObject(info);
			// All ten role fields and typeId are read before anything is submitted, so one missing
			// key stops the whole report.
			typeId = jsonObj.getInt("typeId");
			roleInfoObj.put("roleID", jsonObj.getString("roleId"));
			roleInfoObj.put("roleName", jsonObj.getString("roleName"));
			roleInfoObj.put("roleLevel", jsonObj.getString("roleLevel"));
			roleInfoObj.put("serverID", jsonObj.getString("serverId"));
			roleInfoObj.put("serverName", jsonObj.getString("serverName"));
			roleInfoObj.put("vipLevel", jsonObj.getString("vip"));
			roleInfoObj.put("familyName", jsonObj.getString("partyName"));
			roleInfoObj.put("coinNum", jsonObj.getString("balance"));
			roleInfoObj.put("createRoleTime", jsonObj.getString("createTime"));
			roleInfoObj.put("levelupTime", jsonObj.getString("upgradeTime"));
			// typeId: 1 选择服务器, 2 创建角色, 3 角色升级, 4 退出登录
			switch (typeId)
			{
				case 1:
					action = "selectServer";
					break;
				case 2:
					action = "createRole";
					break;
				case 3:
					action = "levelUp";
					break;
				case 4:
					action = "logout";
					break;
				// Unknown typeIds are reported as "selectServer". Example: typeId 7 behaves like
				// 1, except that no startGame follows, because that check tests typeId itself.
				default:
					action = "selectServer";
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// On a JSON error nothing at all is submitted.
			return;
		}

		FusionSDK.getInstance().submitGameData(activity, action, roleInfoObj.toString());

		// 选择服务器后再上报一次 startGame
		if(typeId==1)
		{
			// A server selection therefore produces two submissions with the same role data, first
			// "selectServer" and then "startGame".
			action = "startGame";
			FusionSDK.getInstance().submitGameData(activity, action, roleInfoObj.toString());
		}
	}

    /**
     * These four handlers only log their input and send nothing back to JS.
     */
    public void SDKCheckMobile(String info) {
        Log.i(TAG, "SDKCheckMobile:"+info);
    }

    public void SDKMobileCode(String info) {
        Log.i(TAG, "SDKMobileCode:"+info);
    }

    public void SDKBindMobile(String info) {
        Log.i(TAG, "SDKBindMobile:"+info);
    }

    public void SDKCommonHandle(String info) {
        Log.i(TAG, "----SDKCommonHandle-------"+info);
    }

	public void SDKExitGameDlg() 
	{
		Log.i(TAG, "----SDKExitGameDlg-------");
		
		final Activity activity = GetActivity();

		// When FusionSDK shows its own exit dialog, confirming it ends in onExitSuccess, which
		// finishes and exits. Otherwise a local dialog asks the player.
		if (FusionSDK.getInstance().isShowExitDialog())
		{
			FusionSDK.getInstance().exit(activity);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("退出游戏");
			// The confirm action sits on the negative button, and it finishes the activity and
			// ends the process.
			builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.finish();
					System.exit(0);
				}
			});
			// Cancel does nothing; the dialog just closes and the game keeps running.
			builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int which) {

				}
			});
			builder.show();
		}
	}

	public void SDKResetGameDlg()
	{
		Log.i(TAG, "----SDKResetGameDlg-------");

		final Activity activity = GetActivity();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("重启游戏");
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Unlike the exit dialog, this only finishes the activity and does not call
				// System.exit.
				activity.finish();
			}
		});
		builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int which) {

			}
		});
		
		builder.show();
	}

	public void onCreate(Bundle savedInstanceState) 
	{
		Log.i(TAG, "----DevSdk.onCreate-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onCreate(activity, savedInstanceState);
		// FusionSDK gets the onCreate call before SDKInit registers the listener. Because of
		// isInit, a repeated onCreate forwards the event again but does not init again.
		SDKInit();
	}

	public void onStart() 
	{
		Log.i(TAG, "----DevSdk.onStart-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onStart(activity);
	}

	public void onStop() 
	{
		Log.i(TAG, "----DevSdk.onStop-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onStop(activity);
	}

	public void onDestroy() 
	{
		Log.i(TAG, "----DevSdk.onDestroy-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onDestroy(activity);
	}

	public void onRestart() 
	{
		Log.i(TAG, "----DevSdk.onRestart-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onRestart(activity);
	}

	public void onResume()
	{
		Log.i(TAG, "----DevSdk.onResume-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onResume(activity);
	}

	public void onPause() 
	{
		Log.i(TAG, "----DevSdk.onPause-------");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onPause(activity);
	}

	/**
	 * Activity results are passed on so that FusionSDK can finish flows it started, such as login
	 * or payment screens.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.i(TAG, "----DevSdk.onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode );
		Activity activity = GetActivity();
		FusionSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) 
	{
		Log.i(TAG, "----DevSdk.onConfigurationChanged");
		// Unlike most forwards here, this one and the next few pass no activity, only the event
		// data.
		FusionSDK.getInstance().onConfigurationChanged(newConfig);
	}

	public void onNewIntent(Intent intent) 
	{
		Log.i(TAG, "----DevSdk.onNewIntent");
		FusionSDK.getInstance().onNewIntent(intent);
	}

	public void onSaveInstanceState(Bundle outState) 
	{
		Log.i(TAG, "----DevSdk.onSaveInstanceState");
		FusionSDK.getInstance().onSaveInstanceState(outState);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) 
	{
		Log.i(TAG, "----DevSdk.onRequestPermissionsResult");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	public void onBackPressed() 
	{
		Log.i(TAG, "----DevSdk.onBackPressed");
		// Only forwarded to FusionSDK; nothing here finishes the activity or opens the exit
		// dialog.
		FusionSDK.getInstance().onBackPressed();
	}

	public void onWindowFocusChanged(boolean hasFocus)
	{
		Log.i(TAG, "----DevSdk.onBackPressed");
		Activity activity = GetActivity();
		FusionSDK.getInstance().onWindowFocusChanged(activity,hasFocus);
	}
}
