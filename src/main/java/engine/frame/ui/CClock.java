/*
 * readSysTime formats the current local time as month/day/year hour:minute with Calendar, padding
 * each field below 10 with a leading zero. An instance holds four digit displays and timer fields
 * for two sides, and clockListener returns timer as it is stored.
 */
package engine.frame.ui;

import android.content.Context;

import java.util.Calendar;

public class CClock {
	CNumber cnBlack1;	//黑色当前时间
	CNumber cnBlack2;	//黑色倒计时间
	CNumber cnWhite1;	//白色当前时间
	CNumber cnWhite2;	//白色倒计时间
	Context ct;
	int dep = 0;
	public int iMinute = 0;
	public int iSecond = 0;
	public int timer = 0; //剩余时间
	public int startTime = 0; //开始时间
	public int curTime = 0; //当前时间
	public boolean bStart = false; //是否开始记秒
	public static String readSysTime() {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int mYear = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so 1 is added and January becomes "01".
		int mMonth = c.get(Calendar.MONTH) + 1;
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		int mHour = c.get(Calendar.HOUR_OF_DAY);
		int mMinute = c.get(Calendar.MINUTE);
		String sMon;
		String sDay;
		String sH;
		String sM;
		if(mMonth<10) {
			sMon = "0"+mMonth;
		}else {
			sMon = String.valueOf(mMonth);
		}
		if(mDay<10) {
			sDay = "0"+mDay;
		}else {
			sDay = String.valueOf(mDay);
		}
		if(mHour<10) {
			sH = "0"+mHour;
		}else {
			sH = String.valueOf(mHour);
		}
		if(mMinute<10) {
			sM = "0"+mMinute;
		}else {
			sM = String.valueOf(mMinute);
		}
		// Month 3, day 5, hour 9 and minute 7 give "03/05/" followed by the year and then "
		// 09:07"; the year is not padded.
		return sMon+"/"+sDay+"/"+mYear+" "+sH+":"+sM;
	}
	
	public CClock() {
		
	}
	
	public void hide() {
		
	}
	
	public void show() {
		
	}
	
	public void changeClock(int camps) {
	}
	
	public int clockListener(int camps) {
		return timer;
	}
	
	public void startClock() {
		
	}
	
	public void stopClock() {
		
	}
}
