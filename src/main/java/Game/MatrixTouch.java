/*
 * Turns presses inside the block grid into two-tap pair attempts on the shared Play.mtrx grid.
 * detectTouch maps a press to a row and column, and SingleTouch alternates between storing the
 * first cell and judging the second. A valid pair of active cells is cleared to 100, launches
 * projectiles and particle effects, wakes same-row neighbours, weakens adjacent stones and adds
 * score. After each clear it checks for level completion or, once the click limit is spent,
 * whether any active same-valued pair remains, failing the level if none does. Rendering state is
 * reached through the static RenderMatrix.renderMatrix.
 */
package Game;

import Algo.AlgoMatch2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.CreateTexture;
import handlers.MyInput;
import handlers.ProjectileMotion;

import matrix.MatrixSize;

import states.LevelPage;
import states.Play;
import states.Settings;

public class MatrixTouch extends CreateTexture {

	/**
	 * Static and replaced with a new list by each constructor call.
	 */
	public static Array<ProjectileMotion> projectilemotion;
	private boolean MatrixClicked;
	private int col;
	private int prevCol;
	private int prevRow;
	private int row;
	private MatrixSize matrixSize;
	private OrthographicCamera cam;
	private AlgoMatch2 algoMatch2;
	private int count;
	private ParticleEffect[] FireEffect;
	private boolean[] ParicleDraw;
	/**
	 * Seeded from matrixSize and lowered only through DecreaseClickLimit; read after a clear to
	 * decide whether the level can fail.
	 */
	private int clickLimit;

	public void DecreaseClickLimit() {
		clickLimit--;
	}

	public int getClickLimit() {
		return clickLimit;
	}

	private void SingleTouch() {
		count++;
		// On the first tap prev and current are the same cell, so the same cell is scaled twice.
		if (count == 1) {
			prevRow = row;
			prevCol = col;
			RenderMatrix.renderMatrix.ScaleAnimationUpdate(true, prevRow,
					prevCol);
			RenderMatrix.renderMatrix.ScaleAnimationUpdate(true, row, col);
			if (Settings.gameSound)
				PandaRescue.res.getSound("click").play();
		} else if (count >= 2) {
			count = 0;
			RenderMatrix.renderMatrix.ScaleAnimationUpdate(false);
			// A cell holding 10 on either side skips every CanClickable check; both cells must
			// still be active.
			if ((algoMatch2.CheckHavingPower(prevRow, prevCol, row, col) || CanClickable(
					row, col, prevRow, prevCol)) && isActive()) {
				if (Settings.gameSound)
					PandaRescue.res.getSound("ice").play();
				// Textures are read before both cells are set to 100 below; getTexture gives null
				// for 100.
				projectilemotion.add(new ProjectileMotion(matrixSize,
						getTexture(prevRow, prevCol),
						RenderMatrix.renderMatrix.getXpos(prevRow, prevCol),
						RenderMatrix.renderMatrix.getYpos(prevRow, prevCol), 5,
						15));
				projectilemotion.add(new ProjectileMotion(matrixSize,
						getTexture(row, col), RenderMatrix.renderMatrix
								.getXpos(row, col), RenderMatrix.renderMatrix
								.getYpos(row, col), 5, 15));
				drawParticleEffect();
				Play.mtrx[row][col] = 100;
				Play.mtrx[prevRow][prevCol] = 100;
				ActivateNeighbours();
				LevelPage.score += 50;
				// Completion adds 200 on top of the 50 for the pair, 250 in all; it takes
				// precedence over the click-limit check.
				if (IfLevelComplete()) {
					LevelPage.score += 200;
					RenderMatrix.renderMatrix.startCompleteAnim();
				} else if (clickLimit <= 0) {
					if (!CheckNoMoreMatch()) {
						MyInput.touch = false;
						Play.LevelFail = true;
					}
				}
			}

		}
	}

	/**
	 * Returns true as soon as any active cell has a partner, so true means a move is still
	 * possible.
	 */
	private boolean CheckNoMoreMatch() {

		for (int i = 0; i < matrixSize.GetRows(); i++) {
			for (int j = 0; j < matrixSize.GetCols(); j++) {
				if (RenderMatrix.renderMatrix.isActive(matrixSize.GetIndx(i, j)))
					if (getSameBlock(i, j))
						return true;
			}
		}
		return false;
	}

	private boolean CheckStone(int i, int j) {
		return Play.mtrx[i][j] == 13 && Play.mtrx[i][j] == 14
				&& Play.mtrx[i][j] == 15 && Play.mtrx[i][j] == 16;
	}

	/**
	 * Values 1 to 9 are ordinary matchable blocks.
	 */
	private boolean isBlock(int i, int j) {
		return (Play.mtrx[i][j] >= 1 && Play.mtrx[i][j] <= 9);
	}

	/**
	 * Seeks another cell holding a 1 to 9 value equal to the origin's and marked active; equality
	 * makes the origin a 1 to 9 block too. An origin of 4 at (0,0) with an active 4 at (2,0) gives
	 * true.
	 */
	private boolean getSameBlock(int i1, int j1) {

		for (int i = 0; i < matrixSize.GetRows(); i++) {
			for (int j = 0; j < matrixSize.GetCols(); j++) {

				if (i1 == 0 && j1 == 0 && i == 2 && j == 0) {
					System.out.println(" i1 j1 value " + Play.mtrx[i1][j1]);
					System.out.println(" i j value " + Play.mtrx[i][j]);
					System.out.println(" i j stone available "
							+ isBlock(i, j));
					System.out.println(" i j steel available "
							+ CheckStone(i, j));
					System.out
							.println(" i j active "
									+ RenderMatrix.renderMatrix
											.isActive(matrixSize.GetIndx(i, j)));
				}

				if (i == i1 && j == j1)
					continue;
				if (isBlock(i, j)) {
					if (Play.mtrx[i][j] == Play.mtrx[i1][j1]
							&& !CheckStone(i, j)
							&& RenderMatrix.renderMatrix.isActive(matrixSize
									.GetIndx(i, j))) {
						System.out.println("match at " + i1 + " " + j1 + " "
								+ Play.mtrx[i][j] + "row col " + i + " " + j
								+ " value " + Play.mtrx[i1][j1]);
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isMatrixClicked() {
		return MatrixClicked;
	}

	public void setMatrixClicked(boolean matrixClicked) {
		MatrixClicked = matrixClicked;
	}

	/**
	 * The level is complete only when both target sets contain at least one emptied cell.
	 */
	private boolean IfLevelComplete() {
		if (checkFirstBlock() && checkSecondBlock()) {

			return true;
		}
		return false;
	}

	/**
	 * True once any cell of the first set holds 100; an empty set gives false, so the level can't
	 * complete.
	 */
	private boolean checkFirstBlock() {
		for (int i = 0; i < matrixSize.LevelCompleteRow1().size; i++) {
			if (Play.mtrx[matrixSize.LevelCompleteRow1().get(i)][matrixSize
					.LevelCompleteCol1().get(i)] == 100) {
				return true;
			}
		}
		return false;
	}

	private boolean checkSecondBlock() {
		for (int i = 0; i < matrixSize.LevelCompleteRow2().size; i++) {
			if (Play.mtrx[matrixSize.LevelCompleteRow2().get(i)][matrixSize
					.LevelCompleteCol2().get(i)] == 100) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Slot 0 goes to the second tapped cell and slot 1 to the first; each is started, given
	 * duration 10 and flagged for drawing.
	 */
	private void drawParticleEffect() {
		drawEffectAt(0).setPosition(
				RenderMatrix.renderMatrix.getXpos(row, col),
				RenderMatrix.renderMatrix.getYpos(row, col));
		drawEffectAt(0).start();
		drawEffectAt(0).setDuration(10);
		DrawParticlesAt(0, true);
		drawEffectAt(1).setPosition(
				RenderMatrix.renderMatrix.getXpos(prevRow, prevCol),
				RenderMatrix.renderMatrix.getYpos(prevRow, prevCol));
		drawEffectAt(1).start();
		drawEffectAt(1).setDuration(10);
		DrawParticlesAt(1, true);
	}

	/**
	 * Only same-row neighbours are touched; the column bounds checks keep col - 1 and col + 1
	 * inside the grid, which ChangeStones relies on.
	 */
	private void ActivateNeighbours() {

		if (prevCol > 0) {
			if (!RenderMatrix.renderMatrix.isActive(matrixSize.GetIndx(prevRow,
					prevCol - 1)))
				RenderMatrix.renderMatrix.setActive(
						matrixSize.GetIndx(prevRow, prevCol - 1), true);

			ChangeStones(prevRow, prevCol, -1);

		}
		if (prevCol < matrixSize.GetCols() - 1) {
			if (!RenderMatrix.renderMatrix.isActive(matrixSize.GetIndx(prevRow,
					prevCol + 1)))
				RenderMatrix.renderMatrix.setActive(
						matrixSize.GetIndx(prevRow, prevCol + 1), true);
			ChangeStones(prevRow, prevCol, 1);

		}

		if (col > 0) {
			if (!RenderMatrix.renderMatrix.isActive(matrixSize
					.GetIndx(row, col - 1)))
				RenderMatrix.renderMatrix.setActive(matrixSize.GetIndx(row,
						col - 1), true);

			ChangeStones(row, col, -1);
		}

		if (col < matrixSize.GetCols() - 1) {
			if (!RenderMatrix.renderMatrix.isActive(matrixSize
					.GetIndx(row, col + 1)))
				RenderMatrix.renderMatrix.setActive(matrixSize.GetIndx(row,
						col + 1), true);
			ChangeStones(row, col, 1);

		}

	}

	/**
	 * Advances a stone one stage per call: 13 to 14, 14 to 15, 15 to 100, with dust and
	 * MatrixClicked set. A stone at column 3 between cells cleared at columns 2 and 4 is hit
	 * twice, going from 13 to 15.
	 */
	private void ChangeStones(int row, int col, int i) {

		if (Play.mtrx[row][col + i] == 13) {
			Play.mtrx[row][col + i] = 14;
			MatrixClicked = true;
			RenderMatrix.renderMatrix.DrawDust(
					matrixSize.GetIndx(row, col + i), true);
		} else if (Play.mtrx[row][col + i] == 14) {
			Play.mtrx[row][col + i] = 15;
			MatrixClicked = true;
			RenderMatrix.renderMatrix.DrawDust(
					matrixSize.GetIndx(row, col + i), true);
		} else if (Play.mtrx[row][col + i] == 15) {
			Play.mtrx[row][col + i] = 100;
			MatrixClicked = true;
			RenderMatrix.renderMatrix.DrawDust(
					matrixSize.GetIndx(row, col + i), true);
		}
	}

	/**
	 * The checks short-circuit left to right, so the value match runs only for two distinct,
	 * non-empty, non-steel, non-stone cells.
	 */
	private boolean CanClickable(int row, int col, int prevRow, int prevCol) {
		return NotEmpty(row, col, prevRow, prevCol)
				&& NotSteelBlock(row, col, prevRow, prevCol)
				&& NotStoneBlock(row, col, prevRow, prevCol)
				&& NotSameClicksBlock(row, col, prevRow, prevCol)
				&& algoMatch2.checkMatchAt(prevRow, prevCol, row, col);
	}

	private boolean NotEmpty(int row, int col, int prevRow, int prevCol) {
		return Play.mtrx[row][col] != 100 && Play.mtrx[prevRow][prevCol] != 100;
	}

	private boolean NotSteelBlock(int row, int col, int prevRow, int prevCol) {
		return Play.mtrx[row][col] != 16 && Play.mtrx[prevRow][prevCol] != 16;
	}

	private boolean NotStoneBlock(int row, int col, int prevRow, int prevCol) {
		return Play.mtrx[prevRow][prevCol] != 13
				&& Play.mtrx[prevRow][prevCol] != 14
				&& Play.mtrx[prevRow][prevCol] != 15 && Play.mtrx[row][col] != 13
				&& Play.mtrx[row][col] != 14 && Play.mtrx[row][col] != 15;
	}

	private boolean NotSameClicksBlock(int row, int col, int prevRow, int prevCol) {
		return !(row == prevRow && col == prevCol);
	}

	/**
	 * Both taps must land on cells the renderer marks active.
	 */
	private boolean isActive() {
		return (RenderMatrix.renderMatrix.isActive(matrixSize.GetIndx(prevRow,
				prevCol)) && RenderMatrix.renderMatrix.isActive(matrixSize
				.GetIndx(row, col)));
	}

	/**
	 * Maps cell values 1 to 16 to inherited regions; any other value gives null.
	 */
	private TextureRegion getTexture(int row, int col) {
		TextureRegion textureRegion = null;
		switch (Play.mtrx[row][col]) {
		case 1:
			textureRegion = fire;
			break;
		case 2:
			textureRegion = water;
			break;
		case 3:
			textureRegion = circle;
			break;
		case 4:
			textureRegion = current;
			break;
		case 5:
			textureRegion = knief;
			break;
		case 6:
			textureRegion = leaf;
			break;
		case 7:
			textureRegion = moon;
			break;
		case 8:
			textureRegion = rocket;
			break;
		case 9:
			textureRegion = gold;
			break;
		case 10:
			textureRegion = power;
			break;
		case 11:
			textureRegion = leftpanda;
			break;
		case 12:
			textureRegion = rightpanda;
			break;
		case 13:
			textureRegion = greenStone;
			break;
		case 14:
			textureRegion = YellowStone;
			break;
		case 15:
			textureRegion = RedStone;
			break;
		case 16:
			textureRegion = steel;
			break;
		}
		return textureRegion;
	}

	public boolean DrawParticlesAt(int indx) {
		return ParicleDraw[indx];
	}

	public void DrawParticlesAt(int indx, boolean b) {
		ParicleDraw[indx] = b;
	}

	public ParticleEffect drawEffectAt(int indx) {
		return FireEffect[indx];
	}

	/**
	 * Loads two copies of one particle effect, one per tapped cell, and takes the click limit from
	 * matrixSize.
	 */
	public MatrixTouch(MatrixSize matrixSize, OrthographicCamera cam) {
		super();
		this.matrixSize = matrixSize;
		this.cam = cam;
		algoMatch2 = new AlgoMatch2();
		count = 0;
		FireEffect = new ParticleEffect[2];
		ParicleDraw = new boolean[2];
		for (int i = 0; i < FireEffect.length; i++) {
			FireEffect[i] = new ParticleEffect();
			FireEffect[i].load(Gdx.files.internal("particles/demo.p"),
					Gdx.files.internal("particles"));
			ParicleDraw[i] = false;
		}
		clickLimit = matrixSize.getButtonClickLimit();
		projectilemotion = new Array<ProjectileMotion>();
	}

	/**
	 * Acts only on pointer 0 and only inside the grid; row and column are set before SingleTouch
	 * reads them.
	 */
	public void detectTouch() {

		if (MyInput.isPressed(0)) {
			if (clickedInBoundry()) {
				col = findCol();
				row = findrow();
				SingleTouch();
			}
		}

	}

	/**
	 * Bounds are strict, so a press exactly on an edge is ignored; vertically the grid spans 800 -
	 * (blockSize * rows + gap) to 800 - gap.
	 */
	private boolean clickedInBoundry() {
		boolean XinBoundry = false, YinBoundry = false;

		if (MyInput.Down_x < XupperLimit()) {
			if (MyInput.Down_x > XLowerLimit()) {
				XinBoundry = true;
			}
		}

		if (MyInput.Down_y < YLowerLimit()) {
			if (MyInput.Down_y > YupperLimit()) {
				YinBoundry = true;
			}
		}
		return XinBoundry && YinBoundry;
	}

	private float XupperLimit() {
		return matrixSize.GetBlockSize() * matrixSize.GetCols()
				+ matrixSize.GetgapXforTouch();
	}

	private float XLowerLimit() {
		return matrixSize.GetgapXforTouch();
	}

	private float YLowerLimit() {
		return 800 - matrixSize.getGapSize();
	}

	private float YupperLimit() {
		return 800 - (matrixSize.GetBlockSize() * matrixSize.GetRows() + matrixSize
				.getGapSize());
	}

	/**
	 * With gapX 20, block 60 and x 150: (150 - 20) / 60 = 2.16, truncated to column 2.
	 */
	private int findCol() {
		return (int) ((MyInput.Down_x - matrixSize.GetgapXforTouch()) / matrixSize
				.GetBlockSize());
	}

	/**
	 * Counts whole blocks from the edge at y = 800 - gap, flipped so that edge's row is rows - 1.
	 * In int math, rows 8, gap 100, block 60 and y 500 give (800 - 500 - 100) / 60 = 3, so row 8 -
	 * 1 - 3 = 4.
	 */
	private int findrow() {
		return matrixSize.GetRows()
				- 1
				- Math.abs((800 - MyInput.Down_y - matrixSize.getGapSize())
						/ matrixSize.GetBlockSize());
	}

	public int GetTouchedRow() {
		return row;
	}

	public int GetTouchedCol() {
		return col;
	}

	public int GetTouchedPrevRow() {
		return prevRow;
	}

	public int GetTouchedPrevCol() {
		return prevCol;
	}

	/**
	 * Releases the two particle effects loaded in the constructor.
	 */
	public void dispose() {
		for (int i = 0; i < FireEffect.length; i++)
			FireEffect[i].dispose();
	}


}
