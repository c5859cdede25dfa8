/*
 * Extends session rows with notes, labels, start and end texts, tag colours and flags.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class Session2RowInfo extends BaseSessionRowInfo {

	private static final long serialVersionUID = -1204500760091969706L;
	public String note;
	public String preview;
	public String summary;
	public String extraBinderResult;
	public String description;
	public String label;
	public String token;
	/**
	 * Boxed, so starred can be null as well as true or false.
	 */
	public Boolean starred;

	public String start, end, fullLineTitle, tag, registered, tagColor, tagFontColor;
	/** Boxed: null when the row does not say. */
	public Boolean endDateHidden;
}
