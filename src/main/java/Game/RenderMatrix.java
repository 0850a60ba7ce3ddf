/*
 * Draws and animates a block puzzle grid stored in Play.mtrx. render walks rows, then columns,
 * with a running flat index c, so each cell's index is row*cols+col. That index is shared by xpos,
 * ypos, sc, mo, dust, DrawDust and isActivated. update advances BlocksMove, the per-cell scale and
 * move animations, the one-by-one refill of emptied cells, the button that triggers MoveDown,
 * stones, dust and the level-complete flight of the two pandas. The static fields renderMatrix,
 * LevelCompleteAnimation, StpUpdate and reg expose the live instance and its flags to other
 * classes.
 */
package Game;

import Algo.BlocksMove;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import entites.DustSprite;
import entites.GreenStone;
import entites.LevelCompleteAnimation;
import entites.RedStones;
import entites.YellowStones;

import handlers.Border1;
import handlers.Border2;
import handlers.CreateTexture;
import handlers.GameButton;
import handlers.MoveToPosition;
import handlers.ScaleAnimation;

import matrix.MatrixSize;

import states.Play;
import states.Settings;

/**
 * Texture regions such as fire, water, mtrxBg and blacktransparent are used here without being
 * declared, so they come from CreateTexture.
 */
public class RenderMatrix extends CreateTexture {

	/**
	 * Set by the full constructor to the top-left 120x120 area of the "powerbutton" texture, and
	 * handed to CreateButton.
	 */
	public static TextureRegion reg;
	private MatrixSize ma;
	private MatrixTouch matrixTouch;
	private Border1 b1;
	private Border2 b2;
	private Array<ScaleAnimation> sc;
	private Array<MoveToPosition> mo;
	/**
	 * Per-cell flag: when true, that cell's DustSprite is drawn and updated until all its frames
	 * finish.
	 */
	private boolean[] DrawDust;
	private DustSprite dust[];

	/**
	 * Set only by the full constructor; the no-arg constructor leaves it untouched.
	 */
	public static RenderMatrix renderMatrix;

	private BlocksMove movego;

	private Texture gamepage;
	/**
	 * Set to true once at least one MoveToPosition reports reached while HasFindTarget is on,
	 * which then triggers movego.Swap().
	 */
	private boolean AllReached;
	private boolean HasFindTarget;
	/**
	 * Screen position of each cell as last drawn, rewritten every render; getXpos, getYpos and the
	 * tutorial pointer read them.
	 */
	private float xpos[], ypos[];
	/**
	 * Parallel lists of cells queued for refill by AssignEmpty; entry k of both lists is one cell,
	 * consumed in order through AnimationIndex.
	 */
	private Array<Integer> emptyRow, emptyCol;
	private boolean startAnimation;
	/**
	 * AnimationIndex starts at -1 so the first refill step reads entry 0.
	 */
	private int animationCounter, AnimationIndex;
	/**
	 * Per-cell flag; render turns it on for the outer columns, and cells left off get a dark
	 * overlay.
	 */
	private boolean isActivated[];
	private float Angle;
	/**
	 * True while the pandas fly off the board; meanwhile panda cells are drawn as a plain block.
	 */
	public static boolean LevelCompleteAnimation;
	private ParticleEffect startParticleEffects;
	private boolean DrawstartParticleEffects, StartDustAnimation;
	private BitmapFont font;

	private GameButton gameButton;
	private int NoOfGreenStones, NoOfYellowStones, NoOfRedStones, c, bg;
	private GreenStone greenStone[];
	private YellowStones yellowStones[];
	private RedStones redStones[];
	public static TextureRegion reg1;
	private Tutorial tutorial;
	/**
	 * Bare instances whose only used fields are incr, decr and PandaRotateAngle, one per panda, so
	 * each swings independently.
	 */
	private RenderMatrix leftPanda, rightPanda;
	private LevelCompleteAnimation levelCompleteAnimation[];
	private boolean incr, decr;
	/**
	 * Panda positions are copied from the last render and become the start points of the
	 * level-complete flight; time accumulates frame time for the level 34 hint.
	 */
	private float PandaRotateAngle, leftPandaPos_X, leftPandaPos_Y, rightPandaPos_X, rightPandaPos_Y, time;
	private MoveToPosition pandaMoveToPos[];
	/**
	 * When true, update stops advancing levelCompleteAnimation.
	 */
	public static boolean StpUpdate;
	private boolean startTutorial;
	private StartDialogTutorial startd;

	/**
	 * Play.mtrx and the MatrixSize must already describe the level, because CountNoOfStones reads
	 * the grid to size the stone arrays. dust must be allocated before CreateObjects fills it.
	 */
	public RenderMatrix(MatrixSize ma, MatrixTouch matrixTouch, OrthographicCamera cam) {
		this.ma = ma;
		this.matrixTouch = matrixTouch;
		renderMatrix = this;
		RenderMatrix.reg = new TextureRegion(PandaRescue.res.getTexture("powerbutton"), 0, 0, 120, 120);
		b1 = new Border1();
		b2 = new Border2();
		sc = new Array<ScaleAnimation>();
		mo = new Array<MoveToPosition>();
		// Every per-cell array is sized by getTotalNoOfBlocks, the same count CreateObjects uses
		// for sc and mo, so a flat index is valid in all of them.
		DrawDust = new boolean[ma.getTotalNoOfBlocks()];
		dust = new DustSprite[ma.getTotalNoOfBlocks()];
		CreateObjects();
		pandaMoveToPos = new MoveToPosition[2];
		CreateButton(reg, cam);
		movego = new BlocksMove(ma, this);
		gamepage = PandaRescue.res.getTexture("mainpage");
		AllReached = false;
		HasFindTarget = false;
		xpos = new float[ma.getTotalNoOfBlocks()];
		ypos = new float[ma.getTotalNoOfBlocks()];
		emptyRow = new Array<Integer>();
		emptyCol = new Array<Integer>();
		startAnimation = false;
		animationCounter = 0;
		AnimationIndex = -1;
		isActivated = new boolean[ma.getTotalNoOfBlocks()];
		Angle = 0;
		CreateStones();
		startParticleEffects = new ParticleEffect();
		startParticleEffects.load(Gdx.files.internal("particles/stardraw.p"), Gdx.files.internal("particles"));
		DrawstartParticleEffects = false;
		StartDustAnimation = false;
		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"), false);
		tutorial = new Tutorial();
		leftPanda = new RenderMatrix();
		rightPanda = new RenderMatrix();
		levelCompleteAnimation = new LevelCompleteAnimation[2];
		levelCompleteAnimation[0] = new LevelCompleteAnimation(PandaRescue.res.getTexture("pandaleft"));
		levelCompleteAnimation[1] = new LevelCompleteAnimation(PandaRescue.res.getTexture("pandaright"));
		// Both pandas start rotating upward, the left from 5 and the right from -5 degrees, so
		// they swing out of step.
		leftPanda.incr = true;
		rightPanda.incr = true;
		leftPanda.PandaRotateAngle = 5;
		rightPanda.PandaRotateAngle = -5;
		RenderMatrix.LevelCompleteAnimation = false;
		RenderMatrix.StpUpdate = false;
		time = 0f;
		// Only level 1 shows the start dialog; other levels clear the static dialog flag so the
		// move button is not blocked in update.
		if (Play.levelNo == 1) {
			startTutorial = true;
			startd = new StartDialogTutorial(cam);
		} else {
			startTutorial = false;
			StartDialogTutorial.tutorial = false;
		}
	}

	// Holder for a panda's rotation state only
	public RenderMatrix() {

	}

	/**
	 * Draw order is background, cells, borders, particles, button, click count, projectiles, panda
	 * flight, then tutorials, so later items appear on top.
	 */
	public void render(SpriteBatch sb, OrthographicCamera cam) {

		cam.zoom = getZoomValue();
		cam.update();
		sb.setProjectionMatrix(cam.combined);
		// Counters start at -1 because each is pre-incremented before use, giving 0 for the first
		// cell or stone.
		c = -1;
		NoOfGreenStones = -1;
		NoOfRedStones = -1;
		NoOfYellowStones = -1;
		RenderBackGround(sb);
		for (int i = 0; i < ma.GetRows(); i++) {
			for (int j = 0; j < ma.GetCols(); j++) {
				c++;
				// Columns within ActivatedCols of either edge are marked active. With 5 columns
				// and ActivatedCols 1, only j=0 and j=4 qualify. This line only sets true, never
				// false.
				if (j < ma.ActivatedCols() || j >= ma.GetCols() - ma.ActivatedCols())
					isActivated[c] = true;

				// Values 1 to 10 and 16 map to fixed block textures; any other value, such as 100,
				// draws no block over the background.
				if (Play.mtrx[i][j] == 1)
					renderImage(sb, fire, c, i, j);
				if (Play.mtrx[i][j] == 2)
					renderImage(sb, water, c, i, j);
				if (Play.mtrx[i][j] == 3)
					renderImage(sb, circle, c, i, j);
				if (Play.mtrx[i][j] == 4)
					renderImage(sb, current, c, i, j);
				if (Play.mtrx[i][j] == 5)
					renderImage(sb, knief, c, i, j);
				if (Play.mtrx[i][j] == 6)
					renderImage(sb, leaf, c, i, j);
				if (Play.mtrx[i][j] == 7)
					renderImage(sb, moon, c, i, j);
				if (Play.mtrx[i][j] == 8)
					renderImage(sb, rocket, c, i, j);
				if (Play.mtrx[i][j] == 9)
					renderImage(sb, gold, c, i, j);
				if (Play.mtrx[i][j] == 10)
					renderImage(sb, power, c, i, j);
				if (Play.mtrx[i][j] == 11)// left Panda
				{
					if (!RenderMatrix.LevelCompleteAnimation)
						renderLeftPanda(sb, leftpanda, c, i, j);
					else
						renderImage(sb, onlyblock, c, i, j);
				}
				if (Play.mtrx[i][j] == 12)// right Panda
				{
					if (!RenderMatrix.LevelCompleteAnimation)
						renderRightPanda(sb, rightpanda, c, i, j);
					else
						renderImage(sb, onlyblock, c, i, j);
				}
				// Stones are numbered in scan order, so the nth green stone met uses
				// greenStone[n]. CountNoOfStones sizes each array at least as large as that
				// color's count.
				if (Play.mtrx[i][j] == 13) {
					NoOfGreenStones++;
					renderImage(sb, c, i, j, NoOfGreenStones);
				}
				if (Play.mtrx[i][j] == 14) {
					NoOfYellowStones++;
					renderImage(sb, c, i, j, NoOfYellowStones);
				}
				if (Play.mtrx[i][j] == 15) {
					NoOfRedStones++;
					renderImage(sb, c, i, j, NoOfRedStones);
				}

				if (Play.mtrx[i][j] == 16) {
					renderImage(sb, steel, c, i, j);
				}
			}
		}

		RenderBorder(sb);
		drawPrticleEffect(sb);
		if (DrawstartParticleEffects)
			startParticleEffects.draw(sb);
		gameButton.render(sb, 240, 75, 0);
		// Shows the remaining moves centred in a 40-pixel-wide box beside the button.
		font.draw(sb, "" + matrixTouch.getClickLimit(), 213, 108, 40, Align.center, true);
		for (int i = 0; i < MatrixTouch.projectilemotion.size; i++) {
			MatrixTouch.projectilemotion.get(i).Draw(sb);
		}
		if (RenderMatrix.LevelCompleteAnimation)
			LevelCompleteAnimation(sb);

		drawTutorial(sb, Play.levelNo);
		if (startTutorial) {
			tutorial.render(sb);
			startd.render(sb);
		}
	}

	/**
	 * Level 34 shows a hint for the first 5 seconds of accumulated frame time, pulsing cell (3,0),
	 * and afterwards stops the pulse and resets the scale of cell 21 to 1.
	 */
	private void drawTutorial(SpriteBatch sb, int lno) {
		if (lno == 34) {
			if (time < 5) {
				font.draw(sb, "Power Block (Match with any Block)", xpos[15] - ma.GetBlockSize() / 2,
						ypos[15] - ma.GetBlockSize() / 2, 200, Align.left, true);
				time += Gdx.graphics.getDeltaTime();
				ScaleAnimationUpdate(true, 3, 0);
			} else if (time > 5) {
				ScaleAnimationUpdate(false, 3, 0);
				sc.get(21).setScaleX(1);
				sc.get(21).setScaleY(1);
			}
		} else if (lno == 1) {
			// For level 1 the first matching branch places the pointer. It steps through fixed
			// cells 20, 19, 24, 9, 15 and 23, depending on which scale animation is running and
			// whether a cell still differs from 100.
			if (!sc.get(20).isUpdate() && Play.mtrx[4][0] != 100)
				tutorial.setPosition(xpos[20], ypos[20] - ma.GetBlockSize());
			else if (sc.get(20).isUpdate())
				tutorial.setPosition(xpos[19], ypos[19] - ma.GetBlockSize());
			else if (!sc.get(24).isUpdate() && Play.mtrx[4][4] != 100)
				tutorial.setPosition(xpos[24], ypos[24] - ma.GetBlockSize());
			else if (sc.get(24).isUpdate())
				tutorial.setPosition(xpos[9], ypos[9] - ma.GetBlockSize());
			else if (!sc.get(15).isUpdate() && Play.mtrx[3][0] != 100)
				tutorial.setPosition(xpos[15], ypos[15] - ma.GetBlockSize());
			else if (sc.get(15).isUpdate())
				tutorial.setPosition(xpos[23], ypos[23] - ma.GetBlockSize());

		}
	}

	/**
	 * True only when all five listed cells differ from 100.
	 */
	private boolean ifNotEmpty() {
		if ((Play.mtrx[4][0] != 100) && (Play.mtrx[3][4] != 100) && (Play.mtrx[4][4] != 100) && (Play.mtrx[3][0] != 100)
				&& (Play.mtrx[1][4] != 100))
			return true;
		else
			return false;

	}

	/**
	 * Must follow at least one render so the panda positions are filled. The left panda heads to x
	 * 0 and the right to x 730, both at height 500.
	 */
	public void startCompleteAnim() {
		RenderMatrix.LevelCompleteAnimation = true;
		pandaMoveToPos[0] = new MoveToPosition(ma);
		pandaMoveToPos[1] = new MoveToPosition(ma);
		pandaMoveToPos[0].Move2Position(leftPandaPos_X, leftPandaPos_Y, 0, 500f, 200);
		pandaMoveToPos[1].Move2Position(rightPandaPos_X, rightPandaPos_Y, 730, 500f, 200);

	}

	/**
	 * Angle grows by one degree per frame, and the pandas spin in opposite directions at their
	 * start point plus the mover offset. The level completes once the left mover arrives.
	 */
	private void LevelCompleteAnimation(SpriteBatch sb) {
		Angle += 1f;
		levelCompleteAnimation[0].render(sb, leftPandaPos_X + pandaMoveToPos[0].X, leftPandaPos_Y + pandaMoveToPos[0].Y,
				Angle, 6);
		levelCompleteAnimation[1].render(sb, rightPandaPos_X + pandaMoveToPos[1].X, rightPandaPos_Y + pandaMoveToPos[1].Y,
				-Angle, 6);
		if (pandaMoveToPos[0].isReached()) {
			RenderMatrix.LevelCompleteAnimation = false;
			Play.LevelComplete = true;
		}
	}

	/**
	 * Both scale speeds are random in [0.001, 0.003): Math.random() in [0,1) gives (r*2+1) in
	 * [1,3), divided by 1000.
	 */
	private void CreateButton(TextureRegion region, OrthographicCamera cam) {
		gameButton = new GameButton(region, cam, new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000),
				(float) ((Math.random() * 2 + 1) / 1000), 0.8f, 0.8f));

	}

	/**
	 * Pink borders cover the cells in list 1 and yellow borders cover those in list 2. Passing a
	 * border region makes NotBorder false, so no dark overlay is drawn on top.
	 */
	private void RenderBorder(SpriteBatch sb) {
		b1.update(Gdx.graphics.getDeltaTime());
		b2.update(Gdx.graphics.getDeltaTime());
		for (int i = 0; i < ma.LevelCompleteRow1().size; i++) {
			int indx = ma.GetIndx(ma.LevelCompleteRow1().get(i), ma.LevelCompleteCol1().get(i));
			renderImage(sb, pinkBorder, indx, ma.LevelCompleteRow1().get(i), ma.LevelCompleteCol1().get(i));
		}
		for (int i = 0; i < ma.LevelCompleteRow2().size; i++) {
			int indx = ma.GetIndx(ma.LevelCompleteRow2().get(i), ma.LevelCompleteCol2().get(i));
			renderImage(sb, yellowBorder, indx, ma.LevelCompleteRow2().get(i), ma.LevelCompleteCol2().get(i));
		}
	}

	/**
	 * One scale animation, mover and dust sprite per cell, added in flat-index order so list
	 * position equals cell index.
	 */
	private void CreateObjects() {
		for (int i = 0; i < ma.getTotalNoOfBlocks(); i++) {
			sc.add(new ScaleAnimation(0.01f, 0f, 0.5f, 0f));
			mo.add(new MoveToPosition(ma));
			dust[i] = new DustSprite();
		}
	}

	private void CreateStones() {
		CountNoOfStones();
		greenStone = new GreenStone[NoOfGreenStones];
		yellowStones = new YellowStones[NoOfYellowStones];
		redStones = new RedStones[NoOfRedStones];
		CreateStonesObjects();

	}

	private void CreateStonesObjects() {
		for (int i = 0; i < greenStone.length; i++) {
			greenStone[i] = new GreenStone();
		}
		for (int i = 0; i < yellowStones.length; i++) {
			yellowStones[i] = new YellowStones();
		}
		for (int i = 0; i < redStones.length; i++) {
			redStones[i] = new RedStones();
		}

	}

	/**
	 * Counts are cumulative: a green stone also counts for yellow and red, and a yellow one also
	 * counts for red. Example: 1 green, 2 yellow and 1 red give green 1, yellow 3, red 4. With no
	 * stones the counters keep their default 0, so the arrays are empty.
	 */
	private void CountNoOfStones() {
		if (!ma.StonesPresent())
			return;
		NoOfGreenStones = 0;
		NoOfRedStones = 0;
		NoOfYellowStones = 0;
		for (int i = 0; i < ma.GetRows(); i++)
			for (int j = 0; j < ma.GetCols(); j++) {
				if (Play.mtrx[i][j] == 15)
					NoOfRedStones++;
				else if (Play.mtrx[i][j] == 14) {
					NoOfYellowStones++;
					NoOfRedStones++;
				} else if (Play.mtrx[i][j] == 13) {
					NoOfGreenStones++;
					NoOfYellowStones++;
					NoOfRedStones++;
				}
			}

	}

	/**
	 * Draws each active effect slot, then clears a slot's flag once its effect has completed.
	 */
	private void drawPrticleEffect(SpriteBatch sb) {
		if (matrixTouch.DrawParticlesAt(0))
			matrixTouch.drawEffectAt(0).draw(sb);
		if (matrixTouch.DrawParticlesAt(1))
			matrixTouch.drawEffectAt(1).draw(sb);
		if (matrixTouch.drawEffectAt(0).isComplete() && matrixTouch.DrawParticlesAt(0))
			matrixTouch.DrawParticlesAt(0, false);
		if (matrixTouch.drawEffectAt(1).isComplete() && matrixTouch.DrawParticlesAt(1))
			matrixTouch.DrawParticlesAt(1, false);
	}

	/**
	 * Row 0 is at the top: y = (rows-1-i)*size + gapY + offset. With 5 rows, size 100, gap 50 and
	 * no offset, row 0 gives y 450 and row 4 gives 50. Dust is drawn half a block down and left.
	 */
	private void renderImage(SpriteBatch sb, int indx, int i, int j, int StoneIndx) {
		xpos[indx] = (ma.GetBlockSize() * j) + CalculateX() + mo.get(indx).X;
		ypos[indx] = (((ma.GetRows() - 1) - i) * ma.GetBlockSize()) + CalculateY() + mo.get(indx).Y;
		renderStones(Play.mtrx[i][j], sb, xpos[indx], ypos[indx], StoneIndx);
		Drawdust(indx, sb, xpos[indx] - ma.GetBlockSize() / 2, ypos[indx] - ma.GetBlockSize() / 2);
	}

	/**
	 * Works on the given instance's fields, not this one's. The angle moves 0.3 per call and flips
	 * direction once past ±10; a panda starting at 5 and rising flips after 17 calls, at about
	 * 10.1.
	 */
	private float rotatePanda(RenderMatrix panda) {
		if (panda.incr)
			panda.PandaRotateAngle += 0.3f;
		else if (panda.decr)
			panda.PandaRotateAngle -= 0.3f;
		if (panda.incr && panda.PandaRotateAngle > 10) {
			panda.incr = false;
			panda.decr = true;
		} else if (panda.decr && panda.PandaRotateAngle < -10) {
			panda.decr = false;
			panda.incr = true;
		}
		return panda.PandaRotateAngle;
	}

	/**
	 * Also records this cell's position so startCompleteAnim can launch the right panda from it.
	 */
	private void renderRightPanda(SpriteBatch sb, TextureRegion reg, int indx, int i, int j) {
		xpos[indx] = (ma.GetBlockSize() * j) + CalculateX() + mo.get(indx).X;
		ypos[indx] = (((ma.GetRows() - 1) - i) * ma.GetBlockSize()) + CalculateY() + mo.get(indx).Y;
		sb.draw(reg, xpos[indx], ypos[indx], ma.GetBlockSize() / 2, ma.GetBlockSize() / 2, ma.GetBlockSize(),
				ma.GetBlockSize(), sc.get(indx).getScaleX(), sc.get(indx).getScaleY(), rightPanda.rotatePanda(rightPanda));
		rightPandaPos_X = xpos[indx];
		rightPandaPos_Y = ypos[indx];
		Drawdust(indx, sb, xpos[indx] - ma.GetBlockSize() / 2, ypos[indx] - ma.GetBlockSize() / 2);
		if (!isActivated[indx] && IsDrawable(i, j) && NotBorder(reg))
			sb.draw(blacktransparent, xpos[indx], ypos[indx], ma.GetBlockSize() / 2, ma.GetBlockSize() / 2,
					ma.GetBlockSize(), ma.GetBlockSize(), sc.get(indx).getScaleX(), sc.get(indx).getScaleY(), 0);
	}

	/**
	 * Same as renderRightPanda, but it records the left panda's position and uses its own swing
	 * state.
	 */
	private void renderLeftPanda(SpriteBatch sb, TextureRegion reg, int indx, int i, int j) {
		xpos[indx] = (ma.GetBlockSize() * j) + CalculateX() + mo.get(indx).X;
		ypos[indx] = (((ma.GetRows() - 1) - i) * ma.GetBlockSize()) + CalculateY() + mo.get(indx).Y;
		sb.draw(reg, xpos[indx], ypos[indx], ma.GetBlockSize() / 2, ma.GetBlockSize() / 2, ma.GetBlockSize(),
				ma.GetBlockSize(), sc.get(indx).getScaleX(), sc.get(indx).getScaleY(), leftPanda.rotatePanda(leftPanda));
		leftPandaPos_X = xpos[indx];
		leftPandaPos_Y = ypos[indx];
		Drawdust(indx, sb, xpos[indx] - ma.GetBlockSize() / 2, ypos[indx] - ma.GetBlockSize() / 2);
		if (!isActivated[indx] && IsDrawable(i, j) && NotBorder(reg))
			sb.draw(blacktransparent, xpos[indx], ypos[indx], ma.GetBlockSize() / 2, ma.GetBlockSize() / 2,
					ma.GetBlockSize(), ma.GetBlockSize(), sc.get(indx).getScaleX(), sc.get(indx).getScaleY(), 0);

	}

	/**
	 * The dark overlay marks inactive cells that hold an ordinary block, meaning not steel, a
	 * panda or a stone, and are not border regions.
	 */
	private void renderImage(SpriteBatch sb, TextureRegion reg, int indx, int i, int j) {

		xpos[indx] = (ma.GetBlockSize() * j) + CalculateX() + mo.get(indx).X;
		ypos[indx] = (((ma.GetRows() - 1) - i) * ma.GetBlockSize()) + CalculateY() + mo.get(indx).Y;
		sb.draw(reg, xpos[indx], ypos[indx], ma.GetBlockSize() / 2, ma.GetBlockSize() / 2, ma.GetBlockSize(),
				ma.GetBlockSize(), sc.get(indx).getScaleX(), sc.get(indx).getScaleY(), 0);
		Drawdust(indx, sb, xpos[indx] - ma.GetBlockSize() / 2, ypos[indx] - ma.GetBlockSize() / 2);
		if (!isActivated[indx] && IsDrawable(i, j) && NotBorder(reg))
			sb.draw(blacktransparent, xpos[indx], ypos[indx], ma.GetBlockSize() / 2, ma.GetBlockSize() / 2,
					ma.GetBlockSize(), ma.GetBlockSize(), sc.get(indx).getScaleX(), sc.get(indx).getScaleY(), 0);
	}

	/**
	 * Background tiles ignore move offsets and scale. They also overwrite xpos and ypos, which the
	 * cell pass in render then recomputes with offsets.
	 */
	private void RenderBackGroundMatrix(SpriteBatch sb, TextureRegion reg, int i, int j, int indx) {
		xpos[indx] = (ma.GetBlockSize() * j) + CalculateX();
		ypos[indx] = (((ma.GetRows() - 1) - i) * ma.GetBlockSize()) + CalculateY();
		sb.draw(reg, xpos[indx], ypos[indx]);

	}

	private boolean NotBorder(TextureRegion reg) {
		if (reg == greenBorder || reg == pinkBorder || reg == yellowBorder)
			return false;
		else
			return true;
	}

	private void RenderBackGround(SpriteBatch sb) {
		bg = -1;
		for (int i = 0; i < ma.GetRows(); i++) {
			for (int j = 0; j < ma.GetCols(); j++) {
				bg++;
				RenderBackGroundMatrix(sb, mtrxBg, i, j, bg);
			}
		}
	}

	/**
	 * False for steel (16), pandas (11, 12) and stones (13 to 15); true for every other value.
	 */
	private boolean IsDrawable(int i, int j) {
		if (Play.mtrx[i][j] != 16 && Play.mtrx[i][j] != 11 && Play.mtrx[i][j] != 12 && Play.mtrx[i][j] != 13
				&& Play.mtrx[i][j] != 14 && Play.mtrx[i][j] != 15)
			return true;
		return false;
	}

	/**
	 * Values other than 13, 14 and 15 draw nothing here.
	 */
	private void renderStones(int val, SpriteBatch sb, float x, float y, int StoneIndx) {
		switch (val) {
		case 13:
			greenStone[StoneIndx].render(sb, x, y);
			break;
		case 14:
			yellowStones[StoneIndx].render(sb, x, y);
			break;
		case 15:
			redStones[StoneIndx].render(sb, x, y);
			break;
		}

	}

	/**
	 * Stores the same MoveToPosition object at indx as at Value, so both cells then share one
	 * mover; the object previously at indx is dropped from the list.
	 */
	public void SetIndex(int indx, int Value) {
		mo.set(indx, mo.get(Value));
	}

	/**
	 * Finds the flat index by scanning. For a row and column outside the grid, it returns the
	 * final counter, total cells minus one, instead of a position.
	 */
	public float getXpos(int row, int col) {
		int c = -1;
		for (int i = 0; i < ma.GetRows(); i++) {
			for (int j = 0; j < ma.GetCols(); j++) {
				c++;
				if (i == row && j == col) {
					return xpos[c];
				}
			}
		}
		return c;
	}

	public float getYpos(int row, int col) {
		int c = -1;
		for (int i = 0; i < ma.GetRows(); i++) {
			for (int j = 0; j < ma.GetCols(); j++) {
				c++;
				if (i == row && j == col) {
					return ypos[c];
				}
			}
		}
		return c;
	}

	public float CalculateX() {
		return ma.GetgapX();
	}

	public float CalculateY() {
		return ma.getGapSize();
	}

	public MoveToPosition GetmoveObj(int indx) {
		return mo.get(indx);
	}

	/**
	 * Returns null when the row and column lie outside the grid.
	 */
	public MoveToPosition GetmoveObj(int row, int col) {
		int indx = -1;
		for (int i = 0; i < ma.GetRows(); i++) {
			for (int j = 0; j < ma.GetCols(); j++) {
				indx++;
				if (i == row && j == col)
					return mo.get(indx);
			}
		}
		return null;
	}

	public void AssignEmpty(int row, int col) {
		emptyRow.add(row);
		emptyCol.add(col);

	}

	/**
	 * The update order matters: BlocksMove moves first, then animations tick, then the swap check
	 * sees this frame's mover states.
	 */
	public void update(float dt) {
		movego.Update(dt);
		if (matrixTouch.DrawParticlesAt(0))
			matrixTouch.drawEffectAt(0).update(dt);
		if (matrixTouch.DrawParticlesAt(1))
			matrixTouch.drawEffectAt(1).update(dt);
		for (int i = 0; i < sc.size; i++) {
			sc.get(i).update(sc.get(i).isUpdate());
			mo.get(i).update();
		}
		// Swaps as soon as at least one mover reports reached, then clears both flags so Swap runs
		// once per target.
		if (HasFindTarget) {
			AllReached = false;
			for (int i = 0; i < mo.size; i++)
				if (mo.get(i).isReached())
					AllReached = true;

			if (AllReached) {
				AllReached = false;
				HasFindTarget = false;
				movego.Swap();
			}
		}

		// A step runs every sixth frame. The counter goes 1 to 6 and resets, each step refilling
		// the next queued cell with a random block, dust and sound. With 3 queued cells, refills
		// land on frames 6, 12 and 18, and frame 24 ends the sequence and starts the star
		// particles. An empty queue ends on the first step.
		if (startAnimation) {
			animationCounter++;
			if (animationCounter > 5) {
				animationCounter = 0;
				AnimationIndex++;
				if (AnimationIndex < emptyRow.size) {
					StartDustAnimation = true;
					dust[ma.GetIndx(emptyRow.get(AnimationIndex), emptyCol.get(AnimationIndex))]
							.ReInitializeFrames();
					DrawDust[ma.GetIndx(emptyRow.get(AnimationIndex), emptyCol.get(AnimationIndex))] = true;
					Play.mtrx[emptyRow.get(AnimationIndex)][emptyCol.get(AnimationIndex)] = GenerateRandom(
							emptyRow.get(AnimationIndex), emptyCol.get(AnimationIndex));
					if (Settings.gameSound)
						PandaRescue.res.getSound("ice").play();
				}
				if (AnimationIndex >= emptyRow.size) {
					startAnimation = false;
					startParticleEffects.setPosition(0, 0);
					startParticleEffects.setDuration(1);
					startParticleEffects.start();
					DrawstartParticleEffects = true;
				}
			}
		}

		// Completion is checked before updating, so a finished effect still gets one more update
		// in the frame its flag is cleared.
		if (DrawstartParticleEffects) {
			if (startParticleEffects.isComplete())
				DrawstartParticleEffects = false;
			startParticleEffects.update(dt);
		}
		gameButton.update(dt);
		// A click counts only while moves remain and the start dialog is not active; it uses up a
		// move, hides the tutorial and drops the blocks.
		if (gameButton.isClicked()) {
			if (matrixTouch.getClickLimit() > 0 && !StartDialogTutorial.tutorial) {
				if (Settings.gameSound)
					PandaRescue.res.getSound("ice").play();
				matrixTouch.DecreaseClickLimit();
				startTutorial = false;
				movego.MoveDown();
			}
		}
		StonesAndDustUpdate(dt);
		if (!RenderMatrix.StpUpdate)
			LevelComplete(dt);
		if (RenderMatrix.LevelCompleteAnimation)
			pandaMove();

		if (startTutorial) {
			tutorial.Update(dt);
			startd.update(dt);
		}

	}

	private void LevelComplete(float dt) {
		for (int i = 0; i < levelCompleteAnimation.length; i++)
			levelCompleteAnimation[i].update(dt);

	}

	private void pandaMove() {
		for (int i = 0; i < levelCompleteAnimation.length; i++) {
			pandaMoveToPos[i].update();
		}
	}

	public void ScaleAnimationUpdate(boolean bb, int row, int col) {
		sc.get(ma.GetIndx(row, col)).setUpdate(bb);
	}

	/**
	 * Only animations currently running are changed and reinitialised; idle ones are left as they
	 * are.
	 */
	public void ScaleAnimationUpdate(boolean bb) {
		for (int i = 0; i < sc.size; i++) {
			if (sc.get(i).isUpdate()) {
				sc.get(i).setUpdate(bb);
				sc.get(i).Initilize();
			}
		}
	}

	/**
	 * Gives an integer from 1 to BlockGenerationLimit. With a limit of 6, r*6 lies in [0,6),
	 * truncates to 0 to 5, and becomes 1 to 6 after adding one.
	 */
	private int GenerateRandom(int row, int col) {
		return (int) (Math.random() * ma.BlockGenerationLimit()) + 1;
	}

	private void Drawdust(int indx, SpriteBatch sb, float x, float y) {
		if (DrawDust[indx])
			dust[indx].render(sb, x, y);

	}

	/**
	 * Dust ticks only while the refill dust is running or the matrix was clicked. A finished
	 * animation clears its cell flag and the clicked flag.
	 */
	private void StonesAndDustUpdate(float dt) {
		if (ma.StonesPresent()) {
			RedStonesUpdate(dt);
			YellowStonesUpdate(dt);
			GreenStonesUpdate(dt);

		}
		if (StartDustAnimation || matrixTouch.isMatrixClicked()) {
			for (int i = 0; i < dust.length; i++) {
				if (DrawDust[i]) {
					dust[i].update(dt);
					System.out.println("true innnnn " + i);
				}
				if (DrawDust[i] && dust[i].getAnimation().AllFramesCompleted()) {
					DrawDust[i] = false;
					matrixTouch.setMatrixClicked(false);
					System.out.println("finished " + i);
				}

			}
		}
	}

	private void GreenStonesUpdate(float dt) {
		for (int i = 0; i < greenStone.length; i++)
			greenStone[i].update(dt);

	}

	private void YellowStonesUpdate(float dt) {
		for (int i = 0; i < yellowStones.length; i++)
			yellowStones[i].update(dt);

	}

	private void RedStonesUpdate(float dt) {
		for (int i = 0; i < redStones.length; i++)
			redStones[i].update(dt);

	}

	public void HasFindTarget() {
		HasFindTarget = true;
	}

	/**
	 * Frames are restarted before the flag is set, so the dust always plays from its first frame.
	 */
	public void DrawDust(int indx, boolean bb) {
		dust[indx].ReInitializeFrames();
		DrawDust[indx] = bb;
		System.out.println("true for " + indx);
	}

	public void startAnimation(boolean bb) {
		startAnimation = bb;
	}

	public void ClearEmptyLists() {
		emptyRow.clear();
		emptyCol.clear();
	}

	/**
	 * Call this before startAnimation(true); otherwise AnimationIndex continues past entries
	 * already refilled.
	 */
	public void resetAnimationCounter() {
		animationCounter = 0;
		AnimationIndex = -1;

	}

	/**
	 * startd exists only on level 1, hence the null check.
	 */
	public void dispose() {
		font.dispose();
		startParticleEffects.dispose();
		if (startd != null)
			startd.dispose();
	}

	public void setActive(int i, boolean b) {
		this.isActivated[i] = b;
	}

	public boolean isActive(int i) {
		return this.isActivated[i];
	}
}
