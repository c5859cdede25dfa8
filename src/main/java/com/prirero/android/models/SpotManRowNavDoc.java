package com.prirero.android.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.navdoc.RowNavDoc;

/**
 * A row of the main menu ("el" of an "enum_nav"). Rows with "in_nav_bar" are shown in the bottom
 * bar instead of the menu list. Read through SpotManRowNavDocDeserializer, so a row that fails to
 * read is reported and left out.
 */
public class SpotManRowNavDoc extends RowNavDoc {

    private static final long serialVersionUID = 1L;

    @JsonProperty("in_nav_bar")
    private boolean inNavBar;

    public boolean isInNavBar() {
        return inNavBar;
    }
}
