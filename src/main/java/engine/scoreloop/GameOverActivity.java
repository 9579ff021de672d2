/*
 * Game-over screen. onCreate binds the layout's three buttons and two score labels, and onStart
 * reads the current and best score from main.save and shows them. Replay and Back only close the
 * screen, while Submit opens GameResultActivity with the current score and gameMode under
 * KEY_RESULT and KEY_MODE, then closes. Because the read happens in onStart, the values are
 * refreshed every time the screen becomes visible, before any button can be pressed.
 */
package engine.scoreloop;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jalratec.spy.free.cn.R;
import jalratec.spy.free.cn.main;

public class GameOverActivity extends SL_BaseActivity 
{
	/**
	 * Extra keys of the score handed to GameResultActivity; CScoreLoopManager uses them too.
	 */
	static final String KEY_RESULT = "GAME_RESULT";
	static final String KEY_MODE = "GAME_MODE";
	
	private TextView currentScoreTxt;	//当前
	private TextView bestScoreTxt;		//最高
	private int curScoreValue;			//当前分值
	/**
	 * Never changed in this class, so Submit always sends mode 0.
	 */
	private int gameMode = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sl_game_over);
		
		Button resumeGameButton = (Button)findViewById( R.id.game_over_replay_button );	//继续（重玩）
		
		resumeGameButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();   //回到游戏界面
			}
		});
		
		//提交按钮
		Button gameOverButton = (Button)findViewById( R.id.game_over_submit_button );
		
		gameOverButton.setOnClickListener( new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Intent intent = new Intent( GameOverActivity.this, GameResultActivity.class );
				intent.putExtra( KEY_RESULT, curScoreValue );
				intent.putExtra( KEY_MODE , gameMode );
				startActivity( intent );
				
				
				// Closing right after startActivity removes this screen from the back stack, so
				// Back from the result screen does not return here.
				finish();		//提交后，回到游戏界面
			}
		});
		
		
		// 返回
		Button returnMainButton = (Button)findViewById( R.id.game_over_back_button );
		
		returnMainButton.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick( View v ) 
			{
				finish();		//回到游戏界面 	
			}
		});

		currentScoreTxt = (TextView)this.findViewById( R.id.game_over_current_score );
		bestScoreTxt 	= (TextView)this.findViewById( R.id.game_over_best_score );
	}
	
	// 屏幕当前值显示
	@Override
	protected void onStart() 
	{
		super.onStart();
		
		// Stored in a field because the Submit listener sends it later; both reads pass 0 as their
		// second argument.
		this.curScoreValue 	= main.save.getData( main.SAVE_CUR_SCORE,0 ); // 获得当前成绩
		int bestScore		= main.save.getData( main.SAVE_BEST_SCORE,0 );
		
		this.currentScoreTxt.setText( String.valueOf( curScoreValue ) );
		this.bestScoreTxt.setText( String.valueOf( bestScore ) );
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent msg ) 
	{
		// Every key goes to the default processing, so Back closes the screen.
		return super.onKeyDown( keyCode, msg );
	}
	
	@Override
	public void onDestroy() {
		System.gc();
		super.onDestroy();
	}
	
}
