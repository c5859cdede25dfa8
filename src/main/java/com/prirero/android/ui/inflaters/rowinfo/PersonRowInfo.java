/*
 * Adds a position string to BaseRowInfo for person rows.
 */
package com.prirero.android.ui.inflaters.rowinfo;

public class PersonRowInfo extends BaseRowInfo{

    public String position;

    @Override
    public String toString() {
        // The base fields are listed by hand instead of calling super, so a field added to
        // BaseRowInfo appears here only if added too.
        return "PersonRowInfo{" +
                "position='" + position + '\'' +
                ", title='" + title + '\'' +
                ", subtitle='" + subtitle + '\'' +
                ", badge='" + badge + '\'' +
                ", img='" + img + '\'' +
                ", placeHolder='" + placeHolder + '\'' +
                ", imageScaleMode=" + imageScaleMode +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", renderValues=" + renderValues +
                '}';
    }
}
