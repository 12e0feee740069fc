/*
 * A Serializable class with only its serial version and no fields.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/*
 * 朋友圈提交类
 */
public class Bbs implements Serializable {
	
	private static final long serialVersionUID = 1L;
}
