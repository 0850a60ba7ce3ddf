/*
 * Runs the level-select map. Three stacked 800-high background strips scroll vertically under 50
 * level buttons placed at fixed map points, and a rotating ring, a sprite and the user name mark
 * the level at index gameLevel. A shared scroll offset y, added to every drawn Y, is changed by
 * the static touch handlers: drags move it in fixed steps, and a fast swipe starts a momentum
 * phase that update plays out frame by frame. Choosing an unlocked level is recorded in update and
 * acted on at the end of render. Static helpers load and save level, score and sound through
 * Preferences.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import entites.LevelSprite;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.MoveToPosition;
import handlers.MyInput;
import handlers.ScaleAnimation;

import java.util.ArrayList;
import java.util.Date;

/**This Class is responsible for Showing Level Page**/
public class LevelPage extends GameState {

	private TextureRegion reg = new TextureRegion(PandaRescue.res
			.getTexture("levelpage"), 0, 0, 480, 2400);

	private TextureRegion btn = new TextureRegion(PandaRescue.res
			.getTexture("lock"), 0, 0, 53, 50);

	private TextureRegion levelrotates = new TextureRegion(PandaRescue.res
			.getTexture("levelrotates"), 0, 0, 115, 115);
	private LevelSprite levelSprite;
	private GlyphLayout gLayout;
	private TextureAtlas loading_atlas;
	private BitmapFont font;
	private TextureRegion region;
	private float angle;
	private GameButton[] buttons;

	/**
	 * These lists are static, so they outlive an instance; the constructor clears both before
	 * refilling them. Index i in each belongs to level i + 1.
	 */
	private static ArrayList<Vector2> position = new ArrayList<Vector2>();
	private static Array<GameButton> gameButtons = new Array<GameButton>();
	/**
	 * Scroll offset added to every map Y; the scroll code keeps it between -getlimit() (-1650) and
	 * 0.
	 */
	public static float y;
	/**
	 * start_up and start_down mark a running fling; i_vel and d_vel tell whether acc is rising or
	 * falling during it.
	 */
	public static boolean start_up, start_down, i_vel, d_vel;

	private static float TouchUp_y;
	/**
	 * While true, render draws the marker travelling from the previous level via levePosition, and
	 * clears the flag once it arrives.
	 */
	public static boolean LevelMove;
	private static float acc;
	private static long time_up;
	private static MoveToPosition levePosition;
	private static float Drag_x;
	private static float Drag_y;
	private static OrthographicCamera camera;
	private static boolean move;
	private static Date date;
	private static boolean PlayScreen;
	/**
	 * render sets this to gameLevel, and LevelMove uses it as the start point.
	 */
	private static int SpriteIndexPos;
	private static float TouchDown_y;
	private static long time_down;
	/**
	 * Swipe speed computed in touchUp, used as the peak that acc climbs to.
	 */
	private static float vel;
	private static int noOfimage;
	public static boolean LevelPageTouch;
	public static int gameLevel;
	public static boolean NotFoundUserName;
	private static float TouchDown_x;
	private static float TouchUp_x;
	public static long score;

	public LevelPage(GameStateManager gsm) {
		super(gsm);
		noOfimage = 3;
		levelSprite = new LevelSprite();
		// levePosition and camera must be set before addPosition, which builds the buttons with
		// camera and calls LevelMove on levePosition.
		levePosition = new MoveToPosition();
		gLayout = new GlyphLayout();
		move = false;
		start_down = false;
		start_up = false;
		i_vel = false;
		d_vel = false;
		camera = cam;
		cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);
		PlayScreen = false;

		// Clearing the static lists keeps a re-entered page from holding two sets of 50 buttons.
		gameButtons.clear();
		position.clear();
		addPosition();
		// This runs after the buttons are built, so the LevelMove call inside addPosition uses the
		// SpriteIndexPos left by an earlier render, not the level just loaded.
		getState();
		LevelPageTouch = true;

		loading_atlas = new TextureAtlas(Gdx.files
				.internal("res/levelpack/tex.txt"));

		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
				Gdx.files.internal("res/font/font1.png"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);

		region = new TextureRegion(PandaRescue.res.getTexture("homebutton"),
				80, 80);
		buttons = new GameButton[1];
		CreateButton(0, region, hudCam);
	}

	private void CreateButton(int indx, TextureRegion btn,
			OrthographicCamera cam) {
		buttons[indx] = new GameButton(
				btn,
				cam,
				new ScaleAnimation((float) ((1f + (Math.random() * 2)) / 1000),
						(float) ((1f + (Math.random() * 2)) / 1000), 0.8f, 0.8f));

	}

	/**
	 * Fifty map points, bottom to top, with Y from 36 to 2380 on the 2400-high map; index i is
	 * level i + 1.
	 */
	private void addPosition() {

		position.add(new Vector2(239f, 36));
		position.add(new Vector2(315f, 75));
		position.add(new Vector2(250f, 119));
		position.add(new Vector2(170f, 161));
		position.add(new Vector2(235f, 220));
		position.add(new Vector2(195f, 284));
		position.add(new Vector2(120f, 332));
		position.add(new Vector2(170f, 385));
		position.add(new Vector2(254f, 412));
		position.add(new Vector2(320f, 460));
		position.add(new Vector2(230f, 496));
		position.add(new Vector2(165f, 543));
		position.add(new Vector2(235f, 591));
		position.add(new Vector2(345f, 600));
		position.add(new Vector2(295f, 660));
		position.add(new Vector2(220f, 705));
		position.add(new Vector2(295f, 770));
		position.add(new Vector2(230f, 830.5f));
		position.add(new Vector2(150f, 872.5f));
		position.add(new Vector2(225f, 916.5f));
		position.add(new Vector2(293f, 967.5f));
		position.add(new Vector2(224f, 1030f));
		position.add(new Vector2(280f, 1100f));
		position.add(new Vector2(357f, 1150f));
		position.add(new Vector2(290f, 1200f));
		position.add(new Vector2(170f, 1219f));
		position.add(new Vector2(200f, 1284f));
		position.add(new Vector2(293f, 1335f));
		position.add(new Vector2(250f, 1390.5f));
		position.add(new Vector2(123f, 1410f));
		position.add(new Vector2(180f, 1460f));
		position.add(new Vector2(240f, 1510f));
		position.add(new Vector2(180f, 1560f));
		position.add(new Vector2(243f, 1630f));
		position.add(new Vector2(270f, 1700f));
		position.add(new Vector2(180f, 1740f));
		position.add(new Vector2(120f, 1770f));
		position.add(new Vector2(180f, 1810f));
		position.add(new Vector2(270f, 1820f));
		position.add(new Vector2(290f, 1870f));
		position.add(new Vector2(196f, 1919f));
		position.add(new Vector2(184f, 1982f));
		position.add(new Vector2(283f, 2009f));
		position.add(new Vector2(360f, 2050f));
		position.add(new Vector2(279f, 2110f));
		position.add(new Vector2(210f, 2167f));
		position.add(new Vector2(291f, 2223f));
		position.add(new Vector2(223f, 2285f));
		position.add(new Vector2(157f, 2334f));
		position.add(new Vector2(240f, 2380f));

		MakeButtons();
		angle = 0;
	}

	private void MakeButtons() {
		for (int i = 0; i < position.size(); i++) {
			gameButtons.add(new GameButton(btn, position.get(i).x, position
					.get(i).y, camera));
		}
		LevelMove();
	}

	public void handleInput() {
		if (buttons[0].isClicked())
			ChangeScreen(GameStateManager.MENU);

		
	}

	public void update(float dt) {

		handleInput();
		
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].update(dt);
		}

		levelSprite.update(dt);
		levePosition.update();

		// A click counts only for unlocked levels, and the screen change waits for the PlayScreen
		// check at the end of render.
		for (int i = 0; i < gameButtons.size; i++) {
			gameButtons.get(i).update(dt);
			if (gameButtons.get(i).isClicked() && LevelCanOpen(i)) {
				Play.levelNo = i + 1;
				PlayScreen = true;
			}
		}

		/******************************* Touch Down and Touch Up Velocity ****************************/
		if (start_up) {
			// Fling: acc rises by 1 per frame until it passes vel, then falls by 1 until it drops
			// below 0, which ends the fling. Each frame y moves by |2 * acc / 800| * 800, which is
			// 2 * acc pixels. For vel 20, acc peaks at 21, giving a 42-pixel step.
			if (i_vel)
				acc = acc + 1;
			if (d_vel)
				acc = acc - 1;
			if (acc > vel) {
				i_vel = false;
				d_vel = true;
			}
			if (acc < 0) {
				d_vel = false;
				start_up = false;
				acc = 0;
			}
			// The bound is checked before the step, so y can pass -1650 by one step and is set
			// back to it on the next frame.
			if (y > -getlimit())
				y = y - Math.abs((2 * acc) / 800f)
						* 800f;
			else
				y = -getlimit();

		}
		if (start_down) {
			if (i_vel)
				acc = acc + 1;
			if (d_vel) {
				acc = acc - 1;
			}
			if (acc > vel) {
				i_vel = false;
				d_vel = true;
			}

			if (acc < 0) {
				d_vel = false;
				start_down = false;
				acc = 0;
			}
			// y + limit < limit is simply y < 0; downward flings raise y toward 0 in the same
			// steps.
			if (y + getlimit() < getlimit())
				y = y + Math.abs((2 * acc) / 800f)
						* 800f;
			else
				y = 0;
		}

	}

	/**
	 * Starts levePosition from the current level's point to the next one, both shifted 70 left to
	 * match where the sprite is drawn. Math.min holds the target on the last point, index 49.
	 */
	public static void LevelMove() {
		System.out.println("index " + SpriteIndexPos);
		levePosition.Move2Position(position.get(SpriteIndexPos).x - 70,
				position.get(SpriteIndexPos).y, position.get(Math.min(SpriteIndexPos + 1, position.size() - 1)).x - 70,
				position.get(Math.min(SpriteIndexPos + 1, position.size() - 1)).y, 100);

	}

	/**
	 * Indices 0 through gameLevel are open, so with gameLevel 0 only the first level can be
	 * chosen.
	 */
	private boolean LevelCanOpen(int i) {
		if (i <= gameLevel)
			return true;
		else
			return false;
	}

	public void render() {
		// clear screen
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// draw bg
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		// Strips are drawn 480x800 at y, y + h - 2 and y + 2h - 4, where h is the "level 2" region
		// height.
		sb.draw(loading_atlas.findRegion("level 1"), 0, y, 480, 800);
		sb.draw(loading_atlas.findRegion("level 2"), 0, y
				+ loading_atlas.findRegion("level 2").getRegionHeight() - 2,
				480, 800);
		sb.draw(loading_atlas.findRegion("level 3"), 0, y
				+ (loading_atlas.findRegion("level 2").getRegionHeight() * 2)
				- 4, 480, 800);
		for (int i = 0; i < gameButtons.size; i++) {
			gameButtons.get(i).render(sb, position.get(i).x, position.get(i).y + y);
			// Buttons above gameLevel get a second, single-argument render call after the
			// positioned one.
			if (i > gameLevel) {
				gameButtons.get(i).render(sb);
			}
		}
		for (int i = 0; i < gameButtons.size; i++) {
			// Only the button at index gameLevel gets the marker; when gameLevel is 50 or more, no
			// marker is drawn.
			if (i == gameLevel) {
				SpriteIndexPos = i;
				if (!LevelMove) {
					// The ring turns one degree per frame, wraps after 360, and is rotated about
					// its centre, drawn at (x - 103, y - 35).
					angle = angle + 1;
					if (angle > 360) {
						angle = 0;
					}
					sb.draw(levelrotates, position.get(i).x - 103,
							position.get(i).y + y - 35,
							levelrotates.getRegionWidth() / 2,
							levelrotates.getRegionHeight() / 2,
							levelrotates.getRegionWidth(),
							levelrotates.getRegionHeight(), 1, 1, angle);
					levelSprite.render(sb, position.get(i).x - 70, position.get(i).y + y);
					
							if (!NotFoundUserName) {
								gLayout.setText(font, PandaRescue.userName + "");
								font.draw(sb, PandaRescue.userName + "", (position.get(i).x
										- 70), (position.get(i).y + y),
										gLayout.width, 1, true);
							}
				} else if (LevelMove) {
					angle = angle + 1;
					if (angle > 360) {
						angle = 0;
					}
					// During a move, the marker is placed at the previous level's point plus the
					// current levePosition offsets.
					sb.draw(levelrotates,
							position.get(i - 1).x - 103 + levePosition.X,
							position.get(i - 1).y + y + levePosition.Y - 35,
							levelrotates.getRegionWidth() / 2,
							levelrotates.getRegionHeight() / 2,
							levelrotates.getRegionWidth(),
							levelrotates.getRegionHeight(), 1, 1, angle);
					levelSprite.render(sb, (position.get(i - 1).x - 70) + levePosition.X,
							position.get(i - 1).y + y + levePosition.Y);
					
							if (!NotFoundUserName) {
								gLayout.setText(font, PandaRescue.userName + "");
								font.draw(sb, PandaRescue.userName + "", (position.get(i - 1).x - 70)
										+ levePosition.X, (position.get(i - 1).y + y)
										+ levePosition.Y, gLayout.width, 1, true);
							}
					if (levePosition.isReached())
						LevelMove = false;
				}
			}
		}
		buttons[0].render(sb, 420, 700, 0);
		sb.end();

		// These checks run after sb.end(), once the frame's drawing is done. Only position is
		// emptied here; gameButtons is cleared by the next constructor.
		if (backPress) {
			position.clear();
			ChangeScreen(GameStateManager.MENU);
			LevelPageTouch = false;
		} else if (PlayScreen) {
			position.clear();
			ChangeScreen(GameStateManager.PLAY);
			LevelPageTouch = false;
		}
	}

	public void dispose() {
		loading_atlas.dispose();
		font.dispose();
	}

	/**
	 * ************************************ Touch Down, Touch Up, Touch Dragged
	 * ************************************
	 */

	private static float getlimit() {
		// With three strips this is 2 * 800 + 50 = 1650, the furthest y can scroll down.
		return (noOfimage - 1) * 800 + 50;
	}

	/**
	 * Records the touch start point and its time in milliseconds, and resets acc.
	 */
	public static void touchDown() {

		TouchDown_x = MyInput.Down_x;
		TouchDown_y = MyInput.Down_y;

		date = new Date();
		acc = 0;
		time_down = date.getTime();
		date = null;
		move = false;
	}

	public static void touchUp() {

		TouchUp_x = MyInput.Up_x;
		TouchUp_y = MyInput.Up_y;

		date = new Date();
		time_up = date.getTime();
		date = null;

		// move on swipe or flick
		vel = 10 * Math.abs((TouchUp_y - TouchDown_y) / (time_up - time_down));
		if ((TouchUp_y - TouchDown_y <= 5) && (TouchUp_y - TouchDown_y >= -5))
			move = false;
		if (vel >= 12.5f) {
			move = true;
			// A move below -24 sets start_down, raising y toward 0; a move above 24 sets start_up,
			// lowering y toward -1650. Each one clears the opposite flag.
			if (TouchUp_y - TouchDown_y < -24) {
				start_up = false;
				i_vel = true;
				start_down = true;

			}
			if (TouchUp_y - TouchDown_y > 24) {
				start_down = false;
				start_up = true;
				i_vel = true;

			}
		}
	}

	public static void touchDragged() {
		Drag_x = MyInput.Drag_x;
		Drag_y = MyInput.Drag_y;

		move = true;
		// Each drag event more than 24 pixels from the touch start moves y by a fixed 7.5, within
		// the same 0 and -1650 bounds.
		if (Drag_y - TouchDown_y < -24 && y + getlimit() < getlimit()) {
			y = (float) (y + 7.5);
		}
		if (Drag_y - TouchDown_y > 24 && y > -getlimit()) {
			y = (float) (y - 7.5);
		}
	}

	/**
	 * Missing keys leave gameLevel and score at their current values.
	 */
	public static void getState() {
		Preferences preference = Gdx.app.getPreferences("My_state");
		if (preference.contains("GameLevel")) {
			gameLevel = preference.getInteger("GameLevel");
		}
		Preferences preference1 = Gdx.app.getPreferences("My_sore");
		if (preference1.contains("score")) {
			score = preference1.getInteger("score");
		}
	}

	public static void getSound() {
		Preferences preference = Gdx.app.getPreferences("My_sound");
		if (preference.contains("sound")) {
			Settings.gameSound = preference.getBoolean("sound");
		}
	}

	public static void savestate() {
		// Stores the larger of gameLevel and Play.levelNo: gameLevel 5 with levelNo 3 keeps 5,
		// while levelNo 7 stores 7. Score is cast to int before saving.
		if (gameLevel > Play.levelNo) {
			Preferences preference = Gdx.app.getPreferences("My_state");
			preference.putInteger("GameLevel", gameLevel);

			Preferences preference1 = Gdx.app.getPreferences("My_sore");
			preference1.putInteger("score", (int) score);

			Preferences preference2 = Gdx.app.getPreferences("My_sound");
			preference2.putBoolean("sound", Settings.gameSound);

			preference.flush();
			preference1.flush();
			preference2.flush();
		} else {
			Preferences preference = Gdx.app.getPreferences("My_state");
			preference.putInteger("GameLevel", Play.levelNo);

			Preferences preference1 = Gdx.app.getPreferences("My_sore");
			preference1.putInteger("score", (int) score);

			Preferences preference2 = Gdx.app.getPreferences("My_sound");
			preference2.putBoolean("sound", Settings.gameSound);

			preference.flush();
			preference1.flush();
			preference2.flush();
		}

	}

	public static void savesound() {

		Preferences preference2 = Gdx.app.getPreferences("My_sound");
		preference2.putBoolean("sound", Settings.gameSound);
		preference2.flush();
	}

}
