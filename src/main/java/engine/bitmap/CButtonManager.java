/*
 * Keeps an ordered list of motions used as buttons and turns touch events into button states.
 * listener acts on the style passed in: BS_NULL finds the first motion under the point, calls
 * changeAction(1) on it and remembers its index; BS_PRESS releases it if the point leaves;
 * BS_CLICK reports a click only if the point is still inside. btnNum holds the pressed index, with
 * 5000 meaning none.
 */
package engine.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.collide.CollideManager;

import java.util.ArrayList;

public class CButtonManager {
	CollideManager cm = new CollideManager(); 
	
	public int btnNum = 5000;
	
	public static final int BS_NULL = 0;
	public static final int BS_PRESS = 1;
	public static final int BS_CLICK = 2;
	public static final int BS_DBCLICK = 3;
	
	public class btn
	{
		public int btnStyle = 0;
		public CMotion btnMotion = null;
		public btn(int style,CMotion motion)
		{
			btnStyle = style;
			btnMotion = motion;
		}
	}
	
	ArrayList<CMotion> motionList = new ArrayList<CMotion>();
	public int add(CMotion motion)
	{
		motionList.add(motion);
		// Returns the new size, one more than the added motion's index.
		return motionList.size();
	}
	
	public void insert(CMotion motion,int location)
	{
		motionList.add(location, motion);
	}
	
	public void remove(CMotion motion)
	{
		motionList.remove(motion);
	}
	
	public void remove(int id)
	{
		motionList.remove(id);
	}
	
	public void clear()
	{
		motionList.clear();
	}
	
	public void setDraw(Canvas canvas,Paint paint)
	{
		for(int i=0;i<motionList.size();i++)
		{
			// Depth is the list position, so the order of adding decides depth.
			motionList.get(i).setDepth(i);
			motionList.get(i).setDraw(canvas, paint);
		}
	}
	
	public void paint()
	{
		for(int i=0;i<motionList.size();i++)
		{
			motionList.get(i).paint();
		}
	}
	
	public int getSize()
	{
		return motionList.size();
	}
	
	public CMotion getMotion(int i)
	{
		return motionList.get(i);
	}
	
	public btn listener(float x,float y,int style)
	{
		int size = motionList.size();
		//归零
		switch(style)
		{
		case BS_NULL:
			// Stops at the first hit; motions before it are reset to action 0, later ones keep
			// their action.
			for(int i=0;i<size;i++)
			{
				if(cm.collidePoint2Motion(x, y, motionList.get(i)))
				{
					motionList.get(i).changeAction(1);
					btnNum = i;
					btn b = new btn(BS_PRESS,motionList.get(btnNum));
					return b;
				}
				else
				{
					motionList.get(i).changeAction(0);
				}
			}
			break;
		case BS_PRESS:
			if(btnNum != 5000)
			{
				if(!cm.collidePoint2Motion(x, y, motionList.get(btnNum)))
				{
					motionList.get(btnNum).changeAction(0);
					btnNum = 5000;
				}
			}
			break;
		case BS_CLICK:
			if(btnNum != 5000)
			{
				if(cm.collidePoint2Motion(x, y, motionList.get(btnNum)))
				{
					motionList.get(btnNum).changeAction(0);
					btn b = new btn(BS_CLICK,motionList.get(btnNum));
					btnNum = 5000;
					return b;
				}
				else
				{
					motionList.get(btnNum).changeAction(0);
					btnNum = 5000;
				}
			}
			break;
		}
		
		// Null when nothing is reported, including every BS_PRESS call and BS_DBCLICK, which has
		// no case.
		return null;
	}
}
