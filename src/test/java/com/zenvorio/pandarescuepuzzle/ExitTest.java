/*
 * Robolectric tests of the exit dialog's yes button: it must save the level, the score and the
 * sound setting to shared preferences and then exit the process with status 0. Player clears the
 * game's static fields, so a second Player stands for a fresh start that must read the saved
 * values back.
 */
package com.zenvorio.pandarescuepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import states.LevelPage;
import states.Settings;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	@Test
	public void yesSavesAndQuitsAndTheProgressComesBackOnTheNextStart() throws ReflectiveOperationException {
		Player player = new Player();
		player.tap(200, 700); // sound on
		player.winLevelOne();
		player.device.frames(70);
		player.tap(174, 575); // home
		player.device.until("Menu", 100);
		assertEquals("Menu", player.device.screen());
		// Back on the Menu opens the exit dialog.
		player.device.back();

		quitByYes(player);
		player.device.idle();
		assertTrue(player.device.activity.isFinishing());
		// Winning level one's tutorial gives level 1 and 350 points, and the sound was switched on
		// above.
		assertEquals(1, prefs("My_state").getInt("GameLevel", 0));
		assertEquals(350, prefs("My_sore").getInt("score", 0));
		assertTrue(prefs("My_sound").getBoolean("sound", false));

		Player next = new Player();
		assertTrue(Settings.gameSound);
		// The saved sound setting makes the next start play bbsong right away.
		assertTrue(PandaRescue.res.getMusic("bbsong").isPlaying());
		next.openLevel(2);
		assertEquals(1, LevelPage.gameLevel);
		assertEquals(350, LevelPage.score);
		// Reaching Play on level 2 shows that the restored progress unlocked it.
		assertEquals("Play", next.device.screen());
	}

	@Test
	public void yesRightAfterTheStartKeepsTheSavedProgress() {
		Player.saved(5);
		// These values are written before the game starts, so they are what it loads. Yes must
		// write back the same values, not zeros.
		prefs("My_sore").edit().putInt("score", 1000).commit();
		Player player = new Player();
		player.device.back();
		quitByYes(player);
		assertEquals(5, prefs("My_state").getInt("GameLevel", 0));
		assertEquals(1000, prefs("My_sore").getInt("score", 0));
	}

	/** the exit dialog's yes: the game saves, then quits the process, which the test catches */
	private static void quitByYes(Player player) {
		// The tap on yes at (141, 585) must end in System.exit(0). This manager turns the exit
		// into a SecurityException and allows every other permission check, including the one
		// setSecurityManager(null) makes in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			player.tap(141, 585);
			fail("the game goes on");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

}
