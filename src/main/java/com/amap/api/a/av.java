/*
 * Turns D-pad presses, view resizes and zoom requests into changes on the engine's map state. Zoom
 * targets are clamped through the map view's a(int) before use. Animated zooms and moves go
 * through the two helper objects built in the constructor. Fields a and b keep the last recorded
 * view width and height.
 */
package com.amap.api.a;

import android.graphics.PointF;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.View;

public final class av implements View.OnKeyListener {
	private int a = 0;

	bf c;
	private int b = 0;
	private boolean d;
	private av$b e;
	private av$a f;

	av(bf engine) {
		this.c = engine;
		this.d = false;
		this.e = new av$b(this);
		this.f = new av$a(this);
	}

	/**
	 * Counts doublings of 1 until the value exceeds ratio. For example, ratio 3 goes 1→2→4 and
	 * returns 2, ratio 1 returns 1, and any ratio below 1 returns 0.
	 */
	private int a(float ratio) {
		int index = 0;
		int value = 1;
		for (int i = 1; !(value > ratio); i++) {
			index = i;
			value *= 2;
		}
		return index;
	}

	private boolean a(int x, int y, boolean zoomIn, boolean allowExtra) {
		return a(x, y, zoomIn, allowExtra, 1);
	}

	/**
	 * Moves the zoom by step levels and clamps the target. Only when the clamped level differs
	 * from the current one is it handed to the zoom helper around (x, y), returning true. The
	 * refresh through g runs whether or not the zoom changed.
	 */
	private boolean a(int x, int y, boolean zoomIn, boolean allowExtra, int step) {
		this.c.b.g().K();
		boolean changed = false;
		int desired = zoomIn
				? this.c.b.e() + step
				: this.c.b.e() - step;
		int clamped = this.c.b.g().a(desired);
		if (clamped != this.c.b.e()) {
			a(x, y, clamped, zoomIn, allowExtra);
			changed = true;
		}
		try {
			// keeps the RemoteException handler valid for the calls below
			if (false) {
				throw (RemoteException) null;
			}
			if (this.c.g.q().a()) {
				this.c.g.L();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		return changed;
	}

	public final int a() {
		return this.a;
	}

	public final void a(int widthPixels) {
		this.a = widthPixels;
	}

	public final void a(int width, int height) {
		if (width > 0 && height > 0) {
			int fromZoom = this.c.b.b();
			int toZoom = this.c.b.a();
			int zoom = this.c.b.e();
			int oldHeight = this.c.a.b();
			int oldWidth = this.c.a.a();
			// With a zero previous size the new dimensions are only recorded and the zoom is left
			// alone.
			if (oldHeight == 0 && oldWidth == 0) {
				this.a = width;
				this.b = height;
			} else {
				// The ratio is the larger growth factor. For example, a view growing from 400 to
				// 800 wide at zoom 10 gives ratio 2, and a(2) is 2, so 8 is used unless b.b() is
				// higher.
				float ratio = Math.max((float) width / (float) oldWidth, (float) height / (float) oldHeight);
				int diff;
				if (ratio > 1.0F) {
					diff = zoom - a(ratio);
					if (diff > fromZoom) {
						fromZoom = diff;
					}
				} else if (ratio < 0.5D) {
					fromZoom = a(1.0F / ratio) + zoom - 1;
					if (fromZoom >= toZoom) {
						fromZoom = toZoom;
					}
				} else {
					fromZoom = zoom;
				}
				c(fromZoom);
			}
		}
	}

	public final void a(int x, int y, int zoom, boolean zoomIn, boolean allowExtra) {
		this.e.a(x, y, zoom, zoomIn, allowExtra);
	}

	public final void a(ac target) {
		this.c.g.K();
		this.c.b.a(target);
		s.a().b();
	}

	public final void a(ac target, int zoom) {
		this.f.a(target, null, null, zoom);
	}

	public final void a(boolean immediate) {
		this.e.a();
		this.f.a();
	}

	public final int b() {
		return this.b;
	}

	public final void b(int heightPixels) {
		this.b = heightPixels;
	}

	public final boolean b(int x, int y) {
		return a(x, y, true, true);
	}

	/**
	 * Sets an absolute zoom after clamping it and returns the level actually applied, with the
	 * same refresh sequence as the stepwise path.
	 */
	public final int c(int zoomLevel) {
		b mapView = this.c.b.g();
		mapView.K();
		int clamped = mapView.a(zoomLevel);
		int current = this.c.h.g;
		this.c.b.a(clamped);
		try {
			// keeps the RemoteException handler valid for the calls below
			if (false) {
				throw (RemoteException) null;
			}
			if (this.c.g.q().a()) {
				this.c.g.L();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		s.a().b();
		return clamped;
	}

	/**
	 * Pans by a pixel offset. A set d flag swallows exactly one call and then clears itself, and a
	 * zero offset does nothing.
	 */
	public final void c(int deltaX, int deltaY) {
		if (this.d) {
			this.d = false;
		} else if (deltaX == 0 && deltaY == 0) {
			// no-op
		} else {
			if (x.l) {
				PointF start = new PointF(0.0F, 0.0F);
				PointF end = new PointF(deltaX, deltaY);
				this.c.h.a(start, end,
						this.c.b.e());
			}
			this.c.b.a(false, false);
		}
	}

	public final boolean c() {
		return d(1);
	}

	public final boolean d() {
		return e(1);
	}

	/**
	 * Zooms around the view centre, which is half of b.c() and b.d(), with allowExtra off.
	 */
	final boolean d(int steps) {
		return a(this.c.b.c() / 2,
				this.c.b.d() / 2, true, false, steps);
	}

	final boolean e(int steps) {
		return a(this.c.b.c() / 2,
				this.c.b.d() / 2, false, false, steps);
	}

	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down of the four D-pad keys is consumed, each panning 10 pixels. Everything
		// else returns false so that other handlers receive it.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_UP:
					c(0, -10);
					return true;
				case KeyEvent.KEYCODE_DPAD_DOWN:
					c(0, 10);
					return true;
				case KeyEvent.KEYCODE_DPAD_LEFT:
					c(-10, 0);
					return true;
				case KeyEvent.KEYCODE_DPAD_RIGHT:
					c(10, 0);
					return true;
			}
		}
		return false;
	}
}
