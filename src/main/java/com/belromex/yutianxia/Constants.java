/*
 * Holds process-wide settings that initDebug fills in once at startup: the debug and encode flags,
 * plus the API, web and media hosts built from the project name.
 */
package com.belromex.yutianxia;

public class Constants {
	public  static String	BASE_URL;
	public  static String	WEB_URL;
	public  static boolean	ENCODE;
	public  static boolean	DEBUG;
	public	static final int		OS_TYPE = 2;
	public static final String BASE_FOLDER = "/HeTianYu";
	public static String QINIU_HOST= "https://media.app-host.example/";
	public static void initDebug(boolean _DEBUG) {
		ENCODE = !_DEBUG;
		DEBUG = _DEBUG;
		initBaseUrl();
	}

	private static void initBaseUrl() {
		String projectName = ZCommLib.getInstance().getProjectName();
		Constants.BASE_URL =Constants.DEBUG?"https://"+projectName+"-dev.app-host.example/api":"https://"+projectName+".app-host.example/api";
		Constants.WEB_URL =Constants. DEBUG?"https://"+projectName+"-dev.app-host.example":"https://"+projectName+".app-host.example";
		String server = System.getProperty("yutianxia.server");
		// When the yutianxia.server system property is set, it replaces all three hosts and
		// overrides the debug or release choice above.
		if (server != null) { BASE_URL = server + "/api"; WEB_URL = server + "/web"; QINIU_HOST = server + "/media/"; }

	}
}
