/*
 * Signs the user in with a phone number and password. The login button and the navigation bar's
 * right button both run the same check: each trimmed field must be non-empty, or an error toast is
 * shown. After that the request is sent through LoginRequest. onSuccess treats status 1 as logged
 * in: it saves the account and password in AppPrefs and goes to the main screen. Any other status
 * shows a message chosen from the error code and text. The register button opens RegisterActivity
 * and closes this screen.
 */
package in.sunny.tongchengfx.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.LoginRequest;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * 登录界面
 * 
 * 
 */
public class LoginActivity extends BaseActivity {

	private EditText phoneEdit;

	private EditText passwordEdit;

	private Button forgetButton;

	private Button registerButton;

	private Button loginButton;

	private LoginRequest loginApi = new LoginRequest();

	// 登录
	@Override
	public final void onRightButtonClick() {
		// The phone is checked before the password, so when both are empty only the account toast
		// is shown.
		if (phoneEdit.getText().toString().trim().equals("")) {
			CommonUtils.showErrorToast(getBaseContext(),
					R.string.toast_reg_account_is_null);
		} else if (passwordEdit.getText().toString().trim().equals("")) {
			CommonUtils.showErrorToast(getBaseContext(),
					R.string.toast_reg_password_is_null);
		} else {
			loginApi.setAccount(phoneEdit.getText().toString().trim());
			loginApi.setPassword(passwordEdit.getText().toString().trim());
			loginApi.send(true);
		}
	}

	@Override
	public final void onSuccess(ApiResponse api) {
		super.onSuccess(api);
		// Credentials are read again from the fields at response time rather than taken from the
		// request.
		if ((api.status == 1)) {
			AppPrefs.getInstance().saveAccount(phoneEdit.getText().toString().trim());
			AppPrefs.getInstance().savePwd(passwordEdit.getText().toString().trim());
			CommonUtils.goToMain(this);
			return;
		}
		// Reached for any status other than 1; ErrorMessages chooses the text from the error code
		// and the server message.
		CommonUtils.showToast(getBaseContext(),
				ErrorMessages.getErrorMessage(api.errorCode, api.errorMessage));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Only the login and register buttons are handled here; other clicks go only to the base
		// handler.
		if (v == loginButton) {
			onRightButtonClick();
		} else if (v == registerButton) {
			Intent intent = new Intent(this, RegisterActivity.class);
			this.startActivity(intent);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested after the base onCreate but before setContentView, which the window requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login);

		navigationBar.setTitle(getString(R.string.str_login));

		phoneEdit = (EditText) findViewById(R.id.edit_login_phone);
		phoneEdit.requestFocus(); // 默认获得焦点
		passwordEdit = (EditText) findViewById(R.id.edit_login_password);
		forgetButton = (Button) findViewById(R.id.btn_forget_password);
		registerButton = (Button) findViewById(R.id.btn_to_reg);
		loginButton = (Button) findViewById(R.id.btn_to_login);
		forgetButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);

		// Without this callback, login responses would not reach onSuccess here.
		loginApi.setCallback(this);
	}
}
