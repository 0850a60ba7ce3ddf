/*
 * Shows a single sound toggle in a dialog over the background, drawing the on or off icon
 * according to the static gameSound flag. Clicking the shown button flips the flag and starts or
 * stops the looping background song; a back press returns to the menu.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Settings extends GameState {
      /**
       * Global sound switch, read and changed by both Menu and Settings; it is false until
       * something sets it.
       */
      public static boolean gameSound;
    private Texture gamepageTexture;
    private TextureRegion  reg;
    private GameButton[] buttons;
    private float dialogBox_X,dialogBox_Y;
    private BitmapFont font;
    private TextureRegion on,off;
    public Settings(GameStateManager gsm) {
        super(gsm);
        gamepageTexture = PandaRescue.res.getTexture("mainpage");
        reg = new TextureRegion(PandaRescue.res.getTexture("dialogbox"), 0, 0, 397, 350);
        buttons = new GameButton[2];
        // Same centring as in Play: the dialog's corner is at (42, 225).
        dialogBox_X = 240 - reg.getRegionWidth() / 2;
        dialogBox_Y = 400 - reg.getRegionHeight() / 2;
        font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"), false);
        on = new TextureRegion(PandaRescue.res.getTexture("soundon"), 80, 80);
        CreateButton(0, on, cam);
        off = new TextureRegion(PandaRescue.res.getTexture("soundoff"), 80, 80);
        CreateButton(1, off, cam);
        cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);
    }


    private void CreateButton(int indx, TextureRegion region, OrthographicCamera cam) {
        buttons[indx] = new GameButton(region, cam, new ScaleAnimation((float) (((2 * Math.random()) + 1) / 1000), (float) (((2 * Math.random()) + 1) / 1000), 0.8f, 0.8f));
    }
    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update(dt);
        }
        // The non-short-circuit | checks isClicked on both buttons; a click on either one flips
        // the sound state, using the same steps as Menu.
        if (buttons[0].isClicked()|buttons[1].isClicked()) {
            if (gameSound) {
                PandaRescue.res.getMusic("bbsong").setLooping(false);
                PandaRescue.res.getMusic("bbsong").stop();
                gameSound = false;
            } else if (!gameSound) {
                PandaRescue.res.getMusic("bbsong").setLooping(true);
                PandaRescue.res.getMusic("bbsong").play();
                gameSound = true;
            }
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.setProjectionMatrix(cam.combined);
        cam.update();
        sb.begin();
            sb.draw(gamepageTexture, 0, 0);
            // The box is drawn 10 px below dialogBox_Y, at y 215, so the label also subtracts 10
            // to stay on the box's top edge.
            sb.draw(reg,240-reg.getRegionWidth()/2,400 - reg.getRegionHeight()/2-10);
        font.draw(sb, "Sound", dialogBox_X + reg.getRegionWidth() / 2 - 45, dialogBox_Y + reg.getRegionHeight()-10);
        for (int i = 0; i <buttons.length ; i++) {
            // Only the button for the current state is drawn, centred at (240, 390): 80/2 + 400 -
            // 50.
            if (gameSound){
                buttons[0].render(sb, 240, on.getRegionHeight() / 2 + 400 - 50, 0);
            }else if(!gameSound) {
                buttons[1].render(sb, 240, on.getRegionHeight() / 2 + 400 - 50, 0);
            }
        }
        sb.end();
        // Checked after the batch ends; a back press returns to the menu.
        if(backPress)
            ChangeScreen(GameStateManager.MENU);
    }

    @Override
    public void dispose() {
        font.dispose();
    }
}
