/* Stand-in for the Xiaomi game SDK's offline order parcelable (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Parcel;
import android.os.Parcelable;

public class MiBuyInfoOffline implements Parcelable {
	public static final Parcelable.Creator<MiBuyInfoOffline> CREATOR = new Parcelable.Creator<MiBuyInfoOffline>() {
		@Override
		public MiBuyInfoOffline createFromParcel(Parcel parcel) {
			MiBuyInfoOffline info = new MiBuyInfoOffline();
			info.cpOrderId = parcel.readString();
			info.productCode = parcel.readString();
			info.count = parcel.readInt();
			return info;
		}

		@Override
		public MiBuyInfoOffline[] newArray(int size) {
			return new MiBuyInfoOffline[size];
		}
	};

	private String cpOrderId;
	private String productCode;
	private int count;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public String getCpOrderId() {
		return cpOrderId;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(cpOrderId);
		parcel.writeString(productCode);
		parcel.writeInt(count);
	}
}
