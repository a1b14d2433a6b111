/*
 * Base of the channel SDK bridges: keeps the host activity and answers GetPropertieStr. Device and
 * app keys come from Android itself; the DEV_* keys from the settings file dev.properties in the
 * assets. A key found nowhere, or withheld by the device, gives "".
 */
package com.gamebase.sdklib;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

public class BaseSdk
{
	private static final String TAG = "BaseSdk";
	private static final String SETTINGS_FILE = "dev.properties";
	private final Activity activity;
	private final int appNameId;

	public BaseSdk(Activity activity, int appNameId)
	{
		this.activity = activity;
		this.appNameId = appNameId;
	}

	public Activity GetActivity()
	{
		return activity;
	}

	public String GetPropertieStr(String key)
	{
		String value = null;
		try {
			value = readPropertie(key);
		} catch (Exception e) {
			// A permission the device withholds, or no settings file.
			Log.w(TAG, "GetPropertieStr " + key + ": " + e);
		}
		return value == null ? "" : value;
	}

	private String readPropertie(String key) throws Exception
	{
		switch (key)
		{
			case "DEVICE_MODEL":
				return Build.MODEL;
			case "DEVICE_VERSION":
				return Build.VERSION.RELEASE;
			case "DEVICE_ID":
				return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
			case "DEVICE_IMSI":
				return ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			case "MAC_ADDRESS":
				return ((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
			case "TOTAL_MEM":
			case "AVAIL_MEM":
				ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
				((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
				return String.valueOf(key.equals("TOTAL_MEM") ? memoryInfo.totalMem : memoryInfo.availMem);
			case "APP_VERSION":
				return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
			case "APP_NAME":
				return activity.getString(appNameId);
			case "PACKAGE_NAME":
				return activity.getPackageName();
			default:
				Properties settings = new Properties();
				try (InputStream in = activity.getAssets().open(SETTINGS_FILE)) {
					settings.load(in);
				}
				return settings.getProperty(key);
		}
	}
}
