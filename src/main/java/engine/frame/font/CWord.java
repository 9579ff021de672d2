/*
 * Lays out a string as a row of CLetter glyphs from one font sheet, with letter i at x + i *
 * font_sum_x on a shared y. setPos moves the origin and redraw places every letter again with the
 * same spacing. The hide, show, depth and draw calls are forwarded to each letter. release frees
 * all the letters, and the word cannot be used after it.
 */
package engine.frame.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.bitmap.CMotionManager;

import java.util.ArrayList;

public class CWord
{
	Canvas canvas;
	Paint paint;
	ArrayList<CLetter> letter;
	CMotionManager mm;

	float x = 0, y = 0;
	String strWord = "abs";

	int width = 0, height = 0, font_sum_x = 0;

	public CWord ( CMotionManager mm, float x, float y, Bitmap bmp, String word, String[] stringFont, int[] intFont, int horizontalCount, int verticalCount, int font_sum_x )
	{
		letter = new ArrayList<CLetter>();

		this.mm = mm;
		strWord = word;
		this.x = x;
		this.y = y;

		this.font_sum_x = font_sum_x;

		int length = strWord.length();
		for ( int i = 0; i < length; i++ )
		{
			char c = strWord.charAt( i );
			String s = String.valueOf( c );
			CLetter lt = new CLetter( this.mm, bmp, s, stringFont, intFont, horizontalCount, verticalCount );
			// The step is fixed per letter and does not depend on the glyph width.
			lt.setPos( this.x + i * font_sum_x, this.y );
			letter.add( lt );
		}
		// The width counts one extra step: 4 letters with font_sum_x 20 give 100.
		width = ( length + 1 ) * font_sum_x;
		// The height comes from the first letter's cell, so an empty word throws
		// IndexOutOfBoundsException here.
		height = letter.get( 0 ).singleHei;
	}

	public void release()
	{
		int size = letter.size();
		for ( int i = 0; i < size; i++ )
		{
			letter.get( i ).release();
		}
		letter.clear();
		// Once letter is null, every other method throws NullPointerException.
		letter = null;
	}

	public void addAction( Bitmap bmp )
	{
		final int size = letter.size();
		for ( int i = 0; i < size; i++ )
		{
			letter.get( i ).addAction( bmp );
		}
	}

	public void setPos( float newX, float newY )
	{
		x = newX;
		y = newY;
		redraw();
	}

	public void redraw()
	{
		final int length = letter.size();
		for ( int i = 0; i < length; i++ )
		{
			letter.get( i ).setPos( x + font_sum_x * i, y );
		}
	}

	public void setDraw( Canvas canvas, Paint paint )
	{
		this.canvas = canvas;
		this.paint = paint;
		for ( int i = 0; i < letter.size(); i++ )
		{
			letter.get( i ).setDraw( canvas, paint );
		}
	}
	
	public void  hide()
	{
		for ( int i = 0; i < letter.size(); i++ )
		{
			letter.get( i ).mLetter.hide();
		}
	}
	
	public void show()
	{
		for ( int i = 0; i < letter.size(); i++ )
		{
			letter.get( i ).mLetter.show();
		}
	}
	
	public void setDepth(int depth)
	{
		for ( int i = 0; i < letter.size(); i++ )
		{
			letter.get( i ).mLetter.setDepth(depth);
		}
	}
}
