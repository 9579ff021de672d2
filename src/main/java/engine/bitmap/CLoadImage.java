package engine.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads images from files.
 */
public class CLoadImage {

	/**
	 * Returns null when the file is missing or is no image.
	 */
	public static Bitmap loadLAImage(String path) {
		// BitmapFactory decodes the file at its full size, with no sampling or scaling.
		return BitmapFactory.decodeFile(path);
	}
}
