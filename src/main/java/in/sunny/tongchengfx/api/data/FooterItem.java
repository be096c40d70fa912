/*
 * Empty final class carrying no fields or behavior of its own.
 */
package in.sunny.tongchengfx.api.data;

public final class FooterItem
{
}
