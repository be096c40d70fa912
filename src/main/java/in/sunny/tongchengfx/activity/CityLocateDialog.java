/*
 * Dialog that, on confirm, switches the main screen to the city from the last location fix.
 */
package in.sunny.tongchengfx.activity;

import android.content.Context;

import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.data.City;
import in.sunny.tongchengfx.api.data.Place;
import in.sunny.tongchengfx.utils.LocationHelper;
import in.sunny.tongchengfx.widget.dialog.MessageDialog;

final class CityLocateDialog extends MessageDialog {
	final TongchengActivity activity;

    public CityLocateDialog(final TongchengActivity tongchengactivity, final Context context) {
        super(context);
        activity = tongchengactivity;
    }


    /**
     * cancel only closes the dialog.
     */
    @Override
    protected final void onCancel(final MessageDialog messagedialog) {
        super.onCancel(messagedialog);
        messagedialog.dismiss();
    }

    @Override
    public final void onConfirm(final MessageDialog messagedialog) {
        super.onConfirm(messagedialog);
        messagedialog.dismiss();
        final Place place = LocationHelper.getCurrentPlace();
        // with no location yet, confirm just closes the dialog.
        if (place != null) {
            // a new City replaces the old selection. Its code is saved to preferences and the
            // district label shows the city name. The list refreshes last, after the selection is
            // updated.
            activity.selectedCity = new City();
            activity.selectedCity.setCode(place.getCityCode());
            activity.selectedCity.setName(place.getCity());
            AppPrefs.getInstance().saveCityCode(activity.selectedCity.getCode());
            activity.districtView.setText(place.getCity());
            activity.refresh();
        }
    }
}
