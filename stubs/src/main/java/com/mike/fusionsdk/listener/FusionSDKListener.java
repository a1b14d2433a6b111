/*
 * Stand-in for FusionSDK's result listener (the channel SDK is not rebuilt): the callbacks that
 * DevSdk's listener overrides.
 */
package com.mike.fusionsdk.listener;

import com.mike.fusionsdk.entity.LoginUserInfo;

public interface FusionSDKListener
{
	void onInitSuccess(String flag);

	void onInitFailed(int errCode, int innerErrCode, String errDesc);

	void onLoginSuccess(String accessToken, LoginUserInfo userInfo);

	void onLoginFailed(String source, int errCode, int innerErrCode, String errDesc);

	void onLogoutSuccess();

	void onLogoutFailed(int errCode, int innerErrCode, String errDesc);

	void onPaySuccess();

	void onPayFailed(int errCode, int innerErrCode, String errDesc);

	void onCallExtMethodResult(String methodName, boolean flag, Object... args);

	void onExtendResult(int extCode, String extStr);

	void onExitSuccess();
}
