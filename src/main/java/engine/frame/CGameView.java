/*
 * A SurfaceView that, once init is called, registers itself as its holder's callback and takes
 * focus. Its three surface callbacks do nothing here.
 */
package engine.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CGameView extends SurfaceView implements SurfaceHolder.Callback
{

	public SurfaceHolder holder;

	public CGameLoop gameloop;

	int state = 0;

	public CGameView(Context context)
	{
		super(context);
	}

	public CGameView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CGameView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public void init(Context context)
	{
		// No constructor calls init, so holder stays null until init runs.
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		state = 0;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder,
		int format, int width, int height)
	{
	}

}
