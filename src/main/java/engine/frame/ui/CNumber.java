/*
 * Shows a number as a row of digit sprites, one CMotion per position, each placed from a start
 * point plus a fixed step. numChange splits the value into numCount digits, most significant
 * first, and sets each sprite's action to its digit. hide, show, setDepth, setX and setY act on
 * the first numCount sprites in spNum by index, so spNum must hold at least that many entries
 * before any of them is called.
 */
package engine.frame.ui;

import android.content.res.Resources;

import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;

import java.util.ArrayList;

//显示数字容器
public class CNumber {
	int numCount = 10;//显示的位数
	Resources mres;
	int initx = 0;
	int inity = 0;
	int jianjux = 0;
	int jianjuy = 0;
	ArrayList<CMotion> spNum = new ArrayList<CMotion>();
	public int sdep;
	CMotionManager mm;
	public CNumber(Resources res, CMotionManager mms, int dep, int nc, int x, int y, int jx, int jy) {
        mres = res;
        mm = mms;
        sdep = dep;
        numCount = nc;
		initx = x;
		inity = y;
		//间距
		jianjux = jx;
	    jianjuy = jy;
	}
	public int init() {
		// Returns the current depth and then advances sdep by one.
		return sdep++;
	}
	
	public void release() {
		for(int i=0; i<numCount; i++) {
		}
	}
	
	public void reading() {
		for(int i=0; i<numCount; i++) {
		}
	}

	//隐藏所有数字
	public void hide() {
		for(int i=0; i<numCount; i++) {
			spNum.get(i).hide();
		}
	}
	
	//显示所有数字
	public void show() {
		for(int i=0; i<numCount; i++) {
			spNum.get(i).show();
		}
	}
	
	public void setDepth(int dep) {
		// Gives the digits consecutive depths dep, dep+1 and so on, so each digit gets its own
		// layer.
		for(int i=0; i<numCount; i++,dep++) {
			spNum.get(i).changeDepths(dep);
		}
	}
	public void setX(int x) {
		for(int i=0; i<numCount; i++) {
			// Digit i sits at x plus i steps; with x 100 and jianjux 20 the digits land at 100,
			// 120, 140.
			spNum.get(i).setX(x + jianjux*i);
		}
	}
	public void setY(int y) {
		for(int i=0; i<numCount; i++) {
			spNum.get(i).setY(y + jianjuy*i);
		}
	}
	
	public float getY() {
		// Reports the first digit's position only.
		return spNum.get(0).getY();
	}
	
	public void numChange(long count) {
		double[] numArr = new double[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0};		
		double temp = count;
		double bc;//位数基数
		// Example with count 4072 and numCount 5: divisors 10000, 1000, 100, 10 and 1 give 0, 4,
		// 0, 7, 2, so leading zeros are shown.
		for(int i=0; i<numCount; i++) {
			bc = Math.pow(10, numCount-i-1);
			numArr[i] = (int) (temp/bc);//位数分割
			temp = temp%bc;//余数
			spNum.get(i).changeAction((int)numArr[i]);
		}
	}
	
	public void setOut() {
	}
	
	public void setIn() {
	}
}
