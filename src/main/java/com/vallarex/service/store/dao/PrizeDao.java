/*
 * Stores Prize rows in a local KJDB table, with at most one row per user id and prize activity id.
 * savePrize checks for the pair through findPrize and inserts only when it is absent, setting
 * createTime at that moment.
 */
package com.vallarex.service.store.dao;

import android.content.Context;

import com.vallarex.service.store.db.Prize;

import java.util.List;

import org.kymjs.aframe.database.KJDB;

public class PrizeDao {
	
	private KJDB kjdb;
	
	public PrizeDao(Context context){
		kjdb = KJDB.create(context);
	}
	
	
	/**
	 * 查询所有的抽奖数据
	 * @return
	 */
	public List<Prize> findAll(){
		return kjdb.findAll(Prize.class);
	}
	
	/**
	 * 查询指定的抽奖信息
	 * @param userId
	 * @param prizeActivitiesId
	 * @return
	 */
	public Prize findPrize(Long userId, int prizeActivitiesId){
		// Returns the first row the query gives, or null for a null or empty result.
		List<Prize> list = kjdb.findAllByWhere(Prize.class, "userId="+userId+" and prizeActivitiesId ="+prizeActivitiesId);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}else{
			return null;
		}
	}
	/**
	 * 保存指定抽奖信息
	 * @param prize
	 */
	public void savePrize(Prize prize){
		// A pair already stored is left as it is, including its createTime.
		if(findPrize(prize.getUserid(), prize.getPrizeActivitiesId())==null){
			prize.setCreateTime(System.currentTimeMillis());
			kjdb.save(prize);
		}
	}
	
}
