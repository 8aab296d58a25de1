package com.valsadex.talnevia.drawpath;

import com.common.helpers.ContactListLoader;

/**
 * Downloads a directions response. Blocks on the network, so it must not run on the main thread.
 */
final class DirectionsClient {

	/**
	 * The body of a GET of the URL, read as ISO-8859-1 (callers re-decode the texts they show), or
	 * "" when the request fails.
	 */
	static String fetch(String url) {
		// The timeout is ten seconds, in milliseconds. A null from a failed request becomes "",
		// which JSON parsing by callers rejects.
		String body = ContactListLoader.fetch(url, "iso-8859-1", 10000);
		return body == null ? "" : body;
	}
}
