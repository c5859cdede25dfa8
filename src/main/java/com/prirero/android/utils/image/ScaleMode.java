package com.prirero.android.utils.image;

/**
 * How a row image is scaled, named in a row's "img_scale_mode" by the ImageView scale types
 * (fit_center, center_crop ...).
 */
public enum ScaleMode {
    FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE;

    /** The mode named by value, in any case; null when value names none. */
    public static ScaleMode fromString(String value) {
        for (ScaleMode mode : values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }
        return null;
    }
}
