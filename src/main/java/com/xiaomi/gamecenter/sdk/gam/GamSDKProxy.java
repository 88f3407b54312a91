/*
 * Client side of a Binder interface: each method packs its arguments into a Parcel, sends it
 * through the held IBinder under its own transaction code, and unpacks the reply. Every call
 * follows one sequence: obtain a request and a reply Parcel, write the interface token, write
 * arguments in a fixed order, transact synchronously, rethrow any remote exception, read the
 * result, and recycle both Parcels in a finally block. Nullable Parcelable values travel behind an
 * int marker of 1 or 0, and booleans travel as 1 or 0 ints. The only state is the remote binder,
 * set once at construction and shared by all calls.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.IServiceCallback;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

class GamSDKProxy
  implements IGameCenterGamSDK
{
  /**
   * Endpoint that every transact call goes through; asBinder returns this same object.
   */
  private IBinder remote;

  /**
   * The binder is stored as given and used for every later call.
   */
  GamSDKProxy(IBinder binder)
  {
    this.remote = binder;
  }

  /**
   * Returns the remote int result as a boolean: a reply of 0 gives false, and any other value,
   * such as 1 or -1, gives true.
   */
  @Override
  public boolean ConnService(MiAppInfo appInfo)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      // The token lets the receiving side check that the request is meant for this interface
      // descriptor before it reads any arguments.
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      // A leading 1 tells the reader that a MiAppInfo follows; 0 stands for null and nothing more
      // is written, so the receiver must read the marker first.
      if (appInfo != null)
      {
        data.writeInt(1);
        appInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Flags 0 makes this a two-way call that blocks until the remote side has filled reply.
      this.remote.transact(Stub.TRANSACTION_ConnService, data, reply, 0);
      // Must come before reading results: it consumes the exception header and rethrows a remote
      // failure here, instead of letting that header be misread as data.
      reply.readException();
      return reply.readInt() != 0;
    }
    finally
    {
      // Recycling in finally returns both Parcels to the pool even when transact or readException
      // throws.
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Sends only the token; the result is null when the reply's marker int is 0, otherwise a
   * MiGamMessageResponse built from the rest of the reply.
   */
  @Override
  public MiGamMessageResponse acceptAllMessage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_acceptAllMessage, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      // The marker separates a null result from a present one and must be read before the object's
      // own fields.
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * The message id is the only argument; a null id is written as a null string rather than
   * rejected.
   */
  @Override
  public MiGamMessageResponse acceptMessage(String messageId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeString(messageId);
      this.remote.transact(Stub.TRANSACTION_acceptMessage, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Returns the wrapped remote binder, not a local object.
   */
  @Override
  public IBinder asBinder()
  {
    return this.remote;
  }

  /**
   * Carries no arguments beyond the token; any result is decoded exactly as in acceptAllMessage.
   */
  @Override
  public MiGamMessageResponse deleteMe()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_deleteMe, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Token-only request; a null return means the remote side wrote a 0 marker instead of a
   * response.
   */
  @Override
  public MiGamMessageResponse loadGameFriends()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_loadGameFriends, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Same token-only layout as loadGameFriends, differing only in the transaction code.
   */
  @Override
  public MiGamMessageResponse loadGameInfo()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_loadGameInfo, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Token-only request whose result is decoded behind the usual presence marker.
   */
  @Override
  public MiGamMessageResponse loadGameMe()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_loadGameMe, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Token-only request; callers must handle a null response.
   */
  @Override
  public MiGamMessageResponse loadGameMessage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_loadGameMessage, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * The board id is the only argument; the result is decoded like the other MiGamMessageResponse
   * calls.
   */
  @Override
  public MiGamMessageResponse loadLeaderBoard(String boardId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeString(boardId);
      this.remote.transact(Stub.TRANSACTION_loadLeaderBoard, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Token-only request with the standard nullable response.
   */
  @Override
  public MiGamMessageResponse loadLotteryPrize()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_loadLotteryPrize, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public MiGamMessageResponse messageBlock(boolean blocked)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      // The boolean is written as an int, so true becomes 1 and false becomes 0.
      data.writeInt(blocked ? 1 : 0);
      this.remote.transact(Stub.TRANSACTION_messageBlock, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Decodes a LoginResult rather than a MiGamMessageResponse; a 0 marker yields null.
   */
  @Override
  public LoginResult miLogin()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      this.remote.transact(Stub.TRANSACTION_miLogin, data, reply, 0);
      reply.readException();
      LoginResult loginResult = null;
      if (0 != reply.readInt())
        loginResult = LoginResult.CREATOR.createFromParcel(reply);
      return loginResult;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Returns the raw int from the reply without interpreting it; both arguments are optional, and
   * each is preceded by its own presence marker.
   */
  @Override
  public int miUniPayOffline(MiBuyInfoOffline buyInfo, Bundle extras)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      if (buyInfo != null)
      {
        data.writeInt(1);
        buyInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // The Bundle marker comes after the buy info, so with buyInfo null and extras present the
      // request holds 0, then 1, then the Bundle's contents.
      if (extras != null)
      {
        data.writeInt(1);
        extras.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(Stub.TRANSACTION_miUniPayOffline, data, reply, 0);
      reply.readException();
      // No presence marker precedes this int, unlike object results.
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Same layout as miUniPayOffline, but with an online buy info object and a different transaction
   * code.
   */
  @Override
  public int miUniPayOnline(MiBuyInfoOnline buyInfo, Bundle extras)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      if (buyInfo != null)
      {
        data.writeInt(1);
        buyInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      if (extras != null)
      {
        data.writeInt(1);
        extras.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(Stub.TRANSACTION_miUniPayOnline, data, reply, 0);
      reply.readException();
      return reply.readInt();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Returns nothing, yet still waits for the reply, so a remote exception surfaces through
   * readException.
   */
  @Override
  public void openAppReport(MiAppInfo appInfo)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      if (appInfo != null)
      {
        data.writeInt(1);
        appInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(Stub.TRANSACTION_openAppReport, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void registCallback(IServiceCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      // The callback is sent as a binder object the remote side can invoke; a null callback is
      // sent as a null binder.
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(Stub.TRANSACTION_registCallback, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Writes seven arguments in this exact order; the receiving side reads the same sequence, so
   * reordering or changing any write type breaks decoding.
   */
  @Override
  public MiGamMessageResponse sendGameMessage(String target, boolean toAll, String title, String content, int type, byte[] payload, GamMetaInfo[] metaInfos)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeString(target);
      data.writeInt(toAll ? 1 : 0);
      data.writeString(title);
      data.writeString(content);
      data.writeInt(type);
      // A null byte array is written as a length of -1, so the receiver can tell null from empty.
      data.writeByteArray(payload);
      // writeTypedArray records the array length, or -1 for null, and then each element behind its
      // own presence marker.
      data.writeTypedArray(metaInfos, 0);
      this.remote.transact(Stub.TRANSACTION_sendGameMessage, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * The meta info array comes before the optional MiliaoInfo, whose presence marker is the last
   * thing written before transact.
   */
  @Override
  public MiGamMessageResponse sendInviteMessage(String target, boolean toAll, String content, GamMetaInfo[] metaInfos, MiliaoInfo miliaoInfo)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeString(target);
      data.writeInt(toAll ? 1 : 0);
      data.writeString(content);
      data.writeTypedArray(metaInfos, 0);
      if (miliaoInfo != null)
      {
        data.writeInt(1);
        miliaoInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(Stub.TRANSACTION_sendInviteMessage, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public MiGamMessageResponse shareToMiliao(MiliaoInfo miliaoInfo, String content)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      if (miliaoInfo != null)
      {
        data.writeInt(1);
        miliaoInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      // Content follows the MiliaoInfo block, so the receiver must consume the marker and object
      // first.
      data.writeString(content);
      this.remote.transact(Stub.TRANSACTION_shareToMiliao, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Mirrors registCallback by sending the callback's binder; the remote side receives the binder,
   * not the wrapper object.
   */
  @Override
  public void unregistCallBack(IServiceCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(Stub.TRANSACTION_unregistCallBack, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Score and flag are plain ints; the two byte arrays may each be null and are sent
   * independently.
   */
  @Override
  public MiGamMessageResponse updateMe(int score, int flag, byte[] payload, byte[] extra)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeInt(score);
      data.writeInt(flag);
      data.writeByteArray(payload);
      data.writeByteArray(extra);
      this.remote.transact(Stub.TRANSACTION_updateMe, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Eight arguments are written by position, alternating strings, ints and byte arrays, so any
   * reordering shifts every later read.
   */
  @Override
  public MiGamMessageResponse updateResult(String boardId, int score, int flag, byte[] payload, byte[] extra, String tag, int type, String message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeString(boardId);
      data.writeInt(score);
      data.writeInt(flag);
      data.writeByteArray(payload);
      data.writeByteArray(extra);
      data.writeString(tag);
      data.writeInt(type);
      data.writeString(message);
      this.remote.transact(Stub.TRANSACTION_updateResult, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Replaces updateResult's single board id and score with a typed array of ScoresEntry; the
   * remaining fields keep the same order.
   */
  @Override
  public MiGamMessageResponse updateResults(ScoresEntry[] entries, int flag, byte[] payload, byte[] extra, String tag, int type, String message)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeTypedArray(entries, 0);
      data.writeInt(flag);
      data.writeByteArray(payload);
      data.writeByteArray(extra);
      data.writeString(tag);
      data.writeInt(type);
      data.writeString(message);
      this.remote.transact(Stub.TRANSACTION_updateResults, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  /**
   * Sends the count and the notify flag as two ints; for example, count 3 with notify true becomes
   * 3 then 1.
   */
  @Override
  public MiGamMessageResponse useHeart(int count, boolean notify)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken(Stub.DESCRIPTOR);
      data.writeInt(count);
      data.writeInt(notify ? 1 : 0);
      this.remote.transact(Stub.TRANSACTION_useHeart, data, reply, 0);
      reply.readException();
      MiGamMessageResponse response = null;
      if (0 != reply.readInt())
        response = (MiGamMessageResponse)MiGamMessageResponse.CREATOR.createFromParcel(reply);
      return response;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }
}
