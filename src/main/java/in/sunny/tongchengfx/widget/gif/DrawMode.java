/*
 * Three drawing modes, each tagged with a fixed integer code kept in value.
 */
package in.sunny.tongchengfx.widget.gif;

/**
 * 绘制模式
 */
public enum DrawMode {
	
	WAIT_FINISH(0),
	SYNC_DECODER(1),
	COVER(2);

	final int value;
	
	DrawMode(int value) {
		this.value = value;
	}
	
}
