// Stand-in for the Getui push SDK class com.igexin.sdk.PushManager, written for this project:
// a network-free singleton; no push messages arrive.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
	}

	public void stopService(Context context) {
	}
}
