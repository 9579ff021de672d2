/*
 * Connects the game to the SL_ score service classes. The constructor initialises
 * SL_ScoreloopManager with the game's id, secret and mode range, keeps the Context in a static
 * field and builds reusable Intents, and each start method opens one of the service's screens from
 * that Context. The class must be constructed before any other call. After release the stored
 * Intents are null, so startGameOver throws NullPointerException whenever a challenge is current.
 * submitScore and StartGameForChallenge cast the Context to main, so it must be that activity.
 */
package engine.scoreloop;

import android.content.Context;
import android.content.Intent;

import jalratec.spy.free.cn.main;

public class CScoreLoopManager {

	/**
	 * Static so that StartGameForChallenge can use it without an instance; each construction
	 * replaces it.
	 */
	static Context 		context;
	public static Intent Intent_GameOver = null;//游戏结束
	public static Intent Intent_GameResult = null;
	public static Intent intent_link	= null;
	private static final String GAME_ID = "YOUR_GAME_ID";//我们游戏的ID
	private static final String GAME_SECRET = "YOUR_GAME_SECRET";//我们游戏的加密码
	private static final int GAME_MODE_MIN = 0;
	private static final int GAME_MODE_COUNT = 3;
	public static String balance = " ";//存取系统剩余
	
	public CScoreLoopManager( Context ct ){		// 初始化
		context = ct;
		SL_ScoreloopManager.init( context, GAME_ID, GAME_SECRET, GAME_MODE_MIN, GAME_MODE_COUNT );//初始化登陆
		Intent_GameOver = new Intent( ct, GameOverActivity.class);//游戏结束
		Intent_GameResult = new Intent( ct , GameResultActivity.class );
		intent_link = new Intent( ct , SL_highscoresActivity.class );
	}
	
	public void release(){		// 销毁
		intent_link = null;
		Intent_GameOver = null;
		Intent_GameResult = null;
	}

	public void submitScore( int score , int gameMode )		//提交成绩
	{
		SL_SubmitScore slsb = new SL_SubmitScore();
		slsb.root = (main)context;
		slsb.SubmitScoreToScoreloop( score, gameMode );	
	}
	
	/**
	 * 排名界面
	 */
	public void startHighScore()	//开启高分Activity
	{	
		context.startActivity( intent_link );		
	}

	
	/*挑战界面
	 * 
	 */
	public void startChallenge()	//开启挑战Activity
	{	
		Intent intent = new Intent( context, SL_ChallengesActivity.class);	
		context.startActivity(intent);		
	}
	
	public void startChallenge( int gameOver )	//开启挑战Activity
	{	
		Intent intent = new Intent( context, SL_ChallengesActivity.class);	
		intent.putExtra( "gameover", gameOver );
		context.startActivity( intent );		
	}
	

	/*登陆字页
	 * 
	 */
	public void startProfile()
	{	
		Intent intent = new Intent( context, SL_profileActivity.class);	
		context.startActivity(intent);		
	}
			
	//提交信息
	public void startPostMsg()
	{	
		Intent intent = new Intent( context, SL_MessagePostActivity.class);	
		context.startActivity(intent);		
	}
	
	//提交成绩界面
	public void startSubmit( int score )
	{	
		Intent intent = new Intent( context, GameResultActivity.class );
		intent.putExtra( GameOverActivity.KEY_RESULT 	, score );
		intent.putExtra( GameOverActivity.KEY_MODE , 0 );
		// Besides the result and mode 0, this extra is set to 1; startGameOver opens the same
		// screen without it.
		intent.putExtra("SUBMIT" , 1 );
		context.startActivity( intent );		
	}
	
	public void startGameOver( int score )	//开启Game Over
	{	
		// Without a current challenge, nothing is shown at all.
		if ( SL_ScoreloopManager.hasCurrentChallenge() ){// 有当前挑战时提交挑战结果
			// The shared Intent is reused, so each call overwrites the previous score; the mode is
			// always 0 here.
			Intent_GameResult.putExtra( GameOverActivity.KEY_RESULT, score );
			Intent_GameResult.putExtra( GameOverActivity.KEY_MODE , 0 );
			context.startActivity( Intent_GameResult );
		}
			
	}
		
	public void cancelChallenge()
	{
		SL_ScoreloopManager.setCurrentChallenge( null );
	}
	
	// 通过保存的Context启动游戏
	public static void StartGameForChallenge(){
		((main)context).startGame();
	}
		
}
