/*
 * Gives callers a ResultHolder and a ResultState.
 */
package o;

public interface ResultSource {

    ResultHolder holder();

    ResultState state();

}
