/*
 * Wraps a file path and bytes as a Runnable, so the FileUtils.writeFile call can be deferred to an
 * executor.
 */
package in.sunny.tongchengfx.api.util;

final class FileWriteTask implements Runnable {
    private final byte[] data;
    private final String filePath;

    /**
     * Keeps the given array itself, not a copy.
     */
    FileWriteTask(String filePath, byte[] data) {
        this.filePath = filePath;
        this.data = data;
    }

    @Override
    public final void run() {
        FileUtils.writeFile(this.filePath, this.data);
    }
}
