/*
 * Shows the current user's avatar, nickname and signature from UserSession and lets each be
 * changed. The name and signature rows open MineBasicEditActivity in mode 0 or 1. The avatar row
 * opens an image-source dialog whose result comes back through onActivityResult. An avatar change
 * takes two chained requests: the picked file is uploaded with ImageRequest (id 1), and on success
 * its URL is sent with UpdateAvatarRequest (id 2), whose success redraws the screen. onResume also
 * redraws, so edits made on the other screen show on return.
 */
package in.sunny.tongchengfx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.util.FileUtils;
import in.sunny.tongchengfx.api.data.ImageResult;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.UpdateAvatarRequest;
import in.sunny.tongchengfx.api.net.request.upload.ImageRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.utils.ImagePicker;
import in.sunny.tongchengfx.widget.NetImageView;

import java.util.ArrayList;

public class MineDetailInfoActivity extends BaseActivity {
    /**
     * Both requests are long-lived fields, so their ids and callback are set once in onCreate
     * rather than before each send.
     */
    private UpdateAvatarRequest userInfoRequest = new UpdateAvatarRequest();
    ImageRequest avatarUploadRequest = new ImageRequest(0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_detail);

        navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
        super.setNavigationBack();

        // These ids must match the case labels in onSuccess; changing one side only makes that
        // reply fall through the switch unhandled.
        avatarUploadRequest.setRequestId(1);
        avatarUploadRequest.setCallback(this);
        userInfoRequest.setRequestId(2);
        userInfoRequest.setCallback(this);
        showUserInfo();
    }


    @Override
    public final void onSuccess(ApiResponse result) {
        super.onSuccess(result);
        if (result.status == 1) {
            switch (result.requestId) {
                case 1:
                    // The upload reply's data is cast to ImageResult, and its URL becomes the
                    // avatar sent in the second request.
                    ImageResult imageResult = (ImageResult) result.data;
                    userInfoRequest.setAvatar(imageResult.getUrl());
                    userInfoRequest.send(true);
                    break;

                case 2:
                    showUserInfo();
                    break;
            }
        } else {
            CommonUtils.showToast(getBaseContext(), ErrorMessages
                    .getErrorMessage(result.errorCode, result.errorMessage));

        }

    }

    /**
     * Rebuilds the view from UserSession on every call. Re-registering the click listeners each
     * time just replaces the previous ones.
     */
    private void showUserInfo() {
        NetImageView avatar = (NetImageView) findViewById(R.id.iv_user_avatar);
        avatar.setRoundPx(5);
        // The avatar image itself opens the full-size viewer, separately from the row around it,
        // which opens the source dialog.
        avatar.setOnClickListener(this);

        TextView tvMineName = (TextView) findViewById(R.id.tv_user_name);
        TextView tvMineSignature = (TextView) findViewById(R.id.tv_mine_signature);
        // The image is loaded only for a non-blank avatar URL; a blank one leaves whatever the
        // view already shows.
        if (CommonUtils.isBlank(UserSession.getInstance().getAvatar()) == false) {
            avatar.loadThumbnail80(UserSession.getInstance().getAvatar());
        }

        tvMineName.setText(UserSession.getInstance().getNick());
        tvMineSignature.setText(UserSession.getInstance().getSignature());


        findViewById(R.id.user_avatar_ll).setOnClickListener(this);
        findViewById(R.id.user_name_ll).setOnClickListener(this);
        findViewById(R.id.mine_signature_ll).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // Converts the picker or camera result into a local file path. The upload starts only
            // when that file exists, so a null or missing path sends nothing.
            String path = ImagePicker.handleImagePickResult(resultCode, requestCode, data, this, true);


            if (FileUtils.fileExists(path)) {
                avatarUploadRequest.setFilePath(path);
                avatarUploadRequest.upload();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_name_ll: // 我的姓名
                CommonUtils.startMineBasicEditActivity(this, UserSession.getInstance().getNick(), 0);
                break;
            case R.id.user_avatar_ll: //修改头像
                ImagePicker.showImageSourceDialog(this);
                break;
            case R.id.mine_signature_ll: //我的签名
                CommonUtils.startMineBasicEditActivity(this, UserSession.getInstance().getSignature(), 1);
                break;
            // The viewer gets a one-item list holding the session's avatar URL.
            case R.id.iv_user_avatar: //查看头像大图
                ArrayList<String> pathList = new ArrayList<String>();
                pathList.add(UserSession.getInstance().getAvatar());
                CommonUtils.startPictureViewer(this, pathList);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first display draws twice. Its real job
        // is to pick up nickname or signature changes after returning from MineBasicEditActivity.
        showUserInfo();
    }
}
