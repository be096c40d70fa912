/*
 * Callback that is handed a Place through onLocated.
 */
package in.sunny.tongchengfx.callback;

import in.sunny.tongchengfx.api.data.Place;

public interface LocationCallback {
    void onLocated(Place place);
}
