/*
 * Stand-in for FusionSDK's init parameters (the channel SDK is not rebuilt).
 */
package com.mike.fusionsdk.entity;

public class FsInitParams
{
	public int logLevel;
	public boolean showSubmitDataTipDialog;
}
