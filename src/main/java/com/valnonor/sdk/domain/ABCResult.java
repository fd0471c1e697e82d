package com.valnonor.sdk.domain;

/** The platform's answer to a request; getA() is "1" when the request was accepted. */
public class ABCResult {
    /**
     * Kept as the raw string of the server's "a" field.
     */
    private final String a;

    public ABCResult(String a) {
        this.a = a;
    }

    public String getA() {
        return a;
    }
}
