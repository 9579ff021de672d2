/*
 * Gathers the latest key and touch input into public fields for a game loop to read. Real
 * MotionEvents and the synthetic TouchDown, TouchMove and TouchUp calls all pass through
 * TouchEvent. It reads the action from touchEvent and turns it into a start and end point: a down
 * sets both to the touch point, a move updates only the end, and an up zeroes both and sets
 * bRelease. start, close and clear reset the touch state.
 */
package engine.frame;

import android.view.KeyEvent;
import android.view.MotionEvent;

public class CController
{
	public KeyEvent kEvent;
	public int keyCode = 0;
	public boolean bKey = false;

	public boolean bTouch = false;
	public boolean bRelease = false;
	int downCount = 0;
	public int startX = 0, startY = 0, endX = 0, endY = 0;
	public CMotionEvent touchEvent = new CMotionEvent();
	long eventTime = 0, downTime = 0;

	boolean bOpen = false;

	public void KeyEvent(int kCode, KeyEvent event)
	{
		keyCode = kCode;
		kEvent = event;
		bKey = true;
	}

	public void KeyEvent(int kCode)
	{
		keyCode = kCode;
		kEvent = null;
		bKey = true;
	}

	public void TouchEvent(MotionEvent event)
	{
		// A null event means a synthetic call whose action and position are already in touchEvent;
		// the down and event times then keep their earlier values.
		if (event != null)
		{
			downTime = event.getDownTime();
			eventTime = event.getEventTime();
			touchEvent.copyFrom(event);
		}

		bTouch = true;

		final float x = touchEvent.getX();
		final float y = touchEvent.getY();

		// Any other action, including the cleared value -1, only sets bTouch.
		switch (touchEvent.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// downCount runs 1, 2, then wraps to 0 on the third down.
				downCount++;
				if (downCount >= 3)
				{
					downCount = 0;
				}

				startX = (int)x;
				startY = (int)y;
				endX = (int)x;
				endY = (int)y;
				bRelease = false;
				break;
			case MotionEvent.ACTION_MOVE:
				endX = (int)x;
				endY = (int)y;
				break;
			case MotionEvent.ACTION_UP:
				endX = 0;
				endY = 0;
				startX = 0;
				startY = 0;
				bRelease = true;
				break;
		}
	}

	public void TouchDown(float aX, float aY)
	{
		touchEvent.action = MotionEvent.ACTION_DOWN;
		touchEvent.x = aX;
		touchEvent.y = aY;
		TouchEvent(null);
	}

	public void TouchMove(float aX, float aY)
	{
		touchEvent.action = MotionEvent.ACTION_MOVE;
		touchEvent.x = aX;
		touchEvent.y = aY;
		TouchEvent(null);
	}

	public void TouchUp(float aX, float aY)
	{
		touchEvent.action = MotionEvent.ACTION_UP;
		touchEvent.x = aX;
		touchEvent.y = aY;
		TouchEvent(null);
	}

	public void close()
	{
		bOpen = false;
		clear();
	}

	public void start()
	{
		bOpen = true;
		clear();
	}

	public boolean isOpen()
	{
		return bOpen;
	}

	public void clear()
	{
		bTouch = false;
		startX = 0;
		startY = 0;
		endX = 0;
		endY = 0;
		// After a reset bRelease is true, as if the finger were up.
		bRelease = true;

		downCount = 0;

		touchEvent.clear();
	}

}
