/*
 * Sends webpage shares to WeChat chats or Moments and reacts when a share is confirmed. Each share
 * method first records the target scene and the reward flag in static fields. On the UI thread it
 * then registers a fresh API handle, checks that WeChat is installed and builds the message. A
 * worker thread loads a thumbnail from a URL or a local file, falling back to a bundled asset, and
 * a UI-thread Handler sends the request. WXEntryActivity later calls handleShareSuccess, which
 * reads those static fields to choose the Lua callback; initialize must be called before any share
 * method.
 */
package com.ixsanor.apps.zoo.mi.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.ixsanor.apps.zoo.mi.mta.MTAId;
import com.ixsanor.apps.zoo.mi.mta.MTAProxy;
import com.ixsanor.apps.zoo.mi.util.BitmapUtil;
import com.ixsanor.apps.zoo.mi.util.GlobalFunctions;
import com.ixsanor.apps.zoo.mi.util.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class WeixinProxy {
	
	/**
	 * WXEntryActivity also uses this id to build its own handle, so both sides register under the
	 * same id.
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	/**
	 * registerApp replaces this at the start of every share; the Handler's sendReq uses whichever
	 * handle is current when the message is processed.
	 */
	static IWXAPI api = null;
	/**
	 * Set only by initialize; every share method uses it for runOnUiThread and for asset access.
	 */
	static Activity activity = null;
	
	/**
	 * Scene of the most recent share call, read by handleShareSuccess; each request carries its
	 * own scene, which the worker sets separately.
	 */
	private static int scene = SendMessageToWX.Req.WXSceneSession;
	/**
	 * Cleared after one successful callback, so a reward fires at most once per share call; the
	 * SD-card variants always set it to false.
	 */
	private static boolean isReward = false;
	
	public static void initialize(Activity context) {
		activity = context;
	}
	
	public static void share2Session(final String title, final String summary, final String desc, final String img, boolean reward) {
		scene = SendMessageToWX.Req.WXSceneSession;
		isReward = reward;
		// Runs on the main thread so the Handler below binds to that thread's Looper and sendReq
		// executes there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MTAProxy.trackCustomEvent(MTAId.SOCIAL_WX_SESSION_CLICK);
				registerApp();
				// When WeChat is missing the user is told so and nothing is sent, but scene and
				// isReward have already been updated.
				if (!api.isWXAppInstalled()) {
					GlobalFunctions.showToast("您尚未安装微信客户端");
				} else {
					final WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = "http://share.example";

					final WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = title;
					msg.description = desc;
					
					// Created on the UI thread with the no-arg constructor, so handleMessage runs
					// on that thread with the request the worker posts in obj.
					final Handler h = new Handler() {
			            @Override
			            public void handleMessage(Message msg) {
			                SendMessageToWX.Req req = (SendMessageToWX.Req)msg.obj;
			    			boolean result = api.sendReq(req);
			        		Logger.d("IWXAPI.sendReq() result is " + result);
			            }
			        };
			        
					// The network fetch and image decoding run off the main thread, since Android
					// forbids network I/O there.
					new Thread() {
						@Override
						public void run() {
							try {
								Bitmap bmp = null;
								try {
									// img is appended to a fixed base path; any URL or I/O failure
									// is swallowed and leaves bmp null.
									bmp = BitmapFactory.decodeStream(new URL("http://images.example/images/feeds/" + img).openStream());
								} catch (MalformedURLException e) {
									
								} catch (IOException e) {
								}

								// Falls back to the bundled asset; if that also fails, the scaling
								// below throws, the outer catch prints the trace and no request is
								// sent.
								if (bmp == null) {
									bmp = BitmapFactory.decodeStream(activity.getResources().getAssets().open("res/share/1.jpg"));
								}
								// Scaled to 100x100 whatever the aspect ratio, so a 640x480 image
								// is squashed.
								Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100,  true);
								// createScaledBitmap can return the source itself when it already
								// has the target size, so recycling is skipped in that case to
								// keep the thumbnail usable.
								if (thumbBmp != bmp) {
									bmp.recycle();
								}
								msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

						    	// 构造一个Req.
						    	SendMessageToWX.Req req = new SendMessageToWX.Req();
						    	// Gives "webpage" followed by the current time in milliseconds.
						    	req.transaction = buildTransaction("webpage");
						    	req.message = msg;
						    	req.scene = SendMessageToWX.Req.WXSceneSession;

						    	// Posts the finished request to the UI-thread Handler, which
						    	// performs the actual sendReq.
						    	h.obtainMessage(0, req).sendToTarget();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
		});
	}
	
	/**
	 * Same flow as share2Session, but it targets Moments and uses desc as the title with no
	 * description.
	 */
	public static void share2Timeline(final String title, final String summary, final String desc, final String img, boolean reward) {
		scene = SendMessageToWX.Req.WXSceneTimeline;
		isReward = reward;

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MTAProxy.trackCustomEvent(MTAId.SOCIAL_WX_TIMELINE_CLICK);
				registerApp();
				if (!api.isWXAppInstalled()) {
					GlobalFunctions.showToast("您尚未安装微信客户端");
				} else {
					final WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = "http://share.example";
					
					final WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = desc;
					
					final Handler h = new Handler() {
			            @Override
			            public void handleMessage(Message msg) {
			                SendMessageToWX.Req req = (SendMessageToWX.Req)msg.obj;
			    			boolean result = api.sendReq(req);
			        		Logger.d("IWXAPI.sendReq() result is " + result);
			            }
			        };
					
					new Thread() {
						@Override
						public void run() {
							try {
								Bitmap bmp = null;
								try {
									bmp = BitmapFactory.decodeStream(new URL("http://images.example/images/feeds/" + img).openStream());
								} catch (MalformedURLException e) {
									
								} catch (IOException e) {
								}

								if (bmp == null) {
									bmp = BitmapFactory.decodeStream(activity.getResources().getAssets().open("res/share/1.jpg"));
								}
								Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100,  true);
								if (thumbBmp != bmp) {
									bmp.recycle();
								}
								msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);
								
						    	// 构造一个Req.
						    	SendMessageToWX.Req req = new SendMessageToWX.Req();
						    	req.transaction = buildTransaction("webpage");
						    	req.message = msg;
						    	req.scene = SendMessageToWX.Req.WXSceneTimeline;

						    	h.obtainMessage(0, req).sendToTarget();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
		});
	}
	
	/**
	 * Same as share2Session, but it reads the thumbnail from a local file path and never grants a
	 * reward.
	 */
	public static void share2SessionWithSDCardImage(final String title, final String summary, final String desc, final String img) {
		scene = SendMessageToWX.Req.WXSceneSession;
		isReward = false;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MTAProxy.trackCustomEvent(MTAId.SOCIAL_WX_SESSION_CLICK);
				registerApp();
				if (!api.isWXAppInstalled()) {
					GlobalFunctions.showToast("您尚未安装微信客户端");
				} else {
					final WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = "http://share.example";

					final WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = title;
					msg.description = desc;
					
					final Handler h = new Handler() {
			            @Override
			            public void handleMessage(Message msg) {
			                SendMessageToWX.Req req = (SendMessageToWX.Req)msg.obj;
			    			boolean result = api.sendReq(req);
			        		Logger.d("IWXAPI.sendReq() result is " + result);
			            }
			        };
					
					new Thread() {
						@Override
						public void run() {
							try {
								Bitmap bmp = null;
								File imageFile = new File(img);
								// A missing file and a file that fails to decode both leave bmp
								// null and trigger the asset fallback.
								if (imageFile.exists()) {
									bmp = BitmapFactory.decodeFile(img);
								}

								if (bmp == null) {
									bmp = BitmapFactory.decodeStream(activity.getResources().getAssets().open("res/share/1.jpg"));
								}
								Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100,  true);
								if (thumbBmp != bmp) {
									bmp.recycle();
								}
								msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

						    	// 构造一个Req.
						    	SendMessageToWX.Req req = new SendMessageToWX.Req();
						    	req.transaction = buildTransaction("webpage");
						    	req.message = msg;
						    	req.scene = SendMessageToWX.Req.WXSceneSession;

						    	h.obtainMessage(0, req).sendToTarget();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
		});
	}
	
	/**
	 * Moments variant of the local-file share: desc becomes the title and no reward is granted.
	 */
	public static void share2TimelineWithSDCardImage(final String title, final String summary, final String desc, final String img) {
		scene = SendMessageToWX.Req.WXSceneTimeline;
		isReward = false;
		
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MTAProxy.trackCustomEvent(MTAId.SOCIAL_WX_TIMELINE_CLICK);
				registerApp();
				if (!api.isWXAppInstalled()) {
					GlobalFunctions.showToast("您尚未安装微信客户端");
				} else {
					final WXWebpageObject webPage = new WXWebpageObject();
					webPage.webpageUrl = "http://share.example";

					final WXMediaMessage msg = new WXMediaMessage(webPage);
					msg.title = desc;
					
					final Handler h = new Handler() {
			            @Override
			            public void handleMessage(Message msg) {
			                SendMessageToWX.Req req = (SendMessageToWX.Req)msg.obj;
			    			boolean result = api.sendReq(req);
			        		Logger.d("IWXAPI.sendReq() result is " + result);
			            }
			        };

					new Thread() {
						@Override
						public void run() {
							try {
								Bitmap bmp = null;
								File imageFile = new File(img);
								if (imageFile.exists()) {
									bmp = BitmapFactory.decodeFile(img);
								}

								if (bmp == null) {
									bmp = BitmapFactory.decodeStream(activity.getResources().getAssets().open("res/share/1.jpg"));
								}
								Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 100, 100,  true);
								if (thumbBmp != bmp) {
									bmp.recycle();
								}
								msg.thumbData = BitmapUtil.bmpToByteArray(thumbBmp, true);

						    	// 构造一个Req.
						    	SendMessageToWX.Req req = new SendMessageToWX.Req();
						    	req.transaction = buildTransaction("webpage");
						    	req.message = msg;
						    	req.scene = SendMessageToWX.Req.WXSceneTimeline;

						    	h.obtainMessage(0, req).sendToTarget();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}.start();
				}
			}
		});
	}

	
	/**
	 * WXEntryActivity calls this when WeChat returns ERR_OK; it always shows the success toast,
	 * and it notifies Lua only when the last share asked for a reward, choosing the message by
	 * scene.
	 */
	public static void handleShareSuccess() {
		GlobalFunctions.showToast("分享成功");
		if (isReward) {
			isReward = false;
			if (scene == SendMessageToWX.Req.WXSceneTimeline) {
				// 调用朋友圈成功回调方法(lua)
				GlobalFunctions.callLuaGlobal("sendMessage", "SHARE_TIMELINE_SUCCESS");
			} else {
				// 调用好友成功回调方法(lua)
				GlobalFunctions.callLuaGlobal("sendMessage", "SHARE_SESSION_SUCCESS");
			}
		}
	}
	
	/**
	 * Builds a new handle bound to the stored activity on every call and registers the app id
	 * before the handle is used.
	 */
	static void registerApp() {
		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);
	}
	
	static String buildTransaction(final String type) {
		// A null type yields just the millisecond timestamp; otherwise the type is prefixed, so
		// "webpage" at 12345 ms gives "webpage12345".
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis(); 
	}
}
