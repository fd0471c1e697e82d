package com.valnonor.sdk.sideview;

public class SideViewHelper {

    /** Handed in by the game: told when the player confirms a tips dialog. */
    public interface TipsCallback {
        /**
         * A single method, so a lambda can serve as the callback.
         */
        void onConfirm();
    }
}
