/*
 * Holds a map position; the constructor sets only x and y, and every other field stays zero until
 * assigned.
 */
package engine.bitmap;

/**
 * CPos :地图坐标
 */
public class CPos {
	public int x = 0;
	public int y = 0;
	public int id = 0;
	public int lineId = 0;
	
	//存储网格坐标
	public int gx = 0;
	public int gy = 0;
	
	//存储x,y坐标
	public int posx = 0;
	public int posy = 0;

	//存储网格大小
	public int wid = 0;
	public int hei = 0;
	
	public CPos(int xp,int yp){
		x = xp;
		y = yp;
	}
	
}
