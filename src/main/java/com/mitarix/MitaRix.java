/*
 * Tracks a daily byte allowance for Wi-Fi and mobile traffic and persists it, with its settings,
 * in a 22-byte file named data_carrier_status. load builds an instance from that file and keeps
 * the saved counters only when they belong to the current day. applyConfig merges a JSON config,
 * notifies the listener and rewrites the file. isTrafficAllowed checks the counter for the active
 * network type. Counters start over at each day boundary, either through resetIfExpired or through
 * the alignment in load.
 */
package com.mitarix;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

public final class MitaRix {
	private android.content.Context context = null;
	private boolean enabled = true;
	private int wifiLimit = 1270;
	private int mobileLimit = 310;
	int sampleCount = 4;
	int intervalMinutes = 200;
	int retryLimit = 1;
	int wifiUsed = 0;
	int mobileUsed = 0;
	private long periodStart = 0L;
	QuotaObserver listener = null;

	private MitaRix(android.content.Context ctx) {
		this.context = ctx;
	}

	/**
	 * Reads four bytes at offset as a little-endian int; masking with 0xFF keeps each byte
	 * unsigned before the shifts by 0, 8, 16 and 24.
	 */
	private static int readInt(byte[] data, int offset) {
		int result = 0;
		for (int i = 0; i < 4; i++) {
			result += (data[i + offset] & 0xFF) << (i << 3);
		}
		return result;
	}

	/**
	 * Reads a little-endian long from the fixed offset 14, where the period start is stored.
	 */
	private static long readLong(byte[] data) {
		long result = 0;
		for (int i = 0; i < 8; i++) {
			result += (long) (data[i + 14] & 0xFF) << (i << 3);
		}
		return result;
	}

	protected static MitaRix load(android.content.Context ctx) {
		MitaRix quota = new MitaRix(ctx);
		quota.wifiUsed = 0;
		quota.mobileUsed = 0;
		// days are counted in UTC+8
		quota.periodStart = (System.currentTimeMillis() + 28800000L) / 86400000L
				* 86400000L;
		FileInputStream fis = null;
		// Any failure, including a missing file, is swallowed, which leaves the defaults and
		// today's period with zero usage.
		try {
			java.io.File file = new File(storageDirectory(ctx) + File.separator
					+ "data_carrier_status");
			fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[32];
			int len;
			while ((len = fis.read(buf)) != -1) {
				bos.write(buf, 0, len);
			}
			bos.flush();
			byte[] stored = bos.toByteArray();
			// Byte layout: 0 is the enabled flag, 1 and 2 are the limits in 10240-byte units, 3 is
			// the sample count, 4 is the interval in tens of minutes, 5 is the retry limit with 31
			// meaning 1500, 6–9 and 10–13 are the used counters, and 14–21 is the period start.
			// For example, byte 5 in position 1 gives 51200.
			if (stored != null && stored.length >= 22) {
				quota.enabled = stored[0] != 0;
				quota.wifiLimit = stored[1] * 10 << 10;
				quota.mobileLimit = stored[2] * 10 << 10;
				quota.sampleCount = stored[3];
				quota.intervalMinutes = stored[4] * 10;
				quota.retryLimit = stored[5] == 31 ? 1500 : stored[5];
				long storedPeriod = readLong(stored);
				// The saved period counts only when it lies less than a day before today's start.
				// Yesterday's start differs by exactly 86400000, so it is dropped.
				if (quota.periodStart - storedPeriod < 86400000L) {
					quota.periodStart = storedPeriod;
					quota.wifiUsed = readInt(stored, 6);
					quota.mobileUsed = readInt(stored, 10);
				}
			}
			bos.close();
		} catch (Exception e) {
			// ignore
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return quota;
	}

	private static byte[] intToBytes(int value) {
		byte[] result = new byte[4];
		for (int i = 0; i < 4; i++) {
			result[i] = (byte) (value >> (i << 3));
		}
		return result;
	}

	private static byte[] longToBytes(long value) {
		byte[] result = new byte[8];
		for (int i = 0; i < 8; i++) {
			result[i] = (byte) ((value >> (i << 3)) & 0xFF);
		}
		return result;
	}

	private static String storageDirectory(android.content.Context ctx) {
		String path = null;
		// Non-system processes prefer the external directory. The internal files directory is used
		// when that is null, or when storage is unmounted and preferInternalStorage() agrees.
		if (android.os.Process.myUid() != android.os.Process.SYSTEM_UID) {
			java.io.File external = StoragePaths.getExternalDir(ctx);
			if (external != null) {
				path = external.getPath();
			}
		}
		boolean ready = false;
		try {
			String state = Environment.getExternalStorageState();
			ready = Environment.MEDIA_MOUNTED.equals(state);
		} catch (Exception e) {
			// ignore
		}
		return (!ready && StoragePaths.preferInternalStorage()) || path == null
				? ctx.getFilesDir().getPath()
				: path;
	}

	/**
	 * Rolls the day over first. With no connected network, only the enabled flag decides.
	 */
	protected final boolean isTrafficAllowed() {
		resetIfExpired();
		boolean allowed = true;
		ConnectivityManager cm = (ConnectivityManager) this.context
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				allowed = this.enabled && this.wifiUsed < this.wifiLimit;
			} else {
				allowed = this.enabled && this.mobileUsed < this.mobileLimit;
			}
		} else {
			allowed = this.enabled;
		}
		return allowed;
	}

	protected final boolean applyConfig(String json) {
		boolean userMode = false;
		try {
			JSONObject root = new JSONObject(json);
			if (root.has("e")) {
				this.enabled = root.getInt("e") != 0;
			}
			if (root.has("d")) {
				// The mask packs bits 0–6 as Wi-Fi units, 7–11 as mobile units, 12–18 as the
				// sample count, 19–25 as tens of minutes and 26–30 as retries. For example, mask
				// 133 is 5 | 1 << 7, which gives limits of 51200 and 10240.
				int mask = root.getInt("d");
				this.wifiLimit = (mask & 127) * 10 << 10;
				this.mobileLimit = ((mask & 3968) >> 7) * 10 << 10;
				this.sampleCount = (mask & 520192) >> 12;
				this.intervalMinutes = ((mask & 66584576) >> 19) * 10;
				this.retryLimit = (mask & 2080374784) >> 26;
				if (this.retryLimit == 31) {
					this.retryLimit = 1500;
				}
				if (this.listener != null) {
					try {
						this.listener.target.onConfigChanged();
					} catch (Exception ignored) {
						// ignore
					}
				}
			}
			if (root.has("u")) {
				userMode = root.getInt("u") != 0;
			}
		} catch (Exception e) {
			// ignore
		}
		// The file is rewritten even when parsing failed, so it follows the current fields after
		// any day rollover.
		FileOutputStream fos = null;
		try {
			resetIfExpired();
			java.io.File file = new File(storageDirectory(this.context)
					+ File.separator + "data_carrier_status");
			fos = new FileOutputStream(file);
			// Reverses load's decoding: limits go back to 10240-byte units, and 1500 retries
			// become 31.
			byte[] config = new byte[] { (byte) (!this.enabled ? 0 : 1),
					(byte) (this.wifiLimit / 10240),
					(byte) (this.mobileLimit / 10240), (byte) this.sampleCount,
					(byte) (this.intervalMinutes / 10),
					(byte) (this.retryLimit == 1500 ? 31 : this.retryLimit) };
			byte[] wifiBytes = intToBytes(this.wifiUsed);
			byte[] mobileBytes = intToBytes(this.mobileUsed);
			byte[] periodBytes = longToBytes(this.periodStart);
			byte[] output = new byte[22];
			System.arraycopy(config, 0, output, 0, config.length);
			System.arraycopy(wifiBytes, 0, output, 6, wifiBytes.length);
			System.arraycopy(mobileBytes, 0, output, 10, mobileBytes.length);
			System.arraycopy(periodBytes, 0, output, 14, periodBytes.length);
			fos.write(output);
		} catch (Exception e) {
			// ignore
		} finally {
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
				// ignore
			}
		}
		// Returns the u flag, which is false when it is absent or the JSON could not be parsed.
		return userMode;
	}

	/**
	 * For example, 25 shifted hours after periodStart, the period moves to the current day's start
	 * and both counters become zero; within 24 hours nothing changes.
	 */
	final void resetIfExpired() {
		// days are counted in UTC+8
		long now = System.currentTimeMillis() + 28800000L;
		if (now - this.periodStart > 86400000L) {
			this.periodStart = now / 86400000L * 86400000L;
			this.wifiUsed = 0;
			this.mobileUsed = 0;
		}
	}
}
