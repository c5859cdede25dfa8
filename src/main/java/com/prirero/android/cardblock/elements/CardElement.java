package com.prirero.android.cardblock.elements;

import android.view.View;

/**
 * One element of a card block: set up against the card's root view, then give its view.
 */
public interface CardElement {

    void setupView(View parent);

    View getView();
}
