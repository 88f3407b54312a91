/*
 * Parcelable key and value pair of strings. writeToParcel writes the key and then the value, and
 * the separate CREATOR class has to read them back in that same order.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

public class GamMetaInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new GamMetaInfoCreator();

    public String key;
    public String value;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        parcel.writeString(this.value);
    }
}
