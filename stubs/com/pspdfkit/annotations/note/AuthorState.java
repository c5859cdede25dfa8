// Stand-in for PSPDFKit (not served here): the review state an author set on an annotation.
package com.pspdfkit.annotations.note;

public enum AuthorState {
    NONE
}
