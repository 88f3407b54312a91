/*
 * Stand-in for the Xiaomi game SDK's service callback binder (the SDK is not rebuilt here):
 * it attaches itself as a Binder, and asInterface answers the callback held by a binder in this process.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.IBinder;

public abstract class IServiceCallback$Stub extends Binder implements IServiceCallback {
	private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IServiceCallback";

	public IServiceCallback$Stub() {
		attachInterface(this, DESCRIPTOR);
	}

	public static IServiceCallback asInterface(IBinder binder) {
		return binder == null ? null : (IServiceCallback) binder.queryLocalInterface(DESCRIPTOR);
	}

	@Override
	public IBinder asBinder() {
		return this;
	}
}
