/*
 * Holds the details of one share as plain fields with pass-through getters and setters, with
 * shareType choosing between the two kinds the nested enum lists.
 */
package com.belromex.yutianxia.model;

/**
 * What to share and how: an image (IMG) or a link with text and picture (TXTPIC).
 */
public class ShareInfo {
	/**
	 * shareType is null until set, so code that switches on it must handle null as well as IMG and
	 * TXTPIC.
	 */
	ShareType shareType;
	String title;
	String content;
	String url;
	String imagePath;

	public ShareType getShareType() {
		return shareType;
	}

	public void setShareType(ShareType shareType) {
		this.shareType = shareType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public enum ShareType {
		IMG, TXTPIC
	}
}
