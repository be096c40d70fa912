/*
 * An edit screen that changes either the user's nickname or their signature, picked by the integer
 * "mode" intent extra (0 for nickname, 1 for signature). onCreate fills the matching text box with
 * the "userInfo" extra and hides the other section. The navigation bar's confirm button builds an
 * UpdateUserNameRequest with the trimmed text and the mode, and this activity as callback.
 * onSuccess closes the screen when the reply's status is 1 and otherwise shows the error as a
 * toast.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.UpdateUserNameRequest;
import in.sunny.tongchengfx.utils.CommonUtils;

public class MineBasicEditActivity extends BaseActivity {
    /**
     * Set from the intent in onCreate and read again in onRightButtonClick; any value other than 0
     * or 1 leaves both sections visible and makes confirm send nothing.
     */
    int mode = 0;

    @Override
    public final void onSuccess(ApiResponse result) {
        super.onSuccess(result);
        // Only status 1 counts as success; finishing returns to the caller, which in
        // MineDetailInfoActivity redraws in onResume.
        if (result.status == 1) {
            finish();
        } else {
            CommonUtils.showToast(getBaseContext(), ErrorMessages
                    .getErrorMessage(result.errorCode, result.errorMessage));

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mine_basic);
        navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
        super.setNavigationBack();
        super.setRightButton(true, getString(R.string.str_ok));

        String data = getIntent().getStringExtra("userInfo");
        mode = getIntent().getIntExtra("mode", 0);


        if (mode == 0) {     //修改用户昵称
            navigationBar.setTitle(getString(R.string.mine_change_mine_name));
            EditText editName = (EditText) findViewById(R.id.et_mine_name);
            editName.setText(data);
            findViewById(R.id.singnature_ll).setVisibility(View.GONE);
        } else if (mode == 1) {     //修改签名
            navigationBar.setTitle(getString(R.string.mine_change_signature));
            EditText etSignature = (EditText) findViewById(R.id.et_singnature_name);
            etSignature.setText(data);
            findViewById(R.id.name_ll).setVisibility(View.GONE);
        }

    }


    @Override
    public final void onRightButtonClick() {

        // Both boxes are read whatever the mode; only the one matching the mode is sent.
        String name = ((EditText) findViewById(R.id.et_mine_name)).getText()
                .toString().trim();
        String signature = ((EditText) findViewById(R.id.et_singnature_name)).getText()
                .toString().trim();

        //点击昵称栏右上角确认
        if (mode == 0 && name.length() > 0) {
            UpdateUserNameRequest request = new UpdateUserNameRequest ();
            request.setCallback(this);
            request.setNick(name);
            // The mode travels with the request beside the single field that was set.
            request.setMode(mode);
            request.send(true);
        }
        //点击签名栏右上角确认
        else if (mode == 1) {
            // Unlike the nickname branch, there is no length check, so an empty signature is sent
            // and clearing it is allowed. A nickname of "  " trims to length 0 and is silently
            // dropped.
            UpdateUserNameRequest request = new UpdateUserNameRequest ();
            request.setCallback(this);
            request.setSignature(signature);
            request.setMode(mode);
            request.send(true);
        }

    }

}
