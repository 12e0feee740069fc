package com.vallarex.app.fragment;

/**
 * 选择需要加载的tab
 *
 */
public interface OnSelectTabListener {

}
