/*
 * Parcelable record of eleven string fields, written to a Parcel one after another in declaration
 * order. MiliaoInfoCreator must read them back in exactly this order, because a Parcel holds no
 * field names.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

public class MiliaoInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MiliaoInfoCreator();

    public String appId;
    public String appName;
    public String packageName;
    public String title;
    public String description;
    public String imageUrl;
    public String iconUrl;
    public String linkUrl;
    public String sender;
    public String receiver;
    public String extra;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Parcel.writeString accepts null, so any field may be unset. Adding or moving a field
        // here needs the same change on the reading side, or every later field shifts.
        parcel.writeString(this.appId);
        parcel.writeString(this.appName);
        parcel.writeString(this.packageName);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.iconUrl);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.sender);
        parcel.writeString(this.receiver);
        parcel.writeString(this.extra);
    }
}
