// Small replacement for com.github.sundeepk.compactcalendarview.CompactCalendarView (the month
// calendar library, in the variant the app was written for, which also marks holidays and weekly
// days off). It draws one month at a time, keeps events by day, and reports day taps and month
// changes to its listener.
package com.github.sundeepk.compactcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.sundeepk.compactcalendarview.domain.Event;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CompactCalendarView extends View {

    /** Receives taps on a day and the first day of each month moved to. */
    public interface CompactCalendarViewListener {
        void onDayClick(Date dateClicked);

        void onMonthScroll(Date firstDayOfNewMonth);
    }

    /** Style value for a filled circle behind the day number; any other value draws a dot below it. */
    private static final int FILL_LARGE_INDICATOR = 1;
    private static final int ROWS = 7;

    private final Map<Long, List<Event>> eventsByDay = new HashMap<>();
    private final Set<Long> holidays = new HashSet<>();
    private final Calendar month = Calendar.getInstance();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private CompactCalendarViewListener listener;
    private int[] dayOffIds;
    private boolean useThreeLetterAbbreviation;
    private int currentDayBackgroundColor = Color.LTGRAY;
    private int holidayBackgroundColor = Color.rgb(255, 205, 210);
    private int eventIndicatorStyle;

    public CompactCalendarView(Context context) {
        this(context, null);
    }

    public CompactCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompactCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        fillPaint.setStyle(Paint.Style.FILL);
        setCurrentDate(new Date());
    }

    public void setListener(CompactCalendarViewListener listener) {
        this.listener = listener;
    }

    public void setUseThreeLetterAbbreviation(boolean useThreeLetterAbbreviation) {
        this.useThreeLetterAbbreviation = useThreeLetterAbbreviation;
        invalidate();
    }

    /** Shows the month of the given date; the listener is not called. */
    public void setCurrentDate(Date date) {
        month.setTime(date);
        toMonthStart(month);
        invalidate();
    }

    public void setCurrentDayBackgroundColor(int color) {
        currentDayBackgroundColor = color;
        invalidate();
    }

    public void setHolidayBackgroundColor(int color) {
        holidayBackgroundColor = color;
        invalidate();
    }

    public void setEventIndicatorStyle(int style) {
        eventIndicatorStyle = style;
        invalidate();
    }

    /** Days of the week (Calendar.SUNDAY to Calendar.SATURDAY) drawn as days off; null for none. */
    public void setDayOffIds(int[] dayOffIds) {
        this.dayOffIds = dayOffIds;
        invalidate();
    }

    public void addEvents(List<Event> events) {
        for (Event event : events) {
            long day = dayKey(event.getTimeInMillis());
            List<Event> dayEvents = eventsByDay.get(day);
            if (dayEvents == null) {
                dayEvents = new ArrayList<>();
                eventsByDay.put(day, dayEvents);
            }
            dayEvents.add(event);
        }
        invalidate();
    }

    public void removeAllEvents() {
        eventsByDay.clear();
        invalidate();
    }

    public void addHoliday(Date date) {
        holidays.add(dayKey(date.getTime()));
        invalidate();
    }

    public void removeAllHolidays() {
        holidays.clear();
        invalidate();
    }

    public void showNextMonth() {
        moveMonth(1);
    }

    public void showPreviousMonth() {
        moveMonth(-1);
    }

    private void moveMonth(int amount) {
        month.add(Calendar.MONTH, amount);
        invalidate();
        if (listener != null) {
            listener.onMonthScroll(month.getTime());
        }
    }

    private static void toMonthStart(Calendar calendar) {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /** Local midnight of the day holding the given time. */
    private static long dayKey(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Column (0-6) of the month's first day, counted from the locale's first day of the week. */
    private int firstColumn() {
        return (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + 7) % 7;
    }

    private boolean isDayOff(int dayOfWeek) {
        if (dayOffIds != null) {
            for (int id : dayOffIds) {
                if (id == dayOfWeek) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int rowHeight = (int) (textPaint.getTextSize() * 2.5f);
        setMeasuredDimension(width, resolveSize(rowHeight * ROWS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float cellHeight = getHeight() / (float) ROWS;
        float radius = Math.min(cellWidth, cellHeight) * 0.4f;
        float textOffset = (textPaint.descent() + textPaint.ascent()) / 2;

        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int column = 0; column < 7; column++) {
            int dayOfWeek = (month.getFirstDayOfWeek() - 1 + column) % 7 + 1;
            String name = useThreeLetterAbbreviation ? weekdays[dayOfWeek] : weekdays[dayOfWeek].substring(0, 1);
            canvas.drawText(name, cellWidth * (column + 0.5f), cellHeight * 0.5f - textOffset, textPaint);
        }

        long today = dayKey(System.currentTimeMillis());
        Calendar day = (Calendar) month.clone();
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int first = firstColumn();
        for (int dayOfMonth = 1; dayOfMonth <= days; dayOfMonth++) {
            day.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            int cell = first + dayOfMonth - 1;
            float centerX = cellWidth * (cell % 7 + 0.5f);
            float centerY = cellHeight * (cell / 7 + 1.5f);
            long key = day.getTimeInMillis();

            if (holidays.contains(key) || isDayOff(day.get(Calendar.DAY_OF_WEEK))) {
                fillPaint.setColor(holidayBackgroundColor);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            } else if (key == today) {
                fillPaint.setColor(currentDayBackgroundColor);
                canvas.drawCircle(centerX, centerY, radius, fillPaint);
            }

            List<Event> dayEvents = eventsByDay.get(key);
            if (dayEvents != null && !dayEvents.isEmpty()) {
                // Only the first event of a day is drawn, in its colour. The library draws up to
                // three indicators for a day and marks any further events with a plus.
                fillPaint.setColor(dayEvents.get(0).getColor());
                if (eventIndicatorStyle == FILL_LARGE_INDICATOR) {
                    canvas.drawCircle(centerX, centerY, radius, fillPaint);
                } else {
                    canvas.drawCircle(centerX, centerY + radius * 0.8f, radius * 0.15f, fillPaint);
                }
            }
            canvas.drawText(String.valueOf(dayOfMonth), centerX, centerY - textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a lifted finger is handled, as a tap on a day. The library also scrolls between
        // months on horizontal swipes, which this stub never does.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / (getWidth() / 7f));
            int row = (int) (event.getY() / (getHeight() / (float) ROWS)) - 1;
            int dayOfMonth = row * 7 + column - firstColumn() + 1;
            if (row >= 0 && column < 7 && dayOfMonth >= 1 && dayOfMonth <= month.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                Calendar clicked = (Calendar) month.clone();
                clicked.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                if (listener != null) {
                    listener.onDayClick(clicked.getTime());
                }
            }
        }
        return true;
    }
}
