package com.belromex.yutianxia.model;

/**
 * A live-room chat row. type 1 is a join notice, where msg is empty.
 */
public class ChatMessage {
	String nick;
	String msg;
	int type;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
