/*
 * Handles the choice made in the contact menu of a resource detail screen, using the phone number
 * passed in the bundle under "phoneNo".
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.utils.TimeFormatter;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.dialog.OnSelectListener;

final class ContactActionListener implements OnSelectListener {
	final ResourceDetailActivity activity;
	private Bundle args;
	public ContactActionListener(ResourceDetailActivity resourceDetailActivity,
			Bundle bundle) {
		activity = resourceDetailActivity;
		args = bundle;
		
	}
	@Override
	public final void onItemSelected(int i) {
        // any exception is caught, so a failed choice does nothing. Examples are startActivity
        // finding no app for the intent, or a missing bundle.
        try {
            String phoneNo = args.getString("phoneNo");
            // 0: call, 1: send SMS, 2: copy the contact
            switch (i) {
                case 0:
                    // ACTION_CALL dials directly and needs call permission; a denial throws and is
                    // caught below.
                    Intent intent = new Intent("android.intent.action.CALL", Uri.parse((new StringBuilder("tel:")).append(phoneNo).toString()));
                    activity.startActivity(intent);
                    break;

                case 1:
                    Intent smsIntent = new Intent("android.intent.action.SENDTO", Uri.parse((new StringBuilder("smsto:")).append(phoneNo).toString()));
                    activity.startActivity(smsIntent);
                    break;
            }
            // copying uses the resource's contact text, not the bundle's number, and happens only
            // when that text is not blank.
            if (i == 2 && !CommonUtils.isBlank(activity.resourceInfo.getContactInfo().getContact())) {
                TimeFormatter.copyToClipboard(activity.resourceInfo.getContactInfo().getContact());
                CommonUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.msg_contact_copy_done), -1);
            }
        } catch (Exception exception) { }
    }
}
