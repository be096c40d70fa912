/*
 * Shows one user's profile: avatar, nickname and signature. onCreate reads the user id from the
 * intent and sends a UserDetailRequest whose result arrives in onSuccess. refreshUserView fills
 * the views and runs both there and in onResume. Clicks on the resources row and the avatar are
 * ignored until a profile with a user has been received.
 */
package in.sunny.tongchengfx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.data.SpaceInfo;
import in.sunny.tongchengfx.api.data.UserSession;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.UserDetailRequest;
import in.sunny.tongchengfx.utils.CommonUtils;
import in.sunny.tongchengfx.widget.NetImageView;

import java.util.ArrayList;

/**
 * user
 */

public class UserActivity extends BaseActivity {
  private SpaceInfo userInfo;
  private long userId;
private UserDetailRequest userRequest = null;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.user);
      
      navigationBar.setLeftBtn_1_Text(getString(R.string.str_back));
      super.setNavigationBack();
      
      // A missing extra gives -1, which is still sent as the user id.
      this.userId = getIntent().getLongExtra("userid", -1);
      this.findViewById(R.id.user_resource_ll).setOnClickListener(this);
      
      userRequest = new UserDetailRequest();
      userRequest.setCallback(this);
      userRequest.setUserId(this.userId);
      userRequest.send();
  }

  private void refreshUserView() { 
	  NetImageView avatar = (NetImageView) findViewById(R.id.iv_user_avatar);
	  avatar.setRoundPx(5.0f);
	  avatar.setOnClickListener(this);
	  TextView name = (TextView) findViewById(R.id.tv_user_name);
	  TextView intro = (TextView) findViewById(R.id.tv_user_signature);
	  
	  // For the signed-in user's own profile the views come from UserSession instead of the
	  // fetched info, so they can be filled before the response arrives.
	  if (userId == UserSession.getInstance().getUserId()) {
		          	  
		  if (!CommonUtils.isBlank(UserSession.getInstance().getAvatar()))
				  avatar.loadThumbnail80(UserSession.getInstance().getAvatar());
		  
		  name.setText(UserSession.getInstance().getNick());
		  intro.setText(UserSession.getInstance().getSignature());
	  } else {
		  // Before the response, or when it has no user, the views keep their layout contents.
		  // Blank fields are skipped one by one for the same reason.
		  if (userInfo != null && userInfo.getUser() != null) {
			  
			  if (!CommonUtils.isBlank(userInfo.getUser().getAvatar()))
				  avatar.loadThumbnail80(userInfo.getUser().getAvatar());
			  
			  if (!CommonUtils.isBlank(userInfo.getUser().getNickname()))
				  name.setText(userInfo.getUser().getNickname());
			  
			  if (!CommonUtils.isBlank(userInfo.getUser().getSignature()))
			     intro.setText(userInfo.getUser().getSignature());
		  }			  
	  }
  }
  

  @Override
public final void onSuccess(ApiResponse response) {
	super.onSuccess(response);
	// userInfo is replaced before the status check. Status 1 refreshes the views and title, and
	// any other status shows the mapped error toast.
	userInfo = (SpaceInfo)response.data;
	if(response.status==1)
	{
		SpaceInfo u = userInfo;
		refreshUserView();
		if(u!=null) {
			navigationBar.setTitle(u.getUser().getNickname());
		}
	} else {
		CommonUtils.showToast(this, ErrorMessages.getErrorMessage(response.errorCode, response.errorMessage));
	}
}

@Override
  public void onClick(View v) {
      if (userInfo == null || userInfo.getUser() == null) {
    	  return;
      }
      switch(v.getId()) {
      case R.id.user_resource_ll:
    	  CommonUtils.startUserResourceActivity(this,this.userId, userInfo.getUser().getNickname());
    	  break;
      // The picture viewer receives a one-element list holding the avatar string.
      case R.id.iv_user_avatar:
    	  ArrayList<String> array = new ArrayList<String>();
    	  array.add(userInfo.getUser().getAvatar());
    	  CommonUtils.startPictureViewer(this, array);
    	  break;
      default:
    	  break;
     }
  }
  
  @Override
  public void onResume() {
      super.onResume();
      refreshUserView();
  }
}
