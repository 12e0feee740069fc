package com.vallarex.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.kymjs.aframe.database.KJDB;

/**
 * Database version upgrade: drops the entity tables, which KJDB then makes again from the
 * entity classes.
 */
public class DatabaseUpdateHandler implements KJDB.DbUpdateListener {
	
	private static final String[] TABLES = {"User", "LoveVideo", "Follow", "MessageDb", "Prize",
			"Offline", "Question", "SearchHistroy", "Subscribe"};
	
	public DatabaseUpdateHandler(Context context) {
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (String table : TABLES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
	}
}
