/*
 * An Operation that decides, through accept, whether a given value passes.
 */
package o;

public interface Filter<T> extends Operation<T>
{
    boolean accept(final T p0);
}
