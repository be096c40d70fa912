/*
 * Which end of a list a refresh pull starts from.
 */
package in.sunny.tongchengfx.widget.pulltorefresh;

public enum RefreshMode {
	PULL_FROM_START, PULL_FROM_END
}
