package in.sunny.tongchengfx.widget;

public interface BoundsListener {

    void onBoundsChanged(int l, int t, int r, int b);

}
