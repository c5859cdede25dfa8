/*
 * Declares no members beyond those inherited from MenuCreationCallback.
 */
package o;

public interface MenuCallback extends MenuCreationCallback {}
