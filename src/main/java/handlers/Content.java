/*
 * Loads libGDX textures, sounds and music from internal files once and keeps them in three maps,
 * so screens can fetch them by key. Textures are stored under a key the caller gives. Sounds and
 * music are stored under their file name. dispose releases every asset still held in the maps, and
 * the game must not use them afterwards.
 */
package handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

public class Content {

	private HashMap<String, Texture> textures;
	private HashMap<String, Sound> sounds;
	private HashMap<String, Music> music;

	public Content() {
		textures = new HashMap<String, Texture>();
		sounds = new HashMap<String, Sound>();
		music = new HashMap<String, Music>();
	}

	public void loadTexture(String path, String key) {
		textures.put(key, new Texture(Gdx.files.internal(path)));
	}

	/**
	 * Returns null for a key that was never loaded, because HashMap.get does so.
	 */
	public Texture getTexture(String key) {
		return textures.get(key);
	}

	// sounds and music are kept under the file's name without folder and extension
	public void loadSound(String path) {
		FileHandle file = Gdx.files.internal(path);
		sounds.put(file.nameWithoutExtension(), Gdx.audio.newSound(file));
	}

	public Sound getSound(String key) {
		return sounds.get(key);
	}

	public void loadMusic(String path) {
		FileHandle file = Gdx.files.internal(path);
		music.put(file.nameWithoutExtension(), Gdx.audio.newMusic(file));
	}

	public Music getMusic(String key) {
		return music.get(key);
	}

	/**
	 * The maps keep the disposed objects, so after this call the getters still return them, though
	 * they are unusable.
	 */
	public void dispose() {
		for (Texture texture : textures.values())
			texture.dispose();
		for (Sound sound : sounds.values())
			sound.dispose();
		for (Music song : music.values())
			song.dispose();
	}

}
