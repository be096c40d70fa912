/*
 * Shows a decoded image scaled to fit, with a shaded overlay and a crop frame the user can move or
 * resize from its bottom-right corner. The frame and the image bounds are kept in view
 * coordinates. initFrame places the frame only once the view has a size and the frame is empty, so
 * each setter empties it first. getCroppedImage maps the frame back through the inverted image
 * matrix to cut the bitmap.
 */
package in.sunny.tongchengfx.widget.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import in.sunny.tongchengfx.api.util.BitmapUtils;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * 显示图片和一个可拖动、可缩放（拖右下角）的裁剪框
 */
public class CropImageView extends ImageView {

	private Bitmap bitmap;
	/** 裁剪框，View 坐标 */
	private RectF frame = new RectF();
	/** 图片显示的区域，View 坐标 */
	private RectF imageBounds = new RectF();
	/**
	 * When true, the frame stays square on creation and resize.
	 */
	private boolean fixedAspectRatio = true;
	private Paint framePaint = new Paint();
	private Paint shadePaint = new Paint();
	/**
	 * Size of the touch zone around the bottom-right corner, and also the smallest allowed frame
	 * side.
	 */
	private float cornerSize;
	/**
	 * Previous touch point, used to turn each move into a delta.
	 */
	private float lastX, lastY;
	/** 0 不拖动，1 移动裁剪框，2 拖动右下角 */
	private int dragMode;

	public CropImageView(Context context) {
		super(context);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.FIT_CENTER);
		cornerSize = CommonUtils.dpToPx(context, 24);
		framePaint.setColor(Color.WHITE);
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setStrokeWidth(CommonUtils.dpToPx(context, 2));
		shadePaint.setColor(0x99000000);
	}

	public final void reset() {
		bitmap = null;
		frame.setEmpty();
		setImageBitmap(null);
	}

	public final void setFixedAspectRatio(boolean fixedAspectRatio) {
		this.fixedAspectRatio = fixedAspectRatio;
		// The frame is cleared first because initFrame skips work when a frame already exists.
		frame.setEmpty();
		initFrame();
	}

	public final void setImageFile(String path) {
		bitmap = BitmapUtils.decodeSampledBitmap(FileUtils.readFile(path));
		frame.setEmpty();
		setImageBitmap(bitmap);
		initFrame();
	}

	/**
	 * 裁剪框内的那部分图片
	 */
	public final Bitmap getCroppedImage() {
		Matrix inverse = new Matrix();
		getImageMatrix().invert(inverse);
		RectF r = new RectF();
		inverse.mapRect(r, frame);
		int left = Math.max(0, Math.round(r.left));
		int top = Math.max(0, Math.round(r.top));
		int width = Math.min(bitmap.getWidth() - left, Math.round(r.width()));
		int height = Math.min(bitmap.getHeight() - top, Math.round(r.height()));
		return Bitmap.createBitmap(bitmap, left, top, width, height);
	}

	// 初始的裁剪框居中，占图片的 80%
	private void initFrame() {
		// Before layout the width is 0 and the image matrix is not yet final, so onLayout calls
		// this again later.
		if (bitmap == null || getWidth() == 0 || !frame.isEmpty()) {
			return;
		}
		getImageMatrix().mapRect(imageBounds, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()));
		float w = imageBounds.width() * 0.8f;
		float h = imageBounds.height() * 0.8f;
		if (fixedAspectRatio) {
			// Takes the shorter side: a 500×300 shown image gives 400×240, then a centered 240×240
			// frame.
			w = h = Math.min(w, h);
		}
		frame.set(imageBounds.centerX() - w / 2, imageBounds.centerY() - h / 2,
				imageBounds.centerX() + w / 2, imageBounds.centerY() + h / 2);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		initFrame();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (frame.isEmpty()) {
			return;
		}
		// The four bands cover everything outside the frame without overlapping: full-width strips
		// above and below, and side strips between them.
		canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
		canvas.drawRect(frame, framePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The corner is tested before the inside, so a press just outside near the corner
			// still resizes.
			if (Math.abs(x - frame.right) < cornerSize && Math.abs(y - frame.bottom) < cornerSize) {
				dragMode = 2;
			} else if (frame.contains(x, y)) {
				dragMode = 1;
			} else {
				dragMode = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - lastX;
			float dy = y - lastY;
			if (dragMode == 1) {
				// Clamps the move so the frame stays inside the image: with left edge 50, image
				// left 40 and dx -30, dx becomes -10.
				dx = Math.max(imageBounds.left - frame.left, Math.min(imageBounds.right - frame.right, dx));
				dy = Math.max(imageBounds.top - frame.top, Math.min(imageBounds.bottom - frame.bottom, dy));
				frame.offset(dx, dy);
			} else if (dragMode == 2) {
				float maxW = imageBounds.right - frame.left;
				float maxH = imageBounds.bottom - frame.top;
				float w = frame.width() + dx;
				float h = frame.height() + dy;
				if (fixedAspectRatio) {
					// The larger of the two deltas drives a square resize, still limited by the
					// room to the right and below.
					w = h = Math.min(Math.min(maxW, maxH), frame.width() + Math.max(dx, dy));
				}
				frame.right = frame.left + Math.max(cornerSize, Math.min(maxW, w));
				frame.bottom = frame.top + Math.max(cornerSize, Math.min(maxH, h));
			}
			invalidate();
			break;
		}
		// Updated on every event, including the press, so the first move measures from the
		// touch-down point.
		lastX = x;
		lastY = y;
		return true;
	}
}
