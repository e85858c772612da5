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
	 * Limits are exclusive upper bounds per digit. For example, 2 allows a month tens digit of 0
	 * or 1, and 3 allows an hour tens digit of 0 to 2.
	 */
	private int getDigitLimit(int paramInt)
	{
		switch (paramInt)
		{
		case 0:
		case 1:
			return paramInt == 0 ? 2 : 10;
		case 2:
		case 3:
			int[] arrayOfInt = Digits.split(this.calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH));
			switch (paramInt)
			{
			case 2:
				return 1 + arrayOfInt[0];
			case 3:
				return 10;
			}
			return 0;
		case 4:
			return 3;
		case 5:
			return 10;
		default:
			return Duration.DIGIT_LIMITS[paramInt];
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
		// Calendar months are 0-based and this class holds them 1-based. applyToCalendar subtracts
		// the 1 again.
		setMonthValue(getField(Calendar.MONTH) + 1);
		setDayValue(getField(Calendar.DAY_OF_MONTH));
		setHourValue(getField(Calendar.HOUR_OF_DAY));
		setMinuteValue(getField(Calendar.MINUTE));
		// The year is read last, so it overrides any shift made inside setMonthValue.
		this.year = this.calendar.get(Calendar.YEAR);
	}

	private void applyToCalendar()
	{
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
		this.calendar.add(Calendar.HOUR_OF_DAY, hours);
		refreshFields();
	}

	public final int[] getDigitLimits(int firstDigitIndex, int lastDigit)
	{
		int[] arrayOfInt = new int[2];
		arrayOfInt[0] = getDigitLimit(firstDigitIndex);
		arrayOfInt[1] = getDigitLimit(lastDigit);
		return arrayOfInt;
	}

	public final void setMonthDigit(int i, int digit)
	{
		int[] digits = this.monthDigits;
		// These rules keep the month within 01 to 12. Setting the tens digit to 1 with units 5
		// gives 10, and setting the units to 0 forces the tens to 1.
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
		int[] arrayOfInt1 = this.dayDigits;
		int[] arrayOfInt2 = Digits.split(this.calendar
				.getActualMaximum(Calendar.DAY_OF_MONTH));
		// The month's actual last day bounds the adjusted digits, so the day cannot pass it.
		if ((i == 0) && (digit == 0) && (arrayOfInt1[1] == 0))
			arrayOfInt1[1] = 1;
		if ((i == 0) && (digit == arrayOfInt2[0])
				&& (arrayOfInt1[1] > arrayOfInt2[1]))
			arrayOfInt1[1] = arrayOfInt2[1];
		if ((i == 1) && (digit > arrayOfInt2[1])
				&& (arrayOfInt1[0] == arrayOfInt2[0]))
			arrayOfInt1[0] = (-1 + arrayOfInt2[0]);
		if ((i == 1) && (digit == 0) && (arrayOfInt1[0] == 0))
			arrayOfInt1[0] = 1;
		arrayOfInt1[i] = digit;
		setDayValue(Digits.join(arrayOfInt1));
		applyToCalendar();
	}

	public final int[] getDayDigits()
	{
		return this.dayDigits;
	}

	public final void setHourDigit(int i, int digit)
	{
		int[] arrayOfInt = hourDigits;
		// These rules keep the hour within 00 to 23. Setting tens to 2 on 19 gives 23, and setting
		// units to 7 on 23 gives 17.
		if ((i == 0) && (digit == 2) && (arrayOfInt[1] > 3))
			arrayOfInt[1] = 3;
		if ((i == 1) && (digit > 3) && (arrayOfInt[0] == 2))
			arrayOfInt[0] = 1;
		arrayOfInt[i] = digit;
		setHourValue(Digits.join(arrayOfInt));
		applyToCalendar();
	}

	public final int[] getHourDigits()
	{
		return hourDigits;
	}

	public final void setMinuteDigit(int i, int digit)
	{
		int[] arrayOfInt = minuteDigits;
		arrayOfInt[i] = digit;
		setMinuteValue(Digits.join(arrayOfInt));
		applyToCalendar();
	}

	public final int[] getMinuteDigits()
	{
		return minuteDigits;
	}

	public final String toDisplayString()
	{
		StringBuilder sb = new StringBuilder();
		DateFormatSymbols dfs = new DateFormatSymbols(Locale.getDefault());
		sb.append(this.dayOfMonth);
		sb.append(" ");
		// DateFormatSymbols months are 0-based. The day is not padded, while the hour and minute
		// are.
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
