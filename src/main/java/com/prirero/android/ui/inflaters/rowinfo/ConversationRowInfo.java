package com.prirero.android.ui.inflaters.rowinfo;

/**
 * Extends RowInfo directly, so it inherits none of BaseRowInfo's fields or its toString.
 */
public class ConversationRowInfo extends RowInfo {
	private static final long serialVersionUID = -5615889567293919111L;
	public String title;
	public String preview;
	public String extra;
	public String text;
	public String badge;
	public String sortKey;
	public long timestamp;
	public boolean active;
	public String img;
	public String backgroundImage;
    public String placeHolder;
    public boolean flag;
}
