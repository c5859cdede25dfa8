package com.prirero.android.models.navdoc;

/**
 * Deserialized when navtype is "navigation_bar_nav": the bottom bar, whose items come from its "ds".
 */
public class BottomNavDoc extends NavDoc {

    private static final long serialVersionUID = 1L;
}
