/*
 * One tile cut from a source bitmap at (x, y), with rightx/righty copying the starting position
 * and point hit tests done against the current position.
 */
package engine.bitmap;

import android.graphics.Bitmap;

import engine.collide.CollideManager;

public class CBmpSqure {

	CollideManager cm = new CollideManager();
	public int x=0,y=0;
	public int width=0,height=0;
	public int rightx=0,righty=0;
	public int id=0,gid=0;
	public Bitmap bmp;
	public CBmpSqure(Bitmap bmps,int xs,int ys,int widths,int heights)
	{
		x = xs;
		y = ys;
		rightx = xs;
		righty = ys;
		width = widths;
		height = heights;
		// Pixels are cut once here; later changes to x and y do not change them.
		bmp = Bitmap.createBitmap(bmps, x, y, width, height);
	}
	
	public void release()
	{
		bmp.recycle();
		bmp = null;
	}
	
	public boolean isCollide(float xs,float ys)
	{
		return cm.collidePoint2Squre(xs, ys, x, y, width, height);
	}
	
	public void setId(int k)
	{
		this.id = k;
	}
	
	public void setGid(int k)
	{
		this.gid = k;
	}
}
