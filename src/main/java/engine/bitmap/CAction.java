/*
 * Holds an animation as a list of frames built from one bitmap, a cut-out rectangle or a bitmap
 * array, and forwards flip, scale and canvas setup to each frame. paint(x,y) advances the current
 * frame once every playSpd calls and loops, while paint(Canvas,x,y) advances once at least playSpd
 * milliseconds have passed and sets the play-over flag on each wrap. stop() freezes the frame
 * index in both paths.
 */
package engine.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

public class CAction {
	/** 多帧框列表*/
	public ArrayList<CFrame> frameList = new ArrayList<CFrame>();
	Canvas mcanvas;
	Paint mpaint;
	public float width=0,height=0;
	public int iCurFrameId = 0;
	/**
	 * Frame delay: a count of paint(x,y) calls in that path, milliseconds in paint(Canvas,x,y).
	 */
	public int playSpd = 100;
	
	/**
	 * Only stored and returned; the class never acts on it, so its meaning is the caller's.
	 */
	int doWhat=5000;

	public int getDoWhat() {
		return doWhat;
	}

	public void doWhatWhenOver(int doWhat) {
		this.doWhat = doWhat;
	}
	
	float fScaled = 1.0f;
	

	
	public CAction(Bitmap bmp)
	{
		CFrame frameD = new CFrame(bmp);		
		frameList.add(frameD);	
		this.width = frameList.get(0).width;
		this.height = frameList.get(0).height;
	}
	
	public CAction(Bitmap bmpres,int posX,int posY,int wid,int hei)
	{
		Bitmap bmp = Bitmap.createBitmap(bmpres,posX,posY,wid,hei);
		CFrame frameD = new CFrame(bmp);		
		frameList.add(frameD);	
		this.width = frameList.get(0).width;
		this.height = frameList.get(0).height;
	}
	
	public CAction(Bitmap[] bmp)
	{
		for(int i=0;i<bmp.length;i++)
		{
			CFrame frameD = new CFrame(bmp[i]);			
			frameList.add(frameD);
		}		
		// An empty array leaves the list empty, so get(0) throws IndexOutOfBoundsException.
		this.width = frameList.get(0).width;
		this.height = frameList.get(0).height;
	}
	
	public void flip(float fx,float fy)
	{
		for(int i=0;i<frameList.size();i++)
		{
			frameList.get(i).flip(fx, fy);
		}
	}
	
	public void release()
	{
		for(int i=0;i<frameList.size();i++)
		{
			frameList.get(i).release();
		}
		frameList.clear();
		// The list is nulled, so release must be the last call on this action.
		frameList = null;
	}
	
	public void setDraw(Canvas canvas,Paint paint)
	{
		mcanvas = canvas;
		mpaint = paint;
		for(int i=0;i<frameList.size();i++)
		{
			frameList.get(i).setDraw(mcanvas, mpaint);
		}
	}
	
	public void setScale(float scale)
	{
		fScaled = scale;
		// Multiplies the current size, so factors compound: a 10-wide action scaled by 2 twice is
		// 40 wide.
		width = width * fScaled;
		height = height * fScaled;
		for(int i=0;i<frameList.size();i++)
		{
			frameList.get(i).setScale(fScaled);
		}
	}
	
	public void setScale(float wid,float hei)
	{
		width = wid;
		height = hei;
		for(int i=0;i<frameList.size();i++)
		{
			frameList.get(i).setScale(width,height);
		}
	}
	
	public void setScaleWid(float wid)
	{
		width = wid;
		for(int i=0;i<frameList.size();i++)
		{
			frameList.get(i).setScaleWid(width);
		}
	}
	 
	/**
	 * 帧总数
	 */
	public int getTotalFrame()
	{
		return frameList.size();
	}
	/**
	 * 获取当前帧id
	 */
	public int getFrameId()
	{
		return iCurFrameId;
	}
	/**
	 * 设置当前帧id
	 */
	public void setFrameId(int fid)
	{
		iCurFrameId = fid;
	}
	/**
	 * 下一帧
	 */
	public void nextFrame()
	{
		iCurFrameId++;
		if(iCurFrameId>=frameList.size())
			iCurFrameId=0;
	}
	
	boolean bPlay = true;
	
	public void stop()
	{
		bPlay = false;
	}
	
	int iTimer=0;
	public void play()
	{
		bPlay = true;
		ctime = System.currentTimeMillis();
		ptime = ctime;
	}
	
	public void setPlaySpd(int n)
	{
		this.playSpd = n;
	}
	
	
	public void paint(int x,int y)
	{
		if(bPlay)
		{
			iTimer++;
			if(iTimer>=playSpd)
			{
				iCurFrameId++;			
				if(iCurFrameId>=frameList.size())
				{
					iCurFrameId=0;
				}
				iTimer=0;
			}

		}
		// Clamps an index past the end, such as one set by setFrameId, to the last frame before
		// drawing.
		if(iCurFrameId>=frameList.size())
			iCurFrameId = frameList.size()-1;
		frameList.get(iCurFrameId).paint(x, y);
	}
	
	double ctime = System.currentTimeMillis();
	double ptime = ctime;
	/**
	 * True at most once per playSpd ms, moving prevTime only when true; prevTime starts at 0, so
	 * the first call is true. With playSpd 100 and prevTime 1000, a call at 1099 is false and one
	 * at 1100 is true.
	 */
	public boolean IsNeedNext()
	{
		currTime = System.currentTimeMillis();
		boolean isNeedNext = false;
		if (currTime - prevTime >= playSpd) {
			prevTime = currTime;
			isNeedNext = true;
		}
		return isNeedNext;
	}
	
	boolean bPlayOver = false;
	
	public boolean IsOver()
	{
		return bPlayOver;
	}
	public void replay()
	{
		bPlayOver = false;
	}
	
	double prevTime = 0;
	double currTime = 0;
	public void paint(Canvas c,int x,int y)
	{
		if(bPlay)
		{
			if(IsNeedNext())
			{
				iCurFrameId++;			
				if(iCurFrameId>=frameList.size())
				{
					// Stays true until replay(), while the frames keep looping.
					bPlayOver = true;
					iCurFrameId=0;
				}
			}

		}
		if(iCurFrameId>=frameList.size())
			iCurFrameId = frameList.size()-1;
		frameList.get(iCurFrameId).paint(c,x, y);
	}
	
	public float getWidth()
	{
		// Reads the current frame's size, which can differ from the width and height fields.
		return frameList.get(iCurFrameId).getWidth();
	}
	
	public float getHeight()
	{
		return frameList.get(iCurFrameId).getHeight();
	}
}
