/*
 * Data for one photo wall cell; openPictureViewer uses remoteUrl before localPath.
 */
package in.sunny.tongchengfx.utils;

public final class PhotoWallItem {
    public long itemId;
    String localPath;
    public String remoteUrl;
}
