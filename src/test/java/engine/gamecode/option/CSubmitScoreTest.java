/*
 * Runs CSubmitScore's thread against a local HttpServer on a free port, with GT_Http.serverUrl
 * pointed at it. Each run checks which result code the thread posts to its handler for one server
 * reply, and the first run also checks the query it sends.
 */
package engine.gamecode.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import engine.url.GT_Http;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class CSubmitScoreTest {

	String reply, query;

	/**
	 * Joining the thread makes sure its message is queued before mHandler is checked; 0 means none
	 * of the three codes was posted.
	 */
	int submit() throws Exception {
		CSubmitScore s = new CSubmitScore();
		s.bestScore = 420;
		s.userName = "bob";
		s.start();
		s.join();
		for (int code : new int[] { 1, -1, -2 })
			if (s.mHandler.hasMessages(code)) return code;
		return 0;
	}

	@Test
	public void submitSendsScoreAndMapsReply() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/score", ex -> {
			query = ex.getRequestURI().getQuery();
			byte[] b = reply.getBytes("UTF-8");
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
		String old = GT_Http.serverUrl;
		GT_Http.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/score?";
		try {
			// Reply "1" gives 1, "-1" gives -2, any other text gives -1, and a stopped server also
			// gives -1.
			reply = "1";
			assertEquals(1, submit());
			assertTrue(query, query.matches("&?mid=[^&]+&score=420&name=bob"));
			reply = "-1";
			assertEquals(-2, submit());
			reply = "busy";
			assertEquals(-1, submit());
			server.stop(0);
			assertEquals(-1, submit());
		} finally {
			server.stop(0);
			// Restores the static URL so other tests see the original.
			GT_Http.serverUrl = old;
		}
	}
}
