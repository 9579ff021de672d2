package engine.collide;

import engine.bitmap.CMotion;

/**
 * Point hit tests. A motion is tested on its block, placed at the motion's position, whether the
 * motion is shown or hidden.
 */
public class CollideManager {

	/**
	 * The block is offset from the motion's position, so a block at left 2 on a motion at x 10
	 * starts at 12.
	 */
	public boolean collidePoint2Motion(float x, float y, CMotion motion) {
		return collidePoint2Squre(x, y, motion.getX() + motion.block.left,
				motion.getY() + motion.block.top, motion.block.width,
				motion.block.height);
	}

	/**
	 * Edges count as inside: a 10x10 square at 0,0 holds both 0,0 and 10,10.
	 */
	public boolean collidePoint2Squre(float px, float py, float x, float y,
			float w, float h) {
		return px >= x && px <= x + w && py >= y && py <= y + h;
	}
}
