/*
 * Static wrappers that pass a tag and a message to Android Log at info, debug or error level.
 */
package engine.frame.info;

import android.util.Log;

public class CInfo {
	public static void LogI(String tag, String msg) {
		//录入info log记录信息
		Log.i(tag, msg);
	}
	public static void LogD(String tag, String msg) {
		//录入debug log记录日志进行调试
		Log.d(tag,msg);
	}
	public static void LogE(String tag, String msg) {
		//录入error log记录错误信息
		Log.e(tag, msg);
	}
}
