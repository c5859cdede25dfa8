package com.prirero.android.models.navdoc;

/**
 * Deserialized when navtype is "agenda_nav". Rows are described by its "render" block.
 */
public class AgendaNavDoc extends RenderableNavDoc {

    private static final long serialVersionUID = 1L;
}
