/*
 * Callback interface reporting a new width and height alongside the previous pair.
 */
package in.sunny.tongchengfx.widget;

public interface BoundsListener {

    void onBoundsChanged(int w, int h, int oldw, int oldh);

}
