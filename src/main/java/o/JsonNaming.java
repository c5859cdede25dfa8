/*
 * Callback that maps one name string to another.
 */
package o;

public interface JsonNaming {

   String translate(String name);
}
