package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/** Countdown to a session start: a title and the time left (days, hours, minutes, seconds), ticking each second. */
public class CountdownTimerView extends LinearLayout {

    /** The start, in seconds since the epoch (0: unknown). */
    public long startTime;
    /** A finished session shows no countdown. */
    public boolean isFinished;
    public Handler timerHandler;
    public final TextView countDownTitle;
    public final TextView countDownText;

    private final Runnable tick = this::startCountdown;

    public CountdownTimerView(Context context) {
        this(context, null);
    }

    public CountdownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        countDownTitle = new TextView(context);
        countDownText = new TextView(context);
        addView(countDownTitle);
        addView(countDownText);
        timerHandler = new Handler(Looper.getMainLooper());
    }

    /** Shows the time left now and, while some is left, again in a second. */
    public void startCountdown() {
        if (timerHandler != null) {
            timerHandler.removeCallbacks(tick);
        }
        long leftSeconds = startTime - System.currentTimeMillis() / 1000L;
        if (isFinished || startTime <= 0L || leftSeconds <= 0L) {
            countDownText.setText("");
            return;
        }
        long days = leftSeconds / 86400L;
        long hours = leftSeconds % 86400L / 3600L;
        long minutes = leftSeconds % 3600L / 60L;
        long seconds = leftSeconds % 60L;
        countDownText.setText(String.format(Locale.ROOT, "%d:%02d:%02d:%02d", days, hours, minutes, seconds));
        if (timerHandler != null) {
            timerHandler.postDelayed(tick, 1000L);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timerHandler != null) {
            timerHandler.removeCallbacks(tick);
        }
    }
}
