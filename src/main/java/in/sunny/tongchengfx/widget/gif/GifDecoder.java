/*
 * Decodes a whole GIF byte array in the constructor into a chain of GifFrame bitmaps linked
 * through next, starting at firstFrame. decode reads the header and screen descriptor, then loops
 * over blocks. Image descriptors go to readImage, which LZW-decodes, draws onto a full-screen
 * canvas and copies it into a Bitmap. Graphic control extensions set disposal, transparency and
 * delay for the next image, and a NETSCAPE2.0 application block turns on looping. Errors stick in
 * status, and the byte data and working buffers are released afterwards.
 */
package in.sunny.tongchengfx.widget.gif;

import android.graphics.Bitmap;

/**
 * gif 解码器：构造时同步解码全部帧
 */
public class GifDecoder {
	/**
	 * status is 0 while decoding and -1 only when decoding ended with at least one frame and no
	 * error.
	 */
	static final int STATUS_FINISH = -1;
	private static final int STATUS_FORMAT_ERROR = 1;
	private static final int STATUS_OPEN_ERROR = 2;

	private static final int MAX_STACK_SIZE = 4096;

	boolean started = false;
	GifFrame firstFrame = null;
	GifFrame currentFrame = null;
	// 0：只播放一轮，停在最后一帧；其他：循环播放
	int loopMode = 0;

	private int status;
	private GifFrameListener listener;

	private byte[] data;
	private int pos = 0;

	private int width;
	private int height;
	/**
	 * Stays null without a global table; an image without a local table then fails with a format
	 * error.
	 */
	private int[] gct = null;
	private int[] act;

	// 当前图像的位置与大小
	private int ix, iy, iw, ih;
	private boolean interlace;
	// 上一图像的位置与大小
	private int lrx, lry, lrw, lrh;

	private int dispose = 0;
	private int lastDispose = 0;
	private boolean transparency = false;
	private int transIndex;
	private int delay = 0;

	/**
	 * Holds width * height ARGB pixels across frames, so each frame is drawn over the previous
	 * result.
	 */
	private int[] canvas;
	private int[] savedCanvas = null;

	/**
	 * A sub-block's count byte is at most 255, so 256 bytes always suffice.
	 */
	private byte[] block = new byte[256];
	private int blockSize = 0;

	/**
	 * LZW tables of MAX_STACK_SIZE entries, the most that 12-bit codes can address.
	 */
	private short[] prefix;
	private byte[] suffix;
	private byte[] pixelStack;
	private byte[] pixels;

	private GifFrame lastFrame = null;
	private int frameCount = 0;

	public GifDecoder(byte[] data, GifFrameListener listener) {
		this.data = data;
		this.listener = listener;
		// With null data decode never runs and status records the open error.
		if (data == null) {
			status = STATUS_OPEN_ERROR;
		} else {
			decode();
		}
		// currentFrame is null when no frame was decoded; after an error it may still point at
		// frames decoded before it.
		currentFrame = firstFrame;
		// Input and working buffers are dropped so that only the frame bitmaps stay referenced.
		this.data = null;
		pixels = null;
		canvas = null;
		savedCanvas = null;
		// The listener gets (false, -1) for any outcome other than a finished decode.
		if (status != STATUS_FINISH && listener != null) {
			listener.onFrameReady(false, -1);
		}
	}

	public int getStatus() {
		return status;
	}

	private void decode() {
		status = 0;
		String id = "";
		// Reads the six signature and version bytes but checks only the "GIF" prefix.
		for (int i = 0; i < 6; i++) {
			id += (char) read();
		}
		if (!id.startsWith("GIF")) {
			status = STATUS_FORMAT_ERROR;
			return;
		}
		readLogicalScreenDescriptor();
		boolean done = false;
		// Ends at the trailer or at the first error; running past the data sets an error through
		// read.
		while (!done && !err()) {
			int code = read();
			switch (code) {
			case 0x2C: // 图像描述
				readImage();
				break;
			case 0x21: // 扩展
				switch (read()) {
				case 0xF9: // 图形控制
					readGraphicControlExt();
					break;
				case 0xFF: // 应用扩展
					readBlock();
					String app = "";
					// Compares at most 11 bytes, fewer when the block is shorter.
					for (int i = 0; i < 11 && i < blockSize; i++) {
						app += (char) block[i];
					}
					if (app.equals("NETSCAPE2.0")) {
						loopMode = 1;
					}
					skip();
					break;
				default:
					skip();
					break;
				}
				break;
			case 0x3B: // 结束
				done = true;
				break;
			case 0x00:
				break;
			// An unknown block introducer is a format error and stops the loop.
			default:
				status = STATUS_FORMAT_ERROR;
				break;
			}
		}
		// No frames means failure even if the trailer was reached; otherwise an earlier error
		// keeps its status.
		if (frameCount == 0) {
			status = STATUS_FORMAT_ERROR;
		} else if (!err()) {
			status = STATUS_FINISH;
		}
	}

	private boolean err() {
		return status != 0;
	}

	/**
	 * Past the end it returns 0 and flags an error, so callers go on briefly until a loop checks
	 * err.
	 */
	private int read() {
		if (pos >= data.length) {
			status = STATUS_FORMAT_ERROR;
			return 0;
		}
		return data[pos++] & 0xff;
	}

	/**
	 * Little-endian: bytes 0x40, 0x01 give 0x140 = 320.
	 */
	private int readShort() {
		return read() | (read() << 8);
	}

	/**
	 * Returns the bytes actually stored, which can be fewer than blockSize after an error.
	 */
	private int readBlock() {
		blockSize = read();
		int n = 0;
		while (n < blockSize && !err()) {
			block[n++] = (byte) read();
		}
		return n;
	}

	/**
	 * Reads sub-blocks until the zero-length terminator or an error.
	 */
	private void skip() {
		do {
			readBlock();
		} while (blockSize > 0 && !err());
	}

	private int[] readColorTable(int ncolors) {
		// Always 256 entries, so any 8-bit index is in range; entries beyond ncolors stay 0, which
		// is transparent black.
		int[] table = new int[256];
		for (int i = 0; i < ncolors; i++) {
			int r = read();
			int g = read();
			int b = read();
			table[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return table;
	}

	private void readLogicalScreenDescriptor() {
		width = readShort();
		height = readShort();
		int packed = read();
		read(); // 背景色
		read(); // 像素宽高比
		if ((packed & 0x80) != 0) {
			// The size field n gives 2 << n colours: n = 0 gives 2, n = 7 gives 256.
			gct = readColorTable(2 << (packed & 7));
		}
		canvas = new int[width * height];
	}

	private void readGraphicControlExt() {
		read(); // 块大小
		int packed = read();
		// Disposal sits in bits 2 to 4; 0 is treated as 1, which leaves the image in place.
		dispose = (packed & 0x1c) >> 2;
		if (dispose == 0) {
			dispose = 1;
		}
		transparency = (packed & 1) != 0;
		// Hundredths of a second become milliseconds: 5 gives 50 ms.
		delay = readShort() * 10;
		transIndex = read();
		read(); // 块结束
	}

	private void readImage() {
		ix = readShort();
		iy = readShort();
		iw = readShort();
		ih = readShort();
		int packed = read();
		interlace = (packed & 0x40) != 0;
		if ((packed & 0x80) != 0) {
			// A local table replaces the global one for this image only.
			act = readColorTable(2 << (packed & 7));
		} else {
			act = gct;
		}
		if (act == null) {
			status = STATUS_FORMAT_ERROR;
		}
		if (err()) {
			return;
		}
		decodeImageData();
		// Consumes any remaining data sub-blocks up to the terminator.
		skip();
		if (err()) {
			return;
		}
		drawImage();

		// 帧延时为 0 时按 100 毫秒播放
		GifFrame frame = new GifFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888),
				delay > 0 ? delay : 100);
		if (firstFrame == null) {
			firstFrame = frame;
		} else {
			// lastFrame tracks the tail so each frame is appended in file order.
			lastFrame.next = frame;
		}
		lastFrame = frame;
		frameCount++;
		if (listener != null) {
			listener.onFrameReady(true, frameCount);
		}

		// This frame's disposal and rectangle are kept for the next drawImage. The control values
		// are reset so that each extension applies to one image only.
		lastDispose = dispose;
		lrx = ix;
		lry = iy;
		lrw = iw;
		lrh = ih;
		dispose = 0;
		transparency = false;
		delay = 0;
	}

	/**
	 * 按上一帧的处置方式处理画布，再把当前图像画上去
	 */
	private void drawImage() {
		// Disposal 3 restores the canvas saved before the previous frame. Disposal 2 clears the
		// previous frame's rectangle to 0, clipped to the screen.
		if (lastDispose == 3 && savedCanvas != null) {
			System.arraycopy(savedCanvas, 0, canvas, 0, canvas.length);
		} else if (lastDispose == 2) {
			for (int y = lry; y < lry + lrh && y < height; y++) {
				for (int x = lrx; x < lrx + lrw && x < width; x++) {
					canvas[y * width + x] = 0;
				}
			}
		}
		// The copy is taken before drawing, so a later restore returns the canvas as it was before
		// this frame.
		if (dispose == 3) {
			savedCanvas = canvas.clone();
		}

		// Interlaced rows come in four passes. Pass 1 takes rows 0, 8, 16 and so on, pass 2 starts
		// at 4 with step 8, pass 3 at 2 with step 4, and pass 4 at 1 with step 2. For ih = 10 the
		// order is 0, 8, 4, 2, 6, 1, 3, 5, 7, 9.
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlace) {
				if (iline >= ih) {
					pass++;
					switch (pass) {
					case 2:
						iline = 4;
						break;
					case 3:
						iline = 2;
						inc = 4;
						break;
					case 4:
						iline = 1;
						inc = 2;
						break;
					default:
						break;
					}
				}
				line = iline;
				iline += inc;
			}
			line += iy;
			// Rows below the screen are skipped.
			if (line < height) {
				int k = line * width;
				int dx = k + ix;
				int dlim = dx + iw;
				// Clips at the row's right edge. With width 100, ix 90 and iw 20, only 10 pixels
				// are drawn, and sx still starts at i * iw, so the source stays aligned.
				if (k + width < dlim) {
					dlim = k + width;
				}
				int sx = i * iw;
				while (dx < dlim) {
					int index = pixels[sx++] & 0xff;
					// Pixels with the transparent index leave the canvas unchanged.
					if (!transparency || index != transIndex) {
						canvas[dx] = act[index];
					}
					dx++;
				}
			}
		}
	}

	/**
	 * LZW 解码当前图像的像素索引
	 */
	private void decodeImageData() {
		int npix = iw * ih;
		// The pixel buffer is reused and only grows.
		if (pixels == null || pixels.length < npix) {
			pixels = new byte[npix];
		}
		if (prefix == null) {
			prefix = new short[MAX_STACK_SIZE];
			suffix = new byte[MAX_STACK_SIZE];
			pixelStack = new byte[MAX_STACK_SIZE + 1];
		}

		int dataSize = read();
		// With dataSize 8, clear is 256, end of information is 257, the first new code is 258 and
		// codes start at 9 bits.
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		// datum collects bits least significant first; top is the pixel stack depth, pi the output
		// position and bi the position in block.
		int datum = 0, bits = 0, count = 0, first = 0, top = 0, pi = 0, bi = 0;
		int i = 0;
		while (i < npix) {
			// A new code is read only once the stack is empty; otherwise one stacked pixel is
			// popped.
			if (top == 0) {
				// Adds 8 bits at a time from the sub-blocks; a zero-length sub-block ends the
				// image.
				if (bits < codeSize) {
					if (count == 0) {
						count = readBlock();
						if (count <= 0) {
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				// A code past the next free entry, or end of information, stops decoding; the rest
				// is zero-filled below.
				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				// The first code after a clear is output directly and becomes the previous code.
				if (oldCode == -1) {
					pixelStack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// When the code is not yet in the table, its string is the previous string plus
				// that string's first pixel.
				if (code == available) {
					pixelStack[top++] = (byte) first;
					code = oldCode;
				}
				// Walks the prefix chain pushing suffixes in reverse, so popping yields pixels in
				// forward order.
				while (code > clear) {
					pixelStack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				pixelStack[top++] = (byte) first;
				// Adds the previous string plus the first pixel as a new entry. When available
				// reaches a power of two, the code width grows, up to 12 bits. At 9 bits, reaching
				// 512 gives 10 bits and a mask of 511 + 512 = 1023.
				if (available < MAX_STACK_SIZE) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = pixelStack[top];
			i++;
		}
		// Pixels the data did not cover are set to index 0.
		for (i = pi; i < npix; i++) {
			pixels[i] = 0;
		}
	}
}
