/*
 * Parcelable.Creator for ScoresEntry: it rebuilds one entry from a Parcel or allocates an array of
 * them.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Parcel;
import android.os.Parcelable;

final class ScoresEntryCreator
  implements Parcelable.Creator
{
  /**
   * Reads the id string and then the int score; the writer must use that order.
   */
  public ScoresEntry parseFromParcel(Parcel parcel)
  {
    ScoresEntry entry = new ScoresEntry();
    entry.id = parcel.readString();
    entry.score = parcel.readInt();
    return entry;
  }

  public ScoresEntry[] newEntryArray(int size)
  {
    return new ScoresEntry[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return parseFromParcel(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newEntryArray(size);
  }
}
