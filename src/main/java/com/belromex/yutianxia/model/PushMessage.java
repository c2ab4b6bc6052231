package com.belromex.yutianxia.model;

/**
 * The extra of a push notification: which screen (type) and which record (id).
 */
public class PushMessage {
	int id;
	String type;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
