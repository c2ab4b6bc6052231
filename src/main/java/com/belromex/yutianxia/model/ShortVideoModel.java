/*
 * Holds one short video as three plain fields with pass-through getters and setters; vid defaults
 * to 0 and the Strings to null when unset.
 */
package com.belromex.yutianxia.model;

/**
 * A short video: id, title and video URL.
 */
public class ShortVideoModel {
	int vid;
	String title;
	String videoUrl;

	public int getVid() {
		return vid;
	}

	public void setVid(int vid) {
		this.vid = vid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
