/*
 * Closes the city chooser when its back button is clicked; clicks from any other view are ignored.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

final class CityCloseClickListener
    implements android.view.View.OnClickListener
{

    @Override
    public final void onClick(View view)
    {
        // This is an identity check against the activity's back button.
        if(view == activity.backButton)
        {
            activity.finish();
            return;
        }
    }

    CityCloseClickListener(CityChoserActivity citychoseractivity)
    {
        activity = citychoseractivity;
    }

    final CityChoserActivity activity;
}
