/*
 * Shows an exit confirmation dialog over the background with three buttons. The first saves level
 * state and sound settings and then ends the application. The second opens the rate link once per
 * instance of this screen, and the third returns to the menu. Buttons are polled in update, after
 * each one's animation step, and handleInput does nothing. All layout is centred on (240, 400),
 * half of the 480 by 800 background region.
 */
package states;

import Ads.Defaultdata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Exit extends GameState {

	private TextureRegion reg, bg, exitSymbol;
	private float dialogBox_X;
	private int dialogBox_Y;
	private BitmapFont font;
	private GameButton[] buttons;
	/**
	 * Starts true and is cleared on the first rate click, so holding or repeating the click opens
	 * the link only once while this screen lives.
	 */
	private boolean openurl;

	public Exit(GameStateManager gsm) {

		super(gsm);

		reg = new TextureRegion(PandaRescue.res.getTexture("dialogbox"), 0, 0,
				397, 350);
		bg = new TextureRegion(PandaRescue.res.getTexture("mainpage"), 0, 0,
				480, 800);
		exitSymbol = new TextureRegion(
				PandaRescue.res.getTexture("exitsymbol"), 0, 0, 100, 100);

		cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);

		// Integer division runs before the store: 397 / 2 = 198, so X = 240 - 198 = 42, and Y =
		// 400 - 350 / 2 = 225, the dialog's lower-left corner.
		dialogBox_X = 240 - reg.getRegionWidth() / 2;
		dialogBox_Y = 400 - reg.getRegionHeight() / 2;

		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
				Gdx.files.internal("res/font/font1.png"), false);

		buttons = new GameButton[3];

		TextureRegion region = new TextureRegion(
				PandaRescue.res.getTexture("yesbutton"), 80, 80);
		CreateButton(0, region, cam);
		TextureRegion region1 = new TextureRegion(
				PandaRescue.res.getTexture("ratebutton"), 80, 80);
		CreateButton(1, region1, cam);
		TextureRegion region2 = new TextureRegion(
				PandaRescue.res.getTexture("nobutton"), 80, 80);
		CreateButton(2, region2, cam);

		openurl = true;

	}

	private void CreateButton(int indx, TextureRegion region,
			OrthographicCamera cam) {
		buttons[indx] = new GameButton(region, cam,
				new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000),
						(float) ((Math.random() * 2 + 1) / 1000), 0.8f,
						0.8f));
	}

	@Override
	public void handleInput() {

	}

	@Override
	public void update(float dt) {

		for (int i = 0; i < buttons.length; i++) {
			buttons[i].update(dt);
		}

		// State and sound are saved first because nothing after System.exit(0) runs.
		// Gdx.app.exit() only schedules shutdown, while System.exit stops the JVM at once.
		if (buttons[0].isClicked()) {
			LevelPage.savestate();
			LevelPage.savesound();
			Gdx.app.exit();
			System.exit(0);
		} else if (buttons[1].isClicked()) {
			if (openurl) {
				// The flag is cleared before the URI call, so a failed open is not retried by
				// later clicks.
				openurl = false;
				Gdx.net.openURI(Defaultdata.RateUrl);
			}
		} else if (buttons[2].isClicked()) {
			// back to the menu
			gsm.setState(GameStateManager.MENU);
		}

	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		sb.begin();
		sb.setProjectionMatrix(hudCam.combined);
		sb.draw(bg, 0, 0);
		sb.end();

		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		sb.draw(reg, 240 - reg.getRegionWidth() / 2, 400 - reg.getRegionHeight()
				/ 2);
		sb.draw(exitSymbol,
				240 - exitSymbol.getRegionWidth() / 2 - 10,
				400 - exitSymbol.getRegionHeight() / 4 - 30);
		// The title sits at x = 42 + 198 - 35 = 205, y = 225 + 350 = 575, which is the dialog's
		// top edge.
		font.draw(sb, "Exit", dialogBox_X + reg.getRegionWidth() / 2 - 35,
				dialogBox_Y + reg.getRegionHeight());

		// 397 / 4 = 99, so the three buttons sit at x 141, 240 and 339, all at y = 400 - 175 - 10
		// = 215, just under the dialog's bottom.
		buttons[0].render(sb, 240 - reg.getRegionWidth() / 4, 400
				- reg.getRegionHeight() / 2 - 10, 0);
		buttons[1].render(sb, 240, 400 - reg.getRegionHeight() / 2 - 10, 0);
		buttons[2].render(sb, reg.getRegionWidth() / 4 + 240, 400
				- reg.getRegionHeight() / 2 - 10, 0);

		sb.end();

		if (backPress) {
			ChangeScreen(GameStateManager.MENU);
		}

	}

	@Override
	public void dispose() {
		font.dispose();
	}

}
