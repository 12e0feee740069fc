/*
 * Local row holding one feedback question and its answer; the answer has no setter here.
 */
package com.vallarex.service.store.db;

import org.kymjs.aframe.database.annotate.Id;

/*
 * 意见反馈: 问题与回答
 */
public class Question {
	
	@Id
	private int id;
	private String ask;    //问题
	private String answer;    //回答
	
	public String getAsk() {
		return ask;
	}
	public void setAsk(String ask) {
		this.ask = ask;
	}
	public String getAnswer() {
		return answer;
	}
	
}
