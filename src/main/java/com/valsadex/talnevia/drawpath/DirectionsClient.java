package com.valsadex.talnevia.drawpath;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a directions response. Blocks on the network, so it must not run on the main thread.
 */
final class DirectionsClient {

	/**
	 * The body of a GET of the URL, read as ISO-8859-1 (callers re-decode the texts they show), or
	 * "" when the request fails.
	 */
	static String fetch(String url) {
		HttpURLConnection connection = null;
		StringBuilder body = new StringBuilder();
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "iso-8859-1");
			char[] buffer = new char[1024];
			int read;
			while ((read = reader.read(buffer)) != -1) {
				body.append(buffer, 0, read);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return body.toString();
	}
}
