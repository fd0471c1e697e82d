package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;

import com.valnonor.sdk.dialog.PrivacyDialog;
import com.valnonor.sdk.domain.OnInstanceLinstener;

/**
 * The SDK's start: asks for the player's privacy consent once, then tells the game it is ready.
 */
public class ValnonorSDKManager {
    private static OnInstanceLinstener listener;

    public static void init(Activity activity, OnInstanceLinstener listener) {
        ValnonorSDKManager.listener = listener;
        // isprivacy defaults to true, so a first start with nothing stored shows the dialog. Only
        // once false is stored is the game told at once.
        if (activity.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("isprivacy", true)) {
            new PrivacyDialog(activity, listener).show();
        } else {
            listener.onInstanceReady();
        }
    }

    /** Request code 1 is the privacy consent given in PrivacyDialog. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            listener.onInstanceReady();
        }
    }
}
