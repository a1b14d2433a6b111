/*
 * Stand-in for the Egret native engine (it is not rebuilt). It keeps the callbacks that
 * setExternalInterface registers; callFromJS plays the game's JavaScript calling one of them by
 * name; callExternalInterface logs each message sent to JavaScript under the interface's name.
 */
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid
{
	private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();

	public EgretNativeAndroid(Context context)
	{
	}

	public void setExternalInterface(String name, INativePlayer.INativeInterface callback)
	{
		interfaces.put(name, callback);
	}

	public void callExternalInterface(String name, String message)
	{
		Log.i(name, message);
	}

	public void callFromJS(String name, String message)
	{
		interfaces.get(name).callback(message);
	}
}
