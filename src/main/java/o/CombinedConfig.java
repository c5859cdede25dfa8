/*
 * Merges five configuration interfaces into one type that implementers satisfy together.
 */
package o;

public interface CombinedConfig extends IgnoreConfig, SetConfig, UnknownConfig, GetterConfig, SetterConfig {}
