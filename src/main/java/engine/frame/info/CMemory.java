/*
 * Logs free, total and max JVM heap from Runtime at debug level through CInfo, under the caller's
 * tag or the fixed tag "Memory".
 */
package engine.frame.info;

public class CMemory {
	public static void mmShow(String tag) {
		Runtime rt = Runtime.getRuntime();
		// Each byte count is first divided by 1024 as a long, which drops the sub-kilobyte
		// remainder, and then by 1024d; for example 5,000,000 bytes prints as 4.77.
		CInfo.LogD(tag, "Memory left=" + String.format("Memory free: %4.2fMB total: %4.2fMB max: %4.2fMB", 
				rt.freeMemory()/1024/1024d, rt.totalMemory()/1024/1024d, rt.maxMemory()/1024/1024d));
	}
	public static void mmShow() {
		Runtime rt = Runtime.getRuntime();
		CInfo.LogD("Memory", "Memory left=" + String.format("Memory free: %4.2fMB total: %4.2fMB max: %4.2fMB", 
				rt.freeMemory()/1024/1024d, rt.totalMemory()/1024/1024d, rt.maxMemory()/1024/1024d));
	}
}
