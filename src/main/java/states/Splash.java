/*
 * Plays a logo intro counted in frames, then opens the menu. All the animation runs in render,
 * which slides the logo in from the left, holds it while a counter rises and falls, nudges it
 * right, and then counts hold frames; update does nothing. The switch to the menu waits for both
 * the hold count and the AssetManager reporting that loading has finished.
 */
package states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameStateManager;

public class Splash extends GameState {
    private float percent;
    /**
     * index cycles 1 to 4, advancing every 4th frame, and percent eases toward the loading
     * progress; neither one changes what is drawn here.
     */
    private int index = 1;
    private int counter = 0, count = 0;
    private boolean loaded = false;
    AssetManager manager = new AssetManager();
    private OrthographicCamera camera;
    public Texture logoStar;
    /**
     * Phase counters, each advanced once per rendered frame rather than by dt, so the intro's
     * speed follows the frame rate.
     */
    private int starSlide, scale, mode, move;
    private boolean isScaling, isMove, isCounterStart;
    private Sprite logoSpriteStar;


    public Splash(GameStateManager gsm) {
        super(gsm);
        camera = new OrthographicCamera();
        camera.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);
        logoStar = new Texture(Gdx.files.internal("icon.png"));
        starSlide = 0;
        scale = 0;
        mode = 0;
        move = 0;
        isScaling = false;
        isMove = false;
        isCounterStart = false;
        logoSpriteStar = new Sprite(logoStar);
    }

    @Override
    public void handleInput() {

    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            camera.update();
            sb.setProjectionMatrix(camera.combined);
            sb.begin();
            logoSpriteStar.setSize(142, 100);
            // x starts at -500, off screen; starSlide gains 5 per frame and reaches 535 after 107
            // frames, leaving the logo at x 35.
            logoSpriteStar.setPosition(starSlide - 500 + move, 400);
            logoSpriteStar.draw(sb);
            if (starSlide <= 530) {
                starSlide += 5;
                if (starSlide == 535)
                    isScaling = true;
            }
            // scale counts up to 20 and back to 0, 40 frames during which the logo stays still,
            // and then the move phase starts.
            if (isScaling) {
                if (mode == 0) {
                    scale += 1;
                    if (scale == 20) {
                        mode = 1;
                    }
                } else if (mode == 1) {
                    scale -= 1;
                    if (scale == 0) {
                        isScaling = false;
                        isMove = true;
                    }
                }
            }
            // move gains 1 px per frame until it passes 50, 51 frames, leaving the logo at x 86;
            // then the hold counter starts.
            if (isMove) {
                move += 1;
                if (move > 50) {
                    isMove = false;
                    isCounterStart = true;
                }
            }
            counter++;
            if (counter%4==0)
                index++;
            if (index==5)
                index=1;

            // Each frame closes 4% of the gap between percent and the manager's progress.
            percent = Interpolation.linear.apply(percent, manager.getProgress(), 0.04f);
        sb.end();
        if (isCounterStart) {
            count += 1;
        }
        // The menu opens once the manager reports it has finished and count passes 100, which is
        // frame 296 at the earliest (107 + 40 + 50 + 99), about five seconds at 60 fps.
        if (manager.update()) {
            if (!loaded) {
                loaded = true;
            }
            if (count > 100) {
                gsm.setState(GameStateManager.MENU);
            }
        }

    }

    @Override
    public void dispose() {
        // Frees the logo texture and the asset manager that this state created.
        logoStar.dispose();
        manager.dispose();
    }
}
