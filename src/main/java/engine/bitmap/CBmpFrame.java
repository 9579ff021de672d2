/*
 * Decodes a drawable resource into a bitmap, keeps its pixel size, and cuts it into an h-by-v grid
 * of tiles. splitBmp numbers the tiles in column-major order, then shuffles their positions by
 * swapping pairs across the two halves of the list.
 */
package engine.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Random;

public class CBmpFrame {

	Bitmap bmp;
	Resources res;
	public int width=0,height=0;
	
	public CBmpFrame(Resources res,int id)
	{
		bmp = BitmapFactory.decodeResource(res, id);
		width = bmp.getWidth();
		height = bmp.getHeight();
	}
	
	public CBmpFrame(Resources res,int id,boolean bScale)
	{
		bmp = BitmapFactory.decodeResource(res, id);
		width = bmp.getWidth();
		height = bmp.getHeight();
	}
	
	public CBmpFrame(Bitmap bmpres)
	{
		
	}
	
	public void release()
	{
		bmp.recycle();
		bmp = null;
	}
	
	public ArrayList<CBmpSqure> splitBmp(int h,int v)
	{
		ArrayList<CBmpSqure> list = new ArrayList<CBmpSqure>();
		
		// Integer division drops remainder pixels: width 100 split 3 ways gives 33-wide tiles at
		// 0, 33 and 66. h and v must be positive.
		int ws = width/h;
		int hs = height/v;
		
		for(int i=0;i<h;i++)
		{
			for(int j=0;j<v;j++)
			{
				int xs = i*ws;
				int ys = j*hs;
				CBmpSqure squre = new CBmpSqure(bmp,xs,ys,ws,hs);
				list.add(squre);
			}
		}
		
		// Both ids start as the list index; id moves in the shuffle while gid stays with the
		// tile's image.
		for(int k=0;k<list.size();k++)
		{
			list.get(k).setId(k);
			list.get(k).setGid(k);
		}
		
		//随机乱数
		Random rd = new Random();
		// Only id, x, y, rightx and righty are swapped; each tile keeps its bitmap and gid.
		// random2 covers half to 2*half-1, so with 9 tiles the last one is never picked.
		for(int m=0;m<list.size()/2;m++)
		{
			int random1 = Math.abs(rd.nextInt()+1000)%(list.size()/2);
			int random2 = Math.abs(rd.nextInt()+1000)%(list.size()/2)+list.size()/2;
			//交换
			int sid = list.get(random1).id;
			int sx = list.get(random1).x;
			int sy = list.get(random1).y;
			int srightx = list.get(random1).rightx;
			int srighty = list.get(random1).righty;
			
			list.get(random1).id = list.get(random2).id;
			list.get(random1).x = list.get(random2).x;
			list.get(random1).y = list.get(random2).y;
			list.get(random1).rightx = list.get(random2).rightx;
			list.get(random1).righty = list.get(random2).righty;
			
			list.get(random2).id = sid;
			list.get(random2).x = sx;
			list.get(random2).y = sy;
			list.get(random2).rightx = srightx;
			list.get(random2).righty = srighty;
		}
		
		return list;
	}
	
}
