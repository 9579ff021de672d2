/*
 * Keeps display state in static fields that the whole process shares. It stores the screen size
 * turned to portrait, scale factors against a 480x854 design layout, the vertical offset that
 * centers the scaled content, and the device language. getDisplayInfo fills all of these from the
 * context's metrics and locale, and must run before the getters return real values; until then the
 * fields keep their defaults. getDisplayMetrics only builds a text report and changes no field.
 */
package engine.frame.info;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CDisplay {
	public static int currentScreenWid = 320;
	public static int currentScreenHei = 480;
	public static float scalex = 1.0f;
	public static float scaley = 1.0f;
	public static int topleftx = 0;
	public static int toplefty = 0;
	public static String curLanguage = "";
	public static int contentWid = 480;//实际长宽比约为9:16
	public static int contentHei = 854;//实际长宽比约为9:16
	
	public CDisplay() {
	}
	
	public static String getDisplayMetrics(Context cx) {
	    String str = "";
	    DisplayMetrics dm = cx.getApplicationContext().getResources().getDisplayMetrics();
	    int screenWidth = dm.widthPixels;
	    int screenHeight = dm.heightPixels;
	    float density = dm.density;
	    float xdpi = dm.xdpi;
	    float ydpi = dm.ydpi;

	    str = str + "The absolute width:" + String.valueOf(screenWidth) + "pixels\n";
	    str = str + "The absolute heightin:" + String.valueOf(screenHeight) + "pixels\n";
	    str = str + "The logical density of the display.:" + String.valueOf(density) + "\n";
	    str = str + "X dimension :" + String.valueOf(xdpi) + "pixels per inch\n";
	    str = str + "Y dimension :" + String.valueOf(ydpi) + "pixels per inch\n";

	    return str;
	}
	
	public static void getDisplayInfo(Context cx) {
	    DisplayMetrics dm = cx.getApplicationContext().getResources().getDisplayMetrics();
	    int screenWidth = dm.widthPixels;
	    int screenHeight = dm.heightPixels;
	    
	    // The smaller side becomes the width and the larger the height, so the result is the same
	    // whether the device is held in portrait or landscape.
	    currentScreenWid = screenWidth<screenHeight?screenWidth:screenHeight;
		currentScreenHei = screenWidth>screenHeight?screenWidth:screenHeight;
		scalex = (float)currentScreenWid/480;
		scaley = (float)currentScreenHei/854;

		// Content size comes from the width scale alone, and scaley is not used here. For example,
		// a 1080x2340 screen gives scalex 2.25, contentWid 1080 and contentHei 1921; that leaves
		// 419 pixels, so toplefty is 209. A screen wider than 480:854, such as 480x800, gives a
		// negative offset of -27.
		contentHei = (int)(scalex*854);//按宽度缩放，保持480:854的比例
		contentWid = (int)(scalex*480);
		int emptyHei = currentScreenHei-contentHei;
		int emptyHeiHalf = emptyHei/2;
		topleftx = 0;
		toplefty = emptyHeiHalf;
		Resources resources = cx.getResources();
		Configuration config = resources.getConfiguration();
		curLanguage = config.locale.getISO3Language();//zho为汉语，eng为英语
	}
	public static int getTopLeftX() {
		return topleftx;
	}
	public static int getTopLeftY() {
		return toplefty;
	}
	public static int getCurScreenWid() {
		return currentScreenWid;
	}
	public static int getCurScreenHei() {
		return currentScreenHei;
	}
	public static int getCurContentWid() {
		return contentWid;
	}
	public static int getCurContentHei() {
		return contentHei;
	}
	public static float getScaleX() {
		return scalex;
	}
	public static float getScaleY() {
		return scaley;
	}
	
	/**
	 * Maps the three-letter language code stored by getDisplayInfo: "zho" gives 0, "eng" gives 1,
	 * and anything else, including the initial empty string, gives 2.
	 */
	public static int getCurLanguage() {
		if(curLanguage.compareTo("zho")==0) {
			return 0;
		}else {
			if(curLanguage.compareTo("eng")==0) {
				return 1;
			}else {
				return 2;
			}
		}
	}
}
