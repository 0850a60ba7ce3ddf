package com.zenvorio.pandarescuepuzzle;

import com.badlogic.gdx.math.Vector2;

import java.lang.reflect.Field;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import device.Device;
import matrix.MatrixSize;
import states.LevelPage;
import states.Play;
import states.Settings;

/** plays the game on the device stand-in, tapping where the screens draw their buttons */
class Player {

	final Device device;

	Player() {
		// each start is a process of its own on a phone: what the game keeps in static fields starts over
		LevelPage.gameLevel = 0;
		LevelPage.score = 0;
		LevelPage.y = 0;
		Settings.gameSound = false;
		Play.levelNo = 0;
		device = new Device();
		device.until("Menu", 400);
	}

	/** progress as the game saves it: the levels won so far */
	static void saved(int levelsWon) {
		// Mode 0 is Context.MODE_PRIVATE, the mode the tests read these preferences with.
		RuntimeEnvironment.getApplication().getSharedPreferences("My_state", 0).edit()
				.putInt("GameLevel", levelsWon).commit();
	}

	void tap(float x, float y) {
		device.tap(x, y);
	}

	/** from the Menu: the level map, then the level's button where the map draws it */
	void openLevel(int level) throws ReflectiveOperationException {
		tap(240, 300);
		tapLevel(level);
	}

	void tapLevel(int level) throws ReflectiveOperationException {
		Field field = LevelPage.class.getDeclaredField("position");
		field.setAccessible(true);
		// position is private in LevelPage, hence the reflection; its index is the level minus 1.
		Vector2 at = ((List<Vector2>) field.get(null)).get(level - 1);
		// Map y runs up from the bottom and is shifted by LevelPage.y; screen y runs down, so at.y
		// 700 with LevelPage.y -600 is tapped at 700.
		tap(at.x, 800 - (at.y + LevelPage.y));
	}

	void tapBlock(int row, int col) {
		MatrixSize size = new MatrixSize(Play.levelNo);
		int block = size.GetBlockSize();
		// Taps the block's centre; row 0 is the top, and the lowest row starts at the bottom gap.
		tap(size.GetgapXforTouch() + block * col + block / 2,
				800 - size.getGapSize() - (size.GetRows() - 1 - row) * block - block / 2);
	}

	void match(int row1, int col1, int row2, int col2) {
		tapBlock(row1, col1);
		tapBlock(row2, col2);
	}

	/** level 1 as its tutorial shows it: the dialog's play button, then the hand's three pairs */
	void winLevelOne() throws ReflectiveOperationException {
		openLevel(1);
		device.frames(70);
		tap(240, 575);
		match(4, 0, 3, 4);
		match(4, 4, 1, 4);
		match(3, 0, 4, 3);
		device.until("LevelComplete", 200);
	}

	/** the power button's clicks used up, then the last match on a board of steel */
	void failLevel() {
		// One tap per allowed click, so a later refill is refused.
		for (int i = 0; i < new MatrixSize(Play.levelNo).getButtonClickLimit(); i++)
			tap(240, 725);
		fillWithSteel();
		// After the steel, this is the only matching pair on the board.
		Play.mtrx[4][0] = Play.mtrx[4][4] = 5;
		match(4, 0, 4, 4);
		device.until("LevelFail", 200);
	}

	static void fillWithSteel() {
		for (int[] row : Play.mtrx)
			java.util.Arrays.fill(row, 16);
	}

}
