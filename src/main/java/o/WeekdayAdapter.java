/*
 * Lists the days of the week in the order the calendar's first day of the week sets. Each position
 * is shifted by that first day and wrapped back into the range from 1 to dayCount. Each row shows
 * a short or narrow day name and gets a content description built from the long day name.
 */
package o;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    /**
     * The value is a Calendar display style: 4 is NARROW_FORMAT, used from API 26, and 1 is SHORT.
     */
    private static final int DISPLAY_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;

    private final Calendar calendar;
    private final int dayCount;
    private final int firstDayOffset;

    public WeekdayAdapter() {
        this.calendar = CalendarProvider.INSTANCE.getCalendar();
        this.dayCount = this.calendar.getMaximum(Calendar.DAY_OF_WEEK);
        this.firstDayOffset = this.calendar.getFirstDayOfWeek();
    }

    @Override
    public int getCount() {
        return this.dayCount;
    }

    @Override
    public Object getItem(int position) {
        if (position >= this.dayCount) {
            return null;
        } else {
            position += this.firstDayOffset;
            // For example, with 7 days and a first day of 2, position 0 maps to 2 and position 6
            // maps to 8 - 7 = 1; a negative position is not checked.
            return position > this.dayCount ? position - this.dayCount : position;
        }
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (convertView == null) {
            view = (TextView) LayoutInflater.from(parent.getContext()).inflate(2131624187, parent, false);
        }

        Calendar calendar = this.calendar;
        position += this.firstDayOffset;
        int dayCount = this.dayCount;
        position = position > dayCount ? position - dayCount : position;

        // The one shared calendar is changed in place for each row, and its day name is read right
        // after.
        calendar.set(Calendar.DAY_OF_WEEK, position);
        Locale locale = view.getResources().getConfiguration().locale;

        // Set text.
        String weekdayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK, DISPLAY_STYLE, locale);
        view.setText(weekdayName);

        // Set content description.
        String contentDescription = calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                Calendar.LONG,
                Locale.getDefault());
        // The long day name uses the default locale and is put into a format string from the app's
        // resources, while the visible name uses the locale of the view's configuration.
        view.setContentDescription(String.format(parent.getContext().getString(2132017381), contentDescription));

        return view;
    }
}
