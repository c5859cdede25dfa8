/*
 * Marker interface with no methods, usable only as a type tag.
 */
package app;

public interface SourceReference {}
