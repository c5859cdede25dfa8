/*
 * Adds count, rank, sort key, level and colour ints to base rows.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class SponsorRowInfo extends BaseRowInfo {

    public int count;
    public int rank;
    public String sortKey;
    public String level;
    public int levelColor, textColor;
}
