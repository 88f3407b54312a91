/* Stand-in for the Xiaomi game SDK's app entry (the SDK is not rebuilt here). */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppEntry {
}
