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

	public static void writeBytes(String strFileName, byte[] bytes) {
		String str = FileUtils.getFileCacheDir();
		String abstractFileName = str + strFileName;
		FileUtils.writeFileAsync(abstractFileName, bytes);
	}

	public static byte[] readBytes(String strFileName) {
		String absFile = FileUtils.getFileCacheDir() + strFileName;
		byte[] result = FileUtils.readFile(absFile);
		return result;
	}
}
