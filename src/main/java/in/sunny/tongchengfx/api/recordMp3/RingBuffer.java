package in.sunny.tongchengfx.api.recordMp3;

import android.util.Log;

/**
 * Ring buffer.
 * 
 */
public class RingBuffer {
	private byte[] buffer;
	private int capacity;
	private int readPos;
	private int writePos;

	public RingBuffer(int capacity) {
		this.capacity = capacity;
		buffer = new byte[capacity];
		readPos = 0;
		writePos = 0;
	}

	/**
	 * Computes available data count
	 * 
	 * @param forWrite
	 *            true when checking buffer on writing mode
	 * 
	 * @return Returns buffer capacity available for read or write
	 */
	private int computeAvailable(boolean forWrite) {
		int available = 0;

		if (forWrite) {
			if (writePos > readPos) {
				available = capacity - writePos + readPos
						- /* overrun protection */1;
			} else if (writePos < readPos) {
				available = readPos - writePos - /* overrun protection */1;
			} else {
				available = capacity - /* overrun protection */1;
			}
		} else {
			if (writePos > readPos) {
				available = writePos - readPos;
			} else if (writePos < readPos) {
				available = capacity - readPos + writePos;
			} else {
				available = 0;
			}
		}

		return available;
	}

	public final int read(byte[] output, int amountToRead) {
		int amountRead = 0;

		int available = computeAvailable(false);
		if (available == 0) {
			Log.d(RingBuffer.class.getSimpleName(), "No data");
		} else {
			if (amountToRead > available) {
				amountToRead = available;
			}
			for (int i = 0; i < amountToRead; i++) {
				output[i] = buffer[readPos++];
				amountRead++;
				if (readPos == capacity) {
					readPos = 0;
				}
			}
		}

		return amountRead;
	}

	/**
	 * Write to the ringbuffer; data that does not fit is not written.
	 * 
	 * @param data
	 *            Buffer with data to be written to the buffer
	 * @param amountToWrite
	 *            Amount of samples to be written
	 * @return Amount of data written to the buffer
	 */
	public final int write(byte[] data, int amountToWrite) {
		int amountWritten = 0;

		int available = computeAvailable(true);
		if (available == 0) {
			Log.e(RingBuffer.class.getSimpleName(),
					"Buffer overrun. Data will not be written");
		} else {
			if (amountToWrite > available) {
				amountToWrite = available;
			}
			for (int i = 0; i < amountToWrite; i++) {
				buffer[writePos++] = data[i];
				amountWritten++;
				if (writePos == capacity) {
					writePos = 0;
				}
			}
		}

		return amountWritten;
	}
}
