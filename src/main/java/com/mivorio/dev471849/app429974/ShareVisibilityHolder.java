package com.mivorio.dev471849.app429974;

/**
 * Tells whether a share item is visible.
 */
interface ShareVisibilityHolder {
	boolean isVisible();
}
