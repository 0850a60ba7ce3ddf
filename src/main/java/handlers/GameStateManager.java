/*
 * Keeps the game's screens on a stack where only the top one is updated and rendered each frame.
 * States are requested by integer code and built fresh by getState, and every popped state is
 * disposed. The constructor pushes the splash screen, so the stack is not empty at the first
 * update.
 */
package handlers;

import com.zenvorio.pandarescuepuzzle.PandaRescue;

import java.util.Stack;

import states.About;
import states.Exit;
import states.GameState;
import states.Help;
import states.LevelComplete;
import states.LevelFail;
import states.LevelPage;
import states.Menu;
import states.Play;
import states.Settings;
import states.Splash;

public class GameStateManager {

	private PandaRescue game;
	private Stack<GameState> gameStates;

	// states
	public static final int SPLASH = 712436;
	public static final int MENU = 83774392;
	public static final int PLAY = 388031654; 
	public static final int LEVEL_SELECT=-9238732;
	public static final int LEVEL_FAIL=388031;
	public static final int LEVEL_COMPLETE=8732;
	public static final int EXIT=65765;
	public static final int SETTING=764376;
	public static final int ABOUT=76457547;
	public static final int MOREAPPS=6565464;
	public static final int HELP=54678;

	public GameStateManager(PandaRescue game) {
		this.game = game;
		gameStates = new Stack<GameState>();
		pushState(SPLASH);
	}

	public PandaRescue game() {
		return game;
	}

	public void update(float dt) {
		gameStates.peek().update(dt);
	}

	public void render() {
		gameStates.peek().render();
	}

	private GameState getState(int state) {
		if (state == SPLASH)
			return new Splash(this);
		if (state == MENU)
			return new Menu(this);
		if (state == PLAY)
			return new Play(this);
		if(state==LEVEL_SELECT)
			return new LevelPage(this);
		if(state==LEVEL_FAIL)
			return new LevelFail(this);
		if(state==LEVEL_COMPLETE)
			return new LevelComplete(this);
		if(state==EXIT)
			return new Exit(this);
		if(state==HELP)
			return new Help(this);
		if(state==ABOUT)
			return new About(this);
		if(state==SETTING)
			return new Settings(this);		
		return null;
	}

	/**
	 * Replaces the top screen; the old one is disposed before the new one is constructed.
	 */
	public void setState(int state) {
		popState();
		pushState(state);
	}

	/**
	 * Popping an empty stack throws java.util.EmptyStackException.
	 */
	public void popState() {
		GameState g = gameStates.pop();
		g.dispose();
	}

	public void pushState(int state) {
		gameStates.push(getState(state));
	}

}
