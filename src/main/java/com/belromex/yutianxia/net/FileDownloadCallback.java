package com.belromex.yutianxia.net;

/**
 * All callbacks do nothing, so subclasses override only the events they need.
 */
public class FileDownloadCallback {

	public void onStart() {
	}

	/**
	 *
	 * @param progress 百分比
	 * @param networkSpeed 每秒下载字节数
	 */
	public void onProgress(int progress, long networkSpeed) {
	}

	public void onFailure() {
	}
	
	public void onDone() {
	}
}
