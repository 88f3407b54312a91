/*
 * Plain holder for one Activity reference, which stays null until assigned.
 */
package com.xiaomi.gamecenter.sdk.gam;

import android.app.Activity;

final class ActivityHolder
{
  Activity activity;
}
