/*
 * Checks under Robolectric that the shared DBManager lists a game saved as the selected one among
 * its common games, and that a game added with type 1 is still returned by getGames(1) after the
 * database is closed and opened again.
 */
package com.tencent.tgalive.db;

import static org.junit.Assert.assertTrue;

import com.tencent.protocol.tga.common.GameItem;
import com.tencent.tgalive.netWorkUitl.PBDataUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// DLApp.onCreate initialises DBManager, as in the program.
@RunWith(RobolectricTestRunner.class)
public class DBManagerTest {

	/**
	 * Only the id and name vary; contains in the assertions relies on GameItem's equals.
	 */
	private static GameItem game(String id, String name) {
		return new GameItem(PBDataUtils.toByteString(id), PBDataUtils.toByteString(name),
				PBDataUtils.toByteString(""), PBDataUtils.toByteString(""), PBDataUtils.toByteString(""), 1);
	}

	@Test
	public void chosenGameIsAmongCommonGames() {
		DBManager db = DBManager.getInstance();
		db.open();
		GameItem item = game("1001", "王者");
		db.saveSelectedGame(item);
		assertTrue(db.getCommonGames().contains(item));
	}

	@Test
	public void customGameIsKeptAfterReopen() {
		DBManager db = DBManager.getInstance();
		db.open();
		GameItem item = game("1700000000", "My game");
		db.addGame(item, 1);
		// Close then open on the same instance, between the add and the read, is what the test
		// means by reopen.
		db.close();
		db.open();
		assertTrue(db.getGames(1).contains(item));
	}
}
