/*
 * Single callback that receives a chosen value as a string.
 */
package in.sunny.tongchengfx.widget;

public interface OnValueSelectedListener {

    void onValueSelected(String value);

}
