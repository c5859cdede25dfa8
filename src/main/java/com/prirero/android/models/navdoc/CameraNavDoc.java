package com.prirero.android.models.navdoc;

/**
 * Deserialized when navtype is "camera_nav". The camera screen reads only the common NavDoc keys.
 */
public class CameraNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
