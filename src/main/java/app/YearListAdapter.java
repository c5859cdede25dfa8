/*
 * Lists one row per year in the calendar's constraint span, starting at the constraint's start
 * year. Each row shows its year and picks a style: today's year, a year holding a selected day, or
 * a plain year. Clicking a row moves the calendar to that year in the currently shown month,
 * clamped to the constraint range. It then switches the calendar back to day selection.
 */
package app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.datepicker.Month;

import java.util.Calendar;
import java.util.Locale;

public final class YearListAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

	public final MaterialCalendar<?> materialCalendar;

	public YearListAdapter(MaterialCalendar<?> materialcalendar) {
		materialCalendar = materialcalendar;
	}

	@Override
	public final int getItemCount() {
		return materialCalendar.getCalendarConstraints().yearSpan;
	}

	@Override
	public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewholder, int i) {
		YearViewHolder yearHolder = (YearViewHolder) viewholder;
		// Position maps directly to year: with start year Y, position 3 shows Y + 3.
		final int year = materialCalendar.getCalendarConstraints().start.year + i;
		String s = yearHolder.textView.getContext().getString(0x7f1400ea);
		// The visible text is the year formatted for the default locale. The content description
		// fills the same year into the string resource.
		yearHolder.textView.setText(String.format(Locale.getDefault(), "%d", new Object[] {
			Integer.valueOf(year)
		}));
		yearHolder.textView.setContentDescription(String.format(s, new Object[] {
			Integer.valueOf(year)
		}));
		CalendarStyleSet calendarStyle = materialCalendar.getCalendarStyle();
		Calendar calendar = CalendarUtils.Utc.todayCalendar();
		CalendarItemStyles.Style style;
		// Field 1 is Calendar.YEAR. The today calendar is then reused as scratch for each selected
		// day, so it no longer holds today after the loop.
		if (calendar.get(1) == year) {
			style = calendarStyle.todayYear;
		} else {
			style = calendarStyle.year;
		}
		for (Long long1 : materialCalendar.getDateSelector().getSelectedDays()) {
			calendar.setTimeInMillis(long1.longValue());
			// A selected day in this year overrides both the plain and today styles, whatever
			// order the days come in.
			if (calendar.get(1) == year) {
				style = calendarStyle.selectedYear;
			}
		}

		style.applyTo(yearHolder.textView);
		yearHolder.textView.setOnClickListener(new android.view.View.OnClickListener() {

			private int selectedYear;

			private YearListAdapter adapter;

			@Override
			public final void onClick(View view) {
				// Keeps the month currently shown and swaps in the clicked year; fields 1 and 2
				// are YEAR and MONTH.
				int month = adapter.materialCalendar.getCurrentMonth().month;
				Calendar utcCalendar = CalendarUtils.Utc.utcCalendar();
				utcCalendar.set(1, selectedYear);
				utcCalendar.set(2, month);
				Month target = new Month(utcCalendar);
				CalendarConstraints calendarconstraints = adapter.materialCalendar.getCalendarConstraints();
				// Clamps to the constraint range. Picking the start year while a month earlier
				// than the start month is shown lands on the start month instead; the end works
				// the same way.
				if (target.firstOfMonth.compareTo(calendarconstraints.start.firstOfMonth) < 0) {
					target = calendarconstraints.start;
				} else
				if (target.firstOfMonth.compareTo(calendarconstraints.end.firstOfMonth) > 0) {
					target = calendarconstraints.end;
				}
				adapter.materialCalendar.setCurrentMonth(target);
				adapter.materialCalendar.setSelector(MaterialCalendar.CalendarSelector.DAY);
			}

			{
				// The instance initializer captures the outer adapter and this row's year, so each
				// bound row gets its own listener.
				adapter = YearListAdapter.this;
				selectedYear = year;
			}
		});
	}

	@Override
	public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i) {
		// The inflated layout's root must be a TextView, or the cast fails.
		return new YearViewHolder((TextView)LayoutInflater.from(viewgroup.getContext()).inflate(0x7f0e0103, viewgroup, false));
	}

	public static final class YearViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

		final TextView textView;

		YearViewHolder(TextView textview) {
			super(textview);
			textView = textview;
		}
	}

}
