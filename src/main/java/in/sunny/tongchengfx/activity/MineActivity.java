/*
 * Shows the signed-in user's profile entry and avatar, plus a contact entry for user id -1, and
 * dispatches taps on each row. The avatar for user id -1 is taken from UserBasicInfoRequest's
 * lookup. If the lookup has nothing yet, a request with id 2 is sent, and its success reloads the
 * avatar. Tapping the version row sends request id 1, whose reply goes to UpdateChecker. Any reply
 * with a status other than 1 shows an error toast.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.data.UserInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.data.VersionInfo;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.UserBasicInfoRequest;
import in.sunny.tongchengfx.api.net.request.VersionRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.UpdateChecker;
import in.sunny.tongchengfx.widget.NetImageView;

public class MineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine);
        navigationBar.setTitle(getString(R.string.main_activity_tab_mine));
        findViewById(R.id.my_info_ll).setOnClickListener(this);
        NetImageView netImageView = (NetImageView) findViewById(R.id.iv_mine_head);
        netImageView.setRoundPx(5);
        netImageView.loadThumbnail80(UserSession.getInstance().getAvatar());
        findViewById(R.id.user_resource_ll).setOnClickListener(this);
        findViewById(R.id.exit_layout).setOnClickListener(this);
        findViewById(R.id.version_checker_ll).setOnClickListener(this);
        findViewById(R.id.custom_service_chat_ll).setOnClickListener(this);



        // User id -1 is the account the custom-service chat row opens. A null result means its
        // info has not been loaded yet.
        UserInfo customService = UserBasicInfoRequest.getUserInfo(-1L);
        if (customService == null) {
            UserBasicInfoRequest userBasicInfoRequest = new UserBasicInfoRequest();
            userBasicInfoRequest.setRequestId(2);
            userBasicInfoRequest.addUserId(-1L);
            userBasicInfoRequest.setCallback(this);
            userBasicInfoRequest.send();
        } else {
            loadAvatar();
        }
    }

    private void loadAvatar() {
        // Looks the user up again rather than reusing onCreate's result, because this also runs
        // after request 2 succeeds. Nothing is drawn if the info is still missing.
        UserInfo customService = UserBasicInfoRequest.getUserInfo(-1L);
        if (customService != null) {
            NetImageView customServiceAvatar = (NetImageView) findViewById(R.id.cs_head_iv);
            customServiceAvatar.setRoundPx(5);
            customServiceAvatar.loadThumbnail80(customService.getAvatar());
        }
    }

    @Override
    public final void onSuccess(ApiResponse result) {
        super.onSuccess(result);
        // Status 1 means the request succeeded. Anything else shows a message built from the error
        // code and text, whichever request it was.
        if (result.status == 1) {
            switch (result.requestId) {
                case 1:
                    UpdateChecker.checkForUpdate(MineActivity.this, (VersionInfo) result.data);
                    break;
                case 2:
                    loadAvatar();
                    break;
            }
        } else {
            CommonUtils.showToast(getBaseContext(), ErrorMessages
                    .getErrorMessage(result.errorCode, result.errorMessage));

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.exit_layout:

                // Clears the stored session before closing the app's activities and opening login,
                // so login starts without the old user.
                UserSession.clearAll();
                MyApplication.exitApp();
                CommonUtils.startLoginActivity(this);
                break;
            case R.id.my_info_ll:
                startActivity(new Intent(this, MineDetailInfoActivity.class));
                break;
            case R.id.user_resource_ll:
                UserInfo user = new UserInfo();
                user.setUserId(UserSession.getInstance().getUserId());
                user.setAvatar(UserSession.getInstance().getAvatar());
                user.setNickname(UserSession.getInstance().getNick());
                CommonUtils.startUserResourceActivity(this, UserSession.getInstance().getUserId(), UserSession.getInstance().getNick());
                break;
            case R.id.version_checker_ll:
                VersionRequest versionRequest = new VersionRequest();
                versionRequest.setRequestId(1);
                versionRequest.setCallback(this);
                versionRequest.send();
                break;
            case R.id.custom_service_chat_ll:
                Intent i = new Intent(this, CustomServiceActivity.class);
                // Opens the chat with user id -1, the same id whose avatar is shown on this row.
                i.putExtra("uid", -1L);
                startActivity(i);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the avatar follows the session's current value.
        NetImageView netImageView = (NetImageView) findViewById(R.id.iv_mine_head);
        netImageView.setRoundPx(5);
        netImageView.loadThumbnail80(UserSession.getInstance().getAvatar());
    }
}
