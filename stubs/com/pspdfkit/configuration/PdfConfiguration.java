// Stand-in for PSPDFKit (not served here): the viewer's settings a PdfFragment is created with
// (com.pspdfkit.configuration.PdfConfiguration): scroll direction, page layout, fit mode and the
// annotation types the user may edit. It travels in the fragment's arguments as a Parcelable.
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds four viewer settings (scroll direction, page layout, fit mode and editable annotation
 * types), built by Builder with defaults HORIZONTAL, AUTO, FIT_TO_WIDTH and an empty type list; a
 * null list also becomes empty, and the constructor copies it. A parcel carries each enum by
 * name() and rebuilds it with valueOf, so reads must follow the order of writes: three names, then
 * the list. build() ignores the Builder's three public boolean fields.
 */
public final class PdfConfiguration implements Parcelable {
    private final PageScrollDirection scrollDirection;
    private final PageLayoutMode layoutMode;
    private final PageFitMode fitMode;
    private final List<AnnotationType> editableAnnotationTypes;

    PdfConfiguration(PageScrollDirection scrollDirection, PageLayoutMode layoutMode, PageFitMode fitMode,
            List<AnnotationType> editableAnnotationTypes) {
        this.scrollDirection = scrollDirection;
        this.layoutMode = layoutMode;
        this.fitMode = fitMode;
        this.editableAnnotationTypes = new ArrayList<>(editableAnnotationTypes);
    }

    public PageScrollDirection getScrollDirection() {
        return scrollDirection;
    }

    public PageLayoutMode getLayoutMode() {
        return layoutMode;
    }

    public PageFitMode getFitMode() {
        return fitMode;
    }

    public List<AnnotationType> getEditableAnnotationTypes() {
        return editableAnnotationTypes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(scrollDirection.name());
        dest.writeString(layoutMode.name());
        dest.writeString(fitMode.name());
        List<String> types = new ArrayList<>();
        for (AnnotationType type : editableAnnotationTypes) {
            types.add(type.name());
        }
        dest.writeStringList(types);
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override
        public PdfConfiguration createFromParcel(Parcel source) {
            PageScrollDirection scrollDirection = PageScrollDirection.valueOf(source.readString());
            PageLayoutMode layoutMode = PageLayoutMode.valueOf(source.readString());
            PageFitMode fitMode = PageFitMode.valueOf(source.readString());
            List<String> names = new ArrayList<>();
            source.readStringList(names);
            List<AnnotationType> types = new ArrayList<>();
            for (String name : names) {
                types.add(AnnotationType.valueOf(name));
            }
            return new PdfConfiguration(scrollDirection, layoutMode, fitMode, types);
        }

        @Override
        public PdfConfiguration[] newArray(int size) {
            return new PdfConfiguration[size];
        }
    };

    public static final class Builder {
        private PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        private PageLayoutMode layoutMode = PageLayoutMode.AUTO;
        private PageFitMode fitMode = PageFitMode.FIT_TO_WIDTH;
        private List<AnnotationType> editableAnnotationTypes = new ArrayList<>();
        // Three on/off settings the callers set directly by these (obfuscated) names, without saying which settings
        // they are; a viewer without a renderer has no use for them, so they are kept but not read.
        public boolean RemoteActionCompatParcelizer;
        public boolean MediaMetadataCompat;
        public boolean IconCompatParcelizer;

        public Builder scrollDirection(PageScrollDirection scrollDirection) {
            this.scrollDirection = scrollDirection;
            return this;
        }

        public Builder layoutMode(PageLayoutMode layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        public Builder fitMode(PageFitMode fitMode) {
            this.fitMode = fitMode;
            return this;
        }

        public Builder editableAnnotationTypes(List<AnnotationType> editableAnnotationTypes) {
            this.editableAnnotationTypes = editableAnnotationTypes == null
                    ? new ArrayList<>() : editableAnnotationTypes;
            return this;
        }

        public PdfConfiguration build() {
            return new PdfConfiguration(scrollDirection, layoutMode, fitMode, editableAnnotationTypes);
        }
    }
}
