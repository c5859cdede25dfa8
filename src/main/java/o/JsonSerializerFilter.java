/*
 * Declares three boolean checks on a FilterTarget: accept, matches and reject.
 */
package o;

public interface JsonSerializerFilter {
    boolean accept(FilterTarget target);

    boolean matches(FilterTarget target);

    boolean reject(FilterTarget target);
}
