package com.mivorio.widget;

/**
 * Wrapper class for android resources.
 */
public final class R$drawable {

    /**
     * Compile-time constant, so callers inline this ID; rebuild them when it changes.
     */
    public static final int icon=0x7f0200da;
}
