package in.sunny.tongchengfx.widget;

public interface PanelStateListener {

    void onModeChanged(int oldMode);


    void onPanelShown();

    void onPanelHidden();

}
