/*
 * Plain holder for one notification's title, body text and cdTime; locally built messages pass 0
 * for cdTime.
 */
package com.ixsanor.apps.zoo.mi.push;

public class PushMsg {
    public String title = null;
    public String content = null;
    public long cdTime = 0;

    public PushMsg(String title, String content, long cdTime) {
        this.title = title;
        this.content = content;
        this.cdTime = cdTime;
    }
}
