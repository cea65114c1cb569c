package com.mivorio.dev471849.app429974;

/**
 * The byte argument is ignored; it only gives same-package code a constructor to call.
 */
public final class SingletonToken {
    private SingletonToken() {
    }

    SingletonToken(byte marker) {
        this();
    }
}
