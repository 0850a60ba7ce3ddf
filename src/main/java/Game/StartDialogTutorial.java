/*
 * Shows a tutorial dialog that slides in from above a 480x800 area, draws instruction text and a
 * play button on it, and slides back out when the button is clicked. Three tweened Particle
 * objects hold the positions: particle 0 for the box and its text, particle 1 for the button and
 * particle 2 for the "Level" label. update advances the tweens, the button and the click check,
 * and render draws at the particles' current positions.
 */
package Game;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.Particle;
import handlers.ParticleAccessor;
import handlers.ScaleAnimation;

public class StartDialogTutorial {

	public static boolean tutorial;
	private ScaleAnimation scaleAnimation;

	private float DialogBoxEndX;
	private float DialogBoxEndY;
	private float DialogBoxStartX;
	private float DialogBoxStartY;
	
	/**
	 * The dialog region is 397x350 pixels, and its width and height drive every position computed
	 * below.
	 */
	private TextureRegion reg=new TextureRegion(PandaRescue.res.getTexture("dialogbox"),0,0,397,350);
	private GameButton buttons[];
	private Particle particles[];
	private TweenManager tweenManager;
	private float time;
	private boolean timer;
	private boolean timer1;
	private BitmapFont font;


	public StartDialogTutorial(OrthographicCamera cam) {
		SetDialogPoition();
		time=0;
		timer=false;
		timer1=false;
		buttons=new GameButton[1];
		font=new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),Gdx.files.internal("res/font/font1.png"), false);
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	
		TextureRegion reg=new TextureRegion(PandaRescue.res.getTexture("playdialog"),80,80);
		// The button has to exist before TweenInitialize runs, because the button tween reads
		// buttons[0].Height().
		CreateButton(0,reg,cam);
		
		TweenInitialize();
		scaleAnimation=new ScaleAnimation(0.0005f, 0f, 0.98f, 0.98f);

		// The static flag stays true from construction until the play button is first clicked.
		tutorial=true;
	}
	
	private void SetDialogPoition(){
		// Integer division gives start X = 240 - 198 = 42 and end Y = 400 - 175 = 225, so the box
		// starts at Y 800 and ends vertically centred.
		DialogBoxStartX=480/2-reg.getRegionWidth()/2;
		DialogBoxStartY=800;
		
		DialogBoxEndX=DialogBoxStartX;
		DialogBoxEndY=800/2-reg.getRegionHeight()/2;
	}

	private void CreateButton(int indx, TextureRegion reg,
			OrthographicCamera cam) {
		// Each button's scale animation gets two random rates in [0.001, 0.003), computed as (1 +
		// random*2)/1000.
		buttons[indx] = new GameButton(reg, cam, new ScaleAnimation(
				(float) (1 + Math.random() * 2) / 1000,
				(float) (1 + Math.random() * 2) / 1000, 0.8f, 0.8f));
	}

	private void TweenInitialize() {
		tweenManager = new TweenManager();
		Tween.registerAccessor(Particle.class, new ParticleAccessor());
		particles = new Particle[3];
		for (int i = 0; i < particles.length; i++) {
			particles[i] = new Particle();
		}

		TweenNow(0, DialogBoxStartX, DialogBoxStartY, DialogBoxEndX, DialogBoxEndY);
		// The button goes to the box's horizontal centre, x = 42 + 198 = 240, and ends on the
		// box's bottom edge at y = 225.
		TweenNow(1, DialogBoxStartX+reg.getRegionWidth()/2, DialogBoxStartY-buttons[0].Height()/2f, DialogBoxEndX+reg.getRegionWidth()/2, DialogBoxEndY);
		// The label keeps x = 200, starts at y = 1150 and ends at y = 575, the top edge of the
		// box.
		TweenNow(2, DialogBoxStartX+reg.getRegionWidth()/2-40, DialogBoxStartY+reg.getRegionHeight(), DialogBoxEndX+reg.getRegionWidth()/2-40, DialogBoxEndY+reg.getRegionHeight());
	}

	private void TweenNow(int indx, float StartX, float StartY, float EndX,
			float EndY) {
		particles[indx].setX(StartX);
		particles[indx].setY(StartY);
		// Back.OUT overshoots the target slightly before settling, and repeatYoyo with 0 repeats
		// plays the move once after a 0.1 s delay.
		Tween.to(particles[indx], ParticleAccessor.POSITION_XY, 0.9f).target(EndX, EndY).ease(Back.OUT)
				.delay(0.1f).repeatYoyo(0, 0.9f).start(tweenManager);
	}

	private void tweenBack() {

		// swap start and end so the dialog slides back out
		swapPosition();
		// After the swap, start Y is 225 and end Y is 800, so the box and button move to 850,
		// fully off screen, and the label returns to 1150. TweenNow first snaps each particle to
		// its new start.
		TweenNow(0, DialogBoxStartX, DialogBoxStartY,DialogBoxEndX, DialogBoxEndY+50);
		TweenNow(1, DialogBoxStartX+reg.getRegionWidth()/2, DialogBoxStartY-buttons[0].Height()/2f, DialogBoxEndX+reg.getRegionWidth()/2, DialogBoxEndY+50);
		TweenNow(2, DialogBoxStartX+reg.getRegionWidth()/2-40, DialogBoxStartY+reg.getRegionHeight(), DialogBoxEndX+reg.getRegionWidth()/2-40, DialogBoxEndY+reg.getRegionHeight());

	}

	private void swapPosition() {
		float temp = DialogBoxStartY;
		DialogBoxStartY = DialogBoxEndY;
		DialogBoxEndY = temp;

	}

	public void handleInput() {
		// The timer check makes the click act only once, so later clicks don't restart the
		// slide-out.
		if (buttons[0].isClicked() && !timer) {
			tweenBack();
			timer=true;
			tutorial=false;
		}
	}

	public void update(float dt) {
		tweenManager.update(dt);
		scaleAnimation.update();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].update(dt);
		}
		handleInput();
		// time only advances once the click has set timer.
		if(timer){
		time+=dt;
		}else if(timer1){
		time+=dt;
		}
	}

	public void render(SpriteBatch sb) {
		sb.draw(reg, particles[0].getX(),particles[0].getY());
		font.draw(sb, "Break minimum one tile from",particles[0].getX()+35,particles[0].getY()+250);
		font.draw(sb, "the red and green",particles[0].getX()+85,particles[0].getY()+200);
		font.draw(sb, "rectangles of having",particles[0].getX()+75,particles[0].getY()+150);
		font.draw(sb, "same color",particles[0].getX()+145,particles[0].getY()+100);
		for(int i=0;i<buttons.length;i++){
			// Button i is drawn at particle i+1, so buttons can hold at most two entries while
			// particles has three.
			buttons[i].render(sb, particles[i+1].getX(), particles[i+1].getY(), 0);
		}
		font.draw(sb, "Level", particles[2].getX(),particles[2].getY());
	}

	public void dispose() {
		// Only the font is created by this class, and the textures belong to the shared
		// PandaRescue.res store.
		font.dispose();
	}


}
