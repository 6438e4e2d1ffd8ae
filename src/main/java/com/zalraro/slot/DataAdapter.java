/*
 * Stores bonus-round scores and each achievement's progress in a version 1 SQLite database,
 * creating both tables the first time it is opened. AchievementManager reads a value with
 * getAchievementProgress and writes the new one with setAchievementProgress, and recordBonusRound
 * adds one score row per call.
 */
package com.zalraro.slot;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The game's SQLite database: a row per bonus round and the achievements' progress.
 */
public class DataAdapter extends SQLiteOpenHelper 
{
	static final String DATABASE = "slot.db";
	
	public DataAdapter(Context context)
	{
		// Raising this version number makes onUpgrade run, and onUpgrade leaves the existing
		// tables as they are.
		super(context, DATABASE, null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE bonus_rounds (_id INTEGER PRIMARY KEY AUTOINCREMENT, score INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE achievements (_id INTEGER PRIMARY KEY, progress INTEGER NOT NULL)");
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }
	
	public void recordBonusRound(int score)
	{
		ContentValues values = new ContentValues();
		values.put("score", score);
		// insertOrThrow throws SQLException when the insert fails, where insert would return -1.
		getWritableDatabase().insertOrThrow("bonus_rounds", null, values);
	}
	
	int getAchievementProgress(int id)
	{
		Cursor c = getReadableDatabase().rawQuery("SELECT progress FROM achievements WHERE _id = ?",
				new String[] { String.valueOf(id) });
		try
		{
			// An id with no row reads as 0, so the first increment of an achievement counts up
			// from zero.
			return c.moveToFirst() ? c.getInt(0) : 0;
		}finally
		{
			c.close();
		}
	}
	
	void setAchievementProgress(int id, int progress)
	{
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put("progress", progress);
		// CONFLICT_REPLACE on the _id primary key makes this an upsert. For example, if id 7 holds
		// 3, writing 5 replaces that row.
		getWritableDatabase().insertWithOnConflict("achievements", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
