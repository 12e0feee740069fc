/*
 * Stores MessageDb rows in a local KJDB table, with at most one row per user id and message id.
 * The bulk saveMessage turns each UserMessage into a MessageDb and passes it to the single
 * saveMessage, which calls findMessage first and inserts only when no row matches.
 * deleteExpiredMessages then removes rows by the createTime stamped at insert.
 */
package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.MessageDb;
import com.vallarex.service.store.model.UserMessage;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class MessageDao {
	
	private KJDB kjdb;
	
	public MessageDao(Context context){
		kjdb = KJDB.create(context);
	}
	
	/**
	 * 删除过期的消息。
	 */
	public void deleteExpiredMessages(){
		// The cutoff is now minus 86,400,000 ms: at now = 100,000,000 it is 13,600,000, and the
		// next line deletes every row whose createTime is below it.
		long expiredTime = System.currentTimeMillis() - 1000*60*60*24; //24小时后过期。
		kjdb.deleteByWhere(MessageDb.class, "createTime <"+expiredTime);
	}
	
	/**
	 * 查询所有的消息
	 * @return
	 */
	public List<MessageDb> findAll(){
		return kjdb.findAll(MessageDb.class);
	}
	
	/**
	 * 查询指定的消息。
	 * @param userid
	 * @param messageId
	 * @return
	 */
	public MessageDb findMessage(Long userid, Long messageId){
		// The where clause is built by joining both ids into text. If several rows match, only the
		// first is returned; no match gives null.
		List<MessageDb> list = kjdb.findAllByWhere(MessageDb.class, "userid="+userid+" and messageId ="+messageId);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	/**
	 * 保存指定消息
	 * @param messageDb
	 */
	public void saveMessage(MessageDb messageDb){
		if(findMessage(messageDb.getUserid(), messageDb.getMessageId())==null){
			// The time is stamped only on first insert, so a repeat save of the same pair neither
			// adds a row nor resets the time that expiry counts from.
			messageDb.setCreateTime(System.currentTimeMillis());
			kjdb.save(messageDb);
		}
	}
	
	/**
	 * 保存消息
	 * @param listMessage
	 * @param userId
	 */
	public void saveMessage(List<UserMessage> listMessage, Long userId){
		// A null list saves nothing.
		if(listMessage!=null){
			for(UserMessage userMsg:listMessage){
				// Only msgId and the given userId are copied. If one msgId appears twice in the
				// list, only one row is stored, because the second pass finds the first.
				MessageDb messageDb = new MessageDb();
				messageDb.setMessageId(userMsg.getMsgId());
				messageDb.setUserid(userId);
				saveMessage(messageDb);
			}
		}
	}
}
