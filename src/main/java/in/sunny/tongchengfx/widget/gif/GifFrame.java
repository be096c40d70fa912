/*
 * One decoded GIF frame's bitmap and display time, linked to the next frame.
 */
package in.sunny.tongchengfx.widget.gif;

import android.graphics.Bitmap;

/**
 * gif 的一帧，单向链表
 */
public class GifFrame {
	Bitmap bitmap;
	// 显示时长（毫秒）
	int delay;
	GifFrame next = null;

	GifFrame(Bitmap bitmap, int delay) {
		this.bitmap = bitmap;
		this.delay = delay;
	}
}
