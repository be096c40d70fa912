package in.sunny.tongchengfx.widget;

/**
 * Callback for a panel's progress percentage and its shown and hidden events.
 */
public interface PanelStateListener {

    void onProgressChanged(int percent);


    void onPanelShown();

    void onPanelHidden();

}
