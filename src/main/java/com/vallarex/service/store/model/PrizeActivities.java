/*
 * Plain bean for one prize activity: the product on offer, the activity name, start and end times
 * as strings, a status flag, total, remaining and actual counts, and the gold cost. Every number
 * is a primitive int, so a missing value reads 0, not null.
 */
package com.vallarex.service.store.model;

public class PrizeActivities {
		
		/**
		 * This has the same int type as Prize.prizeActivitiesId, the value PrizeDao looks up by.
		 */
		private int prizeActivitiesId;
		private int productId;
		private String productName;
		private String productTag;
		private String productPic;
		private String prizeActivitiesName;  //名称
		/**
		 * The start and end times are plain strings that nothing here parses or compares. Their
		 * order as text matches time order only if the format is fixed-width.
		 */
		private String startTime;
		private String endTime;
		/**
		 * Any int is stored as given, and nothing limits it to the listed values.
		 */
		private int status;    //状态（0 不可用,1 可用）
		private int account;   //总量
		/**
		 * Each count is set on its own. The bean does not derive leftAccount from account or
		 * actualAccount, nor check one against another.
		 */
		private int leftAccount; //剩余数量
		/**
		 * Because this is an int, an activity whose cost was never set reads as 0.
		 */
		private int gold;        //所需酷点
		private int actualAccount; //实际总量
		
		
		public int getAccount() {
			return account;
		}
		public int getActualAccount() {
			return actualAccount;
		}
		public String getEndTime() {
			return endTime;
		}
		public int getGold() {
			return gold;
		}
		public int getLeftAccount() {
			return leftAccount;
		}
		public int getPrizeActivitiesId() {
			return prizeActivitiesId;
		}
		public String getPrizeActivitiesName() {
			return prizeActivitiesName;
		}
		public int getProductId() {
			return productId;
		}
		public String getProductName() {
			return productName;
		}
		public String getProductPic() {
			return productPic;
		}
		public String getProductTag() {
			return productTag;
		}
		public String getStartTime() {
			return startTime;
		}
		public int getStatus() {
			return status;
		}
		public void setAccount(int account) {
			this.account = account;
		}
		public void setActualAccount(int actualAccount) {
			this.actualAccount = actualAccount;
		}
		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}
		public void setGold(int gold) {
			this.gold = gold;
		}
		public void setLeftAccount(int leftAccount) {
			this.leftAccount = leftAccount;
		}
		public void setPrizeActivitiesId(int prizeActivitiesId) {
			this.prizeActivitiesId = prizeActivitiesId;
		}
		public void setPrizeActivitiesName(String prizeActivitiesName) {
			this.prizeActivitiesName = prizeActivitiesName;
		}
		public void setProductId(int productId) {
			this.productId = productId;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
		public void setProductPic(String productPic) {
			this.productPic = productPic;
		}
		public void setProductTag(String productTag) {
			this.productTag = productTag;
		}
		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		
		
		public String toJson(){
			return "";
		}
		
}
