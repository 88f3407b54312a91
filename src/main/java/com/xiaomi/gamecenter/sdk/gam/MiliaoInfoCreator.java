/*
 * Unmarshals a MiliaoInfo from a Parcel and allocates arrays of it, acting as its
 * Parcelable.Creator.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

final class MiliaoInfoCreator
  implements Parcelable.Creator
{
  /**
   * Reads eleven strings by position, so the writer must emit them in this same order; a string
   * written as null comes back as null.
   */
  public MiliaoInfo parseFromParcel(Parcel parcel)
  {
    MiliaoInfo info = new MiliaoInfo();
    info.appId = parcel.readString();
    info.appName = parcel.readString();
    info.packageName = parcel.readString();
    info.title = parcel.readString();
    info.description = parcel.readString();
    info.imageUrl = parcel.readString();
    info.iconUrl = parcel.readString();
    info.linkUrl = parcel.readString();
    info.sender = parcel.readString();
    info.receiver = parcel.readString();
    info.extra = parcel.readString();
    return info;
  }

  public MiliaoInfo[] newInfoArray(int size)
  {
    return new MiliaoInfo[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseFromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newInfoArray(size);
  }
}
