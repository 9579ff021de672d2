/*
 * One glyph cut from a font sheet bitmap laid out as a grid of equal cells. The letter is looked
 * up in stringFont, and its index maps through intFont to a one-based cell number. That cell
 * becomes the CBlock of a CMotion registered with the motion manager. Position and drawing calls
 * are forwarded to that CMotion, and release removes it again.
 */
package engine.frame.font;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.bitmap.CBlock;
import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;

public class CLetter
{
	String strLetter = "a";
	float x = 0, y = 0;
	int singleWid = 0, singleHei = 0;

	CBlock blk;
	CMotionManager mm;
	CMotion mLetter;

	public CLetter ( CMotionManager motionManager, Bitmap bmp, String letter, String[] stringFont, int[] intFont, int horizontalCount, int verticalCount )
	{
		mm = motionManager;

		strLetter = letter;
		// Integer division: a 320x64 sheet with 10 by 2 cells gives 32x32 cells, and any leftover
		// pixels are ignored.
		singleWid = bmp.getWidth() / horizontalCount;
		singleHei = bmp.getHeight() / verticalCount;

		int iArrNum = getCharNumInFontArr( letter, stringFont );
		// A letter absent from stringFont (5000) keeps its place and is drawn blank.
		int iSplitNum = iArrNum == 5000 ? 0 : getCharNumInFontBmp( iArrNum, intFont );
		blk = getCharBlockInFontBmp( iSplitNum, horizontalCount, verticalCount );

		mLetter = new CMotion( iArrNum == 5000 ? Bitmap.createBitmap( singleWid, singleHei, Bitmap.Config.ARGB_8888 ) : bmp, blk );
		mLetter.setPos( x, y );
		mm.add( mLetter );
	}

	public void release()
	{
		mLetter.release();
		mm.remove( mLetter );
		// After release, the other methods would dereference a null mLetter.
		mLetter = null;
	}

	private CBlock getCharBlockInFontBmp( int iSplitNum, int h, int v )
	{
		// Cells are numbered row by row: with 10 columns, cell 13 is row 1, column 3, so with
		// 32x32 cells the block starts at (96, 32).
		int row = iSplitNum / h;
		int col = iSplitNum % h;
		final int x = col * singleWid;
		final int y = row * singleHei;
		return new CBlock( x, y, singleWid, singleHei );
	}

	private int getCharNumInFontBmp( int iArrNum, int[] intFont )
	{
		// intFont holds one-based cell numbers, so 1 means the top-left cell.
		return intFont[iArrNum] - 1;
	}

	private int getCharNumInFontArr( String letter, String[] stringFont )
	{
		int i;
		for ( i = 0; i < stringFont.length; i++ )
		{
			// An exact match, so case matters and the first matching entry wins.
			if ( letter.compareTo( stringFont[i] ) == 0 )
			{
				return i;
			}
		}
		// A letter absent from stringFont yields 5000.
		return 5000;
	}

	public void setPos( float x, float y )
	{
		this.x = x;
		this.y = y;
		mLetter.setPos( x, y );
	}

	public void addAction( Bitmap resBmp )
	{
		mLetter.addAction( resBmp, blk );
	}

	public void setDraw(Canvas canvas, Paint paint){
		mLetter.setDraw(canvas, paint);
	}
}
