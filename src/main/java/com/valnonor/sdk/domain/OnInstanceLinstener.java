package com.valnonor.sdk.domain;

/** Handed in by the game: told once the SDK is ready to use. */
public interface OnInstanceLinstener {
    /**
     * Called at once by init when consent is stored, otherwise only after consent.
     */
    void onInstanceReady();
}
