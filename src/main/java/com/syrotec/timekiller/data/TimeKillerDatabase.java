/*
 * Stores timers, reminders and per-timer time records in three SQLite tables, and maps rows to
 * Timekiller, TimekillerEntry, Reminder and TimeRecord objects. Timers share one table, and
 * storage_id splits them into the active list (1) and the inactive list (0). Reminders are split
 * by their archival flag. The timer and reminder mappers read columns by position, so they depend
 * on the column order created in onCreate. Booleans are written through ContentValues, which
 * stores them as 1 or 0, and are read back by comparing with 1.
 */
package com.syrotec.timekiller.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.syrotec.timekiller.dialog.TimeRecord;

import java.util.ArrayList;
import java.util.List;

public class TimeKillerDatabase extends SQLiteOpenHelper
{

	private static final String TABLE_TIMEKILLER  = "timekiller";
	private static final String TABLE_REMINDER    = "reminder";
	private static final String TABLE_STATISTIC   = "statistic";
	private static final String ID                = "id";
	private static final String ICON_ID           = "icon_id";
	private static final String CAPTION           = "caption";
	private static final String DESCRIPTION       = "description";
	private static final String IS_ACTIVE         = "is_active";
	private static final String TOTAL_TIME        = "total_time";
	private static final String START_TIME        = "start_time";
	private static final String END_TIME          = "end_time";
	private static final String TIME              = "time";
	private static final String STORAGE_ID        = "storage_id";
	private static final String REMIND            = "remind";
	private static final String COLOR             = "color";
	private static final String ARCHIVAL          = "archival";
	private static final String[] TIMEKILLER_COLS =
	{ ID, ICON_ID, CAPTION, DESCRIPTION, IS_ACTIVE, TOTAL_TIME, START_TIME, TIME, STORAGE_ID };

	public TimeKillerDatabase(Context context)
	{
		// Version 5. Raising this number makes SQLiteOpenHelper call onUpgrade, which drops and
		// recreates every table.
		super(context, "TimeKillerDB", null, 5);
	}

	/**
	 * Reads the current row by position: id, description, time, remind, color, archival. This is
	 * the reminder table's column order from onCreate, and the caller must already have moved the
	 * cursor onto a row.
	 */
	private static Reminder readReminder(final Cursor cursor)
	{
		Reminder reminder = new Reminder();
		reminder.id = cursor.getInt(0);
		reminder.description = cursor.getString(1);
		reminder.time = cursor.getLong(2);
		reminder.remind = (cursor.getInt(3) == 1);
		reminder.color = cursor.getInt(4);
		reminder.archival = (cursor.getInt(5) == 1);
		return reminder;
	}

	private ArrayList queryReminders(boolean archived)
	{
		// archival is compared with a quoted '1' or '0'. SQLite applies the column's integer
		// affinity to the text literal, so the stored 1/0 values still match.
		String query = "SELECT * FROM reminder WHERE archival = '" + (archived ? 1 : 0) + "'";
		ArrayList reminders = new ArrayList();
		SQLiteDatabase db = getWritableDatabase();
		assert (db != null);
		Cursor cursor = db.rawQuery(query, null);
		// An empty result leaves moveToFirst false, so the method returns an empty list rather
		// than null.
		if (cursor.moveToFirst()) do
			reminders.add(readReminder(cursor));
		while (cursor.moveToNext());
		cursor.close();
		return reminders;
	}

	/**
	 * Expects a SELECT * on the timekiller table and maps each row to a TimekillerEntry.
	 * statistic_id comes from the tenth column, which the create statement places last.
	 */
	private List queryTimekillers(String query)
	{
		ArrayList timekillers = new ArrayList();
		SQLiteDatabase db = getWritableDatabase();
		assert (db != null);
		Cursor cursor = db.rawQuery(query, null);
		if (cursor.moveToFirst())
		{
			do
			{
				TimekillerEntry timekiller = new TimekillerEntry();
				timekiller.id = cursor.getInt(0);
				timekiller.iconId = cursor.getInt(1);
				timekiller.caption = cursor.getString(2);
				timekiller.description = cursor.getString(3);
				timekiller.active = (cursor.getInt(4) == 1);
				timekiller.totalTime = cursor.getLong(5);
				timekiller.startTime = cursor.getLong(6);
				timekiller.time = cursor.getLong(7);
				timekiller.storageId = cursor.getInt(8);
				timekiller.statisticId = cursor.getLong(9);
				timekillers.add(timekiller);
			}
			while (cursor.moveToNext());
		}
		cursor.close();
		return timekillers;
	}

	public final void deleteStatistics(long ownerId)
	{
		SQLiteDatabase db = getWritableDatabase();
		assert (db != null);
		// The owner id is passed as a bound argument, and every statistic row of that timer is
		// removed before the handle is closed.
		db.delete("statistic", "owner_id = ?", new String[]
			{ String.valueOf(ownerId) });
		db.close();
	}

	public final void disableReminder(long reminderId)
	{
		SQLiteDatabase writableDatabase = getWritableDatabase();
		assert (writableDatabase != null);
		ContentValues contentValues = new ContentValues();
		// Only the remind flag changes. The reminder stays in its archived or unarchived list but
		// no longer qualifies for getNextReminder.
		contentValues.put(REMIND, false);
		writableDatabase.update(TABLE_REMINDER, contentValues,
				"id = '" + reminderId + "'", null);
	}

	public final void resetTimekiller(long timekillerId)
	{
		SQLiteDatabase writableDatabase = getWritableDatabase();
		assert (writableDatabase != null);
		ContentValues contentValues = new ContentValues();
		// Zeroes the stored time and clears is_active but keeps storage_id, so the timer stays in
		// whichever list it was in.
		contentValues.put(TIME, Integer.valueOf(0));
		contentValues.put(IS_ACTIVE, false);
		writableDatabase.update(TABLE_TIMEKILLER, contentValues,
				"id = '" + timekillerId + "'", null);
	}

	public final long countActiveTimekillers()
	{
		SQLiteDatabase writableDatabase = getWritableDatabase();
		assert (writableDatabase != null);
		// COUNT(*) always yields exactly one row, so moveToFirst needs no check. Only timers in
		// the active list (storage_id 1) with is_active set are counted.
		Cursor cursor = writableDatabase
				.rawQuery(
						"SELECT COUNT(*) FROM timekiller WHERE storage_id = 1 AND is_active = '1'",
						null);
		cursor.moveToFirst();
		int i = cursor.getInt(0);
		cursor.close();
		return i;
	}

	public final int editReminder(Reminder reminder)
	{
		SQLiteDatabase writableDatabase = getWritableDatabase();
		assert (writableDatabase != null);
		ContentValues contentValues = new ContentValues();
		contentValues.put(DESCRIPTION, reminder.description);
		contentValues.put(TIME, Long.valueOf(reminder.time));
		contentValues.put(REMIND, reminder.remind);
		contentValues.put(COLOR, Integer.valueOf(reminder.color));
		contentValues.put(ARCHIVAL, reminder.archival);
		// Returns the number of rows updated: 1 when the id exists, 0 when it does not.
		int i = writableDatabase.update(TABLE_REMINDER, contentValues, "id = ?",
				new String[]
					{ String.valueOf(reminder.id) });
		writableDatabase.close();
		return i;
	}

	public final Timekiller getActiveTimekiller()
	{
		SQLiteDatabase writableDatabase = getWritableDatabase();
		assert (writableDatabase != null);
		long l = System.currentTimeMillis();
		// Minus binds tighter than < in SQL, so the sort key asks whether the stored time is below
		// the time elapsed since start_time. The key is 0 for a timer with time left and 1 for one
		// that has run out, and ASC with LIMIT 1 prefers the first. For example, time 60000
		// started 30000 ms ago gives 0 and wins over one started 90000 ms ago.
		Cursor cursor = writableDatabase
				.rawQuery(
						"SELECT * FROM timekiller WHERE storage_id = 1 AND is_active = 1 ORDER BY time < "
								+ l + "-start_time ASC LIMIT 1", null);
		Timekiller timekiller;
		// LIMIT 1 means the loop body runs at most once, and no match returns null. statistic_id
		// is not read into this object.
		if (cursor.moveToFirst())
		{
			do
			{
				timekiller = new Timekiller();
				timekiller.id = cursor.getInt(0);
				timekiller.iconId = cursor.getInt(1);
				timekiller.caption = cursor.getString(2);
				timekiller.description = cursor.getString(3);
				timekiller.active = (cursor.getInt(4) == 1);
				timekiller.totalTime = cursor.getLong(5);
				timekiller.startTime = cursor.getLong(6);
				timekiller.time = cursor.getLong(7);
				timekiller.storageId = cursor.getInt(8);
			} while (cursor.moveToNext());
		}
		else
		{
			timekiller = null;
		}
		cursor.close();
		return timekiller;
	}

	public final ArrayList getArchivedReminders()
	{
		return queryReminders(true);
	}

	public final List getInactiveTimekillers()
	{
		return queryTimekillers("SELECT * FROM timekiller WHERE storage_id = 0");
	}

	public final ArrayList getStatistics(long entryId)
	{
		String[] columns =
			{ START_TIME, END_TIME, TOTAL_TIME };
		SQLiteDatabase writableDatabase = getWritableDatabase();
		assert (writableDatabase != null);
		// Rows of the given owner come back sorted by start_time, with columns in the order of the
		// projection above.
		Cursor cursor = writableDatabase.query(TABLE_STATISTIC, columns,
				"owner_id=?", new String[]
					{ String.valueOf(entryId) }, null, null, START_TIME);
		ArrayList arrayList = new ArrayList();
		if (cursor.moveToFirst())
		{
			do
			{
				TimeRecord timeRecord = new TimeRecord();
				timeRecord.startTime = cursor.getLong(0);
				// a record that has not ended yet runs until now
				timeRecord.endTime = ((cursor.getLong(1) > 0) ? cursor
						.getLong(1) : System.currentTimeMillis());
				cursor.getLong(2);
				arrayList.add(timeRecord);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return arrayList;
	}

	public final List getActiveTimekillers()
	{
		return queryTimekillers("SELECT * FROM timekiller WHERE storage_id = 1");
	}

	public final ArrayList getUnarchivedReminders()
	{
		return queryReminders(false);
	}

	public final Reminder getNextReminder()
	{
		SQLiteDatabase db = getWritableDatabase();
		assert (db != null);
		Reminder reminder = null;
		// Picks the enabled, unarchived reminder with the smallest time, whether or not that time
		// has already passed. Returns null when none qualifies.
		Cursor cursor = db.rawQuery(
				"SELECT * FROM reminder WHERE remind = '1' AND archival = '0' ORDER BY time ASC LIMIT 1",
				null);
		if (cursor.moveToFirst())
			do
				reminder = readReminder(cursor);
			while (cursor.moveToNext());
		cursor.close();
		return reminder;
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The column order here fixes the indices used by readReminder, queryTimekillers and
		// getActiveTimekiller. Inserting a column anywhere but the end would shift those indices.
		db.execSQL("CREATE TABLE timekiller (id INTEGER PRIMARY KEY  AUTOINCREMENT   NOT NULL ,"
				+ "icon_id INTEGER ,"
				+ "caption TEXT ,"
				+ "description TEXT ,"
				+ "is_active INTEGER ,"
				+ "total_time INTEGER ,"
				+ "start_time INTEGER ,"
				+ "time INTEGER ,"
				+ "storage_id INTEGER ,"
				+ "statistic_id INTEGER );");
		db.execSQL("CREATE TABLE reminder (id INTEGER PRIMARY KEY  AUTOINCREMENT   NOT NULL ,"
				+ "description TEXT ,"
				+ "time INTEGER ,"
				+ "remind INTEGER ," + "color INTEGER ," + "archival INTEGER );");
		db.execSQL("CREATE TABLE statistic (id INTEGER PRIMARY KEY  AUTOINCREMENT   NOT NULL ,"
				+ "owner_id INTEGER ,"
				+ "start_time INTEGER ,"
				+ "end_time INTEGER ," + "total_time INTEGER );");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newer)
	{
		// Ignores both version numbers and discards all stored data by dropping the three tables
		// before recreating them empty.
		db.execSQL("DROP TABLE IF EXISTS timekiller");
		db.execSQL("DROP TABLE IF EXISTS reminder");
		db.execSQL("DROP TABLE IF EXISTS statistic");
		onCreate(db);
	}
}
