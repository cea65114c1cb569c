/*
 * Values an interstitial helper returns from getCloseBehavior; the MobPartner helper returns
 * RUN_ON_CLOSED.
 */
package com.mivorio.dev471849.app429974;

public enum InterstitialCloseBehavior {
	RUN_BEFORE_SHOWING,
	RUN_AFTER_SHOWING,
	RUN_ON_CLOSED,
	RUN_ON_CLOSED_OR_FAILED,
	HANDLED_BY_SUBCLASS
}
