/*
 * Tests the Menu's buttons through taps where it draws them. More apps and privacy open their URLs
 * in the Device's browser, and play opens the map. The sound button toggles Settings.gameSound
 * together with bbsong. Help and about return by their home button or by back. Back opens the exit
 * dialog, whose rate and no buttons are checked too.
 */
package com.zenvorio.pandarescuepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import Ads.Defaultdata;
import states.Settings;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void playOpensTheMapAndThePagesOpenInTheBrowser() {
		Player player = new Player();
		player.tap(100, 700); // more apps
		assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio.", Defaultdata.defaultUrl);
		// opened() takes the next started activity off Robolectric's queue, so each check sees
		// only the last tap's intent.
		assertEquals(Defaultdata.defaultUrl, player.device.opened());
		player.tap(440, 600); // privacy
		assertEquals("https://policy.example/privacy-policy", player.device.opened());
		player.tap(240, 300);
		assertEquals("LevelPage", player.device.screen());
	}

	@Test
	public void theSoundButtonTurnsTheMusicOnAndOff() {
		Player player = new Player();
		assertFalse(Settings.gameSound);
		player.tap(200, 700);
		assertTrue(Settings.gameSound);
		assertTrue(PandaRescue.res.getMusic("bbsong").isPlaying());
		player.tap(200, 700);
		assertFalse(Settings.gameSound);
		assertFalse(PandaRescue.res.getMusic("bbsong").isPlaying());
	}

	@Test
	public void helpAndAboutGoHomeByTheirButtonOrBack() {
		Player player = new Player();
		// Help is drawn at x 300 and about at x 400, both at y 700.
		for (float x : new float[] { 300, 400 }) {
			player.tap(x, 700);
			assertEquals(x == 300 ? "Help" : "About", player.device.screen());
			player.tap(420, 100);
			player.device.frame();
			assertEquals("Menu", player.device.screen());
			player.tap(x, 700);
			player.device.back();
			assertEquals("Menu", player.device.screen());
		}
	}

	@Test
	public void backOpensTheExitDialog() {
		Player player = new Player();
		player.device.back();
		assertEquals("Exit", player.device.screen());
		// Rate opens the store page, and no closes the dialog.
		player.tap(240, 585); // rate
		assertEquals(Defaultdata.RateUrl, player.device.opened());
		assertEquals("https://play.google.com/store/apps/details?id=com.zenvorio.pandarescuepuzzle", Defaultdata.RateUrl);
		player.tap(339, 585); // no
		assertEquals("Menu", player.device.screen());
		// The first back opens the exit dialog again and the second one closes it, leaving the
		// Menu on top.
		player.device.back();
		player.device.back();
		assertEquals("Menu", player.device.screen());
	}

}
