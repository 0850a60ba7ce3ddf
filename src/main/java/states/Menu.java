/*
 * Builds the main menu: a background plus six animated buttons for play, more apps, sound, help,
 * about and privacy, placed on a fixed grid in render. Each update advances every button's
 * animation, then handleInput acts on the first clicked button by switching state through the
 * GameStateManager, opening a web page, or toggling the looping background song. The sound icon is
 * drawn by ManageSound from the static Settings.gameSound flag, which this class shares with
 * Settings and changes. A back press leads to the exit state.
 */
package states;

import Ads.Defaultdata;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.ScaleAnimation;

public class Menu extends GameState {

    /**
     * Public static flag set to true each time a Menu is built; nothing in this class reads it.
     */
    public static boolean isAddvsible1 = false;
    private int i;
    /**
     * Base y unit: the row of more-apps, sound, help and about sits at y 100, the play button at y
     * 500 (j*5) and the privacy button at y 200 (j*2).
     */
    private int j =100;
    private Texture gamepageTexture;
    private ScaleAnimation scaleAnimation;
    private TextureRegion soundon,soundoff;
    private GameButton[] buttons;
    private boolean openurl;

    public Menu(GameStateManager gsm) {
        super(gsm);
        gamepageTexture = PandaRescue.res.getTexture("menupage");
        // Animation for the sound icon, which ManageSound draws by hand instead of through a
        // GameButton; each rate is random in [0.001, 0.003), so the icons pulse out of step with
        // each other.
        scaleAnimation = new ScaleAnimation((float) (((2 * Math.random()) + 1) / 1000), (float) (((2 * Math.random()) + 1) / 1000), 0.8f, 0.8f);
        buttons = new GameButton[6];
        TextureRegion region = new TextureRegion(PandaRescue.res.getTexture("playbutton"), 80, 80);
        CreateZoomButton(0, region, cam);
        TextureRegion region1 = new TextureRegion(PandaRescue.res.getTexture("moreapps"), 80, 80);
        CreateButton(1,region1, cam);
        soundoff =new TextureRegion(PandaRescue.res.getTexture("soundoff"));
        soundon =new TextureRegion(PandaRescue.res.getTexture("soundon"));
        // The sound slot is a plain GameButton placed at (200, 100), the same spot ManageSound
        // draws at; render never calls its render, so only its update and click state are used.
        buttons[2]=new GameButton(soundoff,200,100,cam);
        TextureRegion region3 = new TextureRegion(PandaRescue.res.getTexture("help"), 80, 80);
        CreateButton(3,region3, cam);
        TextureRegion region4 = new TextureRegion(PandaRescue.res.getTexture("about"), 80, 80);
        CreateButton(4,region4, cam);
        TextureRegion region5 = new TextureRegion(PandaRescue.res.getTexture("privacy"), 80, 80);
        CreateButton(5,region5, cam);
        isAddvsible1= true;
        cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);
        // Lets the more-apps link open only once for each Menu instance, even if the click is seen
        // again on later frames.
        openurl= true;
        // Stopping before play restarts the song from the beginning each time the menu is entered
        // with sound on.
        if(Settings.gameSound) {
            PandaRescue.res.getMusic("bbsong").stop();
            PandaRescue.res.getMusic("bbsong").setLooping(true);
            PandaRescue.res.getMusic("bbsong").play();
        }
        LevelPage.LevelMove =false;
    }

    @Override
    public void update(float dt) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update(dt);
        }
        // Buttons are updated first so that handleInput reads this frame's click state.
        handleInput();
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(gamepageTexture, 0, 0);

        // With i = 100, the loop below puts buttons 1, 3 and 4 at x 100, 300 and 400 and the sound
        // icon at x 200, all at y 100; button 0 goes to (240, 500) and the last button to (440,
        // 200).
        i = 100;
        buttons[0].render(sb, i + 140, j*5, 0);
        buttons[buttons.length - 1].render(sb, i + 340, j*2, 0);
        // The shared animation advances once per frame, before ManageSound reads its scale.
        scaleAnimation.update();
        // The loop variable hides the field, so this.i (100) is the spacing and i is the slot
        // index.
        for (int i = 1; i < buttons.length - 1; i++) {
            if (i == 2) {
                ManageSound(sb, this.i * i, j);
            } else{
                buttons[i].render(sb, this.i * i, j, 0);
            }
        }
        sb.end();
        // Checked after sb.end(), so the batch is closed before the state changes.
        if(backPress)
            ChangeScreen(GameStateManager.EXIT);
    }

    @Override
    public void dispose() {

    }

    /**
     * Draws the icon that matches Settings.gameSound, centred on (x, y): the 80x80 region is
     * shifted by 40 and scaled about its centre (origin 40, 40). It also prints the coordinates
     * every frame.
     */
    private void ManageSound(SpriteBatch sb, float x, float y) {
        System.out.println("flo" +x +" "+y);
        if (Settings.gameSound) {
            sb.draw(soundon , x - 40, y - 40, 40, 40, 80, 80, scaleAnimation.getScaleX(), scaleAnimation.getScaleY(), 0);
        } else {
            sb.draw(soundoff, x - 40, y - 40, 40, 40, 80, 80,scaleAnimation.getScaleX(), scaleAnimation.getScaleY(), 0);
        }
    }
    private void CreateButton(int indx, TextureRegion region, OrthographicCamera cam) {
        buttons[indx] = new GameButton(region, cam, new ScaleAnimation((float) (((2 * Math.random()) + 1) / 1000), (float) (((2 * Math.random()) + 1) / 1000), 0.8f, 0.8f));
    }

    private void CreateZoomButton(int indx, TextureRegion region, OrthographicCamera cam) {
        buttons[indx] = new GameButton(region, cam, new ScaleAnimation(0.0015f, 0.0015f,0.8f, 0.8f));
    }

    @Override
    public void handleInput(){
        // The else-if chain handles at most one button per frame, checked in index order.
        if (buttons[0].isClicked()){
            gsm.setState(GameStateManager.LEVEL_SELECT);
        } else if (buttons[1].isClicked()) {
            if (openurl) {
                openurl=false;
                Gdx.net.openURI(Defaultdata.defaultUrl);
            }
        }else if (buttons[2].isClicked()) {
            // Turning sound off clears looping before stopping; turning it on restores looping and
            // plays. Settings uses the same flag and steps, so both screens agree.
            if (Settings.gameSound) {
                PandaRescue.res.getMusic("bbsong").setLooping(false);
                PandaRescue.res.getMusic("bbsong").stop();
                Settings.gameSound = false;
            } else if (!Settings.gameSound){
                PandaRescue.res.getMusic("bbsong").setLooping(true);
                PandaRescue.res.getMusic("bbsong").play();
                Settings.gameSound=true;
        }
      }
    else if (buttons[3].isClicked()){
        gsm.setState(GameStateManager.HELP);
    }
    else if (buttons[4].isClicked()){
        gsm.setState(GameStateManager.ABOUT);
    }
    else if (buttons[buttons.length - 1].isClicked()){
        Gdx.net.openURI("https://policy.example/privacy-policy");
    }
    }
}
