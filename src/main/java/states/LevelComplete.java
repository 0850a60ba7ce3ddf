/*
 * Shows the level-complete dialog. On construction it saves level state, flags LevelMove when this
 * level is at or beyond the stored game level, and plays a sound if sound is on. Four Particle
 * objects act as tweened anchors: index 0 carries the dialog, indices 1 and 2 carry the two
 * buttons, and index 3 carries the "Level" label. They drop in from y 800 with a Back.OUT
 * overshoot. A click reverses the tweens, requests an interstitial and starts a one-second timer,
 * after which the menu or the level select screen opens.
 */
package states;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.adservice.VAdService;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import entites.PandaDance;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.Particle;
import handlers.ParticleAccessor;
import handlers.ScaleAnimation;

public class LevelComplete extends GameState {
	
	private TextureRegion reg,Pipe,bg,rightArrow, PipeBack;
	private float DialogBoxEndX,DialogBoxEndY,DialogBoxStartX,DialogBoxStartY;
	
	private Particle[] particles;
	private TweenManager tweenManager;
	private float time;
	/**
	 * timer marks a home click and timer1 a next click. Either one also blocks further input.
	 */
	private boolean timer, timer1;
	private GameButton[] buttons;
	private BitmapFont font;
	private TextureRegion coin;
	private PandaDance pandaDance;
	private ScaleAnimation scaleAnimation;
	private ParticleEffect pipEffect;

	public LevelComplete(GameStateManager gsm) {
		super(gsm);
		reg = new TextureRegion(PandaRescue.res.getTexture("dialogbox"), 0, 0, 397, 350);
		Pipe = new TextureRegion(PandaRescue.res.getTexture("bamboofront"), 0, 0, 120, 146);
		PipeBack = new TextureRegion(
				PandaRescue.res.getTexture("bambooback"), 0, 0, 120, 146);
		bg = new TextureRegion(PandaRescue.res.getTexture("mainpage"), 0, 0,
				480, 800);
		rightArrow = new TextureRegion(
				PandaRescue.res.getTexture("rightarrow"), 0, 0, 100, 100);
		
		// This must run before TweenInitialize, which reads all four dialog positions.
		SetDialogPoition();
		
		cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);
		time = 0;
		timer = false;
		timer1 = false;

		buttons = new GameButton[2];
		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
				Gdx.files.internal("res/font/font1.png"), false);
		font.getRegion().getTexture()
				.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		coin = new TextureRegion(PandaRescue.res.getTexture("goal"), 0, 0, 50,
				50);
		TextureRegion region = new TextureRegion(PandaRescue.res.getTexture("homebutton"), 80, 80);
		pandaDance = new PandaDance();
		CreateButton(0,region, cam);
		TextureRegion region1 = new TextureRegion(PandaRescue.res.getTexture("nextbutton"), 80, 80);
		CreateButton(1,region1, cam);
		// This must follow the button creation, because the tweens read buttons[0].Height().
		TweenInitialize();
		
		scaleAnimation = new ScaleAnimation(0.0005f, 0, 0.98f, 0.98f);
		
		pipEffect = new ParticleEffect();
		// Loads "particles/Level<n>.p", where n comes from GetDesiredEffect, with images looked up
		// in the particles folder; level 15, for example, loads Level10.p.
		pipEffect.load(Gdx.files.internal("particles/Level"+GetDesiredEffect(Play.levelNo)+".p"), Gdx.files.internal("particles"));
		pipEffect.setPosition(250, Pipe.getRegionHeight()-40);
		LevelPage.savestate();
		System.out.println("level no=="+Play.levelNo);
		System.out.println("game level=="+LevelPage.gameLevel);
		// When the finished level is the highest reached so far, or beyond it, LevelPage is told
		// to advance.
		if(Play.levelNo>=LevelPage.gameLevel){
			LevelPage.LevelMove = true;
		}
		if(Settings.gameSound){
		PandaRescue.res.getSound("levelcomplete").play();
		}
	}
	
	private void SetDialogPoition(){
		
		// StartX = 240 - 198 = 42. StartY = 800, the top of the screen, so the dialog enters from
		// above, and EndY = 400 - 175 = 225 centres it vertically.
		DialogBoxStartX = 240 - reg.getRegionWidth() / 2;
		DialogBoxStartY = 800;
		DialogBoxEndX = DialogBoxStartX;
		DialogBoxEndY = 400 - reg.getRegionHeight() / 2;
		
	}
	
	/**
	 * Groups levels into bands: 1-10 to 1, 11-20 to 10, 21-30 to 20, 31-40 to 30, 41-49 to 40, and
	 * 50 stays 50. Any other value, such as 0 or 51, is returned unchanged.
	 */
	private int GetDesiredEffect(int levelno){
		if (levelno >= 1 && levelno <= 10) {
			levelno = 1;
		} else if (levelno >= 11 && levelno <= 20) {
			levelno = 10;
		} else if (levelno >= 21 && levelno <= 30) {
			levelno = 20;
		} else if (levelno >= 31 && levelno <= 40) {
			levelno = 30;
		} else if (levelno >= 41 && levelno <= 49) {
			levelno = 40;
		} else if (levelno == 50) {
			levelno = 50;
		}
		return levelno;
	}
	
	private void CreateButton(int indx, TextureRegion region,OrthographicCamera cam){
		buttons[indx] = new GameButton(region, cam, new ScaleAnimation((float) ((Math.random() * 2 + 1) / 1000), 
											(float) ((Math.random() * 2 + 1) / 1000), 0.8f, 0.8f));
	}

	private void TweenInitialize() {

		tweenManager = new TweenManager();
		// Registration has to precede every Tween.to on a Particle so that POSITION_XY can be read
		// and written.
		Tween.registerAccessor(Particle.class, new ParticleAccessor());

		particles = new Particle[4];

		for (int i = 0; i < particles.length; i++) {
			particles[i] = new Particle();
		}
		
		
		// Particles 1 and 2 end at x 42 + 132 = 174 and 42 + 264 = 306, one and two thirds across
		// the dialog. Particle 3 moves from y 1150 to 575 at x 200.
		TweenNow(0, DialogBoxStartX, DialogBoxStartY, 
				DialogBoxEndX, DialogBoxEndY);

		TweenNow(1, DialogBoxStartX + reg.getRegionWidth() / 3, DialogBoxStartY
				- buttons[0].Height() / 2f,DialogBoxEndX
				+ reg.getRegionWidth() / 3, DialogBoxEndY);

		TweenNow(2, DialogBoxStartX + reg.getRegionWidth() * 2 / 3, DialogBoxStartY
				- buttons[0].Height() / 2f,  DialogBoxEndX
				+ reg.getRegionWidth() * 2 / 3, DialogBoxEndY);
		
		TweenNow(3, DialogBoxStartX + reg.getRegionWidth() / 2 - 40, 
				DialogBoxStartY + reg.getRegionHeight(), DialogBoxEndX + reg.getRegionWidth() / 2 - 40,
				DialogBoxEndY + reg.getRegionHeight());
	}

	private void TweenNow(int indx, float StartX, float StartY, float EndX,
			float EndY) {
		// Setting the start position directly makes the tween begin there instead of wherever the
		// particle was last left.
		particles[indx].setX(StartX);
		particles[indx].setY(StartY);

		// Each tween moves for 0.9 s after a 0.1 s delay and overshoots slightly on arrival.
		// repeatYoyo with count 0 adds no repeats.
		Tween.to(particles[indx], ParticleAccessor.POSITION_XY, 0.9f).target(EndX, EndY).ease(Back.OUT)
				.delay(0.1f).repeatYoyo(0, 0.9f).start(tweenManager);
	}
	
	/**
	 * After the swap, StartY is 225 and EndY is 800, so the dialog and buttons travel up to 850
	 * and leave the screen. Particle 3 goes from 575 to 1150 without the extra 50.
	 */
	private void tweenBack(){
		swapPosition();
		TweenNow(0, DialogBoxStartX, DialogBoxStartY, 
				DialogBoxEndX, DialogBoxEndY+50);

		TweenNow(1, DialogBoxStartX + reg.getRegionWidth() / 3, DialogBoxStartY
				- buttons[0].Height() / 2f,DialogBoxEndX
				+ reg.getRegionWidth() / 3, DialogBoxEndY+50);

		TweenNow(2, DialogBoxStartX + reg.getRegionWidth() * 2 / 3, DialogBoxStartY
				- buttons[0].Height() / 2f,  DialogBoxEndX
				+ reg.getRegionWidth() * 2 / 3, DialogBoxEndY+50);
		
		TweenNow(3, DialogBoxStartX + reg.getRegionWidth() / 2 - 40, 
				DialogBoxStartY + reg.getRegionHeight(), DialogBoxEndX + reg.getRegionWidth() / 2 - 40,
				DialogBoxEndY + reg.getRegionHeight());
	}
	
	/**
	 * A second call would undo the first. handleInput only reaches tweenBack once, because the
	 * timers block later clicks.
	 */
	private void swapPosition(){
		float temp;
		temp = DialogBoxStartY;
		DialogBoxStartY = DialogBoxEndY;
		DialogBoxEndY = temp;
	}

	@Override
	public void handleInput() {
		// Once either exit animation has begun, more clicks are ignored until the state changes.
		if (timer || timer1)
			return;
		if(buttons[0].isClicked()){
			tweenBack();
			timer = true;	
			VAdService vadservice = new VAdService();
			vadservice.isInterstitial();
		}else if(buttons[1].isClicked()){
			tweenBack();
			timer1 = true;
			VAdService vadservice = new VAdService();
			vadservice.isInterstitial();
		}
		
	}

	@Override
	public void update(float dt) {
		// Tweens advance before the buttons are polled, so a click made this frame starts its
		// reverse tween on the next update.
		tweenManager.update(dt);
		scaleAnimation.update();
		for(int i=0;i<buttons.length;i++){
			buttons[i].update(dt);
		}
		handleInput();

		if (timer) {
			// time grows only after a click. The one-second wait covers the 0.1 s delay and the
			// 0.9 s slide-out before the switch.
			time += dt;
			if (time >= 1) {
				// back to the menu
				gsm.setState(GameStateManager.MENU);
			}

		}else if (timer1) {
			time += dt;
			if (time >= 1) {
				// on to the level page
				gsm.setState(GameStateManager.LEVEL_SELECT);
			}
		}
		
		pipEffect.update(dt);
		pandaDance.update(dt);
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
		// Every dialog element is offset from particle 0, so it all moves as one piece during both
		// tweens.
		sb.draw(reg, particles[0].getX(), particles[0].getY());
		sb.draw(coin, particles[0].getX() + 120, particles[0].getY() + 200);
		font.draw(sb, "Level Complete", particles[0].getX() + 100,
				particles[0].getY() + 200);
		font.draw(sb, LevelPage.score + "", particles[0].getX() + 195,
				particles[0].getY() + 250);
		sb.draw(rightArrow, particles[0].getX() + reg.getRegionWidth() / 3 + 10, 
				particles[0].getY() + 50);
		for (int i=0; i<buttons.length;i++){
			
			// Button i follows particle i + 1, so with two buttons only particles 1 and 2 are used
			// here.
			buttons[i].render(sb, particles[i+1].getX(), particles[i+1].getY(),0);
		}
		
		font.draw(sb, "Level", particles[3].getX(), particles[3].getY());
		
		// The back bamboo, the effect and the front bamboo are drawn in that order, so the
		// particles appear between the two layers.
		sb.draw(PipeBack, 240-Pipe.getRegionWidth()/2, 0);
		
		// Restarting the effect whenever it finishes keeps it playing for as long as this screen
		// is shown.
		if (pipEffect.isComplete())
			pipEffect.start();
		pipEffect.draw(sb);
		
		sb.draw(Pipe, 240-Pipe.getRegionWidth()/2, 0);
		
		// Two dancers share one PandaDance, drawn 50 and 285 units across from the dialog's
		// corner, and they move with it.
		pandaDance.render(sb, particles[0].getX()+50, particles[0].getY()+50);
		pandaDance.render(sb, particles[0].getX()+285, particles[0].getY()+50);
		
		sb.end();
	}

	@Override
	public void dispose() {
		// Both the font and the effect were created by this screen, so this is where they are
		// freed.
		font.dispose();
		pipEffect.dispose();
	}

}
