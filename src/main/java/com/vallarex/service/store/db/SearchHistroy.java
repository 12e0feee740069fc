/*
 * Local row for one search keyword and the long time it was searched. Only the time can be read
 * back here.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 搜索历史
 */
public class SearchHistroy {
	
	@Id
	private int id;
	private String key;    //关键字
	private long searchTime;    //搜索时间
	
	public void setKey(String key) {
		this.key = key;
	}
	public long getSearchTime() {
		return searchTime;
	}
	public void setSearchTime(long searchTime) {
		this.searchTime = searchTime;
	}
	
}
