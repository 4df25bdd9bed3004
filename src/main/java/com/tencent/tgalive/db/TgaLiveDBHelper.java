/*
 * Creates the two game tables of tgalive.db at schema version 1. Both share the six game columns
 * and are keyed by game_id; game adds the list type, while common_game adds last_used.
 */
package com.tencent.tgalive.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Games by list (type 1 = custom games, 0 = the server list) and the recently chosen games.
 */
public class TgaLiveDBHelper extends SQLiteOpenHelper {

	public TgaLiveDBHelper(Context context) {
		super(context, "tgalive.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// DBManager.read takes columns by position, so the first six must stay in this order.
		db.execSQL("CREATE TABLE game (game_id TEXT PRIMARY KEY, game_name TEXT, game_icon TEXT,"
				+ " bk_image TEXT, description TEXT, screem_mode INTEGER, type INTEGER)");
		db.execSQL("CREATE TABLE common_game (game_id TEXT PRIMARY KEY, game_name TEXT, game_icon TEXT,"
				+ " bk_image TEXT, description TEXT, screem_mode INTEGER, last_used INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
