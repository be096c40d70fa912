// Stand-in for the AMap maps2d SDK-internal class com.amap.api.a.bf, written for this project (the map engine).
package com.amap.api.a;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

class bf {
	final Size a = new Size();
	final State b;
	final Callback d = new Callback();
	final b g;
	final Mover h = new Mover();

	bf(Context context) {
		g = new b(context);
		b = new State(g);
	}

	/** The map size before the last change. */
	static class Size {
		int a() {
			return 0;
		}

		int b() {
			return 0;
		}
	}

	/** Zoom, centre and size of the map view. */
	static class State {
		private final b view;
		private int zoom = 10;
		private ac centre;

		State(b view) {
			this.view = view;
		}

		b g() {
			return view;
		}

		int a() {
			return 18;
		}

		int b() {
			return 3;
		}

		int c() {
			return view.getWidth();
		}

		int d() {
			return view.getHeight();
		}

		int e() {
			return zoom;
		}

		void a(int zoom) {
			this.zoom = zoom;
		}

		void a(ac centre) {
			this.centre = centre;
		}

		/** Redraw: nothing is drawn. */
		void a(boolean moved, boolean zoomed) {
		}
	}

	/** Told when the animations are done. */
	static class Callback {
		void a() {
		}
	}

	/** Moves the map by screen offsets. */
	static class Mover {
		int g = 10;
		ac j;

		ac a(ac point) {
			return point;
		}

		void a(Point point) {
		}

		void a(PointF from, PointF to, int zoom) {
		}
	}
}
