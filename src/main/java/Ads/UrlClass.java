/*
 * Declares one callback that receives a URL string to open.
 */
package Ads;

public interface UrlClass {
	public void openURL(String URL);
}
