/*
 * Serializable record for one gold type: id, name, gold value, current flag, memo, redirect link,
 * daily operation count, per-claim limit and version. Its numbers are boxed Integer or Long, so
 * each may be null when the source leaves it out.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

public class DictGoldType implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String  name;//名称
    /**
     * Each Integer here, like gold, ifNow and operTimes, throws on unboxing into an int if it was
     * never set.
     */
    private Integer gold;      //酷点数
    private Integer ifNow;      //当前提交标志
    private String memo;//描述
    private String redirectUrl;//对应功能链接地址
    private Integer operTimes;//每日操作次数
    /**
     * This is kept as a String, not a number, so any comparison with a count needs parsing first.
     */
    private String limitMax;//每次领取限制
    /**
     * The version is a String, so comparing two versions by text orders "10" before "9".
     */
    private String ver;//酷点分类版本
    public DictGoldType() {
    }

    /**
     * Only the id is set; every other field stays null until its setter is called.
     */
    public DictGoldType(Long id) {
        this.id = id;
    }

    public Integer getGold() {
        return gold;
    }

    public Long getId() {
        return id;
    }

    public Integer getIfNow() {
        return ifNow;
    }

    public String getLimitMax() {
        return limitMax;
    }

    public String getMemo() {
        return memo;
    }

    public String getName() {
        return name;
    }

    public Integer getOperTimes() {
        return operTimes;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getVer() {
        return ver;
    }

    public void setGold(Integer gold) {
        this.gold = gold;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIfNow(Integer ifNow) {
        this.ifNow = ifNow;
    }

    public void setLimitMax(String limitMax) {
        this.limitMax = limitMax;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperTimes(Integer operTimes) {
        this.operTimes = operTimes;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }




}
