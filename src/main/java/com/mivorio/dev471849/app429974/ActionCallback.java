/*
 * A single no-argument callback; TwitterRefreshAction runs a tweet reload through it.
 */
package com.mivorio.dev471849.app429974;

public interface ActionCallback {
	void execute();
}
