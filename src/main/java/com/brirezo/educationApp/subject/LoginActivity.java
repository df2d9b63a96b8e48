/*
 * Runs phone-and-password login. initView pre-fills both fields from SharedPref, validates the
 * input on the button click, shows a modal loading dialog and calls the presenter. The presenter
 * answers with login on success or showError on failure, and both dismiss the dialog. On success
 * the token and the credentials are saved, MainActivity is opened and this screen finishes.
 * Clearing the phone number also clears the password field.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;

import com.brirezo.educationApp.R;
import com.brirezo.educationApp.cache.SharedPref;
import com.brirezo.educationApp.entity.LoginResponse;
import com.brirezo.educationApp.kit.Kits;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.LoginPresenter;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.widget.LoadingDialog;
import com.brirezo.educationApp.widget.SuperEditText;

public class LoginActivity extends XActivity<LoginPresenter> {

    @BindView(R.id.phoneNumEdit)
    SuperEditText phoneNumEdit;
    @BindView(R.id.passwordEdit)
    SuperEditText passwordEdit;
    @BindView(R.id.loginBtn)
    AppCompatButton loginBtn;
    @BindView(R.id.forgetPassword)
    TextView forgetPassword;

    private String phoneNum;
    private String passWord;
    LoadingDialog dialog;
    SharedPref sharedPref;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    private void initView() {
        sharedPref = SharedPref.getInstance(this);
        if (!Kits.Empty.check(sharedPref.getString("phoneNum",""))) {
            phoneNumEdit.setText(sharedPref.getString("phoneNum", ""));
            // Puts the cursor after the restored number instead of at the start.
            phoneNumEdit.setSelection(sharedPref.getString("phoneNum", "").length());

        }
        if (!Kits.Empty.check(sharedPref.getString("passWord",""))) {
            passwordEdit.setText(sharedPref.getString("passWord", ""));
        }
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before the checks, so a field with only spaces counts as
                // empty.
                phoneNum = phoneNumEdit.getText().toString().trim();
                passWord = passwordEdit.getText().toString().trim();
                // Checks run in order (empty phone, phone format, empty password), and only the
                // first failure is shown before returning.
                if (Kits.Empty.check(phoneNum)) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Kits.Empty.isMobilPhone(phoneNum)) {
                    Toast.makeText(context, "请输入正确手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Kits.Empty.check(passWord)) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is created only after validation passes, so the presenter's callbacks
                // can always dismiss it.
                dialog = new LoadingDialog(context, "登录中");
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                getP().login(phoneNum, passWord);
            }
        });

        phoneNumEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or blank phone number clears the password as well, so a restored
                // password never stays with no number.
                if (Kits.Empty.check(s.toString().trim())){
                    passwordEdit.setText("");
                }
            }
        });
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(LoginActivity.class)
                .launch();
    }

    @Override
    public LoginPresenter newP() {
        return new LoginPresenter();
    }

    /**
     * A null error is ignored; otherwise the loading dialog closes and the server message is shown
     * as a toast.
     */
    public void showError(NetError error) {
        if (error != null) {
            dialog.dismiss();
            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the phone and password that were captured at click time, not the current field text,
     * together with the token and the login flag.
     */
    public void login(LoginResponse data) {
        sharedPref.putBoolean("isLogin", true);
        sharedPref.putString("token", data.getData().getToken());
        sharedPref.putString("phoneNum", phoneNum);
        sharedPref.putString("passWord", passWord);
        dialog.dismiss();
        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
        // This screen finishes after MainActivity opens, so Back from there does not return to the
        // login form.
        MainActivity.launch(LoginActivity.this);
        finish();

    }
}
