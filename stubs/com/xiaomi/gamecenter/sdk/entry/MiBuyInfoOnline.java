/* Stand-in for the Xiaomi game SDK's MiBuyInfoOnline parcelable (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class MiBuyInfoOnline implements Parcelable {
	public static final Parcelable.Creator<MiBuyInfoOnline> CREATOR = new Parcelable.Creator<MiBuyInfoOnline>() {
		@Override
		public MiBuyInfoOnline createFromParcel(Parcel parcel) {
			return new MiBuyInfoOnline();
		}

		@Override
		public MiBuyInfoOnline[] newArray(int size) {
			return new MiBuyInfoOnline[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes nothing, unlike the SDK class, which parcels its order fields.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
