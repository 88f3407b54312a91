/*
 * Robolectric tests that drive WeChat sharing, the WeChat answer screen, MTA analytics and UMeng
 * feedback from a launched game activity, and check only what leaves the app: started intents,
 * toasts, "MTA" log lines and the Lua calls ZooApp records. Each share test installs a WeChat
 * package, makes a share, takes the intent handed to WeChat with sentToWeChat, and then feeds a
 * result back through answer, which builds WXEntryActivity from an errCode. Shares must be
 * answered in that order. The reward tests check that one OK answer pays once and that a cancelled
 * reward share pays nothing to the SD-card shares after it.
 */
package com.ixsanor.apps.zoo.mi.wxapi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.ixsanor.apps.zoo.mi.LocalServer;
import com.ixsanor.apps.zoo.mi.ZooApp;
import com.ixsanor.apps.zoo.mi.feedback.UMengProxy;
import com.ixsanor.apps.zoo.mi.mta.MTAProxy;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareAnalyticsFeedbackTest {
	/**
	 * Kept so a test can drive the lifecycle itself, as game.pause() does in the analytics test.
	 */
	private ActivityController<Activity> game;
	private Activity activity;

	@Before
	public void start() throws Exception {
		game = ZooApp.launch();
		activity = game.get();
		GlobalFunctions.setGameStatus(1, "7");
	}

	/**
	 * Registers com.tencent.mm with the shadow package manager, so the WeChat installed check, a
	 * getPackageInfo lookup, succeeds; without this call a share shows the not-installed toast and
	 * starts nothing, as withoutWeChatNothingIsSent expects.
	 */
	private void installWeChat() {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(activity.getPackageManager()).installPackage(wechat);
	}

	/** Waits for the request handed to WeChat; answers its title, description, scene and thumbnail colour. */
	private List<Object> sentToWeChat() throws Exception {
		// A one-slot array, because a lambda may only capture effectively final locals but has to
		// hand the intent back.
		Intent[] sent = new Intent[1];
		// getNextStartedActivity takes the intent off the queue, so each call sees the next share
		// and not one already checked.
		ZooApp.await(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
		assertEquals("com.tencent.mm", sent[0].getPackage());
		// The answer helper sends back transaction "webpage1", which fits this prefix.
		assertTrue(sent[0].getStringExtra("transaction").startsWith("webpage"));
		byte[] thumb = sent[0].getByteArrayExtra("thumbData");
		Bitmap bitmap = BitmapFactory.decodeByteArray(thumb, 0, thumb.length);
		// The thumbnail is 100×100 whatever the source; the 300×200 image in the timeline test
		// comes out at this size too, and (50, 50) is its centre pixel.
		assertEquals(Arrays.asList(100, 100), Arrays.asList(bitmap.getWidth(), bitmap.getHeight()));
		// Order is title, description, scene (-1 if absent; 0 session, 1 timeline), then centre
		// colour; the tests compare whole lists in this order.
		return Arrays.asList(sent[0].getStringExtra("title"), sent[0].getStringExtra("description"), sent[0].getIntExtra("scene", -1), bitmap.getPixel(50, 50));
	}

	private static List<String> answer(int errCode) {
		// Cleared before each answer; the tests read each returned list on its own, e.g. the
		// second answer(0) in the session test expects an empty list.
		ShadowLog.reset();
		// errCode 0 is OK, -2 is user cancel and -4 is auth denied, the codes the WeChat answer
		// types define; WXEntryActivity must finish after handling either kind.
		Intent intent = new Intent().putExtra("errCode", errCode).putExtra("transaction", "webpage1");
		Activity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
		assertTrue(entry.isFinishing());
		return ZooApp.luaCalls();
	}

	@Test
	public void withoutWeChatNothingIsSent() {
		// Neither the session nor the SD-card timeline share gets past the install check.
		WeixinProxy.share2Session("title", "summary", "desc", "1.jpg", true);
		WeixinProxy.share2TimelineWithSDCardImage("title", "summary", "desc", "/none.png");

		assertEquals("您尚未安装微信客户端", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void sessionShareWithRewardReachesWeChatAndPaysOnce() throws Exception {
		installWeChat();
		// The image fetch gets a 404 with no body, yet the share still goes out, with a 100×100
		// thumbnail whose centre is 0xFF2196F3. The summary argument appears nowhere in what
		// WeChat receives.
		try (LocalServer images = new LocalServer(new byte[0], 404).asProxy()) {
			WeixinProxy.share2Session("title", "summary", "desc", "1.jpg", true);
			assertEquals(Arrays.asList("title", "desc", 0, 0xFF2196F3), sentToWeChat());
			// Shows the URL the share builds from "1.jpg": it is fetched under images/feeds/
			// through the proxy.
			assertEquals("GET http://images.example/images/feeds/1.jpg ", images.requests.get(0));
		}

		// The first OK answer makes one Lua call and shows the success toast; a second OK answer
		// makes no Lua call, so the reward is paid once.
		assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendMessage, SHARE_SESSION_SUCCESS)"), answer(0));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), answer(0));
	}

	@Test
	public void timelineShareWithRewardAndSdCardImageShares() throws Exception {
		installWeChat();
		// A red 300×200 PNG, served by the local server and also read from disk for the SD-card
		// shares.
		File image = new File(activity.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(Color.RED);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		try (LocalServer images = new LocalServer(Files.readAllBytes(image.toPath()), 200).asProxy()) {
			WeixinProxy.share2Timeline("title", "summary", "desc", "shot.png", true);
			// A timeline share sends desc as the title, no description, and scene 1.
			assertEquals(Arrays.asList("desc", null, 1, Color.RED), sentToWeChat());
			assertEquals(Collections.singletonList("callLuaGlobalFunctionWithString(sendMessage, SHARE_TIMELINE_SUCCESS)"), answer(0));

			// a cancelled reward share gives no reward to the SD-card shares that follow it
			WeixinProxy.share2Timeline("title", "summary", "desc", "shot.png", true);
			sentToWeChat();
			answer(-2);
			WeixinProxy.share2TimelineWithSDCardImage("title", "summary", "desc", image.getPath());
			assertEquals(Arrays.asList("desc", null, 1, Color.RED), sentToWeChat());
			assertEquals(Collections.emptyList(), answer(0));

			WeixinProxy.share2Session("title", "summary", "desc", "shot.png", true);
			sentToWeChat();
			answer(-2);
			WeixinProxy.share2SessionWithSDCardImage("title", "summary", "desc", image.getPath());
			assertEquals(Arrays.asList("title", "desc", 0, Color.RED), sentToWeChat());
			assertEquals(Collections.emptyList(), answer(0));
		}
	}

	@Test
	public void weChatCancelShowsNothingAndFailureSaysSo() {
		// A cancel leaves no toast at all; -4 shows the failure toast and still calls no Lua
		// function.
		answer(-2);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), answer(-4));
		assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void analyticsReachMtaWithTheGameActivity() {
		MTAProxy.trackCustomEvent("social_sms_click");
		MTAProxy.reportError("bad");
		MTAProxy.reportException(new IllegalStateException("boom"));
		game.pause();

		// Only lines containing ":" are kept: event lines are written as "ClassName: event", while
		// the MTA setting lines have no colon.
		List<String> events = ShadowLog.getLogsForTag("MTA").stream().map(log -> log.msg).filter(msg -> msg.contains(":")).collect(Collectors.toList());
		String game = activity.getClass().getName() + ": ";
		// Expects the onCreate custom event and onResume from launch, the three calls in order,
		// then onPause from game.pause(); the local game prefix hides the field from here on.
		assertEquals(Arrays.asList(game + "trackCustomEvent onCreate []", game + "onResume", game + "trackCustomEvent social_sms_click []",
				game + "reportError bad", game + "reportException java.lang.IllegalStateException: boom", game + "onPause"), events);
	}

	@Test
	public void feedbackStartsTheFeedbackScreen() {
		UMengProxy.feedback();

		// Feedback works by starting an explicit intent for this class name on the game activity.
		assertEquals("com.umeng.fb.FeedbackActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
