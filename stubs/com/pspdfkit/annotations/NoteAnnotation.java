// Stand-in for PSPDFKit (not served here): a sticky note at a rectangle of a page, with its text and icon name
// (com.pspdfkit.annotations.NoteAnnotation).
package com.pspdfkit.annotations;

import android.graphics.RectF;

public class NoteAnnotation extends Annotation {
    private final String iconName;

    public NoteAnnotation(int pageIndex, RectF rect, String contents, String iconName) {
        super(pageIndex);
        setBoundingBox(rect);
        setContents(contents);
        this.iconName = iconName;
    }

    @Override
    public AnnotationType getType() {
        return AnnotationType.NOTE;
    }

    public String getIconName() {
        return iconName;
    }
}
