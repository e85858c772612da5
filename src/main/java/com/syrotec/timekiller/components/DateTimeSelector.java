/*
 * A compound view that edits a date and time through four two-digit selectors for month, day, hour
 * and minute, all backed by one TimeCalendar model. When a selector reports a digit through
 * onDatePicked, that digit is written to the model, every selector and the description text are
 * redrawn from the model, and the ActionListener is told. The selectors receive the indexes 0 to 3
 * through setId, and onDatePicked switches on those indexes. Each selector's digit limits come
 * from the model for a pair of digit positions.
 */
package com.syrotec.timekiller.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.timekiller.Styleables;
import com.syrotec.timekiller.components.listener.ActionListener;
import com.syrotec.timekiller.components.listener.DatePickedListener;
import com.syrotec.timekiller.free.R;
import com.syrotec.timekiller.timer.TimeCalendar;

public class DateTimeSelector extends LinearLayout implements DatePickedListener {
    public DateTimeSelector(Context context) {
        // Built as from a layout without attributes, so the pickers are bound and filled too.
        this(context, null);
    }

    public DateTimeSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        model = new TimeCalendar();
        // The single styled attribute is read as a resource id, with 0 when it is absent, and is
        // later applied as the background of every digit in the four selectors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.singleAttr, 0, 0);
        int layoutId = typedArray.getResourceId(0, 0);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.view_date_time_selector, this);
        monthSelector = (TwoNumSelector) findViewById(R.id.selector_month);
        daySelector = (TwoNumSelector) findViewById(R.id.selector_day);
        hourSelector = (TwoNumSelector) findViewById(R.id.selector_hour);
        minuteSelector = (TwoNumSelector) findViewById(R.id.selector_minute);
        // TwoNumSelector.setId stores a selector index rather than a view id; these values 0 to 3
        // match the cases in onDatePicked.
        monthSelector.setId(0);
        daySelector.setId(1);
        hourSelector.setId(2);
        minuteSelector.setId(3);
        // Model digit positions 0–1, 2–3, 4–5 and 6–7 belong to month, day, hour and minute, in
        // that order.
        monthSelector.setRanges(model.getDigitLimits(0, 1));
        daySelector.setRanges(model.getDigitLimits(2, 3));
        hourSelector.setRanges(model.getDigitLimits(4, 5));
        minuteSelector.setRanges(model.getDigitLimits(6, 7));
        descriptionView = (TextView) findViewById(R.id.dataDescription);
        // updateViews reads all four selectors and descriptionView, so it runs only after every
        // lookup above.
        updateViews();
        hourSelector.setChangeListener(this);
        minuteSelector.setChangeListener(this);
        daySelector.setChangeListener(this);
        monthSelector.setChangeListener(this);
        hourSelector.setBackgroundRes(layoutId);
        minuteSelector.setBackgroundRes(layoutId);
        daySelector.setBackgroundRes(layoutId);
        monthSelector.setBackgroundRes(layoutId);
    }

    private void updateViews() {
        monthSelector.showValues(model.getMonthDigits());
        daySelector.showValues(model.getDayDigits());
        hourSelector.showValues(model.getHourDigits());
        minuteSelector.showValues(model.getMinuteDigits());
        descriptionView.setText(model.toDisplayString());
    }

    public final long getTimeMillis() {
        return model.getTimeMillis();
    }

    public final void setMode(int mode) {
        // Moves the model one hour later and redraws every selector from it.
        model.addHours(1);
        updateViews();
    }

    @Override
    public final void onDatePicked(int index, int position, int value) {
        switch (index) {
            case 0:
                // After a month digit changes, only the day selector's limits are re-read; the
                // other selectors keep the limits set in the constructor.
                model.setMonthDigit(position, value);
                daySelector.setRanges(model.getDigitLimits(2, 3));
                break;
            case 1:
                model.setDayDigit(position, value);
                break;
            case 2:
                model.setHourDigit(position, value);
                break;
            case 3:
                model.setMinuteDigit(position, value);
                break;
            default:
                break;
        }
        // Everything is redrawn from the model rather than from the picked digit. The listener is
        // called without a check, so setListener must be called before the first pick.
        updateViews();
        listener.onAction();
    }

    /**
     * Loads the model and redraws the selectors without calling the listener.
     */
    public final void setTimeMillis(long timeMillis) {
        model.setTime(timeMillis);
        updateViews();
    }

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    private ActionListener listener;
    /**
     * Holds every digit; the selectors show only what updateViews copies from here.
     */
    private TimeCalendar model;
    private TwoNumSelector monthSelector;
    private TwoNumSelector daySelector;
    private TwoNumSelector hourSelector;
    private TwoNumSelector minuteSelector;
    private TextView descriptionView;
}
