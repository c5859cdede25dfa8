package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementConfig;

/**
 * Settings of a video card element; it carries only the shared margins.
 */
public class VideoElementConfig extends CardElementConfig {
}
