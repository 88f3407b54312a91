/*
 * Rebuilds a MiGamMessageResponse from a Parcel and allocates typed arrays of it, acting as its
 * Parcelable.Creator.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

final class MiGamMessageResponseCreator
  implements Parcelable.Creator
{
  /**
   * Reads code, status, message, content and a nested MiliaoInfo in that order, which must match
   * the write order; MiliaoInfo's class loader lets the nested Parcelable be resolved.
   */
  public MiGamMessageResponse parseFromParcel(Parcel parcel)
  {
    MiGamMessageResponse response = new MiGamMessageResponse();
    response.code = parcel.readInt();
    response.status = parcel.readInt();
    response.message = parcel.readString();
    response.content = parcel.readString();
    response.miliaoInfo = parcel.readParcelable(MiliaoInfo.class.getClassLoader());
    return response;
  }

  public MiGamMessageResponse[] newResponseArray(int size)
  {
    return new MiGamMessageResponse[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseFromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newResponseArray(size);
  }
}
