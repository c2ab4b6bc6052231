/*
 * Wraps a single String, con_extra, with a getter and setter and no checks.
 */
package com.belromex.yutianxia.model;

public class ContentModel {

	String con_extra;
	
	
	public String getCon_extra() {
		return con_extra;
	}


	public void setCon_extra(String con_extra) {
		this.con_extra = con_extra;
	}

}
