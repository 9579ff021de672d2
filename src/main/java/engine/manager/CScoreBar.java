/*
 * Draws one row of the high-score table. setData turns a rank and a MyData record into four
 * strings, and listener draws them as columns measured from the row's origin.
 */
package engine.manager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;

import engine.data.sql.MyData;

//显示最高纪录的条条
public class CScoreBar{
	String id		= "id";
	String time		= "time";
	String level	= "level";
	String score	= "score";
	int x 			= 10;
	int y 			= 10;
	Paint mpaint;
	
	public CScoreBar( int xp , int yp ){
		mpaint 		= new Paint();
		mpaint.setColor( Color.WHITE );//白色字
		mpaint.setTextAlign( Align.LEFT );//字符开始的X点
		mpaint.setTextSize( 14 );//字符大小
		x = xp; y = yp;
	}
	
	public void setData( int ids,MyData hmd ){// 设置成绩
		id		= String.valueOf( ids );
		time	= hmd.time;
		level	= String.valueOf( hmd.level );
		score	= String.valueOf( hmd.score );
		// Only ranks 1 to 3 with a positive score get a colour; any other row keeps the white set
		// in the constructor.
		if ( hmd.score > 0 ){
			switch( ids ){
				case 1: mpaint.setColor( Color.RED ); 		break;//第一名红色
				case 2: mpaint.setColor( Color.MAGENTA ); 	break;
				case 3: mpaint.setColor( Color.CYAN ); 		break;//其它名白色
			}
		}
	}
	
	public void listener( Canvas c ){//将成绩显示出来
		c.drawText( id   	, x ,	y, mpaint );// 玩家编号
		// With x = 10, the columns start at 10, 38, 160 and 220.
		c.drawText( time 	, x + 28 ,	y, mpaint );// 通关时间
		c.drawText( level 	, x + 150 ,	y, mpaint );// 通关级数
		c.drawText( score 	, x + 210 ,	y, mpaint );// 分数
	}
}
