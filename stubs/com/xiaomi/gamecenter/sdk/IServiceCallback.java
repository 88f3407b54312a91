/*
 * Stand-in for the Xiaomi game SDK's service callback and its binder (the SDK is not rebuilt here):
 * the Stub attaches itself as a Binder, and asInterface answers the callback held by a binder in this process.
 */
package com.xiaomi.gamecenter.sdk;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {
	void startActivity(String packageName, String className, Bundle extras) throws RemoteException;

	public abstract class Stub extends Binder implements IServiceCallback {
		private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.IServiceCallback";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IServiceCallback asInterface(IBinder binder) {
			// Remote binders give null; AIDL code returns a proxy.
			return binder == null ? null : (IServiceCallback) binder.queryLocalInterface(DESCRIPTOR);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
