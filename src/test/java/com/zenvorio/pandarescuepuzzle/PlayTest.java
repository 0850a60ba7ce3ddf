/*
 * Plays levels through taps on block positions, checking matching, scoring, stones, the power
 * button, the fail and win screens, pause, and interstitial requests. The board is filled at
 * random, so tests write into Play.mtrx to set block values. Player.saved sets how many levels
 * count as won before the game starts. In these checks a matched pair becomes 100, a 10 matches
 * any block, and a single pair adds 50 to LevelPage.score.
 */
package com.zenvorio.pandarescuepuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.zenvorio.adservice.VAdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import Game.RenderMatrix;
import Game.StartDialogTutorial;
import states.LevelPage;
import states.Play;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	@Test
	public void levelOneTutorialIsWonAndTheDialogSavesIt() throws ReflectiveOperationException {
		Player player = new Player();
		player.openLevel(1);
		assertEquals("Play", player.device.screen());
		assertTrue(StartDialogTutorial.tutorial);
		int[][] board = Play.mtrx;
		player.match(4, 0, 3, 4); // the dialog is up: the board waits
		assertEquals(1, board[4][0]);

		player.device.frames(70);
		player.tap(240, 575);
		assertFalse(StartDialogTutorial.tutorial);
		long score = LevelPage.score;
		// Cell (4,1) sleeps until the first tutorial pair is matched and wakes after it.
		int mid = new matrix.MatrixSize(1).GetIndx(4, 1);
		assertFalse(RenderMatrix.renderMatrix.isActive(mid));
		player.match(4, 0, 3, 4);
		assertEquals(100, board[4][0]);
		assertEquals(100, board[3][4]);
		assertEquals(score + 50, LevelPage.score);
		assertTrue(RenderMatrix.renderMatrix.isActive(mid));
		player.match(4, 4, 1, 4);
		player.match(3, 0, 4, 3);
		// Three pairs give 350 in all, not 150, so the later matches add more than the first one's
		// 50.
		assertEquals(score + 350, LevelPage.score);
		assertTrue(RenderMatrix.LevelCompleteAnimation); // the pandas leave
		player.device.until("LevelComplete", 200);
		assertEquals("LevelComplete", player.device.screen());
		// The win is saved as GameLevel 1 before the next button is tapped.
		assertEquals(1, Gdx.app.getPreferences("My_state").getInteger("GameLevel"));

		int asked = VAdService.interstitialsAsked;
		player.device.frames(70);
		player.tap(306, 575); // next
		// Next asks for exactly one interstitial.
		assertEquals(asked + 1, VAdService.interstitialsAsked);
		player.device.until("LevelPage", 100);
		assertEquals("LevelPage", player.device.screen());
		assertEquals(1, LevelPage.gameLevel);
		assertTrue(LevelPage.LevelMove); // the marker moves on to level 2
		player.device.frames(100);
		assertFalse(LevelPage.LevelMove);
	}

	@Test
	public void matchingRules() throws ReflectiveOperationException {
		// One level won unlocks level 2.
		Player.saved(1);
		Player player = new Player();
		player.openLevel(2);
		assertEquals("Play", player.device.screen());
		int[][] b = Play.mtrx;
		long score = LevelPage.score;
		b[3][0] = 1;
		b[3][4] = 2;
		// An unequal pair leaves both cells unchanged.
		player.match(3, 0, 3, 4); // unequal
		assertEquals(1, b[3][0]);
		assertEquals(2, b[3][4]);
		b[2][0] = b[2][2] = 3;
		player.match(2, 0, 2, 2); // equal, but (2,2) sleeps
		assertEquals(3, b[2][2]);
		b[4][0] = 10;
		b[4][4] = 4;
		player.match(4, 0, 4, 4); // the power block matches any block
		assertEquals(100, b[4][0]);
		assertEquals(100, b[4][4]);
		assertEquals(score + 50, LevelPage.score);
	}

	@Test
	public void stonesBesideABreakStepOnToEmpty() throws ReflectiveOperationException {
		Player.saved(19);
		Player player = new Player();
		LevelPage.y = -600; // the map scrolled up to level 20
		player.openLevel(20);
		int[][] b = Play.mtrx;
		// Each match of (1,0) with (1,4) steps the green stones beside them through 14, 15 and
		// then 100. Stone (1,2) touches neither matched cell and stays 13.
		for (int stone : new int[] { 14, 15, 100 }) {
			b[1][0] = b[1][4] = 1;
			player.match(1, 0, 1, 4);
			assertEquals(stone, b[1][1]);
			assertEquals(stone, b[1][3]);
			assertEquals(13, b[1][2]);
		}
	}

	@Test
	public void powerButtonRefillsWhileClicksLastThenTheLevelFails() throws ReflectiveOperationException {
		Player.saved(1);
		Player player = new Player();
		player.openLevel(2);
		int[][] b = Play.mtrx;
		b[4][0] = b[4][4] = 1;
		player.match(4, 0, 4, 4);
		int[] column = { b[0][0], b[1][0], b[2][0], b[3][0] };
		// The power button at (240, 725) drops column 0 by one row: the four saved blocks move
		// down, and the top gets a new block from 1 to 4.
		player.tap(240, 725);
		player.device.frames(60);
		for (int i = 0; i < 4; i++)
			assertEquals(column[i], b[i + 1][0]);
		assertTrue(b[0][0] >= 1 && b[0][0] <= 4);

		// Six more taps make seven in all, which uses up this level's clicks.
		for (int i = 1; i < 7; i++)
			player.tap(240, 725);
		// An all-steel board leaves no pair except those written below.
		Player.fillWithSteel();
		b[4][0] = b[4][4] = 100;
		player.tap(240, 725); // no clicks left: nothing drops
		player.device.frames(60);
		assertEquals(100, b[4][0]);

		b[3][0] = b[3][4] = 5;
		b[2][0] = b[2][4] = 6;
		player.match(3, 0, 3, 4); // a match is left
		assertFalse(Play.LevelFail);
		// The fail is judged after a match, once no equal pair remains.
		player.match(2, 0, 2, 4); // none is left
		assertTrue(Play.LevelFail);
		player.device.until("LevelFail", 200);
		assertEquals("LevelFail", player.device.screen());

		int asked = VAdService.interstitialsAsked;
		player.device.frames(70);
		// Retry restarts level 2 and asks for one interstitial.
		player.tap(306, 575); // retry
		assertEquals("Play", player.device.screen());
		assertEquals(2, Play.levelNo);
		assertEquals(asked + 1, VAdService.interstitialsAsked);

		player.failLevel();
		player.device.frames(70);
		player.tap(174, 575); // home
		player.device.until("Menu", 100);
		assertEquals("Menu", player.device.screen());
	}

	@Test
	public void powerButtonKeepsEveryBlockOfAColumnWithGapsApart() throws ReflectiveOperationException {
		Player.saved(19);
		Player player = new Player();
		LevelPage.y = -600; // the map scrolled up to level 20
		player.openLevel(20);
		int[][] b = Play.mtrx;
		// In column 1 the empty cells at rows 2 and 4 close up: 6 falls to row 4, the stone 13 to
		// row 3 and 2 to row 2. Rows 0 and 1 are refilled with blocks from 1 to 9.
		b[0][1] = 2; // above the green stone at (1,1)
		b[2][1] = b[4][1] = 100;
		b[3][1] = 6;
		player.tap(240, 725);
		player.device.frames(60); // the drop, the refill, then frames drawn
		assertEquals(2, b[2][1]);
		assertEquals(13, b[3][1]);
		assertEquals(6, b[4][1]);
		assertTrue(b[0][1] >= 1 && b[0][1] <= 9 && b[1][1] >= 1 && b[1][1] <= 9);
	}

	@Test
	public void pauseResumesOrGoesHome() throws ReflectiveOperationException {
		Player.saved(1);
		Player player = new Player();
		player.tap(240, 300);
		int textures = Texture.getNumManagedTextures();
		player.tapLevel(1); // left before its tutorial dialog is closed
		// The pause button at (400, 100) sets backPress, and (306, 575) resumes.
		player.tap(400, 100);
		assertTrue(states.GameState.backPress);
		player.tap(306, 575);
		assertFalse(states.GameState.backPress);
		assertEquals("Play", player.device.screen());
		player.tap(400, 100);
		// Home on the pause dialog leads to the map.
		player.tap(174, 575);
		assertEquals("LevelPage", player.device.screen());
		assertEquals(textures, Texture.getNumManagedTextures()); // the level's fonts and effects let go

		player.tapLevel(2);
		Play.mtrx[4][0] = Play.mtrx[4][4] = 1;
		// Leaving during level 1's tutorial dialog must not keep level 2's board waiting.
		player.match(4, 0, 4, 4);
		assertEquals(100, Play.mtrx[4][0]);
	}

	@Test
	public void theLastLevelWonLeadsBackToTheMap() throws ReflectiveOperationException {
		Player.saved(49);
		Player player = new Player();
		LevelPage.y = -1650; // the map scrolled to its top
		player.openLevel(50);
		Play.mtrx[6][2] = Play.mtrx[6][4] = 1;
		player.match(6, 2, 6, 4); // one block of each border set
		player.device.until("LevelComplete", 200);
		player.device.frames(70);
		player.tap(306, 575); // next
		player.device.until("LevelPage", 100);
		assertEquals("LevelPage", player.device.screen());
		// After the last level, next returns to the map, and gameLevel stays at 50.
		assertEquals(50, LevelPage.gameLevel);
	}

}
