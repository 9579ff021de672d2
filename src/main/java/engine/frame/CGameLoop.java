/*
 * A render thread that, while bRun is true, locks the surface canvas, calls update in the running
 * state and doDraw unless drawing is suspended, posts the canvas, then sleeps 2 ms. update and
 * doDraw are empty hooks for subclasses. setRunning(true) must come before start, or run exits at
 * once. getCanvasBmp draws one frame into an offscreen bitmap. The surface holder is the lock
 * shared by the loop, doStart and getCanvasBmp.
 */
package engine.frame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.SurfaceHolder;

import engine.frame.info.CDisplay;

public class CGameLoop extends Thread
{

	public CController controller;

	static final int STATE_PAUSE = 11;
	static final int STATE_RUNNING = 10;
	/**
	 * 0 matches neither state, so update is skipped until doStart or setState sets STATE_RUNNING.
	 */
	int mMode = 0;

	SurfaceHolder mSurfaceHolder;
	public Handler mHandler;
	Context mContext = null;

	Canvas drawCanvas;

	/**
	 * volatile so the loop thread sees changes made from other threads.
	 */
	volatile boolean bRun = false;
	volatile boolean noDraw = false;

	public CGameLoop(SurfaceHolder surfaceHolder, Context context, Handler handler)
	{
		mSurfaceHolder = surfaceHolder;
		mHandler = handler;
		mContext = context;
		controller = new CController();
	}

	public void setState(int newState)
	{
		mMode = newState;
	}

	public void setRunning(boolean running)
	{
		bRun = running;
	}

	public boolean IsRunning()
	{
		return bRun;
	}

	public void doStart()
	{
		synchronized (mSurfaceHolder)
		{
			setState(STATE_RUNNING);
		}
	}

	public void pause()
	{
	}

	public void unpause()
	{
	}

	public void run()
	{
		Canvas c;
		while (bRun)
		{
			c = null;
			try
			{
				// lockCanvas gives null when the surface is not ready; that frame is skipped and
				// the loop goes on.
				c = mSurfaceHolder.lockCanvas(null);
				synchronized (mSurfaceHolder)
				{
					drawCanvas = c;
					if (c != null)
					{
						if (mMode == STATE_RUNNING)
						{
							update();
						}
						if (!noDraw)
						{
							doDraw(c);
						}
					}
				}
			}
			finally
			{
				if (c != null)
				{
					// Posting sits in finally so the canvas is unlocked even if update or doDraw
					// throws.
					mSurfaceHolder.unlockCanvasAndPost(drawCanvas);
				}
			}
			try
			{
				sleep(2);
			}
			catch (Exception ex)
			{
			}
		}
	}

	public void doDraw(Canvas canvas)
	{
	}

	public void update()
	{
	}

	public Bitmap getCanvasBmp()
	{
		// Stops on-screen drawing; the 50 ms sleep gives the loop time to finish a frame already
		// in progress.
		noDraw = true;
		try
		{
			sleep(50);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		int w = CDisplay.getCurScreenWid();
		int h = CDisplay.getCurScreenHei();
		Bitmap canvasBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas cn = new Canvas(canvasBmp);
		try
		{
			// Under the holder lock, so update on the render thread does not run meanwhile.
			synchronized (mSurfaceHolder)
			{
				doDraw(cn);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		cn.save(Canvas.ALL_SAVE_FLAG);
		cn.restore();
		noDraw = false;
		return canvasBmp;
	}

}
