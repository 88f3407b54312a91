/*
 * Static entry points for social login, sharing and invites. Every body here is empty, so no call
 * has any effect: both status checks always return false and getLoginData always returns an empty
 * string.
 */
package com.ixsanor.apps.zoo.mi.social;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;

public class TencentProxy {
    public static void initialize(Activity activity) { }
    
    public static void onActivityResult(int requestCode, int resultCode, Intent data) { }

    /**
     * isPengyouquan is accepted but, like every parameter here, never read.
     */
    public static void share(String title, String summary, String targetUrl, String imageUrl, boolean isPengyouquan) { }

    public static void invite(String title, String summary, String targetUrl, String imageUrl) { }

    public static void login(final int callback) { }
    
    public static void logout() { }

    public static boolean checkLoginStatus() {
    	return false; 
    }
    
    public static boolean checkSessionValid() {
    	return false; 
    }
    
    private static void saveLoginData() { }
    
    private static void loadLoginData() { }
    
    public static String getLoginData() throws JSONException {
    	return "";
    }
    
    private static void clearLoginData() {
    }
}
