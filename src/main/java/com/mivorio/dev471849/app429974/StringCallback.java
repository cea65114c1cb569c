/*
 * Single-string result callback; CountryCheckCallback implements it to receive a country code.
 */
package com.mivorio.dev471849.app429974;

public interface StringCallback {
    void onResult(String value);
}
