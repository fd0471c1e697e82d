package com.valnonor.sdk.example;

import android.app.Activity;
import android.os.Bundle;

import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.dialog.NickEditDialog;
import com.valnonor.sdk.domain.OnInstanceLinstener;
import com.valnonor.sdk.util.ApiClient;

/** The README's example: a game's Activity that starts the SDK and lets the player rename. */
public class GameActivity extends Activity implements OnInstanceLinstener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tests that use another server must set serverUrl after setup, since this runs first.
        ApiClient.serverUrl = "http://127.0.0.1:8080"; // stubs/NicknameServer.java on this machine
        ValnonorSDKManager.init(this, this);
    }

    @Override
    public void onInstanceReady() {
        // The callback sets the Activity's title, which the tests read to see the new nickname.
        new NickEditDialog(this, nickname -> setTitle(nickname), "player1").show();
    }
}
