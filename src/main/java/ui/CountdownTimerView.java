package ui;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/** Countdown to a session start. */
public class CountdownTimerView extends LinearLayout {
    public CountdownTimerView(Context context) {
        super(context);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
