/*
 * Carries an int is_upgrade and a String download_url through plain getters and setters, and no
 * check links the two.
 */
package com.belromex.yutianxia.model;

public class AppModel {

	/**
	 * Until it is set this reads 0, and the setter accepts any int.
	 */
	int is_upgrade;
	String download_url;
	
	
	public int getIs_upgrade() {
		return is_upgrade;
	}
	public void setIs_upgrade(int is_upgrade) {
		this.is_upgrade = is_upgrade;
	}
	public String getDownload_url() {
		return download_url;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

}
