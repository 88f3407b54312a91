/*
 * Parcelable reply made of two ints, two strings and a nested MiliaoInfo, which writeToParcel
 * writes in field order; the creator has to read them in that same order.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

public class MiGamMessageResponse implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MiGamMessageResponseCreator();

    public int code;
    public int status;
    public String message;
    public String content;
    public MiliaoInfo miliaoInfo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.code);
        parcel.writeInt(this.status);
        parcel.writeString(this.message);
        parcel.writeString(this.content);
        // writeParcelable writes the nested object's class name before its fields, and a null
        // miliaoInfo is written as a null marker.
        parcel.writeParcelable(this.miliaoInfo, flags);
    }
}
