/*
 * Plain stand-in for the maker's ad service (com.zenvorio.adservice), which can't be had here.
 * It keeps what it is told and shows no ad.
 */
package com.zenvorio.adservice;

import android.content.Context;
import android.widget.RelativeLayout;

public class VAdService {

	/** interstitials asked of any service: the dialogs ask a new one each time */
	public static int interstitialsAsked;

	public RelativeLayout layout;
	public int cid;
	public int pid;
	public String geos;
	public boolean topAdVisible;
	public boolean bottomAdVisible;
	public boolean stopped;

	public void addView(Context context, RelativeLayout layout, boolean top, boolean bottom,
			boolean interstitial, int cid, int pid, boolean autoRefresh, String geos) {
		this.layout = layout;
		this.cid = cid;
		this.pid = pid;
		this.geos = geos;
	}

	public void isTopAdVisible(boolean visible) {
		topAdVisible = visible;
	}

	public void isBottomAdVisible(boolean visible) {
		bottomAdVisible = visible;
	}

	public void isInterstitial() {
		interstitialsAsked++;
	}

	public void StopAdService() {
		stopped = true;
	}

}
