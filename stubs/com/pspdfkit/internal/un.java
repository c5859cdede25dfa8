// Stand-in for PSPDFKit (not served here): its TextWatcher base whose before/on-change hooks do nothing.
package com.pspdfkit.internal;

import android.text.TextWatcher;

public abstract class un implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
