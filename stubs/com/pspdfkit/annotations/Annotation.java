// Stand-in for PSPDFKit (not served here): an annotation on a PDF page (com.pspdfkit.annotations.Annotation): its kind,
// page, bounding box, text contents, name, colour and creation date.
package com.pspdfkit.annotations;

import android.graphics.RectF;

import java.util.Date;

public abstract class Annotation {
    private final int pageIndex;
    private final RectF boundingBox = new RectF();
    private final Date createdDate = new Date();
    private String contents;
    private String name;
    private int color;

    protected Annotation(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public abstract AnnotationType getType();

    public int getPageIndex() {
        return pageIndex;
    }

    /** Copies the bounding box into outRect (a new RectF when null) and returns it. */
    public RectF getBoundingBox(RectF outRect) {
        RectF result = outRect == null ? new RectF() : outRect;
        result.set(boundingBox);
        return result;
    }

    public RectF getBoundingBox() {
        return getBoundingBox(null);
    }

    public void setBoundingBox(RectF rect) {
        boundingBox.set(rect);
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public Date getCreatedDate() {
        return createdDate;
    }
}
