/*
 * Callback the photo grid uses when adding a photo is requested.
 */
package in.sunny.tongchengfx.utils;

public interface OnAddPhotoListener {
    void onAddPhoto();
}
