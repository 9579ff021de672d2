/*
 * Fades the screen by filling the canvas with black at an alpha that listener steps by ALPHA_SUM
 * on each accepted call. fadeIn starts opaque and lowers alpha to 0, ending in FADE_WAIT. fadeOut
 * starts clear and raises alpha to 255, ending in FADE_OUT_WAIT so the screen stays covered.
 * Callers run listener each frame and then draw; draw uses the canvas it is passed, not the one
 * stored by setDraw.
 */
package engine.frame.ui;

import android.graphics.Canvas;
import android.graphics.Paint;

import engine.gamecode.CGameContent;

public class CFade {
	public static final int ALPHA_SUM = 25;	//每次更新透明度的变化量
	public static final int FADE_IN = 1;	//Fade in
	public static final int FADE_OUT = 2;	//Fade out
	public static final int FADE_WAIT = 3;	//等待
	public static final int FADE_OUT_WAIT = 4;	//Fade out 完成后等待
	Canvas canvas;	//画布
	Paint paint;	//画笔
	int r = 0;	//r
	int b = 0;	//b
	int g = 0;	//g
	public int state = FADE_WAIT;	//默认等待状态
	public int alpha = 0;
	double itime = 0;//当前时间(毫秒)
	double ptime = 0;//上次更新时间(毫秒)
	CGameContent parent;
	public CFade(CGameContent parents) {
		r = 0;
		b = 0;
		g = 0;
		parent = parents;
	}
	public void setDraw(Canvas canvas, Paint paint) {
		this.canvas = canvas;
		this.paint = paint;
	}
	public void fadeIn() {
		alpha = 255;
		state = FADE_IN;
	}
	public void fadeOut() {
		alpha = 0;
		state = FADE_OUT;
	}
	public void draw(Canvas canvas) {
		if(canvas!=null) {
			canvas.drawARGB(alpha, r, g, b);
		}	
	}
	public void listener() {
		itime = System.currentTimeMillis();
		// A call less than 2 ms after the last accepted one is skipped. ptime starts at 0, so the
		// first call always goes through.
		if(itime-ptime<=1) {
			return;
		}
		ptime = itime;
		switch(state) {
		case FADE_IN:
			alpha-=ALPHA_SUM;
			// 255 is not a multiple of 25, so the eleventh step goes from 5 to -20 and is clamped
			// to 0.
			if(alpha<=0) {
				alpha = 0;
				state = FADE_WAIT;	//处于等待状态
			}
			break;
		case FADE_OUT:
			alpha += ALPHA_SUM;
			if(alpha>=255) {
				alpha = 255;
				state = FADE_OUT_WAIT;
			}
			break;
		case FADE_WAIT:
			break;
		case FADE_OUT_WAIT:
			break;
		}
	}
	public void release() {
		canvas = null;
		paint = null;
		parent = null;
	}
}
