package engine.url;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to the score server.
 */
public class GT_Http {

	/** The score server; the query is appended to it. A setting, so a caller can point it elsewhere. */
	public static String serverUrl = "http://localhost:8080/score?";

	/**
	 * Sends the query and returns the reply's body, trimmed; null when the server answers with an
	 * error status.
	 */
	public static String sendToServer(String query) throws Exception {
		// The query is appended without encoding, so its values must already be URL-encoded.
		HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl + query)
				.openConnection();
		// Connecting and reading get ten seconds each; a timeout throws to the caller.
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			BufferedReader in = new BufferedReader(new InputStreamReader(
					conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			// Line breaks are dropped, so a two-line body comes back joined into one string.
			while ((line = in.readLine()) != null)
				sb.append(line);
			in.close();
			return sb.toString().trim();
		} finally {
			// disconnect runs on every path, including the null return and any exception.
			conn.disconnect();
		}
	}
}
