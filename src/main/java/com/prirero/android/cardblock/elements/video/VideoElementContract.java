/*
 * Pairs a passive video view with a presenter whose setup takes a VideoElementConfig. The view is
 * switched on or off and given a url, a background colour int and margins.
 */
package com.prirero.android.cardblock.elements.video;

import com.prirero.android.cardblock.elements.CardElementMargin;

/**
 * View and presenter of a video card element.
 */
public interface VideoElementContract {

    interface VideoElementView {
        void enableVideo();

        void disableVideo();

        void setVideoUrl(String videoUrl);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin margin);
    }

    interface VideoElementPresenter {
        void setup(VideoElementConfig config);
    }
}
