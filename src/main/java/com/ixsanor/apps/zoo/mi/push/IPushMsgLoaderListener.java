/*
 * Callback pair through which an asynchronous push-message load reports its result.
 */
package com.ixsanor.apps.zoo.mi.push;

public interface IPushMsgLoaderListener {

    public void onSuccess(PushMsg pushMsg);

    public void onFailed();
}
