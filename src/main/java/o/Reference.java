/*
 * Handle giving a symbol and a label, returned by Node.reference and Connection.read.
 */
package o;

public interface Reference {
    String getSymbol();

    String getLabel();
}
