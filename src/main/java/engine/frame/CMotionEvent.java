/*
 * A mutable copy of a touch's position and action that can be reused for synthetic events; an
 * action of -1, at construction or after clear, means no event.
 */
package engine.frame;

import android.view.MotionEvent;

public class CMotionEvent {

	float x = 0;
	float y = 0;
	int action = -1;
	
	public void copyFrom(MotionEvent event) {
		this.x = event.getX();
		this.y = event.getY();
		this.action = event.getAction();
	}

	public float getX() 						{ return x;						}
	public float getY()  						{ return y;						}
	public int getAction() 						{ return action;				}

	public void	clear() {
		action = -1;
		x = 0;
		y = 0;
	}

}
