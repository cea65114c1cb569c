/*
 * Lists app stores with codes; detect returns the first store whose code is zero, or else
 * GOOGLE_PLAY.
 */
package com.mivorio.dev471849.app429974;

/**
 * High precedence first
 */
public enum StoreType {
	GOOGLE_PLAY(0), AMAZON_APP_STORE(1), SAMSUNG_APP_STORE(2);

	private final int code;

	StoreType(int code) {
		this.code = code;
	}

	public static StoreType detect() {
		// With the codes above, this returns GOOGLE_PLAY.
		return (GOOGLE_PLAY.code == 0) ? GOOGLE_PLAY
				: (AMAZON_APP_STORE.code == 0) ? AMAZON_APP_STORE
						: (SAMSUNG_APP_STORE.code == 0) ? SAMSUNG_APP_STORE
								: GOOGLE_PLAY;
	}
}
