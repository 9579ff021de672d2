/*
 * Runs the game's screens on top of CGameLoop. Each tick, update() advances the fade, and a
 * finished fade-out makes changeContent build the screen held in needTo before fading back in.
 * gameState then picks the behaviour of update, input and drawing: 200 play, 202 logo timer, 205
 * menu, 206 catch sequence, 207 loaded and handed to the handler. Input is read from controller
 * flags while the fade is idle and flows through TouchEvent to touchUp. There onPressBtn turns a
 * menu button slot into an action index for doPress. doDraw paints the three motion layers, the
 * scores and menu labels, and the fade overlay last.
 */
package engine.gamecode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import engine.bitmap.CButtonManager;
import engine.bitmap.CMotion;
import engine.bitmap.CMotionManager;
import engine.collide.CollideManager;
import engine.data.CData;
import engine.frame.CGameLoop;
import engine.frame.CMotionEvent;
import engine.frame.info.CDisplay;
import engine.frame.ui.CFade;
import engine.frame.ui.fps.CFps;
import engine.gamecode.res.CMotionData;
import engine.gamecode.res.CResources;

import jalratec.spy.free.cn.R;
import jalratec.spy.free.cn.main;

import java.util.Random;

/**
 * CGameContent.java
 * 游戏引擎代码
 */
public class CGameContent extends CGameLoop {

	/**
	 * Shared by every instance for score numbers and menu labels, so changing its colour or size
	 * affects all of that text.
	 */
	static Paint btnPaint=new Paint();
	
	
	static {
		btnPaint.setColor(Color.WHITE);
		
		btnPaint.setTextSize(18f);
	}

	main root;
	Context ct;
	
	/** 动画管理器 */
	CMotionManager mm_head=new CMotionManager();
	CMotionManager mm = new CMotionManager();
	CMotionManager mm_menu = new CMotionManager();
	/** 碰撞检测器 */
	CollideManager cm=new CollideManager();
	/** 随机函数 */
	Random rd = new Random();

	
	
	/**
	 * Holds the screen to build at the next completed fade-out. 5000 means none is pending, and
	 * changeContent resets it to 5000 after each build.
	 */
	int needTo=5000;
	/** 当前游戏画面 */
	public int gameState=201;
	/** 时间 */
	long ctime=0;
	/**
	 * Start of the logo timer. update compares ctime-ptime against 1000 ms while gameState is 202.
	 */
	long ptime=0;

	/** 地图 */
	public CMap map;
	/** 菜单 */
	public CMenu menu;
	

	/** 按钮管理器*/
	CButtonManager bm=new CButtonManager();
	
	/**
	 * pause is added to both mm and bm, and touchUp identifies the pause press by comparing the
	 * clicked motion with this reference.
	 */
	CMotion logo,pause;
	
	
	Paint paint;
	
	/** 触控移动 */
	boolean bTouchMove=false;
	
	/** 渐隐面板 */
	public CFade fade;
	int fade1=-1;
	int fade2=-1;
	/**
	 * While true, doDraw paints the bitmap saved by Menu2Menu plus the menu layer instead of the
	 * full scene. It is cleared only by menuok.
	 */
	boolean changeMenu=false;
	
	
	/**
	 * ibestScore is reloaded from the save when a game starts (actions 0 and 8). icurScore is
	 * reset to 0 only by action 8.
	 */
	public int ibestScore=0;
	public int icurScore=0;
	/**
	 * Label prefixes loaded from string resources in the constructor and joined with the score
	 * numbers in drawMenuBtn.
	 */
	String sbestScore="";
	String scurScore="";
	Bitmap bitmap;
	
	/**
	 * 构造方法
	 */
	public CGameContent(SurfaceHolder holder,Context context, Handler handler){
		
		super(holder,context,handler);
		
		// The context must be the main activity, or this cast throws.
		root=(main)context;
		ct=context;
		sbestScore=ct.getString(R.string.score_best);
		scurScore=ct.getString(R.string.score_cur);
		
		paint=new Paint();
		
		/** 渐隐面板 */
		fade=new CFade(this);
		// Starting in FADE_OUT_WAIT makes the first update act as if a fade-out had just ended. It
		// builds the screen for needTo 400 (the logo) and then fades in from alpha 0.
		fade.state=CFade.FADE_OUT_WAIT;
		fade.alpha=0;

		
		
		/** 屏幕序号 */
		
		needTo=400;
	}
	
	/**
	 * 转场 
	 */
	public void changeCanvas(int need){
		// The screen is not built here. update calls changeContent with this value once the
		// fade-out reaches FADE_OUT_WAIT.
		fade.fadeOut();
		
		needTo=need;
	}
	
	/** 创建 改变游戏画面 */
	public void changeContent(){
		
		//移除所有动画
		removeAllMotion();
		
		// removeAllMotion runs first for any value, so a value with no case (including 5000) just
		// empties the scene. Case 403 builds nothing: it stops the background music and posts
		// message 300.
		switch(needTo){
		//创建开始画面
		case 400:
			initLogo();
			
			ctime=System.currentTimeMillis();
			ptime=ctime;
			
			gameState=202;
			
			break;
			
		//创建菜单
		case 401:
			//进入菜单播放音乐
			
			CResources.soundm.openbg();
			
			// initGame runs before initMenu, so the pause button enters bm before the menu
			// buttons.
			initGame();
			
			initMenu();
			gameState=205;
			
			break;
		/** 游戏中画面 */	
		case 402:
			gameState=200;
			break;
			
		case 403:
			
			CResources.soundm.stopbg();
			
			mHandler.sendEmptyMessage(300);
			
			break;
		}
		
		needTo=5000;
		
	}
	
	
	
	
	public void removeAllMotion(){
		// One try covers every step, so an exception stops the remaining releases and is ignored.
		try {
		removeLogo();
		removeMenu();
		releaseGame();
		
		
		for(int i=0;i<mm_head.getSize();i++){
			mm_head.getMotion(i).release();
		}
		mm_head.clear();	
		
		for (int i=0;i<mm.getSize();i++){
			mm.getMotion(i).release();
		}
		mm.clear();
		
		for(int i=0;i<mm_menu.getSize();i++){
			mm_menu.getMotion(i).release();
		}
		mm_menu.clear();
		
		}catch(Exception e){
			
		}
	}
	
	
	public void initLogo(){
		logo=new CMotion(CView.loadRs.logo);
		// Places the logo at the display area's top-left corner.
		logo.setPos(CDisplay.getTopLeftX(), CDisplay.getTopLeftY());
		mm.add(logo);
	}
	
	
	public void removeLogo(){
		if(logo!=null){
			logo.release();
			mm.remove(logo);
		}
		mm.clear();
		logo=null;
		
		// Asks the VM to collect the dropped logo bitmap.
		System.gc();
	}
	
	

	public void initMenu(){
		// The menu gets mm_menu and the shared bm, so its buttons are hit-tested by the same
		// listener as the pause button.
		menu=new CMenu(mm_menu,bm);
	
	}
	
	public void removeMenu(){
		
	}
	
	
	
	public void restartGame(){

		gameState=200;
	}
	
	
	
	public void initGame(){
		//地图
		map=new CMap(this,mm);
		
		// The role stays stopped until a start, resume or next action calls play().
		map.role.stop();
		
		//暂停
		pause=new CMotion(CView.loadRs.pause,CMotionData.mo_btn);
		// Offsets are relative to the map head. Both axes are scaled by getScaleX.
		pause.setPos(map.head.getX()+267*CDisplay.getScaleX(), map.head.getY()+70*CDisplay.getScaleX());
		mm.add(pause);
		bm.add(pause);
		
	}
	
	public void releaseGame(){
		try{
		// On the first build there is no map yet. The exception is swallowed and map ends up null
		// either way.
		map.release();
		}catch(Exception e){
			
		}
		map=null;
	}
	

	
	public boolean touchDown(float x,float y){
		// Input is accepted only while the fade is idle. Touches during a transition are dropped.
		if(fade.state!=CFade.FADE_WAIT){
			// Touches during a fade are dropped and reported as unhandled.
			return false;
		}
		CButtonManager.btn b=null;
		
		switch(gameState){
		case 200:
		case 205:
			b=bm.listener(x, y,CButtonManager.BS_NULL);
			
			break;
		}
		
		if(b!=null){
			return true;
		}
		
		return false;
	}
	
	
	
	public boolean touchMove(float x,float y){
		if(fade.state!=CFade.FADE_WAIT){
			return false;
		}
		switch(gameState){
		case 200:
		case 205:
			bm.listener(x, y, CButtonManager.BS_PRESS);
			// A btnNum other than 5000 counts as a button under the finger, so the move is
			// reported as handled.
			if(bm.btnNum!=5000){
				return true;
			}
			break;
		}
		return false;
	}
	
	
	public boolean touchUp(float x,float y){
		if(fade.state!=CFade.FADE_WAIT){
			return false;
		}
		
		CButtonManager.btn b=null;
		
		switch(gameState){
		case 200:
		case 205:
			b=bm.listener(x, y, CButtonManager.BS_CLICK);	
			
			if(b!=null){
				// Only clicks trigger actions on release. The pause button is checked
				// first because it is not part of the menu button array.
				if(b.btnStyle==CButtonManager.BS_CLICK){
				
					if(b.btnMotion==pause){
						
						doPress(-1);
						
						return true;
					}
					// The slot index in menu.btn goes to onPressBtn, where slot 0 stands for
					// pause.
					for(int i=0;i<menu.btn.length;i++){
						if(b.btnMotion==menu.btn[i]){
							
							onPressBtn(i);
							return true;
						}
					}
				}
			}
			
			break;
		}

		// A hit that is not a click still consumes the event, so update will not pass it on to the
		// map.
		if(b!=null){
			return true;
		}
		return false;
	}
	
	
	/** 响应按钮事件 */
	public void doPress(int btnsId){
		
		//播放声音
		CResources.soundm.play(CResources.sfx_btn);
		//振动
		if(main.save.getData(main.SAVE_SWITCH_VT, 0)==101){
			// Vibrates for 30 ms only when the saved vibration switch equals 101.
			main.vibrator.vibrate(30);
		}
				
			// btnsId is an index into CData.BTN_ALL_STR chosen by onPressBtn, or -1 for pause.
			// Many cases only post a message id to the handler.
			switch(btnsId){
			//暂停
			case -1:
				//开始菜单的暂停
				if(gameState==200){
					// Pausing during play shows menu style 2. From any other state it shows style
					// 1. Either way the state becomes 205.
					menu.showMenu(2, this);
				}
				//过关菜单的暂停
				else{
					menu.showMenu(1, this);
				}
				gameState=205;
				map.role.stop();
				
				break;
			
			//开始
			case 0:
				ibestScore=main.save.getData(main.SAVE_BEST_SCORE, 0);
				menu.hideMenu();
				map.role.play();
				map.startGame();
				
				
				CResources.soundm.play(CResources.sfx_right);
				break;
			
			case 1:
				mHandler.sendEmptyMessage(305);
				
				break;
				
			
			case 2:
				mHandler.sendEmptyMessage(306);
				break;
				
				
			case 3:
				mHandler.sendEmptyMessage(308);
				break;
				
			case 4:
				mHandler.sendEmptyMessage(307);
				break;
				
			case 5:
				mHandler.sendEmptyMessage(309);
				break;
				
			case 6:
				mHandler.sendEmptyMessage(310);
				
				// Leaving through action 6 stores the current score as best if it beats the saved
				// one.
				if(icurScore>main.save.getData(main.SAVE_BEST_SCORE, 0)){
					main.save.updateData(main.SAVE_BEST_SCORE, icurScore);
				}
				
				break;
				
			case 7:
				
				menu.hideMenu();
				map.role.play();
				// Unlike actions 0 and 8, nextGame continues without reloading the best score.
				map.nextGame();
				
				break;
				
			case 8:
				ibestScore=main.save.getData(main.SAVE_BEST_SCORE, 0);
				// Resets the running score before restarting. Action 0 leaves icurScore unchanged.
				icurScore=0;
				
				menu.hideMenu();
				map.role.play();
				map.startGame();
				
				
				break;
				
			case 9:
				
				mHandler.sendEmptyMessage(311);
				
				break;
				
				
			case 10:
				
				menu.hideMenu();
				map.role.play();
				map.resumeGame();
				
				break;
				
			case 11:
				// Shows menu style 1, keeps a new best score and submits the current score.
				menu.showMenu(1, this);
				if(icurScore>main.save.getData(main.SAVE_BEST_SCORE, 0)){
					main.save.updateData(main.SAVE_BEST_SCORE, icurScore);
				}
				
				main.scoreloop.startGameOver(icurScore);
				
				
				break;
				
			case 12:
			
				mHandler.sendEmptyMessage(312);
				
				break;
				
			case 13:
				
				mHandler.sendEmptyMessage(313);
				
				break;
				
			case 14:
				
				mHandler.sendEmptyMessage(314);
				
			break;
				
			}
		
	}
	
	
	public void onPressBtn(int btnId){
		
		//第0个按钮为暂停
		if(btnId<=0){
			doPress(-1);
			return ;
		}
				
		// Slots 1..n map to entries 0..n-1 of the table for the current menuStyle. For example,
		// slot 2 in style 1 gives btns = CData.BTN_START[1]. A slot past the table's end leaves
		// btns at -1.
		btnId--;
		int btns=-1;
		
		switch(menu.menuStyle){
		case 0:
			if(btnId<CData.BTN_PASS.length){
				btns=CData.BTN_PASS[btnId];
			}
			break;
		case 1:
			if(btnId<CData.BTN_START.length){
				btns=CData.BTN_START[btnId];
			}
			break;
		case 2:
			if(btnId<CData.BTN_PAUSE.length){
				btns=CData.BTN_PAUSE[btnId];
			}
			break;
		case 3:
			if(btnId<CData.BTN_LOSS.length){
				btns=CData.BTN_LOSS[btnId];
			}
			break;
		case 4:
			if(btnId<CData.BTN_OVER.length){
				btns=CData.BTN_OVER[btnId];
			}
			break;
		}
		

		/** 找到按钮,调用按钮监听。 */
		for(int i=0;i<CData.BTN_ALL_STR.length;i++){
			// The resource id is matched against BTN_ALL_STR, and its index becomes the doPress
			// action. No match means no action, and each duplicate match fires once.
			if(btns==CData.BTN_ALL_STR[i]){
		
				doPress(i);
			}
		}
	}
	
	
	
	/** 退出 */
	public void release(){
		
		
		// State 0 matches no case in update's gameState switch, so no game logic runs after
		// release.
		gameState=0;
		
		removeAllMotion();
		
		
		
		try {
			
			if(fade!=null){
				fade.release();
			}
			
			fade=null;
			
		}catch(Exception e){
			
		}
		
	}
	
	
	
	/**
	 * 游戏结束 
	 */
	public void gameOver(){
		// Delegates to pause(), so it has no effect unless play is running.
		pause();
	
	}
	
	
	public void showSpyDown(){
		// The guard makes repeated calls no-ops. While in 206, update drives downSpy and countTime
		// each tick.
		if(gameState!=206){
			gameState=206;
			map.state=0;
			map.role.stop();
			controller.close();
		}
	}
	
	
	
	
	/** 暂停 */
	@Override
	public void pause(){
		// Only pauses from play (200).
		if(gameState==200){
			menu.showMenu(2, this);
			gameState=205;
			
			controller.close();
		}
	}
	
	
	/** 解除暂停 */
	@Override
	public void unpause(){
		// Sets play state only and does not hide the menu.
		gameState=200;
	}
	
	
	/** 过关 */
	public void gamePass(){
		
		//播放通过关声音
		CResources.soundm.play(CResources.sfx_win);
		
		menu.showMenu(0,this);
		gameState=205;
		
		controller.close();
		
	}
	
	
	/** 失败 */
	public void gameLoss(){
		
		//播放失败声音
		CResources.soundm.play(CResources.sfx_lost);
		
		
		gameState=205;
		// The current score is saved before the comparison. A new best shows style 3, otherwise
		// style 4.
		main.save.updateData(main.SAVE_CUR_SCORE, icurScore);
		if(icurScore>main.save.getData(main.SAVE_BEST_SCORE, 0)){
			main.save.updateData(main.SAVE_BEST_SCORE, icurScore);
			menu.showMenu(3,this);
		}else{
			menu.showMenu(4,this);
		}
		
		
		
		controller.close();
		
		//提交成绩
		main.scoreloop.startGameOver(icurScore);
	
		
	}
	
	
	
	
	/** 按键事件 */
	public void KeyDown(int keyCode, KeyEvent event) {
		
		// Only key presses are handled, not releases.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				
				switch(gameState){
				case 200:
					pause();
					break;
				case 205:
					// Back in the menu acts only for style 1, through action 6, which also saves a
					// new best.
					if(menu.menuStyle==1){
						doPress(6);
					}
					break;
				}
				return;
				
			}

			if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
				// Reopens input if the controller was closed.
				if(!controller.isOpen()){
					controller.start();
				}
			}
		}
	}
	
	
	
	/** 触摸屏 事件 */
	public boolean TouchEvent(CMotionEvent e){
		float x=e.getX();
		float y=e.getY();

		switch(e.getAction()){
		case MotionEvent.ACTION_DOWN:
			
			return touchDown(x, y);

		case MotionEvent.ACTION_UP:

			return touchUp(x, y);
			
			
		case MotionEvent.ACTION_MOVE:
			return touchMove(x, y);
		}
		
		
		return false;
	}
	

	

	@Override
	public void update() {
		
		// Advances the fade state and alpha once per tick, before the state checks below.
		fade.listener();
		
		
		//更新帧数,计算fps 
		CFps.countFps();
		
		//改变内容
		if(fade.state==CFade.FADE_OUT_WAIT){
			// A finished fade-out is the signal to build the screen requested in needTo. The
			// fade-in then reveals it, and input is taken only once the fade is idle again.
			changeContent();
			fade.fadeIn();
		}
		
		
		switch(fade.state){
		/** 可进行触屏操作 */
		case CFade.FADE_WAIT:
			
			//如果有按键
			if(controller.bKey){
				KeyDown(controller.keyCode, controller.kEvent);
				// Clears the flag so each key is handled once.
				controller.bKey=false;
			}
			
			switch(gameState){
			
			//游戏中
			case 200:
				//判断触屏
				if(controller.bTouch){
					
					boolean bHandled=TouchEvent(controller.touchEvent);
					
					// A touch no button took becomes a map tap at the start point. Zeroing the
					// point lets it be used once, since (0,0) is read as no tap.
					if(!bHandled&&(controller.startX!=0||controller.startY!=0)){
						//在游戏状态下，单击
						map.TouchEvent(controller.startX,controller.startY);
						
						controller.startX=0;
						controller.startY=0;
					}
					
					
					
					controller.bTouch=false;
				}
				
				//地图滚动
				map.scrollMap();
				
				if(!controller.isOpen()){
					controller.start();
				}
				
				break;
				
			//logo
			case 202:
				
				ctime=System.currentTimeMillis();
				
				//1秒后，
				if(ctime-ptime>=1000){
					// After 1000 ms, loads the scaled resources, posts 304 and moves to 207. In
					// 207 this switch has no case and doDraw draws nothing.
					ptime=ctime;
					//载入缩放图片
					CView.loadRs.loadScaleResources();
					
					mHandler.sendEmptyMessage(304);
					
					//进入新阶段。
					gameState=207;
					
				}
				
				break;
			
				
			//菜单
			case 205:
				//判断触屏
				if(controller.bTouch){
					
					// Menu touches are processed only while the controller is open and are then
					// cleared.
					if(controller.isOpen()){
						TouchEvent(controller.touchEvent);
						
						controller.clear();
						controller.bTouch=false;
					}
					
				}
				
				menu.menuRun();
				switch(menu.menuState){
				case CMenu.MS_SHOW:
					if(!controller.isOpen()){
						controller.start();
					}
					break;
				//到游戏画面
				case CMenu.MS_HIDE:
					// The menu has closed, so play resumes and any pending input is dropped.
					gameState=200;
					controller.clear();
					break;
					
				case CMenu.MS_GO_SHOW:
					if(controller.isOpen()){
						controller.close();
					}
					break;
					
				case CMenu.MS_GO_HIDE:
					if(controller.isOpen()){
						controller.close();
					}
					break;
										
				}
				
				break;
				
				
			case 206:
				
				if(controller.isOpen()){
					controller.close();
				}
				
				// Both calls run every tick. Play resumes only once both return true.
				boolean downok= map.downSpy();
				boolean timeOk=map.countTime();
				
				if(downok&&timeOk){
					gameState=200;
					map.resetTime();
					
					controller.clear();
					// When every hint is caught, 3 or more wrong answers mean a loss and fewer
					// mean a pass. Otherwise the role moves to a new position and play continues.
					if(map.iCatched>=map.catchedHint.length){
						
						
						if (map.iwrong >= 3) {
							
							gameLoss();
						}
						else{
							
							gamePass();
						}
						
					}else{
						map.randomRolePos(false);
						map.role.play();
						controller.start();
					}
				}
				
				break;
				
			}
			
			break;
		}
	}//end update
	
	
	
	public void jumpCatched(){
		// Hides the cage and adds the remaining time, truncated to int, to the score. It refills
		// the time bar and clears any pending tap.
		map.roleCage.setY(CData.CAGE_HIDE_Y);
		map.state=-1;
		
		map.addScore((int)map.curTime);
		map.timebar.setScaleWid(1);
		
		
		controller.startX=0;
		controller.startY=0;
	}
	
	
	
	
	
	public void Menu2Menu(){
		// Snapshots the current canvas for the changeMenu drawing path.
		bitmap=getCanvasBmp();
		changeMenu=true;
	}
	
	public void menuok(){
		changeMenu=false;
	}
	
	


	@Override
	public void doDraw(Canvas c) {
		
		if(gameState==207){
			return ;
		}
		
		
		c.drawColor(Color.BLACK);
		
		
		if(changeMenu){
			
			
			c.drawBitmap(bitmap, 0, 0, btnPaint);
			mm_menu.paint(c);
		}else{
		
			mm_head.paint(c);
			
			// Scores are hidden in states 201 and 202, when no map may exist yet.
			if(gameState!=202&&gameState!=201){
				drawScore(c);
			}
			
			mm.paint(c);
			mm_menu.paint(c);
			
		}
		
		//画按钮
		switch(gameState){
		case 205:
			drawMenuBtn(c);
			break;
		}
		
		
		// The fade is drawn last so it covers everything, and skipped at alpha 0.
		if(fade.alpha!=0){
			fade.draw(c);
		}
		

		
	}//end doDraw

	
	
	public void drawScore(Canvas c){
		try{
		// The best score is drawn at x 8 and the current score at x 100, scaled, just below the
		// map head. An exception, such as no map, is swallowed.
		c.drawText(String.valueOf(ibestScore), 8*CDisplay.getScaleX(), map.head.getY()+118*CDisplay.getScaleX(), btnPaint);
		c.drawText(String.valueOf(icurScore), 100*CDisplay.getScaleX(), map.head.getY()+118*CDisplay.getScaleX(), btnPaint);
		}catch(Exception e){
			
		}
	}
	
	
	
	/**
	 * menu.btn[0] is the pause slot, so label i is drawn at btn[i+1], offset by 40 and 28. Styles
	 * 0, 3 and 4 also draw the best and current score 28 and 8 pixels above btn[1].
	 */
	public void drawMenuBtn(Canvas c){
		
		switch(menu.menuStyle){
		case 0:
	
			//画文字
			c.drawText(sbestScore+ibestScore, menu.btn[1].getX(), menu.btn[1].getY()-28f, btnPaint);
			c.drawText( scurScore+icurScore, menu.btn[1].getX(), menu.btn[1].getY()-8f, btnPaint);
			
			
			for(int i=0;i<CData.BTN_PASS.length;i++){
				c.drawText(this.ct.getString(CData.BTN_PASS[i]), menu.btn[i+1].getX()+40f, menu.btn[i+1].getY()+28f, btnPaint);
			}
			
			break;
			
		case 1:
			
			//画文字
			for(int i=0;i<CData.BTN_START.length;i++){
				c.drawText(this.ct.getString(CData.BTN_START[i]), menu.btn[i+1].getX()+40f, menu.btn[i+1].getY()+28f, btnPaint);
			}
			
			break;

		case 2:
			
			/** 暂停 */
			//画文字
			
			for(int i=0;i<CData.BTN_PAUSE.length;i++){
				c.drawText(this.ct.getString(CData.BTN_PAUSE[i]), menu.btn[i+1].getX()+40f, menu.btn[i+1].getY()+28f, btnPaint);
			}
			break;
			
		case 3:
				
			//画文字
			c.drawText(sbestScore+ibestScore, menu.btn[1].getX(), menu.btn[1].getY()-28f, btnPaint);
			c.drawText( scurScore+icurScore, menu.btn[1].getX(), menu.btn[1].getY()-8f, btnPaint);

			for(int i=0;i<CData.BTN_LOSS.length;i++){
				c.drawText(this.ct.getString(CData.BTN_LOSS[i]), menu.btn[i+1].getX()+40f, menu.btn[i+1].getY()+28f, btnPaint);
			}
			break;
			
		case 4:
			
			//画文字
			c.drawText(sbestScore+ibestScore, menu.btn[1].getX(), menu.btn[1].getY()-28f, btnPaint);
			c.drawText( scurScore+icurScore, menu.btn[1].getX(), menu.btn[1].getY()-8f, btnPaint);
		
			for(int i=0;i<CData.BTN_OVER.length;i++){
				c.drawText(this.ct.getString(CData.BTN_OVER[i]), menu.btn[i+1].getX()+40f, menu.btn[i+1].getY()+28f, btnPaint);
			}
			break;
		}
		
		
	}
	
	

	
}
