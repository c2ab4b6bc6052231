/*
 * Holds one recording's id, title and video URL String with plain accessors. Unlike LiveRoom it is
 * not Serializable, so Java serialization throws if asked to write it.
 */
package com.belromex.yutianxia.model;

/**
 * A recording of a live room.
 */
public class LiveHistroy {
	int videoId;
	String title;
	String videoTencentUrl;

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideoTencentUrl() {
		return videoTencentUrl;
	}

	public void setVideoTencentUrl(String videoTencentUrl) {
		this.videoTencentUrl = videoTencentUrl;
	}
}
