package com.mivorio.dev471849.app429974;

final class ShareProviderVisibility implements ShareVisibilityHolder {
	final ShareActionProvider provider;

	private ShareProviderVisibility(ShareActionProvider provider) {
		this.provider = provider;
	}

	/**
	 * The byte argument only selects this constructor and is ignored.
	 */
	ShareProviderVisibility(ShareActionProvider provider, byte b) {
		this(provider);
	}

	/**
	 * With no condition on the provider, the item counts as hidden; otherwise the condition
	 * decides.
	 */
	public boolean isVisible() {
		if (this.provider.visibilityCondition != null) {
            VisibilityCondition condition = provider.visibilityCondition;
            ShareActionProvider provider = this.provider;
            return condition.check();
        } else {
            return false;
        }

	}
}
