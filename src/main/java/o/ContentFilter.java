/*
 * Joins six inherited interfaces into one content-filter type and adds no members of its own.
 */
package o;

public interface ContentFilter extends ContentNode, FilterSource, FilterTarget, FilterOption, FilterRule, FilterSet {
}
