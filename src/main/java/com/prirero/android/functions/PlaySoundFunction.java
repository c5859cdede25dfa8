/*
 * Plays the default notification sound and stops it two seconds later through a delayed Handler
 * message. A failure while creating the handler or getting or starting the ringtone is only logged
 * as a warning.
 */
package com.prirero.android.functions;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import o.MainApplication;
import o.Logger;
class PlaySoundFunction extends PrireRoFunction {

    protected Ringtone mRingtone;
    protected Uri mNotification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    protected Handler mHandler;


    @Override
    public void execute(Fragment fragment) {

        try {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Stops the tone only if it is still playing, so a sound that has already
                    // ended is left alone.
                    if (mRingtone != null && mRingtone.isPlaying()) mRingtone.stop();
                }
            };

            mRingtone = RingtoneManager.getRingtone(MainApplication.instance, mNotification);
            mRingtone.play();
            // Stop playback after a couple of seconds
            mHandler.sendEmptyMessageDelayed(0, 2000);

        } catch (Exception e) {
            Logger.logWarning("PlaySoundFunction", "Unable to play sound notification!");
        }

    }

}
