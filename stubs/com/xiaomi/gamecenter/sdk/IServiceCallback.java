/* Stand-in for the Xiaomi game SDK's service callback (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IServiceCallback extends IInterface {
	void startActivity(String packageName, String className, Bundle extras) throws RemoteException;
}
