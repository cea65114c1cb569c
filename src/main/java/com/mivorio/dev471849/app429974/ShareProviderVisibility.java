/*
 * Reports the share provider as visible only when it has a visibility condition and that
 * condition's check passes. With no condition set, it reports the provider hidden.
 */
package com.mivorio.dev471849.app429974;

final class ShareProviderVisibility implements ShareVisibilityHolder {
	final ShareActionProvider provider;

	ShareProviderVisibility(ShareActionProvider provider) {
		this.provider = provider;
	}

	public boolean isVisible() {
		if (this.provider.visibilityCondition != null) {
            VisibilityCondition condition = provider.visibilityCondition;
            return condition.check();
        } else {
            return false;
        }

	}
}
