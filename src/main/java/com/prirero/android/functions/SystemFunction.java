/*
 * Hands a URI to another app through an ACTION_VIEW intent, started only if some activity can
 * handle it; otherwise the URI is logged as an error.
 */
package com.prirero.android.functions;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import o.Logger;
public class SystemFunction extends PrireRoFunction {

    @Override
    public void execute(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_VIEW, getUri().uri);

        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.getActivity().startActivityForResult(intent, 27083);
        } else {
            Logger.logError(TAG, "No external system app registered for URL: " + getUri().uri);
        }
    }

}
