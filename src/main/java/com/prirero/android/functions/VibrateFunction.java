/*
 * Vibrates the device once for 1000 milliseconds using the application's Vibrator service. Any
 * exception, including one from a null service, is caught and logged rather than thrown.
 */
package com.prirero.android.functions;

import android.content.Context;
import android.os.Vibrator;

import androidx.fragment.app.Fragment;

import o.MainApplication;
import o.Logger;
class VibrateFunction extends PrireRoFunction {

    protected static final String TAG = VibrateFunction.class.getSimpleName();

    @Override
    public void execute(Fragment fragment) {
        try {
            Vibrator v = (Vibrator) MainApplication.instance.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);
        } catch (Exception e) {
            Logger.logError(TAG, "Unable to perform action!", e);
        }

    }

}
