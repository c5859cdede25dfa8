/*
 * Jackson-mapped navigation document for the "enum_nav" type that adds element rows, header rows
 * and a banner-layout flag to NavDoc.
 */
package com.prirero.android.models.navdoc;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.SpotManRowNavDoc;

import java.util.ArrayList;
import java.util.List;

import common.ListHelper;

public class EnumNavDoc extends NavDoc {

    private static final long serialVersionUID = -9000026931896084271L;

    @JsonProperty("el")
    protected List<SpotManRowNavDoc> elements;

    @JsonProperty("header")
    private List<RowNavDoc> header;

    // Access via boolean method, as the default should be to use banner layout for EnumNavDocs
    @JsonProperty("use_banner_layout")
    private boolean useBannerLayout = true;

    public List<? extends RowNavDoc> getElements() {
        return ListHelper.unmodifiable(elements);
    }

    /**
     * Creates and keeps an empty list when "header" was absent, so callers get a non-null list
     * whose additions stay on the document.
     */
    public List<RowNavDoc> getHeaders() {
        if (header == null) {
            header = new ArrayList<>();
        }
        return header;
    }

    public boolean isBannerLayoutEnabled() {
        return useBannerLayout;
    }
}
