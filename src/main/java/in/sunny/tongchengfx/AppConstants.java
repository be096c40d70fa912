/*
 * Declares an empty final class with no fields, constants or methods.
 */
package in.sunny.tongchengfx;

public final class AppConstants {
}
