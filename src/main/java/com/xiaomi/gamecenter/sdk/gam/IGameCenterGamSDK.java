package com.xiaomi.gamecenter.sdk.gam;

import android.os.Bundle;
import android.os.IInterface;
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
}
