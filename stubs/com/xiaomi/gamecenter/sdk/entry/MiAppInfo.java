/* Stand-in for the Xiaomi game SDK's MiAppInfo parcelable (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class MiAppInfo implements Parcelable {
	public static final Parcelable.Creator<MiAppInfo> CREATOR = new Parcelable.Creator<MiAppInfo>() {
		@Override
		public MiAppInfo createFromParcel(Parcel parcel) {
			return new MiAppInfo();
		}

		@Override
		public MiAppInfo[] newArray(int size) {
			return new MiAppInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
	}
}
