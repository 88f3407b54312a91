/*
 * Tests that calls to IGameCenterGamSDK survive a trip through a Binder, as they would between
 * processes. GameCenterService implements the Stub and answers most calls by echoing its arguments
 * into a MiGamMessageResponse message. remote() wraps it in a plain Binder that forwards each
 * transaction, so asInterface has to give a proxy that marshals every argument and result through
 * Parcels; a field lost on the way shows up as a wrong echo. The second test sends a
 * MiLeaderBoardCallback through the proxy, then calls it from the service side and checks that it
 * starts an activity from the holder's activity.
 */
package com.xiaomi.gamecenter.sdk.gam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.ixsanor.apps.zoo.mi.ZooApp;
import com.xiaomi.gamecenter.sdk.IServiceCallback;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameCenterIpcTest {
	/** The Game Center app's side (a host program, not rebuilt): answers each call with what it was given. */
	static class GameCenterService extends IGameCenterGamSDK.Stub {
		/**
		 * Set by registCallback and cleared by unregistCallBack; the callback test reads it
		 * directly to act as the Game Center app.
		 */
		IServiceCallback callback;

		/**
		 * Code 200, status 1 and content "content" are fixed, and info is returned as given so
		 * MiliaoInfo fields can be checked after the trip. Parts are joined with single spaces and
		 * the trailing one is trimmed. Byte arrays become text with the platform charset; other
		 * parts are appended as text, null as "null". Example: sendInviteMessage("friend", true,
		 * "come", one meta, …) gives "friend true come 1".
		 */
		static MiGamMessageResponse answer(MiliaoInfo info, Object... given) {
			MiGamMessageResponse response = new MiGamMessageResponse();
			response.code = 200;
			response.status = 1;
			response.content = "content";
			response.miliaoInfo = info;
			StringBuilder message = new StringBuilder();
			for (Object part : given) {
				message.append(part instanceof byte[] ? new String((byte[]) part) : part).append(' ');
			}
			response.message = message.toString().trim();
			return response;
		}

		public void openAppReport(MiAppInfo appInfo) { }
		/**
		 * Returns false for null, so the test can see that a null parcelable arrives as null and a
		 * non-null one does not.
		 */
		public boolean ConnService(MiAppInfo appInfo) { return appInfo != null; }
		public LoginResult miLogin() {
			LoginResult result = new LoginResult();
			result.uid = "uid-1";
			return result;
		}
		public int miUniPayOffline(MiBuyInfoOffline buyInfo, Bundle extras) {
			// Returns 0 only for product "p1" with n == 3, so both the order's product code and
			// the Bundle must cross intact; an empty Bundle gives getInt's default 0 and so
			// -18003.
			return buyInfo.getProductCode().equals("p1") && extras.getInt("n") == 3 ? 0 : -18003;
		}
		/**
		 * A null Bundle must reach the service as null to get -18004.
		 */
		public int miUniPayOnline(MiBuyInfoOnline buyInfo, Bundle extras) { return extras == null ? -18004 : 0; }
		/**
		 * The null-returning methods show a null response coming back as null, as the
		 * loadGameFriends check expects.
		 */
		public MiGamMessageResponse loadGameInfo() { return null; }
		public MiGamMessageResponse loadGameMe() { return null; }
		public MiGamMessageResponse loadGameFriends() { return null; }
		public MiGamMessageResponse updateMe(int score, int flag, byte[] data, byte[] extra) { return null; }
		public MiGamMessageResponse sendGameMessage(String target, boolean toAll, String title, String content, int type, byte[] payload, GamMetaInfo[] metaInfos) {
			// Echoes the second meta entry, so metaInfos needs at least two entries and their
			// order must survive. Example: to, false, ti, co, 2, "pay", [k0/v0, k1/v1] gives "to
			// false ti co 2 pay k1 v1".
			return answer(null, target, toAll, title, content, type, payload, metaInfos[1].key, metaInfos[1].value);
		}
		public MiGamMessageResponse loadGameMessage() { return null; }
		public MiGamMessageResponse acceptMessage(String messageId) { return null; }
		public MiGamMessageResponse acceptAllMessage() { return null; }
		public MiGamMessageResponse useHeart(int count, boolean notify) { return answer(null, count, notify); }
		public MiGamMessageResponse updateResult(String boardId, int score, int flag, byte[] data, byte[] extra, String tag, int type, String message) { return null; }
		public MiGamMessageResponse updateResults(ScoresEntry[] entries, int flag, byte[] data, byte[] extra, String tag, int type, String message) {
			// Needs at least two entries. Example: [e0/10, e1/20], flag 1, "d", "e", "tag", 3,
			// "msg" gives "2 e1 20 1 d e tag 3 msg".
			return answer(null, entries.length, entries[1].id, entries[1].score, flag, data, extra, tag, type, message);
		}
		public MiGamMessageResponse loadLeaderBoard(String boardId) { return null; }
		public MiGamMessageResponse messageBlock(boolean blocked) { return answer(null, blocked); }
		public MiGamMessageResponse sendInviteMessage(String target, boolean toAll, String content, GamMetaInfo[] metaInfos, MiliaoInfo miliaoInfo) {
			return answer(miliaoInfo, target, toAll, content, metaInfos.length);
		}
		public MiGamMessageResponse deleteMe() { return null; }
		public MiGamMessageResponse loadLotteryPrize() { return null; }
		public MiGamMessageResponse shareToMiliao(MiliaoInfo miliaoInfo, String content) { return answer(miliaoInfo, content); }
		public void registCallback(IServiceCallback callback) { this.callback = callback; }
		/**
		 * Clears the field whatever callback is passed.
		 */
		public void unregistCallBack(IServiceCallback callback) { this.callback = null; }
	}

	/**
	 * JUnit makes a new test object for each test, so each test gets a fresh service with no
	 * callback.
	 */
	private final GameCenterService service = new GameCenterService();

	/** The service as another process sees it: a binder that is not the stub itself. */
	private IGameCenterGamSDK remote() {
		// This Binder has no local interface attached, so asInterface cannot give back the service
		// itself; the first test checks it builds a GamSDKProxy.
		return IGameCenterGamSDK.Stub.asInterface(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				// Hands the raw Parcels to the stub's transact, which reads the call and runs the
				// matching service method.
				return service.transact(code, data, reply, flags);
			}
		});
	}

	private static GamMetaInfo meta(String key, String value) {
		GamMetaInfo info = new GamMetaInfo();
		info.key = key;
		info.value = value;
		return info;
	}

	private static ScoresEntry entry(String id, int score) {
		ScoresEntry entry = new ScoresEntry();
		entry.id = id;
		entry.score = score;
		return entry;
	}

	@Test
	public void callsThroughTheProxyComeBackWhole() throws Exception {
		// Given the stub's own binder, asInterface answers the stub itself with no proxy.
		assertSame(service, IGameCenterGamSDK.Stub.asInterface(service));
		IGameCenterGamSDK sdk = remote();
		assertTrue(sdk instanceof GamSDKProxy);
		assertTrue(sdk.ConnService(new MiAppInfo()));
		assertFalse(sdk.ConnService(null));
		LoginResult login = sdk.miLogin();
		assertEquals("uid-1", login.uid);
		MiBuyInfoOffline buy = new MiBuyInfoOffline();
		buy.setProductCode("p1");
		Bundle extras = new Bundle();
		extras.putInt("n", 3);
		assertEquals(0, sdk.miUniPayOffline(buy, extras));
		assertEquals(-18003, sdk.miUniPayOffline(buy, new Bundle()));
		assertEquals(-18004, sdk.miUniPayOnline(new MiBuyInfoOnline(), null));

		MiliaoInfo miliao = new MiliaoInfo();
		miliao.appId = "a";
		miliao.title = "t";
		miliao.extra = "x";
		MiGamMessageResponse invite = sdk.sendInviteMessage("friend", true, "come", new GamMetaInfo[] { meta("k", "v") }, miliao);
		assertEquals(Arrays.asList(200, 1, "friend true come 1", "content"), Arrays.asList(invite.code, invite.status, invite.message, invite.content));
		// sender was never set on the sending side and must still be null after the trip.
		assertEquals(Arrays.asList("a", "t", "x", null), Arrays.asList(invite.miliaoInfo.appId, invite.miliaoInfo.title, invite.miliaoInfo.extra, invite.miliaoInfo.sender));

		GamMetaInfo[] metas = { meta("k0", "v0"), meta("k1", "v1") };
		assertEquals("to false ti co 2 pay k1 v1", sdk.sendGameMessage("to", false, "ti", "co", 2, "pay".getBytes(), metas).message);
		ScoresEntry[] entries = { entry("e0", 10), entry("e1", 20) };
		assertEquals("2 e1 20 1 d e tag 3 msg", sdk.updateResults(entries, 1, "d".getBytes(), "e".getBytes(), "tag", 3, "msg").message);
		assertEquals("3 true", sdk.useHeart(3, true).message);
		assertEquals("false", sdk.messageBlock(false).message);
		MiGamMessageResponse share = sdk.shareToMiliao(miliao, "hi");
		assertEquals(Arrays.asList("hi", "a"), Arrays.asList(share.message, share.miliaoInfo.appId));
		assertEquals(null, sdk.loadGameFriends());
	}

	@Test
	public void serviceCallbackStartsTheActivityFromTheHolder() throws Exception {
		ActivityHolder holder = new ActivityHolder();
		holder.activity = ZooApp.launch().get();
		// The callback goes through the proxy as a binder; the service receives it in
		// registCallback and keeps it.
		remote().registCallback(new MiLeaderBoardCallback(holder));
		Bundle extras = new Bundle();
		extras.putString("board", "b1");

		// Called from the service side, as the Game Center app would; the callback must start an
		// intent with ACTION_MAIN for this component from holder.activity, carrying the given
		// extras.
		service.callback.startActivity("com.xiaomi.gamecenter", "com.xiaomi.gamecenter.LeaderBoardActivity", extras);

		Intent started = shadowOf(holder.activity).getNextStartedActivity();
		assertEquals("com.xiaomi.gamecenter/.LeaderBoardActivity", started.getComponent().flattenToShortString());
		assertEquals(Intent.ACTION_MAIN, started.getAction());
		assertEquals("b1", started.getStringExtra("board"));
		// Passing the kept callback back through the proxy must clear the service's field.
		remote().unregistCallBack(service.callback);
		assertEquals(null, service.callback);
	}
}
