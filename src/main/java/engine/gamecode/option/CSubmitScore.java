/*
 * Sends a best score and user name to a server on a worker thread. run() calls SubmitBestScore,
 * which builds a query, sends it through GT_Http and maps the reply to a code posted to mHandler
 * as Message.what. Call start(), not run(), to keep the network call off the caller's thread.
 */
package engine.gamecode.option;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import engine.url.GT_Http;

import jalratec.spy.free.cn.main;

//向网站服务器发送成绩类
public class CSubmitScore extends Thread{
	public int bestScore = 0;
	public String userName = "user";
	
	public main root = null;

	
	@Override
	public void run() {
		Message message = new Message();
		message.what = SubmitBestScore();
		mHandler.sendMessage(message);
	}
	// 提交最高分: 1 成功, -2 服务器拒绝, -1 其他错误
	int SubmitBestScore() {
		String mobPortion = String.format("&mid=%s", "YOUR_MID_PASSWORD");
		// Values are joined in unescaped, e.g. score 350 and name "user" give
		// "...&score=350&name=user".
		String query = mobPortion + "&score="+bestScore+"&name="+userName;		
		String receiveFromServer = null;
		try {
			receiveFromServer = GT_Http.sendToServer(query);
			if (receiveFromServer == null)
				return -1;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}			
		// Only the exact replies "-1" and "1" are recognised; any other text gives -1.
		if (receiveFromServer.equals("-1")) {
			Log.i("---", "---sendToserverError:" + receiveFromServer);
			return -2;
		} else if (receiveFromServer.equals("1")) {
			Log.i("---", "---sendToserverSuccess:" + receiveFromServer);
			return 1;
		}
		return -1;
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			default:
				break;
			}
		}
	};
}
