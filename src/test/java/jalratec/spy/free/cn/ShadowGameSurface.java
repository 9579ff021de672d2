package jalratec.spy.free.cn;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The window system's part for a SurfaceView: a surface backed by a Bitmap, created on request.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {

	final BitmapHolder holder = new BitmapHolder();

	/**
	 * The view hands out this holder, so the game draws into the bitmap.
	 */
	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Override
	public FakeSurfaceHolder getFakeSurfaceHolder() {
		return holder;
	}

	/** Creates the surface and tells the registered callbacks, as the window system does. */
	public void create(int width, int height) {
		// The bitmap must exist before the callbacks run, since a callback may lock a canvas at
		// once.
		holder.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
	}

	/** A copy of the last frame posted. */
	public Bitmap screen() {
		// Takes the same lock the drawing holds, so the copy never catches a half-drawn frame.
		holder.lock.lock();
		try {
			// A copy, so the caller keeps this frame while the game goes on drawing.
			return holder.bitmap.copy(Bitmap.Config.ARGB_8888, false);
		} finally {
			holder.lock.unlock();
		}
	}

	static class BitmapHolder extends FakeSurfaceHolder {
		final ReentrantLock lock = new ReentrantLock();
		Bitmap bitmap;

		@Override
		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			// The lock is held from here until unlockCanvasAndPost, so only one frame is drawn at
			// a time. The dirty rectangle is ignored, and the whole bitmap is drawn on.
			lock.lock();
			return new Canvas(bitmap);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// A ReentrantLock can only be unlocked by the thread that locked it, so lock and post
			// must come from the same thread.
			lock.unlock();
		}
	}
}
