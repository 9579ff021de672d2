/*
 * The game's Android surface view. It holds one static resource set that the scene classes read
 * through CView.loadRs, so the view must be built before them. On the first surface creation it
 * starts the game content as the loop thread. A Handler bound to the looper of the thread that
 * builds the view runs requests by message code, such as opening screens, restarting play and
 * shutting the process down.
 */
package engine.gamecode;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import engine.frame.CGameView;
import engine.gamecode.res.CResources;

import jalratec.spy.free.cn.main;

public class CView extends CGameView {

	public static CResources loadRs;

	public CGameContent gameContent;

	public boolean bGameRun = false;
	public int iGameState = 201;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case 300:
                    // Code 300 stops the loop and joins it, retrying after each interruption until
                    // the thread has ended. Only then does it release resources and kill its own
                    // process.
                    boolean retry = true;
                    gameloop.setRunning(false);
                    while (retry) {
                        try {
                            gameloop.join();
                            retry = false;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    release();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    break;
				case 310:

                    root.showDialog(500);
                    break;
				case 304:

                    root.initOther();
                    // Code 304 reloads the best score from saved data and sets game state 202.
                    gameContent.changeCanvas(401);
                    gameContent.ibestScore = main.save.getData(main.SAVE_BEST_SCORE, 0);
                    gameContent.gameState = 202;

					break;
				case 306:

                    root.startOption();

					break;
				case 307:

                    root.startAbout();

					break;
				case 308:

                    root.startHelp();

					break;
				case 305:

                    main.startRank();

					break;
				case 309:

                    root.moreGame();

					break;
				case 311:

                    root.startSubmit();
                    // After a submit, the menu slides in with style 4.
                    gameContent.menu.showMenu(4,
							gameContent);

					break;
				case 313:

                    root.startProfile();

					break;
				case 314:

                    root.startPostMsg();

					break;
                case 312:
                    main.startChallenge();
                    break;
			}
		}
	};

	main root;
	Context ct;

	public CView(Context context) {
		super(context);

		// The context must be a main instance, or this cast throws ClassCastException.
		root = (main) context;
		ct = context;

		init(context);

		loadRs = new CResources(context);
		loadRs.loadLogo();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A later surface creation reuses the existing content. The running flag is set before
		// start() so the loop sees it.
		if (gameContent == null) {
			gameContent = new CGameContent(holder, ct, mHandler);
			gameloop = gameContent;
			gameloop.setRunning(true);
			gameloop.doStart();
			gameloop.start();
		}
	}

	public void release() {
		bGameRun = false;
		
		if (gameContent != null)
			gameContent.release();
		
		// Nulling the content lets the next surfaceCreated() build a new one.
		gameContent = null;
	}
}
