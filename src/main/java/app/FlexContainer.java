/*
 * Declares what a flex container exposes: its items by index or reordered position, direction,
 * wrap and alignment settings, paddings, sizing helpers, per-item layout, and a list of flex lines
 * that can be added to, set or read.
 */
package app;

import android.view.View;

import java.util.List;

/**
 * A container whose children are laid out in flex lines.
 */
public interface FlexContainer {

    int getFlexDirection();

    int getFlexWrap();

    int getFlexItemCount();

    View getFlexItemAt(int index);

    View getReorderedChildAt(int index);

    int getFlexItemIndex(View view);

    /**
     * Lines can be added singly here or given as a whole list through setFlexLines.
     */
    void addFlexLine(FlexLine flexLine);

    int getFlexLineCount();

    List<FlexLine> getFlexLines();

    boolean isRtl();

    int getLargestMainSize();

    int getSumCrossSize();

    int getPaddingLeft();

    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    int getCrossSize(int index, int oneBasedChildCount, int checkedChildCount);

    int getFlexMainSize(View view, int index, int oneBasedChildCount);

    void reorderChild(int fromOrder, View child);

    int clampSize(int size, int min, int max);

    void setFlexLines(List<FlexLine> flexLines);

    int getPaddingStart();

    int getPaddingEnd();

    int getAlignItems();

    int getMaxLineCount();

    void layoutItem(View child, int flexLinePosition, int position, FlexLine flexLine);
}
