package engine.file;

import android.content.SharedPreferences;

/**
 * Saves over the SharedPreferences that the caller hands in; each update is written at once.
 */
public class SaveManager {

	/**
	 * The caller sets both fields before any call, and editor must edit gameStoreData for reads to
	 * see the writes.
	 */
	public SharedPreferences gameStoreData;
	public SharedPreferences.Editor editor;

	public int getData(String key, int def) {
		return gameStoreData.getInt(key, def);
	}

	public String getData(String key, String def) {
		return gameStoreData.getString(key, def);
	}

	public void updateData(String key, int value) {
		editor.putInt(key, value);
		// commit writes synchronously on the calling thread, so every update costs a disk write.
		editor.commit();
	}

	public void updateData(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}
}
