/*
 * Empty abstract base type; its protected constructor is callable only from subclasses.
 */
package o;

public abstract class ConnectivityBase {
    protected ConnectivityBase() {
    }
}
