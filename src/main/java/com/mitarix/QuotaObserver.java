/*
 * Holds one optional Target, null until assigned, that exposes a single onConfigChanged callback.
 */
package com.mitarix;

final class QuotaObserver {
	Target target = null;

	interface Target {
		void onConfigChanged();
	}
}
