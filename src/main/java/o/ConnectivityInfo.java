package o;

/**
 * The base of the integrity report (o.DatadogGlideModule). It holds nothing.
 */
public abstract class ConnectivityInfo {
}
