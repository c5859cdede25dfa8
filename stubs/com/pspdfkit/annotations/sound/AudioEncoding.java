// Stand-in for PSPDFKit (not served here): how a sound annotation's samples are encoded (com.pspdfkit.annotations.sound.AudioEncoding).
package com.pspdfkit.annotations.sound;

public enum AudioEncoding {
    SIGNED
}
