/*
 * Holds a named layer of items that are painted onto a canvas; equality, hashing and the string
 * form all come from the name field a alone, so two instances with the same a are interchangeable
 * as keys.
 */
package com.amap.api.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import java.util.Iterator;

public class as extends at {
	public String a = "";
	public int b = 18;
	public int c = 3;
	public boolean d = true;
	public boolean e = true;
	public boolean f = false;
	public boolean g = false;
	public boolean h = false;
	public long i = 0L;
	public cd j = null;
	public int k = -1;
	public String l = "";
	p m_2 = null;
	q n = null;
	bq o = null;

	protected void a(Canvas canvas) {
		if (this.o != null) {
			Iterator iterator = this.o.iterator();
			while (iterator.hasNext()) {
				m$a item = (m$a) iterator.next();
				Bitmap bitmap;
				// An item with a negative g uses the shared bitmap from m.c(), and e can turn
				// those items off; any other g is looked up through m_2. Items without a bitmap or
				// a point f are skipped.
				if (item.g < 0) {
					if (!this.e) {
						continue;
					}
					bitmap = m.c();
				} else {
					bitmap = this.m_2.a(item.g);
				}
				PointF position = item.f;
				if (bitmap != null && position != null) {
					canvas.drawBitmap(bitmap, position.x, position.y, null);
				}
			}
		}
	}

	@Override
	public boolean equals(Object obj) {
		return this == obj
				|| obj instanceof as
						&& this.a.equals(((as) obj).a);
	}

	@Override
	public int hashCode() {
		return this.a.hashCode();
	}

	@Override
	public String toString() {
		return this.a;
	}
}
