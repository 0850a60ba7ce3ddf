/*
 * Shows the level-failed screen: a dialog with the stored score, two panda images and home and
 * retry buttons drops in from above, then slides back up when home is pressed. Four Particle
 * objects hold the tweened positions: index 0 carries the dialog and everything drawn relative to
 * it, 1 and 2 carry the two buttons, and 3 carries the "Level" label. The buttons must exist
 * before the tweens start, because button height feeds the start positions. update advances the
 * tweens, polls input and switches to the menu one second after home is pressed.
 */
package states;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Back;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.zenvorio.adservice.VAdService;
import com.zenvorio.pandarescuepuzzle.PandaRescue;

import handlers.GameButton;
import handlers.GameStateManager;
import handlers.Particle;
import handlers.ParticleAccessor;
import handlers.ScaleAnimation;

public class LevelFail extends GameState{

	private float DialogBoxStartX;
	private float DialogBoxStartY;
	private float DialogBoxEndX;
	private float DialogBoxEndY;
	private Particle[] particles;
	private TweenManager tweenManager;

	private TextureRegion reg = new TextureRegion(PandaRescue.res.getTexture("dialogbox"),0,0,397,350);
	private TextureRegion bg = new TextureRegion(PandaRescue.res.getTexture("mainpage"),0,0,480,800);
	private TextureRegion wrongArrow = new TextureRegion(PandaRescue.res.getTexture("wrongarrow"),0,0,100,100);
	private TextureRegion Panda = new TextureRegion(PandaRescue.res.getTexture("pandalevelfail"),0,0,70,70);
	private GameButton[] buttons;
	private float time;
	/**
	 * Set once by the home button; while true, update accumulates time, and handleInput ignores
	 * further home clicks.
	 */
	private boolean timer;
	private BitmapFont font;
	private TextureRegion coin;
	
	public LevelFail(GameStateManager gsm) {
		super(gsm);
		cam.setToOrtho(false, PandaRescue.V_WIDTH, PandaRescue.V_HEIGHT);
		buttons = new GameButton[2];
		time = 0;
		timer = false;
		font = new BitmapFont(Gdx.files.internal("res/font/font1.fnt"),
				Gdx.files.internal("res/font/font1.png"), false);
		coin = new TextureRegion(PandaRescue.res.getTexture("score"),0,0,50,50);
		
		TextureRegion btn;
		btn = new TextureRegion(PandaRescue.res.getTexture("homebutton"),80, 80);
		CreateButton(0,btn,cam);
		btn = new TextureRegion(PandaRescue.res.getTexture("retrybutton"),80, 80);
		CreateButton(1,btn,cam);
		
		// Must run after the buttons are built and before TweenInitialize, which reads these
		// fields and buttons[0].Height().
		SetDialogPoition();
		TweenInitialize();
		if(Settings.gameSound)
			PandaRescue.res.getSound("gameover").play();
	}

	private void SetDialogPoition() {
		// Worked numbers: X = 240 - 397/2 = 240 - 198 = 42 with integer division, and end Y = 400
		// - 350/2 = 225, so the dialog lands centred near (240, 400).
		DialogBoxStartX = 240 - reg.getRegionWidth()/2 ;
		DialogBoxStartY = 800f;
		DialogBoxEndX = DialogBoxStartX;
		DialogBoxEndY = 400 - reg.getRegionHeight()/2;
	}

	private void TweenInitialize() {
		tweenManager = new TweenManager();
		Tween.registerAccessor(Particle.class,new ParticleAccessor());
		particles = new Particle[4];
		for(int i=0;i<particles.length;i++){
			particles[i] = new Particle();
		}
		TweenNow(0,DialogBoxStartX,DialogBoxStartY,DialogBoxEndX,DialogBoxEndY);	
		
		// The buttons sit at one and two thirds of the dialog width, X = 42 + 132 = 174 and 42 +
		// 264 = 306. They start half a button height below the start Y and land on the dialog's
		// bottom edge.
		TweenNow(1, DialogBoxStartX + reg.getRegionWidth()/3 ,
				DialogBoxStartY - buttons[0].Height()/2 ,
				DialogBoxEndX + reg.getRegionWidth()/3,
				DialogBoxEndY);
		
		TweenNow(2, DialogBoxStartX + (reg.getRegionWidth()*2)/3 ,
				DialogBoxStartY - buttons[0].Height()/2 ,
				DialogBoxEndX + (reg.getRegionWidth()*2)/3,
				DialogBoxEndY);
		
		TweenNow(3, DialogBoxStartX + reg.getRegionWidth()/2 - 40,
				DialogBoxStartY + reg.getRegionHeight(),
				DialogBoxEndX + reg.getRegionWidth()/2 - 40,
				DialogBoxEndY + reg.getRegionHeight());
		
	}
	
	/**
	 * Jumps the particle to the start point, then tweens it to the end over 0.9 s after a 0.1 s
	 * delay with a Back.OUT ease. repeatYoyo with zero repeats plays it once.
	 */
	private void TweenNow(int indx,float StartX,float StartY,float EndX,float EndY) {
	
		particles[indx].setX(StartX);
		particles[indx].setY(StartY);
		Tween.to(particles[indx],ParticleAccessor.POSITION_XY,0.9f)
		.target(EndX, EndY)
		.ease(Back.OUT)
		.delay(0.1f)
		.repeatYoyo(0, 0.9f)
		.start(tweenManager);
	}

	private void CreateButton(int indx,TextureRegion btn,OrthographicCamera cam){
		buttons[indx] = new GameButton
				(btn,cam,
				new ScaleAnimation((float)((1f+(Math.random()*2))/1000),
				(float)((1f+(Math.random()*2))/1000),0.8f,0.8f));
	}
	
	public void handleInput() {
		// The state change for home is deferred to update, so the exit tween can play first.
		if (buttons[0].isClicked() && !timer) {
			tweenBack();
			new VAdService().isInterstitial();
			timer = true;
		}else if(buttons[1].isClicked()){
			new VAdService().isInterstitial();
			gsm.setState(GameStateManager.PLAY);
		}
	}

	public void update(float dt) {
		tweenManager.update(dt);
		for(int i=0 ; i<buttons.length ; i++){
			buttons[i].update(dt);
		}
		handleInput();
		
		if(timer == true){
			time = time+dt ;
			// One second equals the exit tween's 0.1 s delay plus 0.9 s run, so the menu appears
			// as the slide-out ends.
			if(time >= 1){
				gsm.setState(GameStateManager.MENU);
			}
		}
	}

	private void tweenBack() {
		// The swap makes 225 the new start Y and 800 the new end, so each element rises from where
		// it landed. The dialog and buttons aim 50 higher, at 850.
		swapPosition();
		
		TweenNow(0, DialogBoxStartX, DialogBoxStartY,
				DialogBoxEndX, DialogBoxEndY + 50);
		
		TweenNow(1, DialogBoxStartX + reg.getRegionWidth()/3,
				DialogBoxStartY - buttons[0].Height()/2,
				DialogBoxEndX + reg.getRegionWidth()/3,
				DialogBoxEndY + 50);
		
		TweenNow(2, DialogBoxStartX + (reg.getRegionWidth()*2)/3 ,
				DialogBoxStartY - buttons[0].Height()/2 ,
				DialogBoxEndX + (reg.getRegionWidth()*2)/3,
				DialogBoxEndY + 50);
		
		TweenNow(3, DialogBoxStartX + reg.getRegionWidth()/2 - 40,
				DialogBoxStartY + reg.getRegionHeight(),
				DialogBoxEndX + reg.getRegionWidth()/2 - 40,
				DialogBoxEndY + reg.getRegionHeight());
	}

	private void swapPosition() {
		float temp = DialogBoxStartY;
		DialogBoxStartY = DialogBoxEndY;
		DialogBoxEndY = temp;
	}
	
	@Override
	public void render() {
		Gdx.gl.glClearColor(1f, 1f, 1f, 1f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		sb.begin();
		sb.setProjectionMatrix(hudCam.combined);
		sb.draw(bg,0,0);
		sb.end();
		
		sb.setProjectionMatrix(cam.combined);
		sb.begin();
		sb.draw(reg,particles[0].getX(),particles[0].getY());
		sb.draw(coin, particles[0].getX()+10+110, particles[0].getY()+150+50);

		font.draw(sb, "Level Fail", particles[0].getX()+40+100, particles[0].getY()+200);
		font.draw(sb, LevelPage.score + "", particles[0].getX()+40+40+115, particles[0].getY()+200+50);

		sb.draw(wrongArrow,particles[0].getX() + reg.getRegionWidth()/3 + 10 ,particles[0].getY() + 50 );
		font.draw(sb, "Level" ,particles[3].getX(), particles[3].getY());
		for(int i=0 ; i<buttons.length ; i++){
			// Button i follows particle i + 1, so home uses particle 1 and retry uses particle 2.
			buttons[i].render(sb , particles[i+1].getX() , particles[i+1].getY() , 0);	
		}
		sb.draw(Panda, particles[0].getX()+50, particles[0].getY()+50);
		sb.draw(Panda, particles[0].getX()+50+222, particles[0].getY()+50);

		sb.end();
	}

	public void dispose() {
		font.dispose();
	}

}
