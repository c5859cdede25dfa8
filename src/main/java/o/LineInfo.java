/*
 * Per-visual-line arrays that LineNumberTextView fills while drawing: line numbers and
 * paragraph-start flags.
 */
package o;

public final class LineInfo {
    int[] cumulativeLineCounts;
    boolean[] lineEndFlags;
}
