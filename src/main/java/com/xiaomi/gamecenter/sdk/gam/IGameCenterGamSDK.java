/*
 * Declares the operations that a remote game-center service exposes over Binder, together with the
 * Stub that receives them on the service side. A service subclasses Stub and implements the
 * methods. onTransact decodes each incoming Parcel by its transaction code, calls the matching
 * method and writes the result into the reply. Clients call asInterface and get either the
 * in-process Stub or a GamSDKProxy around a remote binder. The wire format must match the proxy
 * exactly: nullable parcelables carry a leading int presence flag, booleans travel as ints, and
 * values are read in parameter order.
 */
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
    /**
     * Every method can throw RemoteException, which the caller sees when the call cannot be
     * delivered, for example when the remote process has died.
     */
    void openAppReport(MiAppInfo appInfo) throws RemoteException;

    boolean ConnService(MiAppInfo appInfo) throws RemoteException;

    LoginResult miLogin() throws RemoteException;

    int miUniPayOffline(MiBuyInfoOffline buyInfo, Bundle extras) throws RemoteException;

    int miUniPayOnline(MiBuyInfoOnline buyInfo, Bundle extras) throws RemoteException;

    MiGamMessageResponse loadGameInfo() throws RemoteException;

    MiGamMessageResponse loadGameMe() throws RemoteException;

    MiGamMessageResponse loadGameFriends() throws RemoteException;

    MiGamMessageResponse updateMe(int score, int flag, byte[] payload, byte[] extra) throws RemoteException;

    /**
     * metaInfos travels as a typed array, and GamMetaInfo.CREATOR rebuilds it on the receiving
     * side.
     */
    MiGamMessageResponse sendGameMessage(String target, boolean toAll, String title, String content, int type, byte[] payload, GamMetaInfo[] metaInfos) throws RemoteException;

    MiGamMessageResponse loadGameMessage() throws RemoteException;

    MiGamMessageResponse acceptMessage(String messageId) throws RemoteException;

    MiGamMessageResponse acceptAllMessage() throws RemoteException;

    MiGamMessageResponse useHeart(int count, boolean notify) throws RemoteException;

    MiGamMessageResponse updateResult(String boardId, int score, int flag, byte[] payload, byte[] extra, String tag, int type, String message) throws RemoteException;

    MiGamMessageResponse updateResults(ScoresEntry[] entries, int flag, byte[] payload, byte[] extra, String tag, int type, String message) throws RemoteException;

    MiGamMessageResponse loadLeaderBoard(String boardId) throws RemoteException;

    MiGamMessageResponse messageBlock(boolean blocked) throws RemoteException;

    /**
     * miliaoInfo is optional on the wire: a null value is sent as a 0 flag with no object data
     * after it.
     */
    MiGamMessageResponse sendInviteMessage(String target, boolean toAll, String content, GamMetaInfo[] metaInfos, MiliaoInfo miliaoInfo) throws RemoteException;

    MiGamMessageResponse deleteMe() throws RemoteException;

    MiGamMessageResponse loadLotteryPrize() throws RemoteException;

    MiGamMessageResponse shareToMiliao(MiliaoInfo miliaoInfo, String content) throws RemoteException;

    /**
     * The callback is passed as a binder object, so the service can call back into the client's
     * process.
     */
    void registCallback(IServiceCallback callback) throws RemoteException;

    void unregistCallBack(IServiceCallback callback) throws RemoteException;

    /**
     * Service-side base class: a service extends it and implements the interface methods, which
     * onTransact then invokes for each incoming call.
     */
    public static abstract class Stub extends Binder implements IGameCenterGamSDK {
        /**
         * Interface token that attachInterface registers and enforceInterface checks on each call.
         * It must equal the token the proxy writes, or enforceInterface throws SecurityException.
         */
        static final String DESCRIPTOR = "com.xiaomi.gamecenter.sdk.gam.IGameCenterGamSDK";
        /**
         * Codes start at 1 (IBinder.FIRST_CALL_TRANSACTION) and must match the codes the proxy
         * sends. They are listed alphabetically rather than by number, so when changing one, check
         * both the numbering here and the proxy.
         */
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

        /**
         * Registers this object as the local implementation for DESCRIPTOR, so queryLocalInterface
         * on this binder returns it and in-process callers skip parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the local Stub when the binder lives in this process.
         * Otherwise it returns a GamSDKProxy that marshals each call over the binder.
         */
        public static IGameCenterGamSDK asInterface(IBinder binder) {
            IInterface iin;
            if(binder == null) {
                iin = null;
            }
            else {
                iin = binder.queryLocalInterface(DESCRIPTOR);
                // The instanceof check covers a different interface registered under the same
                // descriptor; in that case the binder is wrapped in a proxy instead of being cast.
                if(iin == null || !(iin instanceof IGameCenterGamSDK)) {
                    iin = new GamSDKProxy(binder);
                }
            }

            return ((IGameCenterGamSDK)iin);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns this.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            LoginResult loginResult;
            MiGamMessageResponse response;
            // Every explicit case leaves this true; only the default branch can change it.
            boolean handled = true;
            // Declared outside the switch and left null unless the sendInviteMessage presence flag
            // is non-zero.
            MiliaoInfo inviteMiliaoInfo = null;
            switch(code) {
                case TRANSACTION_ConnService: {
                    data.enforceInterface(DESCRIPTOR);
                    // Presence flag: 0 means the caller passed null; any other value means a
                    // MiAppInfo follows in the parcel.
                    MiAppInfo appInfo = data.readInt() == 0 ? null : MiAppInfo.CREATOR.createFromParcel(data);
                    boolean connected = this.ConnService(appInfo);
                    reply.writeNoException();
                    // The boolean goes back as an int, 1 for true and 0 for false.
                    reply.writeInt(connected ? 1 : 0);
                    break;
                }
                case TRANSACTION_openAppReport: {
                    data.enforceInterface(DESCRIPTOR);
                    MiAppInfo appInfo = data.readInt() == 0 ? null : MiAppInfo.CREATOR.createFromParcel(data);
                    this.openAppReport(appInfo);
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_miLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    loginResult = this.miLogin();
                    reply.writeNoException();
                    if(loginResult != null) {
                        reply.writeInt(1);
                        // The reply uses the same presence-flag convention: 1 followed by the
                        // parcelled object, or 0 for null. The write flag 1 is
                        // PARCELABLE_WRITE_RETURN_VALUE.
                        loginResult.writeToParcel(reply, 1);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    break;
                }
                case TRANSACTION_miUniPayOffline: {
                    data.enforceInterface(DESCRIPTOR);
                    MiBuyInfoOffline buyInfoOffline = data.readInt() == 0 ? null : MiBuyInfoOffline.CREATOR.createFromParcel(data);
                    // Each nullable argument carries its own flag. For example, a null buyInfo
                    // followed by a Bundle reads as 0, then 1, then the bundle data.
                    Bundle extras = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                    int payResult = this.miUniPayOffline(buyInfoOffline, extras);
                    reply.writeNoException();
                    // The int pay result is passed back unchanged; only the implementation gives
                    // it meaning.
                    reply.writeInt(payResult);
                    break;
                }
                case TRANSACTION_miUniPayOnline: {
                    data.enforceInterface(DESCRIPTOR);
                    MiBuyInfoOnline buyInfoOnline = data.readInt() == 0 ? null : MiBuyInfoOnline.CREATOR.createFromParcel(data);
                    Bundle extras = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
                    int payResult = this.miUniPayOnline(buyInfoOnline, extras);
                    reply.writeNoException();
                    reply.writeInt(payResult);
                    break;
                }
                case TRANSACTION_loadGameInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    // This and the other load and update cases share one reply shape: the header,
                    // then a flag, then a MiGamMessageResponse when it is non-null.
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
                case TRANSACTION_loadGameMe: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_loadGameFriends: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_updateMe: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the parcel is consumed in
                    // parameter order: score, flag, payload bytes, extra bytes. Moving these reads
                    // around would misread the stream.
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
                case TRANSACTION_sendGameMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // toAll is true for any non-zero int. metaInfos must have been written as a
                    // typed array and may come back null.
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
                case TRANSACTION_loadGameMessage: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_acceptMessage: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_acceptAllMessage: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_useHeart: {
                    data.enforceInterface(DESCRIPTOR);
                    // count is read before notify, matching parameter order; notify is true for
                    // any non-zero int.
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
                case TRANSACTION_updateResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Eight values are read in parameter order: boardId, score, flag, payload,
                    // extra, tag, type, message.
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
                case TRANSACTION_updateResults: {
                    data.enforceInterface(DESCRIPTOR);
                    // The ScoresEntry array comes first and is rebuilt with ScoresEntry.CREATOR;
                    // the remaining six values follow in parameter order.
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
                case TRANSACTION_loadLeaderBoard: {
                    data.enforceInterface(DESCRIPTOR);
                    // boardId comes back null if the caller wrote a null string.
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
                case TRANSACTION_messageBlock: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single int decides blocked: 0 is false, anything else is true.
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
                case TRANSACTION_sendInviteMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Here the arguments are read into locals first, in the order target, toAll,
                    // content, metaInfos, followed by a flag that, when non-zero, precedes a
                    // MiliaoInfo.
                    String target = data.readString();
                    boolean toAll = data.readInt() != 0;
                    String content = data.readString();
                    GamMetaInfo[] metaInfos = (GamMetaInfo[]) data.createTypedArray(GamMetaInfo.CREATOR);
                    // When the flag is 0, no MiliaoInfo bytes follow and inviteMiliaoInfo stays
                    // null.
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
                case TRANSACTION_deleteMe: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_loadLotteryPrize: {
                    data.enforceInterface(DESCRIPTOR);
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
                case TRANSACTION_shareToMiliao: {
                    data.enforceInterface(DESCRIPTOR);
                    // The MiliaoInfo and its flag precede content on the wire, so they are read
                    // before readString runs.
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
                case TRANSACTION_registCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the client's binder and converts it to an IServiceCallback; only the
                    // no-exception header is written back.
                    this.registCallback(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                case TRANSACTION_unregistCallBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // Gets the callback the same way as registration and writes nothing beyond the
                    // header.
                    this.unregistCallBack(IServiceCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    break;
                }
                // Answers a descriptor query by writing only the descriptor string, with no token
                // check and no no-exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    break;
                }
                default: {
                    // Unknown codes go to Binder's own onTransact, which handles its built-in
                    // codes and returns false for the rest.
                    handled = super.onTransact(code, data, reply, flags);
                }
            }

            return handled;
        }
    }
}
