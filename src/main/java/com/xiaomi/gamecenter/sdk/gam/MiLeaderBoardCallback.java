/*
 * Receives service callbacks that ask for an activity launch, and starts an explicit component
 * with the supplied extras from the activity held by the ActivityHolder.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.IServiceCallback;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

class MiLeaderBoardCallback extends IServiceCallback.Stub {
    final ActivityHolder holder;

    MiLeaderBoardCallback(ActivityHolder holder) {
        this.holder = holder;
    }

    @Override
    public void startActivity(String packageName, String className, Bundle extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        // Uses MiAppEntry's class loader so that custom Parcelable extras can be unparcelled; a
        // null extras Bundle throws here.
        extras.setClassLoader(MiAppEntry.class.getClassLoader());
        intent.putExtras(extras);
        intent.setClassName(packageName, className);
        this.holder.activity.startActivity(intent);
    }
}
