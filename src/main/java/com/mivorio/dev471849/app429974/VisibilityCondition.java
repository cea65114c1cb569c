/*
 * A single-method predicate; ShareProviderVisibility calls check() to decide whether the share
 * provider is shown.
 */
package com.mivorio.dev471849.app429974;

public interface VisibilityCondition {
	boolean check();
}
