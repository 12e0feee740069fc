/*
 * A Serializable class with only its serial version and no fields.
 */
package com.vallarex.service.store.model;

import java.io.Serializable;

/*
 * 回复点赞
 */
public class ReplyComment implements Serializable {
	
	private static final long serialVersionUID = 1L;
}
