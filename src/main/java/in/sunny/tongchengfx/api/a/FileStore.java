/*
 * Writes and reads byte arrays by file name relative to the file cache directory; writing goes
 * through the asynchronous writer while reading returns the bytes directly.
 */
package in.sunny.tongchengfx.api.a;

import in.sunny.tongchengfx.api.util.FileUtils;

public final class FileStore {
	private static FileStore instance = null;

	public static FileStore getInstance() {
		if (instance == null) {
			instance = new FileStore();
		}
		return instance;
	}

	public static void writeBytes(String fileName, byte[] bytes) {
		String cacheDir = FileUtils.getFileCacheDir();
		String absFile = cacheDir + fileName;
		FileUtils.writeFileAsync(absFile, bytes);
	}

	public static byte[] readBytes(String fileName) {
		String absFile = FileUtils.getFileCacheDir() + fileName;
		byte[] result = FileUtils.readFile(absFile);
		return result;
	}
}
