/*
 * Keeps an ordered list of CMotion objects and forwards drawing to each one in list order. setDraw
 * gives every current motion the same canvas and paint, sort orders them by ascending dep, and
 * paint then draws them in that order, so higher-depth motions are painted over lower ones.
 */
package engine.bitmap;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * CMotionManager :精灵管理器
 */

public class CMotionManager {
	public Canvas canvas;
	public Paint paint;
	
	ArrayList<CMotion> motionList = new ArrayList<CMotion>();

	/**
	 * 添加一个对象
	 * @param motion
	 * @return
	 */
	public int add(CMotion motion){
		motionList.add(motion);
		
		// Returns the size after adding, which is the new motion's index plus one; the first add
		// returns 1.
		return motionList.size();
	}

	/**
	 * 插入一个对象
	 * @param motion
	 * @param location
	 */
	public void insert(CMotion motion, int location) {
		motionList.add(location, motion);
	}

	/**
	 * 删除一个对象
	 * @param motion
	 */
	public void remove(CMotion motion) {
		try{
			motionList.remove(motion);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 删除一个对象
	 * @param id
	 */
	public void remove(int id){
		motionList.remove(id);	
	}
	
	/**
	 * 清空数据
	 */
	public void clear(){
		motionList.clear();	
	}
	
	/**
	 * 初始化绘图句柄
	 * @param canvas
	 * @param paint
	 */
	public void setDraw(Canvas canvas,Paint paint){
		this.canvas = canvas;
		this.paint = paint;
		// Motions added after this call do not get the canvas until setDraw is called again.
		for (int i=0;i<motionList.size();i++){
			motionList.get(i).setDraw(canvas,paint);
		}
	}
	
	/**
	 * 根据深度进行排序
	 */
	public void sort() {
		int size = motionList.size();

		// Each of size passes swaps out-of-order neighbours; equal depths never swap, so their
		// insertion order is kept.
		for (int k = 0; k < size; k++) {
			for (int i = 0; i < size - 1; i++) {
				if (motionList.get(i).dep > motionList.get(i + 1).dep) {
					CMotion m1 = motionList.get(i);
					CMotion m2 = motionList.get(i + 1);
					motionList.set(i+1,m1);
					motionList.set(i,m2);
				}
			}
		}

	}
	
	/**
	 * 画到画板
	 * @param c
	 */
	public void paint(Canvas c) {
		int size = motionList.size();
		for (int i = 0; i < size; i++) {
			// Any exception is swallowed so one failing motion does not stop the rest from
			// drawing.
			try{
	            motionList.get(i).paint(c);
			}catch(Exception e){
				
			}
		}
	}

	/**
	 * 自动绘图
	 */
	public void paint(){
		int size = motionList.size();
		for (int i = 0; i < size; i++) {
			try{
		            motionList.get(i).paint();
			}catch(Exception e){
				
			}
		}
	}
	
	/**
	 * 取得精灵的数量
	 * @return motionList.size()
	 */
	public int getSize(){
		return motionList.size();
	}
	
	/**
	 * 取得指定ID的精灵
	 * @param i
	 * @return
	 */
	public CMotion getMotion(int i){
		return motionList.get(i);
	}
}
