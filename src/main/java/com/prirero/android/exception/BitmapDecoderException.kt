package com.prirero.android.exception

/** A picked image could not be decoded into a bitmap; the message names its uri. */
class BitmapDecoderException(message: String?) : Exception(message)
