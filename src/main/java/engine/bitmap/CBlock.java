/*
 * Plain float rectangle: top-left corner plus width and height, all set by the constructor.
 */
package engine.bitmap;

public class CBlock {
	public float left=0,top=0,width=0,height=0;
	
	public CBlock(float bleft,float btop,float bw,float bh)
	{
		left = bleft;
		top = btop;
		width = bw;
		height = bh;
	}
}
