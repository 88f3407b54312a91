package com.xiaomi.gamecenter.sdk.gam;

import android.content.Intent;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.IServiceCallback;
import com.xiaomi.gamecenter.sdk.entry.MiAppEntry;

class MiLeaderBoard$2 extends IServiceCallback.Stub {
    final ActivityHolder val$holder;

    MiLeaderBoard$2(ActivityHolder holder) {
        super();
        this.val$holder = holder;
    }

    @Override
    public void startActivity(String packageName, String className, Bundle extras) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        extras.setClassLoader(MiAppEntry.class.getClassLoader());
        intent.putExtras(extras);
        intent.setClassName(packageName, className);
        this.val$holder.activity.startActivity(intent);
    }
}
