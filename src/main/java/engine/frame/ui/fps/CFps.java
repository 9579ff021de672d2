/*
 * Counts countFps calls in one-second windows and keeps the last full count in showFps, which
 * drawFps paints in red at (30, 40).
 */
package engine.frame.ui.fps;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class CFps {
	public static int NORMAL_FPS = 20;
	static Paint pt = new Paint();
	static {
		pt.setColor(Color.RED);
		pt.setTextSize(30);
	}
	static long oldTime = 0;
	static int fps = 0;
	public static int showFps = 0;
	public static void countFps() {
		// The call that closes a window resets the counter without counting itself. oldTime starts
		// at 0, so the first call only opens the first window.
		if(System.currentTimeMillis()-oldTime<1000) {
			fps++;
		}else {
			showFps = fps;
			fps = 0;
			oldTime = System.currentTimeMillis();
		}
	}
	public static void drawFps(Canvas canvas) {
		canvas.drawText("FPS: "+showFps, 30, 40, pt);
	}
}
