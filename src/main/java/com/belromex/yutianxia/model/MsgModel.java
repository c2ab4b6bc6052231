/*
 * Holds one message's id, read flag, type, text and date with plain accessors and no checks.
 */
package com.belromex.yutianxia.model;

/**
 * A message to the user. msg_type says which screen it opens; is_read is 1 once read.
 */
public class MsgModel {
	int id;
	/**
	 * is_read reads 0 until set, so a fresh object counts as unread. msg_type is a String and must
	 * be compared with equals.
	 */
	int is_read;
	String msg_type;
	String content;
	String created_date;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIs_read() {
		return is_read;
	}

	public void setIs_read(int is_read) {
		this.is_read = is_read;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreated_date() {
		return created_date;
	}

	public void setCreated_date(String created_date) {
		this.created_date = created_date;
	}
}
