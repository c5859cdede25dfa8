// Stand-in for PSPDFKit (not served here): what content may be shared from a document (com.pspdfkit.configuration.sharing.ShareFeatures).
package com.pspdfkit.configuration.sharing;

public enum ShareFeatures {
    NOTE_ANNOTATION_SHARING, FREE_TEXT_ANNOTATION_SHARING, IMAGE_SHARING, SOUND_SHARING, EMBEDDED_FILE_SHARING
}
