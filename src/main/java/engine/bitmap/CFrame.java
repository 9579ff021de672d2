package engine.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Wraps one drawable plus the size it is drawn at; width and height start at the image's intrinsic
 * size and are changed only by the scale setters.
 */
public class CFrame {
	Drawable drawable;
	public float width = 0, height = 0;
	public float x = 0, y = 0;
	Canvas mcanvas = null;
	Paint mpaint = null;
	float fScaled = 1.0f;
	boolean bAuto = false;
	
	/**
	 * 构造函数
	 * @param res
	 * @param id
	 */
	public CFrame(Resources res, int id){
		drawable = res.getDrawable(id);
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
	}
	
	/**
	 * 构造函数
	 * @param bmp
	 */
	public CFrame(Bitmap bmp) {
		drawable = new BitmapDrawable(bmp);
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
	}
	
	/**
	 * 从文件建立Drawable
	 * @param fileName
	 */
	public CFrame(String fileName){
		drawable = new BitmapDrawable(CLoadImage.loadLAImage(fileName));
		width = drawable.getIntrinsicWidth();
		height = drawable.getIntrinsicHeight();
	}
	
	/**
	 * 翻转漫射图
	 * @param scaleX
	 * @param scaleY
	 */
	public void flip(float scaleX, float scaleY) {
		  // Mirrors by scaling: (-1,1) flips horizontally, (1,-1) vertically. The result replaces
		  // the drawable, so width and height keep their current values.
		  Matrix matrix = new Matrix();
		  matrix.preScale(scaleX, scaleY);
		  Bitmap bmp = Convert.drawableToBitmap(drawable);
		  int width = bmp.getWidth();
		  int height = bmp.getHeight();
		  Bitmap b2 = Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
		  drawable = new BitmapDrawable(b2);
	}

	
	/**
	 * 释放资源
	 */
	public void release(){
		drawable = null;
		mcanvas = null;
		mpaint = null;
	}
	
	/**
	 * 初始化绘图句柄
	 * @param canvas
	 * @param paint
	 */
	public void setDraw(Canvas canvas,Paint paint){
		if (mcanvas != canvas) mcanvas = canvas;
		if (mpaint != paint) mpaint = paint;
	}
	
	/**
	 * 按比例缩放
	 * @param scale
	 */
	public void setScale(float scale){
		// Multiplies the current size rather than the intrinsic size, so calling setScale(2) twice
		// on a 40x30 frame gives 160x120.
		fScaled = scale;
		width *= fScaled;
		height *= fScaled;
	}
	
	/**
	 * 设置指定大小
	 * @param wid
	 * @param hei
	 */
	public void setScale(float wid,float hei){
		width =wid;
		height =hei;
	}
	
	/**
	 * 设置图片宽度
	 * @param wid
	 */
	public void setScaleWid(float wid){
		width =wid;
	}

	/**
	 * 取得图片宽度
	 * @return
	 */
	public float getWidth(){
		return width;
	}
	
	/**
	 * 取得图片高度
	 * @return
	 */
	public float getHeight(){
		return height;
	}

	/**
	 * 设置自身坐标
	 * @param bAuto
	 */
	public void setAutoPos(boolean bAuto){
		this.bAuto = bAuto;
	}
	
	
	/**
	 * 设置坐标系统
	 * @param xs
	 * @param ys
	 */
	public void setPos(float xs,float ys){
		x = xs;
		y = ys;
	}

	/**
	 * 画图片库
	 * @param c
	 * @param px
	 * @param py
	 */
	public void paint(Canvas c, int px, int py) {
		// When bAuto is set, the frame's own x,y replace px,py; coordinates are truncated to int
		// for the bounds.
		float right = px + width;
		float bottom = py + height;
		if (bAuto){
			right = x+width;
			bottom = y+height;
			drawable.setBounds((int)x,(int)y,(int)right,(int)bottom);
		}else{
			right = px+width;
			bottom = py+height;
			drawable.setBounds(px,py,(int)right,(int)bottom);
		}
	    drawable.draw(c);
	}
	
	/**
	 * 画指定帧动画
	 * @param xs
	 * @param ys
	 */
	public void paint(int xs,int ys){
		// Does nothing until setDraw has supplied a canvas.
		if (mcanvas != null) paint(mcanvas,xs,ys);
	}
	

}
