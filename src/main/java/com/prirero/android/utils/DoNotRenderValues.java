/*
 * Shared RenderValues subtype whose single instance is reached only through INSTANCE, since the
 * constructor is private.
 */
package com.prirero.android.utils;

public class DoNotRenderValues extends RenderValues {
    private DoNotRenderValues () {/* do not access directly */}

    public static DoNotRenderValues INSTANCE = new DoNotRenderValues();
}
