/*
 * Custom View that shows the high-score table. It draws a header line of four centred labels, then
 * ten CScoreBar rows that init builds once and onDraw draws in order, each row drawing itself
 * through listener.
 */
package engine.manager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.view.View;

import java.util.ArrayList;

// 多排序的显示最高纪录

public class CScoresView extends View {
	 Paint  mpaint;//显示前十名的paint
	 
	 int x 						= 20;
	 int y 						= 10;
	 String id					= "rank";//显示前十名的抬头“0”
	 String time				= "time";//显示前十名的抬头“1”
	 String level				= "level";//显示前十名的抬头“2”
	 String score				= "score";//显示前十名的抬头“3”
	 
	 ArrayList<CScoreBar> barList	= new ArrayList<CScoreBar>();
	 Context 	ct;
	
	public CScoresView( Context context ){
		super(context);
		ct = context;
		init();
		getData();		
	}
	
	public void init(){						//初始化多排序的显示最高纪录界面属性
		mpaint = new Paint();
		mpaint.setColor( Color.WHITE );
		mpaint.setTextAlign( Align.CENTER );
		mpaint.setTextSize( 16 );

		for ( int i = 0 ; i<10 ; i ++ ){
			// Row i sits at baseline y + 30*i + 30, so with y = 10 the rows run from 40 to 310 in
			// steps of 30, all starting at x - 10 = 10.
			CScoreBar bar = new CScoreBar( x - 10 , y + i * 30 + 30 );				
			barList.add( bar );
		}
	}

	
	public void getData(){
		
	}
	
	@Override
	public void onDraw( Canvas canvas ){// onDraw函数，将图片绘制在屏幕上。
		super.onDraw( canvas );
		
		// The header uses centred text while the bars draw left-aligned, so these x positions are
		// label centres.
		canvas.drawText( id 	, x , 	y, mpaint );//显示前十名的抬头
		canvas.drawText( time 	, x + 48, 	y, mpaint );
		canvas.drawText( level 	, x + 150 , y, mpaint );
		canvas.drawText( score 	, x + 210 , y, mpaint );
		for ( int i = 0; i<barList.size(); i++ ){//成绩显示出来
			barList.get(i).listener( canvas );
		}
	}

}
