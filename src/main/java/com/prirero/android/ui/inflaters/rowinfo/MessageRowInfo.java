/*
 * Extends base rows with position, message texts, status, level and colour ints.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class MessageRowInfo extends BaseRowInfo {

    public int index, count;

    public String metadata, extra;
    public String sortKey, preview;
    public String body, time, status, level;
    public int levelColor, textColor;
}
