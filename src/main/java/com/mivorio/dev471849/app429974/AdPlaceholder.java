/*
 * An empty marker interface with no methods or behavior of its own.
 */
package com.mivorio.dev471849.app429974;

public interface AdPlaceholder {

}
