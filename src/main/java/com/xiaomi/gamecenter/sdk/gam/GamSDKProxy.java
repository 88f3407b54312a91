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
  private IBinder remote;

  GamSDKProxy(IBinder binder)
  {
    this.remote = binder;
  }

  @Override
  public boolean ConnService(MiAppInfo appInfo)
    throws RemoteException
  {
    boolean result = true;
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      if (appInfo != null)
      {
        data.writeInt(1);
        appInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      int value = reply.readInt();
      if (value == 0)
        result = false;
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public MiGamMessageResponse acceptAllMessage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(13, data, reply, 0);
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
  public MiGamMessageResponse acceptMessage(String messageId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeString(messageId);
      this.remote.transact(12, data, reply, 0);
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
  public IBinder asBinder()
  {
    return this.remote;
  }

  @Override
  public MiGamMessageResponse deleteMe()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(20, data, reply, 0);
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
  public MiGamMessageResponse loadGameFriends()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(8, data, reply, 0);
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
  public MiGamMessageResponse loadGameInfo()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(6, data, reply, 0);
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
  public MiGamMessageResponse loadGameMe()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(7, data, reply, 0);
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
  public MiGamMessageResponse loadGameMessage()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(11, data, reply, 0);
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
  public MiGamMessageResponse loadLeaderBoard(String boardId)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeString(boardId);
      this.remote.transact(17, data, reply, 0);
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
  public MiGamMessageResponse loadLotteryPrize()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(21, data, reply, 0);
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
  public MiGamMessageResponse messageBlock(boolean block)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeInt(block ? 1 : 0);
      this.remote.transact(18, data, reply, 0);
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
  public LoginResult miLogin()
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      this.remote.transact(3, data, reply, 0);
      reply.readException();
      LoginResult loginResult = null;
      if (0 != reply.readInt())
        loginResult = (LoginResult)LoginResult.CREATOR.createFromParcel(reply);
      return loginResult;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int miUniPayOffline(MiBuyInfoOffline buyInfo, Bundle bundle)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      if (buyInfo != null)
      {
        data.writeInt(1);
        buyInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      if (bundle != null)
      {
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(4, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public int miUniPayOnline(MiBuyInfoOnline buyInfo, Bundle bundle)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      if (buyInfo != null)
      {
        data.writeInt(1);
        buyInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      if (bundle != null)
      {
        data.writeInt(1);
        bundle.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(5, data, reply, 0);
      reply.readException();
      int result = reply.readInt();
      return result;
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public void openAppReport(MiAppInfo appInfo)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      if (appInfo != null)
      {
        data.writeInt(1);
        appInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      this.remote.transact(2, data, reply, 0);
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
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(23, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public MiGamMessageResponse sendGameMessage(String target, boolean flag, String text, String extra, int type, byte[] payload, GamMetaInfo[] metaInfos)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeString(target);
      data.writeInt(flag ? 1 : 0);
      data.writeString(text);
      data.writeString(extra);
      data.writeInt(type);
      data.writeByteArray(payload);
      data.writeTypedArray(metaInfos, 0);
      this.remote.transact(10, data, reply, 0);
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
  public MiGamMessageResponse sendInviteMessage(String target, boolean flag, String text, GamMetaInfo[] metaInfos, MiliaoInfo miliaoInfo)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeString(target);
      data.writeInt(flag ? 1 : 0);
      data.writeString(text);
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
      this.remote.transact(19, data, reply, 0);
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
  public MiGamMessageResponse shareToMiliao(MiliaoInfo miliaoInfo, String text)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      if (miliaoInfo != null)
      {
        data.writeInt(1);
        miliaoInfo.writeToParcel(data, 0);
      }
      else
      {
        data.writeInt(0);
      }
      data.writeString(text);
      this.remote.transact(22, data, reply, 0);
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
  public void unregistCallBack(IServiceCallback callback)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeStrongBinder(callback != null ? callback.asBinder() : null);
      this.remote.transact(24, data, reply, 0);
      reply.readException();
    }
    finally
    {
      reply.recycle();
      data.recycle();
    }
  }

  @Override
  public MiGamMessageResponse updateMe(int score, int state, byte[] payload, byte[] extra)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeInt(score);
      data.writeInt(state);
      data.writeByteArray(payload);
      data.writeByteArray(extra);
      this.remote.transact(9, data, reply, 0);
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
  public MiGamMessageResponse updateResult(String boardId, int score, int state, byte[] payload, byte[] extra, String text, int type, String tag)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeString(boardId);
      data.writeInt(score);
      data.writeInt(state);
      data.writeByteArray(payload);
      data.writeByteArray(extra);
      data.writeString(text);
      data.writeInt(type);
      data.writeString(tag);
      this.remote.transact(15, data, reply, 0);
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
  public MiGamMessageResponse updateResults(ScoresEntry[] entries, int state, byte[] payload, byte[] extra, String text, int type, String tag)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeTypedArray(entries, 0);
      data.writeInt(state);
      data.writeByteArray(payload);
      data.writeByteArray(extra);
      data.writeString(text);
      data.writeInt(type);
      data.writeString(tag);
      this.remote.transact(16, data, reply, 0);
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
  public MiGamMessageResponse useHeart(int count, boolean flag)
    throws RemoteException
  {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try
    {
      data.writeInterfaceToken("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
      data.writeInt(count);
      data.writeInt(flag ? 1 : 0);
      this.remote.transact(14, data, reply, 0);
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
