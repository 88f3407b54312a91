/* Stand-in for the Xiaomi game SDK's account info (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
