package com.prirero.android.helpers

/** The colour slots of contrast mode, read through [ContrastModeHelper.read]. */
enum class ContrastModeColor {
    Primary, Foreground1, Foreground2, Background1, Background2, Background3, Background4, Background5
}
