/*
 * Type with no methods, used for the callbacks of the photo wall classes.
 */
package in.sunny.tongchengfx.utils;

public interface PhotoWallListener {
}
