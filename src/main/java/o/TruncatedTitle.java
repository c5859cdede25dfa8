/*
 * Marker interface that adds no members of its own to MenuCreator.
 */
package o;

public interface TruncatedTitle extends MenuCreator
{
}
