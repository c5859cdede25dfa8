// Stand-in for PSPDFKit (not served here): the effect drawn on an annotation's border (com.pspdfkit.annotations.BorderEffect).
package com.pspdfkit.annotations;

public enum BorderEffect {
    NO_EFFECT,
    CLOUDY
}
