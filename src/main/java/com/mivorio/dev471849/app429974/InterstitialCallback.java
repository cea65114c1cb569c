/*
 * An interstitial callback type that adds nothing beyond the members of ClassNamesProvider.
 */
package com.mivorio.dev471849.app429974;

public interface InterstitialCallback extends ClassNamesProvider {
}
