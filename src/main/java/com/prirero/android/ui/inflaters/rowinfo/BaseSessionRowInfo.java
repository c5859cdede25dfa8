/*
 * Adds an extra text, a flag, a pagination value and an expanded state to base rows.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class BaseSessionRowInfo extends BaseRowInfo {

    private static final long serialVersionUID = -2293825547664004228L;

    public String extra;
    public boolean flag;
    public String paginationValue;
    public boolean expanded;
}
