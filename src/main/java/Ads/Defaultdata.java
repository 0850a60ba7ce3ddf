/*
 * Static defaults: an id, a score row value, a game id, and two portal URLs joined from them once,
 * at class initialization.
 */
package Ads;

public class Defaultdata {

	public static int cid = 10003;
	public static String score_row = "10";
	public static String pid_game = "903";
	public static String RateUrl = "http://www.portal.example/wap/index.aspx?Cid="
			+ cid + "&Appid=" + pid_game;
	public static String defaultUrl = "http://www.portal.example/wap/index.aspx?Cid="
			+ cid;

}
