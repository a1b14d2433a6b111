/*
 * Robolectric tests that start MainActivity fully, play the game's JS calls through the engine
 * stub's callFromJS, and then check the log. Replies to JS are logged under the tag "callJS".
 * FusionSDK calls are logged under "FusionSDK", each as name[args]. Each JS call idles the main
 * looper before anything is read, so work posted by a handler has run. The system property
 * fusionsdk.account chooses whether the stub's login succeeds, and it is cleared after every test.
 */
package com.branerex.yutian.mkrelease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** Plays the game's JS through the engine stand-in and reads what JS and FusionSDK get. */
@RunWith(RobolectricTestRunner.class)
public class DevSdkTest
{
	/**
	 * Role JSON cut off after "typeId":, so each test finishes it with a number and a brace; ROLE
	 * + "1}" gives typeId 1.
	 */
	private static final String ROLE = "{\"roleId\":\"r1\",\"roleName\":\"n\",\"roleLevel\":\"3\",\"serverId\":\"s1\",\"serverName\":\"S\","
			+ "\"vip\":\"0\",\"partyName\":\"p\",\"balance\":\"9\",\"createTime\":\"1\",\"upgradeTime\":\"2\",\"typeId\":";
	/**
	 * Kept so the lifecycle test can drive pause, stop and destroy after setup.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	@Before
	public void launch()
	{
		// setup() runs create, start and resume, so every test begins with those events already
		// logged once.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void clearSettings()
	{
		// System properties live for the whole JVM, so an account set here would otherwise make
		// login succeed in tests that run later.
		System.clearProperty("fusionsdk.account");
	}

	private void js(String name, String message)
	{
		// The stub looks the name up in its map, so a name MainActivity never registered fails
		// here with a NullPointerException.
		activity.nativeAndroid.callFromJS(name, message);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private List<String> replies()
	{
		return ShadowLog.getLogsForTag("callJS").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private JSONObject lastReply() throws Exception
	{
		List<String> replies = replies();
		// Throws if nothing has been sent to JS yet, so a missing reply fails the test here.
		return new JSONObject(replies.get(replies.size() - 1));
	}

	private List<String> sdkCalls(String name)
	{
		// The bracket stops one call name from matching a longer one that starts with it, so
		// "pay[" counts only pay calls.
		return ShadowLog.getLogsForTag("FusionSDK").stream().map(item -> item.msg).filter(msg -> msg.startsWith(name + "["))
				.collect(Collectors.toList());
	}

	@Test
	public void startInitsFusionSdkAndSdkInfoAnswers() throws Exception
	{
		assertEquals(1, sdkCalls("onCreate").size());
		assertEquals(1, sdkCalls("init").size());
		js("SDKInfo", "");
		JSONObject reply = lastReply();
		assertEquals("SDKInfo", reply.getString("type"));
		assertEquals(0, reply.getInt("code"));
		assertEquals("android", reply.getString("SYSTEM_TYPE"));
		assertEquals("mkrelease", reply.getString("APP_NAME"));
		assertEquals("com.branerex.yutian.mkrelease", reply.getString("PACKAGE_NAME"));
		assertEquals("1.0", reply.getString("APP_VERSION"));
		assertEquals("FusionSDK", reply.getString("DEV_SDK_NAME"));
		// A DEV_* key missing from dev.properties comes back as "", not as an absent field.
		assertEquals("", reply.getString("DEV_APP_ID"));
	}

	@Test
	public void loginRepliesWithTheAccountOrTheFailure() throws Exception
	{
		// With fusionsdk.account unset, the stub fails the login, so the reply carries code 1 and
		// no float view is shown.
		js("SDKLogin", "");
		assertEquals(1, lastReply().getInt("code"));
		assertTrue(sdkCalls("showFloatView").isEmpty());

		System.setProperty("fusionsdk.account", "player1");
		js("SDKLogin", "");
		JSONObject reply = lastReply();
		assertEquals("SDKLogin", reply.getString("type"));
		assertEquals(0, reply.getInt("code"));
		assertEquals("player1", reply.getString("HYUid"));
		assertEquals("player1", reply.getString("userId"));
		// The stub makes a random UUID as the token, so only its presence is checked.
		assertFalse(reply.getString("token").isEmpty());
		assertEquals(1, sdkCalls("showFloatView").size());
	}

	@Test
	public void logoutRepliesLogoff() throws Exception
	{
		js("SDKLogout", "");
		assertEquals("SDKLogoff", lastReply().getString("type"));
		assertEquals(0, lastReply().getInt("code"));
	}

	@Test
	public void payPassesAmountOverExchangeAndRepliesUnpaid() throws Exception
	{
		js("SDKPay", "{\"appExtInfo\":\"x\",\"gameOrderId\":\"o1\",\"productId\":\"p1\",\"productName\":\"Gold\",\"body\":\"b\",\"exchange\":10,\"amount\":600}");
		// amount 600 over exchange 10 gives 600 / 10 = 60.0 as payMoney, and the stub's pay always
		// fails, so the reply code is 1.
		assertTrue(sdkCalls("pay").get(0).contains("payMoney=60.0"));
		assertEquals("SDKPay", lastReply().getString("type"));
		assertEquals(1, lastReply().getInt("code"));

		js("SDKPay", "{\"gameOrderId\":\"o2\"}");
		assertEquals(1, sdkCalls("pay").size());
		// A pay message without the other fields reaches FusionSDK with no pay call and gets no
		// reply, so both counts stay where the first order left them.
		assertEquals(1, replies().size());
	}

	@Test
	public void roleInfoIsSubmittedByTypeId()
	{
		js("SDKUploadRoleInfo", ROLE + "1}");
		List<String> submitted = sdkCalls("submitGameData");
		// typeId 1 gives two reports in order: selectServer, carrying the role as JSON with
		// roleID, and then startGame.
		assertEquals(2, submitted.size());
		assertTrue(submitted.get(0).contains("selectServer, {\"roleID\":\"r1\""));
		assertTrue(submitted.get(1).contains("startGame"));

		js("SDKUploadRoleInfo", ROLE + "3}");
		assertEquals(3, sdkCalls("submitGameData").size());
		assertTrue(sdkCalls("submitGameData").get(2).contains("levelUp"));

		js("SDKUploadRoleInfo", "{\"typeId\":2,\"roleId\":\"r1\"}");
		// typeId 2, with only roleId given, adds no report.
		assertEquals(3, sdkCalls("submitGameData").size());
	}

	@Test
	public void exitDialogCancelKeepsTheGameRunning()
	{
		js("SDKExitGameDlg", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出游戏", shadowOf(dialog).getTitle().toString());
		// In the exit dialog the positive button is the cancel: the dialog closes and the activity
		// keeps running.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void resetDialogConfirmFinishesTheActivity()
	{
		js("SDKResetGameDlg", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("重启游戏", shadowOf(dialog).getTitle().toString());
		// In the reset dialog the negative button is the confirm, and it finishes the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesFusionSdk()
	{
		controller.pause().stop().destroy();
		for (String event : new String[] {"onStart", "onResume", "onPause", "onStop", "onDestroy"}) {
			// The event name is the assertion message, so a failure names the event that was not
			// logged exactly once.
			assertEquals(event, 1, sdkCalls(event).size());
		}
	}
}
