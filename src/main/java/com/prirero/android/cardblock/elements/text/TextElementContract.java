/*
 * Pairs a passive text view with a presenter whose setup pushes one TextElementConfig into it. The
 * view receives resolved values only: a packed colour int, a size in sp, a style enum and a
 * CardElementPosition for alignment.
 */
package com.prirero.android.cardblock.elements.text;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementPosition;

/**
 * View and presenter of a text card element.
 */
public interface TextElementContract {

    interface TextElementView {
        void enableText();

        void disableText();

        void setText(String text);

        void setAlignment(CardElementPosition textPosition);

        void setSize(int textSizeSp);

        void setColor(int textColor);

        void setStyle(TextElementStyleType textElementStyleType);

        void setMaxNumOfLines(int maxNumOfLines);

        void setBackgroundColor(int backgroundColor);

        void setMargin(CardElementMargin cardElementMargin);
    }

    interface TextElementPresenter {
        void setup(TextElementConfig config);
    }
}
