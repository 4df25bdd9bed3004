/*
 * Keeps the game lists in the SQLite database of TgaLiveDBHelper behind one shared instance. init
 * must run before getInstance returns anything but null, and open must run before any query or
 * insert, since db stays null until then. values turns a GameItem into row columns and read turns
 * query rows back, so both tables share that mapping.
 */
package com.tencent.tgalive.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;

import java.util.ArrayList;
import java.util.List;

public class DBManager {

	// How many recently chosen games the picker shows.
	private static final int COMMON_COUNT = 4;

	private static DBManager instance;
	private final TgaLiveDBHelper helper;
	private SQLiteDatabase db;

	private DBManager(TgaLiveDBHelper helper) {
		this.helper = helper;
	}

	public static void init(TgaLiveDBHelper helper) {
		instance = new DBManager(helper);
	}

	public static DBManager getInstance() {
		return instance;
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	// Newest first.
	public List<GameItem> getCommonGames() {
		return read(db.query("common_game", null, null, null, null, null, "last_used DESC",
				String.valueOf(COMMON_COUNT)));
	}

	// In the order they were added.
	public List<GameItem> getGames(int type) {
		return read(db.query("game", null, "type = ?", new String[]{String.valueOf(type)}, null,
				null, "rowid"));
	}

	public void addGame(GameItem item, int type) {
		ContentValues values = values(item);
		values.put("type", type);
		// game_id is the primary key, so adding a game that is already stored replaces its whole
		// row, type included: a custom game (type 1) that later comes in the server list becomes
		// type 0.
		db.insertWithOnConflict("game", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void saveSelectedGame(GameItem item) {
		ContentValues values = values(item);
		values.put("last_used", System.currentTimeMillis());
		// Choosing a stored game again replaces its row with a new last_used, which moves it to
		// the front of getCommonGames; rows past the first four stay stored but are not returned.
		db.insertWithOnConflict("common_game", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	// The server list, stored as type 0.
	public void updateGames(List<GameItem> games) {
		db.beginTransaction();
		try {
			for (GameItem item : games) {
				addGame(item, 0);
			}
			// Without this call, endTransaction rolls back every insert of the list, so an
			// exception part way through leaves the table as it was.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	private static ContentValues values(GameItem item) {
		ContentValues values = new ContentValues();
		values.put("game_id", PBDataUtils.toStr(item.game_id));
		values.put("game_name", PBDataUtils.toStr(item.game_name));
		values.put("game_icon", PBDataUtils.toStr(item.game_icon));
		values.put("bk_image", PBDataUtils.toStr(item.bk_image));
		values.put("description", PBDataUtils.toStr(item.description));
		values.put("screem_mode", item.screem_mode);
		return values;
	}

	// Columns in table order: game_id, game_name, game_icon, bk_image, description, screem_mode.
	private static List<GameItem> read(Cursor cursor) {
		List<GameItem> games = new ArrayList<>();
		while (cursor.moveToNext()) {
			games.add(new GameItem(
					PBDataUtils.toByteString(cursor.getString(0)),
					PBDataUtils.toByteString(cursor.getString(1)),
					PBDataUtils.toByteString(cursor.getString(2)),
					PBDataUtils.toByteString(cursor.getString(3)),
					PBDataUtils.toByteString(cursor.getString(4)),
					cursor.getInt(5)));
		}
		cursor.close();
		return games;
	}
}
