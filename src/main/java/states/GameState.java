/*
 * Base of every screen. It takes the shared sprite batch, world camera and HUD camera from the
 * game object behind the manager and gives each screen its own CameraZoom. Screen changes go
 * through ChangeScreen, and subclasses supply input, update, render and dispose.
 */
package states;

import Game.CameraZoom;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameStateManager;

abstract public class GameState {

	/**
	 * Static, so one flag is seen by all screens, and ChangeScreen resets it.
	 */
	public static boolean backPress;

	protected GameStateManager gsm;
	protected PandaRescue game;
	protected SpriteBatch sb;
	protected OrthographicCamera cam;
	protected CameraZoom cameraZoom;
	protected OrthographicCamera hudCam;

	protected GameState(GameStateManager gsm) {
		this.gsm = gsm;
		game = gsm.game();
		sb = game.getSpriteBatch();
		cam = game.getCamera();
		cameraZoom = new CameraZoom();
		hudCam = game.getHUDCamera();
		// With the back key caught, the platform does not handle it, and each screen decides what
		// back means.
		Gdx.input.setCatchBackKey(true);
	}

	public float getZoomValue() {
		return cameraZoom.getZoomValue();
	}

	public abstract void handleInput();

	public abstract void update(float dt);

	public abstract void render();

	public abstract void dispose();

	public void ChangeScreen(int state) {
		backPress = false;
		gsm.setState(state);
	}

}
