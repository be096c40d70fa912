/*
 * Mutable data for one grid cell; an itemId of -1 marks the add button appended by
 * PhotoGridController.
 */
package in.sunny.tongchengfx.utils;

public final class PhotoItem {
    public String label;
    public long itemId;
    public String remoteUrl;
    public String localPath;
    public String uploadedName;
}
