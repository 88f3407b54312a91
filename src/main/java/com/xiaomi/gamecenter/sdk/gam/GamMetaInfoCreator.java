/*
 * Rebuilds GamMetaInfo objects from a Parcel for Android's Parcelable machinery. The untyped
 * Creator methods only delegate to the typed helpers.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

final class GamMetaInfoCreator implements Parcelable.Creator {
    public GamMetaInfo readMetaInfo(Parcel parcel) {
        GamMetaInfo info = new GamMetaInfo();
        // The key is read before the value, so the writer must write the two strings in that same
        // order.
        info.key = parcel.readString();
        info.value = parcel.readString();
        return info;
    }

    public GamMetaInfo[] newMetaInfoArray(int size) {
        return new GamMetaInfo[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.readMetaInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newMetaInfoArray(size);
    }
}
