/* Stand-in for the Xiaomi game SDK's sign-in result parcelable (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginResult implements Parcelable {
	public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
		@Override
		public LoginResult createFromParcel(Parcel parcel) {
			LoginResult result = new LoginResult();
			result.uid = parcel.readString();
			return result;
		}

		@Override
		public LoginResult[] newArray(int size) {
			return new LoginResult[size];
		}
	};

	public String uid;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(uid);
	}
}
