/*
 * Registration screen that checks the phone and password fields, then sends a RegisterRequest
 * whose callback is this activity, so the reply arrives in onSuccess. Tapping the register button
 * and the navigation bar's right button both run the same validation and send. The request carries
 * a device code: an MD5 hash of the first identifier found, tried in the order wifi MAC, IMEI, SIM
 * serial, stored UUID. A status of 1 in the reply saves the credentials and opens the main screen;
 * any other status shows the server's error text.
 */
package in.sunny.tongchengfx.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.api.util.AppPrefs;
import in.sunny.tongchengfx.api.util.Md5Utils;
import in.sunny.tongchengfx.api.util.ErrorMessages;
import in.sunny.tongchengfx.api.net.ApiResponse;
import in.sunny.tongchengfx.api.net.request.RegisterRequest;
import in.sunny.tongchengfx.utils.CommonUtils;

/**
 * Field views are looked up in onCreate, so onClick and onRightButtonClick rely on onCreate having
 * run first.
 */
public class RegisterActivity extends BaseActivity {

    private Button toLoginButton;
    private Button forgetPasswordButton;
    private Button registerButton;

    private EditText phoneInput;
    private EditText passwordInput;

    private View agreementView;

    /**
     * One request object is reused for every attempt; each send overwrites all the fields set
     * below.
     */
    RegisterRequest registerRequest = new RegisterRequest();

    @Override
    public final void onRightButtonClick() {
        // All three checks trim first, so a field of only spaces counts as empty.
        if (phoneInput.getText().toString().trim().equals("")) {
            CommonUtils.showErrorToast(getBaseContext(), R.string.toast_reg_account_is_null);
        } else if (passwordInput.getText().toString().trim().equals("")) {
            CommonUtils.showErrorToast(getBaseContext(), R.string.toast_reg_password_is_null);
        } else if (passwordInput.getText().toString().trim().length() < 5) {
            CommonUtils.showErrorToast(getBaseContext(), R.string.toast_reg_password_length_not_enough);
        } else {
            registerRequest.setCallback(this);
            registerRequest.setAccount(phoneInput.getText().toString().trim());
            registerRequest.setPassword(passwordInput.getText().toString().trim());

            // device code: hash of the wifi MAC, else the IMEI, else the SIM serial, else the stored UUID
            Context context = MyApplication.getAppContext();
            // Only one branch below appends to this builder, so it ends up holding one prefix plus
            // one value, such as "wifi" followed by the MAC. The prefix keeps equal strings from
            // different sources apart before hashing.
            StringBuilder builder = new StringBuilder();
            String macAddress = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            String mac;
            String deviceCode;
            // The trimmed value is assigned inside the condition, and only after the null check
            // has passed, because && short-circuits; a blank MAC falls through to the IMEI.
            if (macAddress != null && (mac = macAddress.trim()).length() > 0) {
                builder.append("wifi");
                builder.append(mac);
                Log.d("[DeviceID Wifi]", builder.toString());
                deviceCode = Md5Utils.hash(builder.toString());
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String deviceId = telephonyManager.getDeviceId();
                String imei;
                if (deviceId != null && (imei = deviceId.trim()).length() > 0) {
                    builder.append("imei");
                    builder.append(imei);
                    Log.d("[DeviceID IMEI]", builder.toString());
                    deviceCode = Md5Utils.hash(builder.toString());
                } else {
                    String simSerialNumber = telephonyManager.getSimSerialNumber();
                    String serial;
                    if (simSerialNumber != null && (serial = simSerialNumber.trim()).length() > 0) {
                        builder.append("sn");
                        builder.append(serial);
                        Log.d("[DeviceID SN]", builder.toString());
                        deviceCode = Md5Utils.hash(builder.toString());
                    } else {
                        // Last fallback, used when the MAC, IMEI and SIM serial are all null or
                        // blank.
                        String uuid = AppPrefs.getInstance().getDeviceUuid();
                        builder.append("duuid");
                        builder.append(uuid);
                        Log.d("[DeviceID UUID]", builder.toString());
                        deviceCode = Md5Utils.hash(builder.toString());
                    }
                }
            }
            registerRequest.setDeviceCode(deviceCode);
            registerRequest.setDeviceModel(Build.MODEL);
            registerRequest.setSysVersion(Build.VERSION.RELEASE);
            registerRequest.setLanguage("1");
            registerRequest.send();
        }
    }

    @Override
    public final void onSuccess(ApiResponse response)
    {
        super.onSuccess(response);

        if (response.status == 1)
        {
            // Saves the trimmed text the fields hold when the reply arrives, so the fields are
            // trimmed the same way as the values that were sent.
            AppPrefs.getInstance().saveAccount(phoneInput.getText().toString().trim());
            AppPrefs.getInstance().savePwd(passwordInput.getText().toString().trim());
            // go to main activity
            CommonUtils.goToMain(RegisterActivity.this);
        }
        else
        {
            // The error text comes from ErrorMessages, which is given both the code and the
            // server's message.
            CommonUtils.showToast(getBaseContext(), ErrorMessages.getErrorMessage(response.errorCode, response.errorMessage));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == forgetPasswordButton) {
            // no action for the forget password button here
        } else if (v == toLoginButton) {
            startActivity(new Intent(this, LoginActivity.class));
            // Finishing removes registration from the back stack, so Back from login does not
            // return here.
            finish();
        } else if (v == agreementView) {
            showDialog(2);
        } else if (v == registerButton) {
            // call onRightButtonClick
            onRightButtonClick();

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide Title Bar
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.register);
        navigationBar.setTitle(getString(R.string.str_reg));

        phoneInput = (EditText) findViewById(R.id.edit_reg_phone);
        passwordInput = (EditText) findViewById(R.id.edit_reg_password);

        forgetPasswordButton = (Button) findViewById(R.id.btn_forget_password);
        forgetPasswordButton.setOnClickListener(this);

        toLoginButton = (Button) findViewById(R.id.btn_to_login);
        toLoginButton.setOnClickListener(this);

        registerButton = (Button)findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);

        TextView agreementview = (TextView) findViewById(R.id.tv_agreement);
        // LinkMovementMethod makes the links in the agreement text respond to taps.
        agreementview.setMovementMethod(LinkMovementMethod.getInstance());
    };

}
