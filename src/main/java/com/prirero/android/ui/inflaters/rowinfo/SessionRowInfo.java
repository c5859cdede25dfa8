package com.prirero.android.ui.inflaters.rowinfo;

/**
 * A session row: the tag and its colours, the track indicator colour, the start text and the
 * registered flag as raw text.
 */
public class SessionRowInfo extends BaseSessionRowInfo {
    private static final long serialVersionUID = 1L;

    public String tag, tagColor, tagTitleColor, tagBorderColor, trackIndicatorColor, start, registered;
}
