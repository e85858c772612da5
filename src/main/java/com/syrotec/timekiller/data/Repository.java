/*
 * Holds timers in two in-memory lists, storage 0 and storage 1, plus active and archived
 * reminders, and mirrors each change to the SQLite tables timekiller, reminder and statistic. It
 * is a process-wide singleton, and initialize must run before any method that writes, because
 * dbHelper stays null until then. Timer edits go through saveTimekiller, which for storage 0
 * timers also opens and closes statistic rows on start and stop. Starting, stopping or clearing
 * storage 1 timers, and adding, editing, archiving, unarchiving or clearing reminders, ends with
 * timerService.refresh().
 */
package com.syrotec.timekiller.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.syrotec.timekiller.service.TimeKillerConnector;

import java.util.ArrayList;
import java.util.List;

/**
 * Used to store all timers in the memory and to ensure integrity between
 * in-memory structures and persistent database
 * Works as a singleton. Timer actions: add, remove, pause, edit.
 * Reminder actions: add, remove, edit, archive
 */
public final class Repository {

	/**
	 * The empty lists for storage 0 and storage 1 built in the constructor are replaced by the
	 * lists dbHelper loads in initialize.
	 */
	private List defaultTimers;

	private List customTimers;

	private static Repository instance = new Repository();

	/**
	 * Static and null until initialize runs; every database write uses it, including the static
	 * statistic helpers.
	 */
	private static TimeKillerDatabase dbHelper;

	private TimeKillerConnector timerService;

	/**
	 * Make sure all data is loaded only once
	 */
	private static boolean initialized = false;

	private ArrayList reminders;

	private ArrayList archivedReminders;

	public static Repository getInstance() {
		return instance;
	}

	private Repository() {
		defaultTimers = new ArrayList(10);
		customTimers = new ArrayList(10);
		reminders = new ArrayList(10);
		archivedReminders = new ArrayList(10);
		timerService = TimeKillerConnector.getInstance();
	}

	public final List getTimers(int storageId) {
		// Any id other than 0 selects customTimers.
		return storageId == 0 ? defaultTimers : customTimers;
	}

	public final void deleteTimer(int index, int storageId) {
		List timers = getTimers(storageId);
		TimeKillerDatabase helper = dbHelper;
		// The timer is read first so its id is known; an index out of range throws here, before
		// anything is deleted.
		Timekiller timekiller = (Timekiller) timers.get(index);
		SQLiteDatabase db = helper.getWritableDatabase();
		assert db != null;
		db.delete("timekiller", "id = ?", new String[]{String.valueOf(timekiller.id)});
		helper.deleteStatistics(timekiller.id);
		db.close();
		// The list entry is removed only after its database row is gone.
		timers.remove(index);
	}

	public final void updateTimer(int index, int iconId, String caption, String description, long time, int storageId) {
		List timers = getTimers(storageId);
		TimekillerEntry entry = (TimekillerEntry) timers.get(index);
		entry.iconId = iconId;
		entry.caption = caption;
		entry.description = description;
		entry.time = time;
		entry.refresh(true);
		// Passing false rewrites the row without opening or closing a statistic record.
		saveTimekiller(entry, false);
	}

	public final void deleteArchivedReminder(int index, long id) {
		// index and id must refer to the same reminder, because the list and the table are changed
		// independently.
		archivedReminders.remove(index);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;
		db.delete("reminder", "id = ?", new String[]{String.valueOf(id)});
		db.close();
	}

	public final void adjustTimerTime(int index, long adjust, boolean decrease, int storageId) {
		List timers = getTimers(storageId);
		TimekillerEntry entry = (TimekillerEntry) timers.get(index);
		if (decrease) {
			entry.time -= adjust;
		} else {
			entry.time += adjust;
		}
		// Clamps at zero: a time of 5000 decreased by 8000 gives -3000, which is stored as 0.
		if (entry.time < 0) {
			entry.time = 0;
		}
		entry.refresh(true);
		saveTimekiller(entry, false);
	}

	public final void addTimer(int iconId, String caption, String description, long time, int storageId) {
		Timekiller timekiller = new TimekillerEntry(iconId, caption, description, time, storageId);
		// Only storage 1 goes to customTimers; any other id joins defaultTimers.
		if (storageId == 1) {
			customTimers.add(timekiller);
		} else {
			defaultTimers.add(timekiller);
		}

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;

		ContentValues values = new ContentValues();
		values.put("icon_id", timekiller.iconId);
		values.put("caption", timekiller.caption);
		values.put("description", timekiller.description);
		values.put("is_active", timekiller.active);
		values.put("total_time", timekiller.totalTime);
		values.put("start_time", timekiller.startTime);
		values.put("time", timekiller.time);
		values.put("storage_id", timekiller.storageId);

		// The new row id becomes the timer's id, which later updates and deletes match on;
		// SQLiteDatabase.insert returns -1 if the row cannot be inserted.
		long id = db.insert("timekiller", null, values);
		db.close();
		timekiller.id = id;
	}

	public final void pauseTimer(int index, boolean fromTimerList, int storageId) {
		List timers = getTimers(storageId);
		TimekillerEntry entry = (TimekillerEntry) timers.get(index);
		setTimerRunning(entry, false);
	}

	private void setTimerRunning(TimekillerEntry timekiller, boolean run) {
		// active is set before saving because saveTimekiller reads it to choose between opening
		// and closing a statistic row.
		timekiller.active = run;

		if (run) {
			timekiller.startTime = System.currentTimeMillis();
		} else {
			// On stop, the time elapsed since startTime is subtracted for storage 1 and added
			// otherwise: a timer started at 10,000 and stopped at 70,000 ran 60,000 ms, so 300,000
			// becomes 240,000 in storage 1, and 0 becomes 60,000 elsewhere.
			if (timekiller.storageId == 1) {
				timekiller.time -= System.currentTimeMillis() - timekiller.startTime;
			} else {
				timekiller.time += System.currentTimeMillis() - timekiller.startTime;
			}
		}
		timekiller.refresh(true);
		saveTimekiller(timekiller, true);

		if (timekiller.storageId == 1) {
			timerService.refresh();
		}
	}

	public final void initialize(Context context) {
		// initialized is static, so later calls, even with another context, keep the first helper
		// and the first loaded lists.
		if (!initialized) {
			dbHelper = new TimeKillerDatabase(context);
			defaultTimers = dbHelper.getInactiveTimekillers();
			customTimers = dbHelper.getActiveTimekillers();
			reminders = dbHelper.getUnarchivedReminders();
			archivedReminders = dbHelper.getArchivedReminders();
			initialized = true;
		}
	}

	public final void addReminder(Reminder reminder) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;

		ContentValues values = new ContentValues();
		values.put("description", reminder.description);
		values.put("time", reminder.time);
		values.put("remind", reminder.remind);
		values.put("color", reminder.color);
		values.put("archival", reminder.archival);

		// The row id is stored on the reminder before it joins the list, so list entries carry
		// their database id.
		long rowId = db.insert("reminder", null, values);
		db.close();
		reminder.id = rowId;
		reminders.add(reminder);
		timerService.refresh();
	}

	public final void updateReminder(Reminder reminder, int index) {
		// reminders.set throws for an index outside the list, before the database is touched.
		reminders.set(index, reminder);
		dbHelper.editReminder(reminder);
		timerService.refresh();
	}

	public final TimekillerEntry getTimer(int index) {
		return (TimekillerEntry) defaultTimers.get(index);
	}

	public final void resetTimer(int index, int storageId) {
		List timers = getTimers(storageId);
		TimekillerEntry entry = (TimekillerEntry) timers.get(index);
		// Folds the current time into totalTime: a totalTime of 1000 and a time of 500 become 1500
		// and 0.
		entry.totalTime += entry.time;
		entry.time = 0;
		entry.startTime = System.currentTimeMillis();
		entry.refresh(true);
		saveTimekiller(entry, false);
	}

	public final void archiveReminder(int index, long id) {
		// The reminder is appended to the end of the archived list, and the row's archival flag is
		// then set by id.
		archivedReminders.add(reminders.get(index));
		reminders.remove(index);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;

		ContentValues values = new ContentValues();
		values.put("archival", true);
		db.update("reminder", values, "id = '" + id + "'", null);

		timerService.refresh();
	}

	public final void setArchivedReminder(Reminder reminder, int index) {
		archivedReminders.set(index, reminder);
		dbHelper.editReminder(reminder);
	}

	public final ArrayList getReminders() {
		return reminders;
	}

	public final void deleteTimersInStorage(int storageId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;

		// Removes every row of that storage in one statement.
		db.delete("timekiller", "storage_id = " + storageId, null);

		if (storageId == 0) {
			defaultTimers.clear();
			// For storage 0 this empties the whole statistic table, not only the rows of these
			// timers.
			clearStatistics();
		} else {
			customTimers.clear();
			timerService.refresh();
		}
	}

	public final void toggleTimer(int index, int storageId) {
		TimekillerEntry entry = (TimekillerEntry) getTimers(storageId).get(index);
		// Flips the running state; setTimerRunning records the elapsed time when stopping.
		setTimerRunning(entry, !entry.active);
	}

	public final void unarchiveReminder(int index, long id) {
		// Mirrors archiveReminder in reverse, appending the reminder to the end of reminders.
		reminders.add(archivedReminders.get(index));
		archivedReminders.remove(index);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;

		ContentValues values = new ContentValues();
		values.put("archival", false);
		db.update("reminder", values, "id = '" + id + "'", null);

		timerService.refresh();
	}

	public final ArrayList getArchivedReminders() {
		return archivedReminders;
	}

	public static void removeStatistic(long id) {
		dbHelper.deleteStatistics(id);
	}

	public final void clearReminders() {
		archivedReminders.clear();
		reminders.clear();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;
		// Deletes every reminder row, archived or not, matching both cleared lists.
		db.delete("reminder", null, null);
		timerService.refresh();
	}

	private static void saveTimekiller(Timekiller timer, boolean updateStatistic) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;

		ContentValues values = new ContentValues();
		// Statistic rows are kept only for storage 0, and only when updateStatistic is true, which
		// in this class means a call from setTimerRunning.
		if (updateStatistic && timer.storageId == 0) {
			ContentValues statValues = new ContentValues();
			// Starting opens a new statistic row and keeps its id on the timer; stopping closes
			// the row with that id by stamping end_time and deriving total_time, e.g. a start of
			// 10,000 and an end of 70,000 give 60,000.
			if (timer.active) {
				statValues.put("owner_id", timer.id);
				statValues.put("start_time", timer.startTime);
				long statId = db.insert("statistic", null, statValues);
				values.put("statistic_id", statId);
				timer.statisticId = statId;
			} else {
				statValues.put("end_time", System.currentTimeMillis());
				db.update("statistic", statValues, "id = ?", new String[]{String.valueOf(timer.statisticId)});
				// Total time is computed by SQLite from the stored start and end times
				db.execSQL("UPDATE statistic SET total_time = end_time - start_time WHERE id = ?",
						new Object[]{timer.statisticId});
			}
		}
		values.put("icon_id", timer.iconId);
		values.put("caption", timer.caption);
		values.put("description", timer.description);
		values.put("is_active", timer.active);
		values.put("total_time", timer.totalTime);
		values.put("start_time", timer.startTime);
		values.put("time", timer.time);
		values.put("storage_id", timer.storageId);
		// When a row was just opened, statisticId already holds its id, so this overrides the
		// earlier put with the same value.
		values.put("statistic_id", timer.statisticId);

		// Every column is rewritten from the in-memory timer, matched on its id.
		db.update("timekiller", values, "id = ?", new String[]{String.valueOf(timer.id)});
		db.close();
	}

	public static TimeKillerDatabase getDbHelper() {
		return dbHelper;
	}

	public static ArrayList getStatistics(long timerId) {
		return dbHelper.getStatistics(timerId);
	}

	public static void clearStatistics() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		assert db != null;
		// Deletes the statistic rows of every timer.
		db.delete("statistic", null, null);
	}
}
