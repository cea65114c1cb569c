/*
 * Declares nothing itself; implementers take on only ClassNamesProvider's members.
 */
package com.mivorio.dev471849.app429974;

public interface ExtendedAdListener extends ClassNamesProvider {

}
