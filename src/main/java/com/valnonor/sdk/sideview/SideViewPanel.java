package com.valnonor.sdk.sideview;

public class SideViewPanel {

    /** Handed in by the game: receives a nickname the player submitted. */
    public interface NickCallback {
        /**
         * A single method, so a lambda or method reference can serve.
         */
        void onNicknameSubmitted(String nickname);
    }
}
