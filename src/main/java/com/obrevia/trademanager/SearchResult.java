/*
 * A callback that receives each new search text.
 */
package com.obrevia.trademanager;

public interface SearchResult {
	void onNewSearchRequest(String searchRequest);
}
