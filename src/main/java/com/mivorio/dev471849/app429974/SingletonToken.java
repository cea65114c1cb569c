package com.mivorio.dev471849.app429974;

/**
 * Only same-package code can construct it; TokenHolder keeps the single instance.
 */
public final class SingletonToken {
    SingletonToken() {
    }
}
