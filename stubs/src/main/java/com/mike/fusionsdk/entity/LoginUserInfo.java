/*
 * Stand-in for FusionSDK's signed-in user (the channel SDK is not rebuilt).
 */
package com.mike.fusionsdk.entity;

public class LoginUserInfo
{
	private final String accountID;
	private final String channelUID;
	private final String accountName;
	private final String accessToken;

	public LoginUserInfo(String accountID, String channelUID, String accountName, String accessToken)
	{
		this.accountID = accountID;
		this.channelUID = channelUID;
		this.accountName = accountName;
		this.accessToken = accessToken;
	}

	public String getAccountID() { return accountID; }

	public String getChannelUID() { return channelUID; }

	public String getAccountName() { return accountName; }

	public String getAccessToken() { return accessToken; }

	@Override
	public String toString()
	{
		return "LoginUserInfo{accountID=" + accountID + ", channelUID=" + channelUID + ", accountName=" + accountName + "}";
	}
}
