package com.xiaomi.gamecenter.sdk.gam;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.gamecenter.sdk.IServiceCallback;
import com.xiaomi.gamecenter.sdk.entry.LoginResult;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOffline;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfoOnline;

public interface IGameCenterGamSDK extends IInterface {
    void openAppReport(MiAppInfo appInfo) throws RemoteException;

    boolean ConnService(MiAppInfo appInfo) throws RemoteException;

    LoginResult miLogin() throws RemoteException;

    int miUniPayOffline(MiBuyInfoOffline buyInfo, Bundle extras) throws RemoteException;

    int miUniPayOnline(MiBuyInfoOnline buyInfo, Bundle extras) throws RemoteException;

    MiGamMessageResponse loadGameInfo() throws RemoteException;

    MiGamMessageResponse loadGameMe() throws RemoteException;

    MiGamMessageResponse loadGameFriends() throws RemoteException;

    MiGamMessageResponse updateMe(int score, int flag, byte[] data, byte[] extra) throws RemoteException;

    MiGamMessageResponse sendGameMessage(String target, boolean toAll, String title, String content, int type, byte[] payload, GamMetaInfo[] metaInfos) throws RemoteException;

    MiGamMessageResponse loadGameMessage() throws RemoteException;

    MiGamMessageResponse acceptMessage(String messageId) throws RemoteException;

    MiGamMessageResponse acceptAllMessage() throws RemoteException;

    MiGamMessageResponse useHeart(int count, boolean notify) throws RemoteException;

    MiGamMessageResponse updateResult(String boardId, int score, int flag, byte[] data, byte[] extra, String tag, int type, String message) throws RemoteException;

    MiGamMessageResponse updateResults(ScoresEntry[] entries, int flag, byte[] data, byte[] extra, String tag, int type, String message) throws RemoteException;

    MiGamMessageResponse loadLeaderBoard(String boardId) throws RemoteException;

    MiGamMessageResponse messageBlock(boolean blocked) throws RemoteException;

    MiGamMessageResponse sendInviteMessage(String target, boolean toAll, String content, GamMetaInfo[] metaInfos, MiliaoInfo miliaoInfo) throws RemoteException;

    MiGamMessageResponse deleteMe() throws RemoteException;

    MiGamMessageResponse loadLotteryPrize() throws RemoteException;

    MiGamMessageResponse shareToMiliao(MiliaoInfo miliaoInfo, String content) throws RemoteException;

    void registCallback(IServiceCallback callback) throws RemoteException;

    void unregistCallBack(IServiceCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements IGameCenterGamSDK {
        private static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK";
        static final int TRANSACTION_ConnService = 1;
        static final int TRANSACTION_acceptAllMessage = 13;
        static final int TRANSACTION_acceptMessage = 12;
        static final int TRANSACTION_deleteMe = 20;
        static final int TRANSACTION_loadGameFriends = 8;
        static final int TRANSACTION_loadGameInfo = 6;
        static final int TRANSACTION_loadGameMe = 7;
        static final int TRANSACTION_loadGameMessage = 11;
        static final int TRANSACTION_loadLeaderBoard = 17;
        static final int TRANSACTION_loadLotteryPrize = 21;
        static final int TRANSACTION_messageBlock = 18;
        static final int TRANSACTION_miLogin = 3;
        static final int TRANSACTION_miUniPayOffline = 4;
        static final int TRANSACTION_miUniPayOnline = 5;
        static final int TRANSACTION_openAppReport = 2;
        static final int TRANSACTION_registCallback = 23;
        static final int TRANSACTION_sendGameMessage = 10;
        static final int TRANSACTION_sendInviteMessage = 19;
        static final int TRANSACTION_shareToMiliao = 22;
        static final int TRANSACTION_unregistCallBack = 24;
        static final int TRANSACTION_updateMe = 9;
        static final int TRANSACTION_updateResult = 15;
        static final int TRANSACTION_updateResults = 16;
        static final int TRANSACTION_useHeart = 14;

        public Stub() {
            super();
            this.attachInterface(this, "com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
        }

        public static IGameCenterGamSDK asInterface(IBinder binder) {
            IInterface iin;
            if(binder == null) {
                iin = null;
            }
            else {
                iin = binder.queryLocalInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                if(iin == null || !(iin instanceof IGameCenterGamSDK)) {
                    iin = new GamSDKProxy(binder);
                }
            }

            return ((IGameCenterGamSDK)iin);
        }

        @Override
        public IBinder asBinder() {
            return ((IBinder)this);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            LoginResult loginResult;
            MiGamMessageResponse response;
            boolean handled = true;
            MiliaoInfo inviteMiliaoInfo = null;
            switch(code) {
                case 1: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    MiAppInfo appInfo = data.readInt() == 0 ? null : ((MiAppInfo)MiAppInfo.CREATOR.createFromParcel(data));
                    boolean connected = this.ConnService(appInfo);
                    reply.writeNoException();
                    int connectedFlag = connected ? 1 : 0;
                    reply.writeInt(connectedFlag);
                    break;
                }
                case 2: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    MiAppInfo appInfo = data.readInt() == 0 ? null : ((MiAppInfo)MiAppInfo.CREATOR.createFromParcel(data));
                    this.openAppReport(appInfo);
                    reply.writeNoException();
                    break;
                }
                case 3: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    loginResult = this.miLogin();
                    reply.writeNoException();
                    if(loginResult != null) {
                        reply.writeInt(1);
                        loginResult.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 4: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    MiBuyInfoOffline buyInfoOffline = data.readInt() == 0 ? null : ((MiBuyInfoOffline)MiBuyInfoOffline.CREATOR.createFromParcel(data));
                    Bundle extras = data.readInt() == 0 ? null : ((Bundle)Bundle.CREATOR.createFromParcel(data));
                    int payResult = this.miUniPayOffline(buyInfoOffline, extras);
                    reply.writeNoException();
                    reply.writeInt(payResult);
                    break;
                }
                case 5: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    MiBuyInfoOnline buyInfoOnline = data.readInt() == 0 ? null : ((MiBuyInfoOnline)MiBuyInfoOnline.CREATOR.createFromParcel(data));
                    Bundle extras = data.readInt() == 0 ? null : ((Bundle)Bundle.CREATOR.createFromParcel(data));
                    int payResult = this.miUniPayOnline(buyInfoOnline, extras);
                    reply.writeNoException();
                    reply.writeInt(payResult);
                    break;
                }
                case 6: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.loadGameInfo();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 7: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.loadGameMe();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 8: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.loadGameFriends();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 9: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.updateMe(data.readInt(), data.readInt(), data.createByteArray(), data.createByteArray());
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 10: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.sendGameMessage(data.readString(), data.readInt() != 0, data.readString(), data.readString(), data.readInt(), data.createByteArray(), (GamMetaInfo[]) data.createTypedArray(GamMetaInfo.CREATOR));
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 11: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.loadGameMessage();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 12: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.acceptMessage(data.readString());
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 13: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.acceptAllMessage();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 14: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.useHeart(data.readInt(), data.readInt() != 0);
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 15: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.updateResult(data.readString(), data.readInt(), data.readInt(), data.createByteArray(), data.createByteArray(), data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 16: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.updateResults((ScoresEntry[]) data.createTypedArray(ScoresEntry.CREATOR), data.readInt(), data.createByteArray(), data.createByteArray(), data.readString(), data.readInt(), data.readString());
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 17: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.loadLeaderBoard(data.readString());
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 18: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.messageBlock(data.readInt() != 0);
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 19: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    String target = data.readString();
                    boolean toAll = data.readInt() != 0;
                    String content = data.readString();
                    GamMetaInfo[] metaInfos = (GamMetaInfo[]) data.createTypedArray(GamMetaInfo.CREATOR);
                    if(data.readInt() != 0) {
                        inviteMiliaoInfo = ((MiliaoInfo)MiliaoInfo.CREATOR.createFromParcel(data));
                    }

                    response = this.sendInviteMessage(target, toAll, content, metaInfos, inviteMiliaoInfo);
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 20: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.deleteMe();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 21: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    response = this.loadLotteryPrize();
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 22: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    MiliaoInfo shareInfo = data.readInt() == 0 ? null : ((MiliaoInfo)MiliaoInfo.CREATOR.createFromParcel(data));
                    response = this.shareToMiliao(shareInfo, data.readString());
                    reply.writeNoException();
                    if(response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case 23: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    this.registCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case 24: {
                    data.enforceInterface("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    this.unregistCallBack(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case 1598968902: {
                    reply.writeString("com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK");
                    break;
                }
                default: {
                    handled = super.onTransact(code, data, reply, flags);
                }
            }

            return handled;
        }
    }
}
