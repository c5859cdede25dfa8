/*
 * Joins the node and marker interfaces into one type and adds no members of its own.
 */
package o;

public interface ContentMarker extends ContentNode, MarkerNode {
}
