/*
 * Parcelable pair of a string id and an int score, written id first and score second;
 * ScoresEntryCreator has to read them in that order.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

public class ScoresEntry implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ScoresEntryCreator();

    public String id;
    public int score;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeInt(this.score);
    }
}
