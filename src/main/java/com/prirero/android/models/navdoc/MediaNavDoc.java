package com.prirero.android.models.navdoc;

/**
 * Deserialized when navtype is "media_nav". The media screen reads only the common NavDoc keys.
 */
public class MediaNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
