/*
 * Runs one puzzle level. The constructor reads the static levelNo to size and fill the grid, then
 * connects touch handling and grid drawing to the world and HUD cameras. Each update passes
 * touches to the grid, advances its drawing, and polls the static LevelComplete and LevelFail
 * flags to move on to the result screens. backPress also serves as a pause flag: while it is set,
 * render replaces the board with a dialog holding resume and home buttons, and touches no longer
 * reach the grid.
 */
package states;

import Game.MatrixTouch;
import Game.RenderMatrix;
import Game.StartDialogTutorial;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.MyInput;
import handlers.ScaleAnimation;

import matrix.DefineMatrix;
import matrix.MatrixSize;

public class Play extends GameState {
    private OrthographicCamera b2dCam;

    /**
     * Static outcome flags, reset by each new Play and polled in update to leave the level.
     */
    public static boolean LevelComplete,LevelFail;
    /**
     * Must be set before a Play is built; it selects the grid size and layout.
     */
    public static int levelNo;
    private float time ;
    private MatrixSize matrixSize;
    private DefineMatrix loadMatrix;
    private MatrixTouch matrixTouch;
    private RenderMatrix renderMatrix;
    private Texture gamepageTexture;
    private BitmapFont font;
    private TextureRegion score,goal;
    /**
     * Static grid of rows by cols for the current level; each new Play allocates a fresh
     * zero-filled array.
     */
    public static int [][] mtrx;
    public TextureRegion reg,BackSymbol;
    private float dialogBox_X,dialogBox_Y;
    private GameButton[] buttons;

    public Play(GameStateManager gsm) {
        super(gsm);
        LevelComplete=false;
        LevelFail= false;
        time=0;
        matrixSize = new MatrixSize(levelNo);
        mtrx =new int[matrixSize.GetRows()][matrixSize.GetCols()];
        loadMatrix = new DefineMatrix(matrixSize, levelNo);
        matrixTouch = new MatrixTouch(matrixSize,cam);
        renderMatrix = new RenderMatrix(matrixSize,matrixTouch, hudCam);
        gamepageTexture = PandaRescue.res.getTexture("mainpage");
        font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"), Gdx.files.internal("res/font/font1.png"), false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        score = new TextureRegion(PandaRescue.res.getTexture("score"), 0, 0, 50, 50);
        goal = new TextureRegion(PandaRescue.res.getTexture("goal"), 0, 0, 50, 50);
        reg = new TextureRegion(PandaRescue.res.getTexture("dialogbox"), 0, 0, 397, 350);
        BackSymbol=new TextureRegion(PandaRescue.res.getTexture("back"), 0, 0, 128, 128);
        // Centres the 397x350 dialog on (240, 400). Integer division gives 397/2 = 198, so X = 42
        // and Y = 400 - 175 = 225.
        dialogBox_X = 240 - reg.getRegionWidth() / 2;
        dialogBox_Y = 400 - reg.getRegionHeight() / 2;
        buttons = new GameButton[3];
        TextureRegion region = new TextureRegion(PandaRescue.res.getTexture("pausebutton"), 80, 80);
        CreateButton(0, region, hudCam);
        TextureRegion region1 = new TextureRegion(PandaRescue.res.getTexture("resumebutton"), 80, 80);
        CreateButton(1, region1, hudCam);
        TextureRegion region2 = new TextureRegion(PandaRescue.res.getTexture("homebutton"), 80, 80);
        CreateButton(2, region2, hudCam);

    }

    @Override
    public void handleInput() {

    }

    private void CreateButton(int indx, TextureRegion region, OrthographicCamera cam) {
        buttons[indx] = new GameButton(region, cam   , new ScaleAnimation((float) (((2 * Math.random()) + 1) / 1000), (float) (((2 * Math.random()) + 1) / 1000), 0.8f, 0.8f));
    }
    @Override
    public void update(float dt) {
        // Grid touches are ignored while paused or while the tutorial dialog is showing.
        if (!backPress && !StartDialogTutorial.tutorial) {
            matrixTouch.detectTouch();
        }
        renderMatrix.update(dt);
        // Completion switches at once. A failure adds up dt until more than 2 seconds have passed,
        // about 121 frames at 60 fps, while the board keeps drawing; then MyInput.touch is set and
        // the screen changes.
        if (LevelComplete){
            ChangeScreen(GameStateManager.LEVEL_COMPLETE);
        }else if (LevelFail){
            time+=dt;
             if (time>2) {
                 time=0;
                 MyInput.touch=true;
                 ChangeScreen(GameStateManager.LEVEL_FAIL);
             }
        }
        // Every button is updated each frame even when it is not drawn; a pause click sets
        // backPress, which switches render to the dialog and stops grid touches.
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].update(dt);
            if (buttons[0].isClicked()){
                backPress=true;
            }
        }
        // While paused, resume clears backPress and home goes to level selection.
        if(backPress) {
            if (buttons[1].isClicked()) {
                backPress = false;
            } else if (buttons[2].isClicked()) {
                ChangeScreen(GameStateManager.LEVEL_SELECT);
            }
        }
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(1,1,1,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        sb.begin();
            if (!backPress) {
            sb.setProjectionMatrix(hudCam.combined);
            sb.draw(gamepageTexture, 0, 0);
            sb.draw(goal,0,670);
            // The score text sits to the right of the 50 px goal icon, at x 60 and y 720.
            font.draw(sb,LevelPage.score+"",goal.getRegionWidth()+10,670+50 );
            renderMatrix.render(sb,cam);
                buttons[0].render(sb, 400, 700, 0);
            } else if (backPress) {
                sb.setProjectionMatrix(hudCam.combined);
                sb.draw(gamepageTexture, 0, 0);
                sb.draw(reg, 240 - reg.getRegionWidth() / 2,400 - reg.getRegionHeight() / 2);
                // The label sits at x 42 + 198 - 40 = 200, on the dialog's top edge at y 225 + 350
                // = 575.
                font.draw(sb, "Back", dialogBox_X + reg.getRegionWidth() / 2 - 40, dialogBox_Y + reg.getRegionHeight());
                // The back symbol is one third of the way across, x 42 + 132 = 174, at y 305.
                sb.draw(BackSymbol, dialogBox_X + reg.getRegionWidth() / 3, dialogBox_Y + 80);
                // Resume is at two thirds (x 42 + 264 = 306) and home at one third (x 174), both
                // on the dialog's bottom edge at y 225.
                buttons[1].render(sb, dialogBox_X + reg.getRegionWidth() * 2 / 3, dialogBox_Y, 0);
                buttons[2].render(sb, dialogBox_X + reg.getRegionWidth() / 3, dialogBox_Y, 0);
            }
        sb.end();
    }

    @Override
    public void dispose() {
        // Releases the font this state created and the two grid helpers; textures from
        // PandaRescue.res are not disposed here.
        font.dispose();
        renderMatrix.dispose();
        matrixTouch.dispose();
    }
}
