// Stand-in for PSPDFKit (not served here): the kinds of PDF action (com.pspdfkit.annotations.actions.ActionType).
package com.pspdfkit.annotations.actions;

public enum ActionType {
    GOTO, URI, JAVASCRIPT, RICH_MEDIA_EXECUTE
}
