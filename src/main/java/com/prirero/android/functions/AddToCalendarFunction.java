/*
 * Opens the device calendar's new-event screen, prefilled from this function's parameters. Times
 * arrive as seconds and are converted to milliseconds. The intent is only started, and the event
 * only tracked, when some activity can handle it. Otherwise a warning is logged.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import o.AnalyticsTracker;
import o.Logger;
import o.CalendarEvent;

import org.joda.time.DateTime;

/**
 * Parameters from Spec:
 * Parameter Key	Description
 * title	        Optional. String. Title of the new event.
 * notes	        Optional. String. Description/notes.
 * location	        Optional. String. Location for the event.
 * is_all_day	    Optional.	Boolean. If true, the event is made all day.
 * url	            Optional. String. URL for more information.
 * start_date	    Optional. Start date timestamp.
 * end_date	        Optional. End date timestamp.
 */
class AddToCalendarFunction extends PrireRoFunction {

    /**
     * Parameter keys read from getParameters(). The event description comes from the "notes" key.
     */
    private static final String titleKey = "title";
    private static final String descriptionKey = "notes";
    private static final String locationKey = "location";
    private static final String allDayKey = "is_all_day";
    private static final String urlKey = "url";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> parameters = this.getParameters();

        String title = Optional.ofNullable(parameters.get(titleKey)).
                map(Object::toString).orElse("");

        String notes = Optional.ofNullable(parameters.get(descriptionKey)).
                map(Object::toString).orElse("");

        String location = Optional.ofNullable(parameters.get(locationKey)).
                map(Object::toString).orElse("");

        // When is_all_day is absent or cannot be read as a boolean, it defaults to false.
        boolean allDay = CouchTyper.toBoolean(parameters.get(allDayKey), false);

        String url = Optional.ofNullable(parameters.get(urlKey)).
                map(Object::toString).orElse("");

        // Start is given in seconds and converted to milliseconds, so 90 becomes 90000. When it is
        // absent or not a number, the current time is used.
        Number startSeconds = CouchTyper.toLongOrNull(parameters.get(startSecondsKey));
        long start = startSeconds != null ? TimeUnit.SECONDS.toMillis(startSeconds.longValue()) : DateTime.now().getMillis();

        Number endSeconds = CouchTyper.toLongOrNull(parameters.get(endSecondsKey));
        // When there is no end time, the end equals the start, which gives a zero-length event.
        long end = endSeconds != null ? TimeUnit.SECONDS.toMillis(endSeconds.longValue()) : start;

        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI).
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start).
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end).
                putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay).
                putExtra(Events.TITLE, title).
                putExtra(Events.DESCRIPTION, notes + "\n" + "\n" + url).
                putExtra(Events.EVENT_LOCATION, location).
                putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY);

        // Checks that some installed app resolves the insert intent before starting it, so a
        // device without a calendar app logs a warning instead.
        boolean callable = intent.resolveActivity(fragment.getActivity().getPackageManager()) != null;

        if (callable) {
            AnalyticsTracker.getInstance().trackEvent(new CalendarEvent());
            fragment.startActivityForResult(intent, 27083);
        } else {
            Logger.warn("Calendar app not found");
        }

    }

}
