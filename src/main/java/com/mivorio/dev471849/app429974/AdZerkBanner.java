package com.mivorio.dev471849.app429974;

/**
 * Disabled network: BannerChooser never creates it.
 */
public final class AdZerkBanner extends DisabledBannerHelper {
}
