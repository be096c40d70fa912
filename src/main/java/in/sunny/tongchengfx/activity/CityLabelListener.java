/*
 * Drives the letter index of the city chooser: a submitted label is shown as a hint, and the list
 * jumps to the group with exactly that name.
 */
package in.sunny.tongchengfx.activity;

import android.view.View;

import in.sunny.tongchengfx.widget.SearchCallback;

final class CityLabelListener
    implements SearchCallback
{

    CityLabelListener(CityChoserActivity citychoseractivity)
    {
        activity = citychoseractivity;
    }

    @Override
    public final void onSearchCancel()
    {
        activity.letterHint.setVisibility(View.GONE);
    }

    @Override
    public final void onSearchSubmit(String s)
    {
        activity.letterHint.setVisibility(View.VISIBLE);
        activity.letterHint.setText(s);
        // Stops at the first match; if no group name equals the label, the selection stays where
        // it was.
        for(int i = 0; i < activity.groupNames.length; i++)
            if(activity.groupNames[i].equals(s))
            {
                activity.listView.setSelectedGroup(i);
                return;
            }

    }

    final CityChoserActivity activity;
}
