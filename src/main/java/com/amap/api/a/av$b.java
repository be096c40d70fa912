/*
 * Chains zoom animations for an av controller. A zoom request lazily creates one ch, built from
 * a.c.b.g() with this listener, and sets the running flag. Each animation end starts the next
 * queued Animation on that view or, when the queue is empty, clears the flag and calls a.c.d.a().
 */
package com.amap.api.a;

import android.graphics.Point;
import android.view.animation.Animation;

import java.util.LinkedList;

class av$b implements Animation.AnimationListener {
	final av a;
	/**
	 * Pending Animation objects, consumed head-first in onAnimationEnd; a() empties it.
	 */
	private LinkedList b;
	/**
	 * Set when a zoom starts; cleared only when an animation ends with nothing queued.
	 */
	private boolean c;
	private ch d;

	av$b(av controller) {
		this.a = controller;
		this.b = new LinkedList();
		this.c = false;
		this.d = null;
	}

	private void a(int zoomLevel, int x, int y, boolean animateScale) {
		// Created once, then reused by both zoom paths.
		if (this.d == null) {
			this.d = new ch(a.c.b.g(), this);
		}
		this.d.j = animateScale;
		this.d.i = zoomLevel;
		this.d.a(zoomLevel, false, x, y);
		this.c = true;
	}

	private void b(int zoomLevel, int x, int y, boolean animateScale) {
		if (this.d == null) {
			this.d = new ch(a.c.b.g(), this);
		}
		this.d.i = zoomLevel;
		this.d.j = animateScale;
		// Only when j is set, the screen point is converted through s().a(x, y) and pushed into
		// a.c.h before ch.a runs.
		if (this.d.j) {
			Point point = new Point(x, y);
			ac geoPoint = a.c.b.g().s()
					.a(x, y);
			a.c.h.j = a.c.h
					.a(geoPoint);
			a.c.h.a(point);
		}
		this.d.a(zoomLevel, true, x, y);
		this.c = true;
	}

	public void a() {
		this.b.clear();
	}

	public void a(int x, int y, int zoomLevel, boolean zoomIn, boolean allowExtra) {
		// Argument order changes here: x, y, zoomLevel become zoomLevel, x, y for the helpers.
		if (!zoomIn) {
			a(zoomLevel, x, y, allowExtra);
		} else {
			b(zoomLevel, x, y, allowExtra);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		b mapView = a.c.b.g();
		if (this.b.size() == 0) {
			this.c = false;
			a.c.d.a();
		} else {
			mapView.startAnimation((Animation) this.b.remove());
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
