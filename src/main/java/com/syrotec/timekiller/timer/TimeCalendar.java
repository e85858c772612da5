/*
 * Wraps a Calendar for digit-by-digit editing of a date and time. It mirrors the month (counting
 * from 1), day, hour and minute both as ints and as digit arrays with the tens digit first. Each
 * setXDigit call corrects the other digit of its pair, stores the joined number, then writes all
 * fields back into the Calendar. setTime and addHours go the other way, moving the Calendar and
 * then reloading every field from it.
 */
package com.syrotec.timekiller.timer;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public final class TimeCalendar
{

	private Calendar calendar;
	private int year;
	private int month;
	private int dayOfMonth;
	private int hour;
	private int minute;
	private int[] monthDigits;
	private int[] dayDigits;
	private int[] hourDigits;
	private int[] minuteDigits;

	public TimeCalendar()
	{
		calendar = Calendar.getInstance();
		refreshFields();
	}

	public TimeCalendar(long timeInMillis)
	{
		this.calendar = Calendar.getInstance();
		setTime(timeInMillis);
	}

	private int getField(int field)
	{
		return this.calendar.get(field);
	}

	/**
	 * Month tens allows 0-1. Day tens allows up to the tens digit of the current month's last day,
	 * so 30 or 31 gives 0-3. The minute digits reuse Duration's table.
	 */
	private int getDigitLimit(int index)
	{
		switch (index)
		{
		case 0:
		case 1:
			return index == 0 ? 2 : 10;
		case 2:
		case 3:
			int[] maxDayDigits = Digits.split(this.calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH));
			switch (index)
			{
			case 2:
				return 1 + maxDayDigits[0];
			case 3:
				return 10;
			}
			return 0;
		case 4:
			return 3;
		case 5:
			return 10;
		default:
			return Duration.DIGIT_LIMITS[index];
		}
	}

	private void setMonthValue(int month)
	{
		if ((month >= 0) && (this.month < 0))
			this.year -= 1;
		else if (month < 0 && this.month >= 0)
			this.year = (1 + this.year);
		this.month = month;
		this.monthDigits = Digits.split(month);
	}

	private void setDayValue(int dayOfMonth)
	{
		this.dayOfMonth = dayOfMonth;
		this.dayDigits = Digits.split(dayOfMonth);
	}

	private void setHourValue(int hour)
	{
		this.hour = hour;
		this.hourDigits = Digits.split(hour);
	}

	private void setMinuteValue(int minute)
	{
		this.minute = minute;
		this.minuteDigits = Digits.split(minute);
	}

	private void refreshFields()
	{
		// MONTH counts from 0, so 1 is added. The year is read last because setMonthValue may
		// change it, and this assignment overrides that change.
		setMonthValue(getField(Calendar.MONTH) + 1);
		setDayValue(getField(Calendar.DAY_OF_MONTH));
		setHourValue(getField(Calendar.HOUR_OF_DAY));
		setMinuteValue(getField(Calendar.MINUTE));
		this.year = this.calendar.get(Calendar.YEAR);
	}

	private void applyToCalendar()
	{
		// The month goes back to counting from 0. Calendar is lenient by default, so a day past
		// the month's end rolls over inside the Calendar while these int fields keep the entered
		// value.
		this.calendar.set(this.year, -1 + this.month, this.dayOfMonth,
				this.hour, this.minute);
	}

	public final long getTimeMillis()
	{
		return this.calendar.getTimeInMillis();
	}

	public final TimeCalendar setTime(long timeInMillis)
	{
		this.calendar.setTimeInMillis(timeInMillis);
		refreshFields();
		return this;
	}

	public final void addHours(int hours)
	{
		// add carries across day, month and year boundaries, so 23:00 plus 2 hours lands on 01:00
		// of the next day.
		this.calendar.add(Calendar.HOUR_OF_DAY, hours);
		refreshFields();
	}

	public final int[] getDigitLimits(int firstDigitIndex, int lastDigit)
	{
		int[] limits = new int[2];
		limits[0] = getDigitLimit(firstDigitIndex);
		limits[1] = getDigitLimit(lastDigit);
		return limits;
	}

	/**
	 * Keeps the month within 01-12. Tens 1 over units 9 gives 10, tens 0 over units 0 gives 01,
	 * units 5 under tens 1 gives 05, and units 0 under tens 0 gives 10.
	 */
	public final void setMonthDigit(int i, int digit)
	{
		int[] digits = this.monthDigits;
		if ((i == 0) && (digit == 1) && (digits[1] > 2))
			digits[1] = 0;
		if ((i == 0) && (digit == 0) && (digits[1] == 0))
			digits[1] = 1;
		if ((i == 1) && (digit > 2))
			digits[0] = 0;
		if ((i == 1) && (digit == 0))
			digits[0] = 1;
		digits[i] = digit;
		setMonthValue(Digits.join(digits));
		applyToCalendar();
	}

	public final int[] getMonthDigits()
	{
		return this.monthDigits;
	}

	public final void setDayDigit(int i, int digit)
	{
		int[] digits = this.dayDigits;
		// Clamps against the last day of the Calendar's current month. With 30 days, tens 3 over
		// units 7 gives 30, units 5 under tens 3 gives 25, and 00 turns into 01 or 10.
		int[] maxDigits = Digits.split(this.calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		if ((i == 0) && (digit == 0) && (digits[1] == 0))
			digits[1] = 1;
		if ((i == 0) && (digit == maxDigits[0])
				&& (digits[1] > maxDigits[1]))
			digits[1] = maxDigits[1];
		if ((i == 1) && (digit > maxDigits[1])
				&& (digits[0] == maxDigits[0]))
			digits[0] = (-1 + maxDigits[0]);
		if ((i == 1) && (digit == 0) && (digits[0] == 0))
			digits[0] = 1;
		digits[i] = digit;
		setDayValue(Digits.join(digits));
		applyToCalendar();
	}

	public final int[] getDayDigits()
	{
		return this.dayDigits;
	}

	public final void setHourDigit(int i, int digit)
	{
		// Keeps hours within 00-23: tens 2 over units 7 gives 23, and units 7 under tens 2 gives
		// 17.
		int[] digits = hourDigits;
		if ((i == 0) && (digit == 2) && (digits[1] > 3))
			digits[1] = 3;
		if ((i == 1) && (digit > 3) && (digits[0] == 2))
			digits[0] = 1;
		digits[i] = digit;
		setHourValue(Digits.join(digits));
		applyToCalendar();
	}

	public final int[] getHourDigits()
	{
		return hourDigits;
	}

	public final void setMinuteDigit(int i, int digit)
	{
		int[] digits = minuteDigits;
		// No correction here. The minutes stay within 00-59 only through the limits getDigitLimit
		// gives for indices 6 and 7.
		digits[i] = digit;
		setMinuteValue(Digits.join(digits));
		applyToCalendar();
	}

	public final int[] getMinuteDigits()
	{
		return minuteDigits;
	}

	public final String toDisplayString()
	{
		// Builds "day monthname year HH:mm" with the month name from the default locale. Only hour
		// and minute are zero-padded, so hour 9 and minute 7 print as 09:07.
		StringBuilder sb = new StringBuilder();
		DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
		sb.append(this.dayOfMonth);
		sb.append(" ");
		sb.append(dfs.getMonths()[(-1 + this.month)]);
		sb.append(" ");
		sb.append(this.year);
		sb.append(" ");
		sb.append(this.hour < 10 ? "0" + this.hour : Integer.valueOf(this.hour));
		sb.append(":");
		sb.append(this.minute < 10 ? "0" + this.minute
				: Integer.valueOf(this.minute));
		return sb.toString();
	}
}
