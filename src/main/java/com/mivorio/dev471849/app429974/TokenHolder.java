/*
 * Creates the one shared SingletonToken when the class is first initialized.
 */
package com.mivorio.dev471849.app429974;

final class TokenHolder {
    public static final SingletonToken token = new SingletonToken();
}
