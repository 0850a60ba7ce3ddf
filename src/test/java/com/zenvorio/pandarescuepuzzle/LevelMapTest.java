/*
 * Tests the level map. On a fresh save only level 1 opens. A drag or a flick moves LevelPage.y,
 * and home or back returns to the Menu with the map's textures released.
 */
package com.zenvorio.pandarescuepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import states.LevelPage;
import states.Play;

@RunWith(RobolectricTestRunner.class)
public class LevelMapTest {

	@Test
	public void levelOneIsOpenAndLaterLevelsWaitForTheOneBefore() throws ReflectiveOperationException {
		Player player = new Player();
		// With no level won yet, level 2 is locked, so the tap leaves the map open.
		player.openLevel(2);
		assertEquals("LevelPage", player.device.screen());
		player.tapLevel(1);
		assertEquals("Play", player.device.screen());
		assertEquals(1, Play.levelNo);
	}

	@Test
	public void aDragOrAFlickScrollsTheMap() {
		Player player = new Player();
		player.tap(240, 300);
		// The finger moves down the screen from 200 to 500 in steps of 10, which moves the map to
		// a negative y.
		player.device.drag(240, 200, 500, 10);
		player.device.frames(120);
		float dragged = LevelPage.y;
		assertTrue(dragged < 0);
		player.device.drag(240, 500, 300, 200); // a flick up, back towards level 1
		player.device.frames(120);
		assertTrue(LevelPage.y > dragged);
	}

	@Test
	public void homeAndBackGoToTheMenu() {
		Player player = new Player();
		// The count is taken on the Menu before the map opens, so equality after two visits means
		// both released what they made.
		int textures = Texture.getNumManagedTextures();
		player.tap(240, 300);
		player.tap(420, 100);
		player.device.frame();
		assertEquals("Menu", player.device.screen());
		player.tap(240, 300);
		player.device.back();
		assertEquals("Menu", player.device.screen());
		assertEquals(textures, Texture.getNumManagedTextures()); // each map's atlas and font let go
	}

}
