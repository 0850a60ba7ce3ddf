/*
 * Entry point for the libGDX game: it loads every shared asset into the static res store, sets up
 * a sprite batch and two 480x800 cameras, and passes control to a GameStateManager. Each frame,
 * render advances the current state by the frame's delta time, draws it, and then calls
 * MyInput.update. Other classes reach the batch and cameras through the getters, and they reach
 * assets through res by key.
 */
package com.zenvorio.pandarescuepuzzle;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import handlers.Content;
import handlers.CreateTexture;
import handlers.GameStateManager;
import handlers.MyInput;
import handlers.MyInputProcesser;

import states.LevelPage;

public class PandaRescue implements ApplicationListener {


	/**
	 * Virtual screen size, 480x800, that both cameras are set to in create.
	 */
	public static final int V_WIDTH = 480;
	public static final int V_HEIGHT =800;
	public static final int SCALE = 1;

	public static final float STEP = 1 / 60f;

	public static final String TITLE = "Puzzle Panda";

	private OrthographicCamera cam;
	private OrthographicCamera hudCam;
	private GameStateManager gsm;
	private SpriteBatch sb;
	public static String userName;

	public static Content res;

	@Override
	public void create() {
		// Assets are loaded first, because other classes read textures from res as soon as they
		// are constructed.
		loadAssests();
		Gdx.input.setInputProcessor(new MyInputProcesser());
		LevelPage.getSound();
		LevelPage.getState();
		sb = new SpriteBatch();
		cam = new OrthographicCamera();
		// With false, the y axis points up, so y = 0 is the bottom of the 480x800 view.
		cam.setToOrtho(false, V_WIDTH, V_HEIGHT);
		hudCam=new OrthographicCamera();
		hudCam.setToOrtho(false, V_WIDTH, V_HEIGHT);
		MyInput.touch=true;
		// The manager is built last, so the batch and both cameras already exist if it reads them
		// through the getters.
		gsm = new GameStateManager(this);

	}


    private static CreateTexture createTexture;
	public static void loadAssests() {

		// A new Content is built on each call, and the earlier store, if any, is simply dropped
		// without being disposed.
		res=new Content();
		// Each texture is stored under the second argument as its key, and other classes use those
		// keys, such as "dialogbox", "playdialog" and "hand".
		res.loadTexture("res/images/border1.png","border1");
		res.loadTexture("res/images/play.png","playdialog");
		res.loadTexture("res/images/border2.png","border2");
		res.loadTexture("res/images/fire.png","fire");
		res.loadTexture("res/images/gold.png","gold");
		res.loadTexture("res/images/circle.png","circle");
		res.loadTexture("res/images/current.png","current");
		res.loadTexture("res/images/knief.png","knief");
		res.loadTexture("res/images/leaf.png","leaf");
		res.loadTexture("res/images/moon.png","moon");
		res.loadTexture("res/images/rocket.png","rocket");
		res.loadTexture("res/images/water.png","water");
		res.loadTexture("res/images/power.png","power");
		res.loadTexture("res/images/steel.png","steel");
		res.loadTexture("res/images/leftpanda.png","leftpanda");
		res.loadTexture("res/images/rightpanda.png","rightpanda");
		res.loadTexture("res/images/blacktransparent.png","blacktransparent");
		res.loadTexture("res/images/greenstone.png","greenstone");
		res.loadTexture("res/images/yellowstone.png","yellowstone");
		res.loadTexture("res/images/redstone.png","redstone");
		res.loadTexture("res/images/dustsprite.png","dustSprite");
		res.loadTexture("res/images/back.png","back");
		res.loadTexture("res/images/greenBorder.png","greenBorder");
		res.loadTexture("res/images/yellowBorder.png","yellowBorder");
		res.loadTexture("res/images/pinkBorder.png","pinkBorder");
		res.loadTexture("res/images/mtrxBg.png","mtrxBg");
		res.loadTexture("res/images/bambooback.png","bambooback");
		res.loadTexture("res/images/bamboofront.png","bamboofront");
		res.loadTexture("res/images/powerbutton.png","powerbutton");
		res.loadTexture("res/images/pandadance.png","pandadance");
		res.loadTexture("res/images/pandaleft.png","pandaleft");
		res.loadTexture("res/images/pandaright.png","pandaright");
		res.loadTexture("res/images/pandalevelsprite.png","pandalevelsprite");
		res.loadTexture("res/images/pandalevelfail.png","pandalevelfail");
		res.loadTexture("res/images/right.png","rightarrow");
		res.loadTexture("res/images/wrong.png","wrongarrow");
		res.loadTexture("res/images/homebg.jpg","mainpage");
		res.loadTexture("res/images/levelpage.jpg","levelpage");
		res.loadTexture("res/images/levelrotates.png","levelrotates");
		res.loadTexture("res/images/dialogbox.png","dialogbox");
		res.loadTexture("res/images/homebutton2.png","homebutton");
		res.loadTexture("res/images/exitsymbol.png","exitsymbol");
		res.loadTexture("res/images/ratebutton.png","ratebutton");
		res.loadTexture("res/images/next.png","nextbutton");
		res.loadTexture("res/images/retry2.png","retrybutton");
		res.loadTexture("res/images/lock12.png","lock");
		res.loadTexture("res/images/yesbutton2.png","yesbutton");
		res.loadTexture("res/images/nobutton2.png","nobutton");
		res.loadTexture("res/images/menupage.jpg","menupage");
		res.loadTexture("res/images/button.png","score");
		res.loadTexture("res/images/soundoff.png","soundoff");
		res.loadTexture("res/images/soundon1.png","soundon");
		res.loadTexture("res/images/pausebutton.png","pausebutton");
		res.loadTexture("res/images/resumebutton1.png","resumebutton");
		res.loadTexture("res/images/playbutton.png","playbutton");
        res .loadTexture("res/images/setting.png","setting");
        res .loadTexture("res/images/moreapps.png","moreapps");
		res.loadTexture("res/images/help.png","help");
		res.loadTexture("res/images/about.png","about");
		res.loadTexture("res/images/goal.png","goal");
		res.loadTexture("res/images/onlyblock.png","onlyblock");
		res.loadTexture("res/images/hand.png","hand");
		res.loadTexture("res/images/privacy.png","privacy");



		res.loadSound("res/sfx/break.mp3");
		res.loadSound("res/sfx/levelcomplete.mp3");
		res.loadSound("res/sfx/gameover.mp3");
		res.loadSound("res/sfx/click.mp3");
		res.loadSound("res/sfx/ice.mp3");
		// The call listener in AndroidLauncher looks this music up by the key "bbsong".
		res.loadMusic("res/music/bbsong.mp3");
		createTexture=new CreateTexture();

	}


	@Override
	public void render() {
		// The window title shows the current frames per second after the game name.
		Gdx.graphics.setTitle(TITLE+" -- FPS: "+Gdx.graphics.getFramesPerSecond());
		gsm.update(Gdx.graphics.getDeltaTime());
		gsm.render();
		// MyInput.update is called last, after the state manager has used the input for this
		// frame.
		MyInput.update();
	}

	public SpriteBatch getSpriteBatch() {
		return sb;
	}

	public OrthographicCamera getCamera() {
		return cam;
	}

	public OrthographicCamera getHUDCamera() {
		return hudCam;
	}


	@Override
	public void dispose() {
		sb.dispose();
		// The batch and the asset store are disposed here, while GameStateManager is not touched.
		res.dispose();
	}


	@Override
	public void resize(int w, int h) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}
}
