/*
 * Shows the puzzle rule as four centred text lines over the shared background, with a home button.
 * Clicking the button or setting the shared back flag returns to the menu. update polls the button
 * before stepping its animation, and render resets the game camera and draws text and button in
 * one batch.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Help extends GameState {

	private BitmapFont font;
	private Texture gamepageTexture;
	private TextureRegion region;
	private GameButton[] buttons;
	private GlyphLayout gLayout ;
	
	public Help(GameStateManager gsm) {
		
		super(gsm);
		// dispose frees only this font, since the background texture belongs to the shared
		// resource store.
		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"), false); 
		gamepageTexture=PandaRescue.res.getTexture("mainpage");
		gLayout = new GlyphLayout();

	

		cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);

		region = new TextureRegion(PandaRescue.res.getTexture("homebutton"), 80, 80);
		buttons = new GameButton[1];
		// The button is given the HUD camera, while the text is drawn with cam.
		CreateButton(0,region, hudCam);
	}
	
	private void CreateButton(int indx, TextureRegion region,OrthographicCamera cam){
		// Each rate is (Math.random() * 2 + 1) / 1000, in [0.001, 0.003), so separately built
		// buttons scale at slightly different speeds.
		buttons[indx] = new GameButton(region, cam, new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000), 
											(float) ((Math.random() * 2 + 1) / 1000), 0.8f, 0.8f));
	}

	@Override
	public void handleInput() {
		if(buttons[0].isClicked()){
			// back to the menu
			ChangeScreen(GameStateManager.MENU);
		}
	}

	@Override
	public void update(float dt) {
		handleInput();
		for(int i=0;i<buttons.length;i++){
			buttons[i].update(dt);
		}
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		sb.setProjectionMatrix(cam.combined);
		cam.update();
		sb.begin();
		sb.draw(gamepageTexture, 0,0);
		
		// The lines are centred by hand with x offsets 55, 110, 100 and 155, stepping 50 units
		// down from y 600. Changing any wording needs its x adjusted to stay centred.
		font.draw(sb, "Break minimum one tile from", 55, 600);
		font.draw(sb, "the red and green", 110, 550);
		font.draw(sb, "rectangles of having", 100, 500);
		font.draw(sb, "same color", 155, 450);
		buttons[0].render(sb, 420, 700,0);
		sb.end();
		
		// The check runs after drawing, so the current frame still completes before the switch.
		if (backPress) {
			ChangeScreen(GameStateManager.MENU);
		}
		
	}

	@Override
	public void dispose() {
		font.dispose();
	}

}
