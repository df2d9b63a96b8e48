/*
 * Lets a user change their password. As text is typed into the new-password field, a strength
 * display follows the level that AppKit.checkPassWord returns. Pressing confirm hides the
 * keyboard, then checks the three fields in a fixed order; the first failed check shows a toast
 * and stops. Only when every check passes does the presenter receive the old and new passwords.
 * The presenter's reply comes back through changePasswordSuccess, and network failures come back
 * through showError.
 */
package com.brirezo.educationApp.subject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.brirezo.educationApp.R;
import com.brirezo.educationApp.entity.BaseResponse;
import com.brirezo.educationApp.event.BusProvider;
import com.brirezo.educationApp.event.ChangePasswordEvent;
import com.brirezo.educationApp.kit.AppKit;
import com.brirezo.educationApp.kit.Kits;
import com.brirezo.educationApp.mvp.XActivity;
import com.brirezo.educationApp.net.NetError;
import com.brirezo.educationApp.present.ChangePsdPresenter;
import com.brirezo.educationApp.router.Router;
import com.brirezo.educationApp.widget.SuperEditText;

public class ChangePasswordActivity extends XActivity<ChangePsdPresenter> {


    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.oldPasswordEdit)
    SuperEditText oldPasswordEdit;
    @BindView(R.id.newPasswordEdit)
    SuperEditText newPasswordEdit;
    @BindView(R.id.confirmPasswordEdit)
    SuperEditText confirmPasswordEdit;
    @BindView(R.id.confirmBtn)
    AppCompatButton confirmBtn;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.passwordView1)
    View passwordView1;
    @BindView(R.id.passwordView2)
    View passwordView2;
    @BindView(R.id.passwordLayout)
    LinearLayout passwordLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        initView();
    }

    private void initView() {
        // Only afterTextChanged does any work. The other two callbacks are required by TextWatcher
        // and are left empty.
        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    // The strength layout shows whenever there is text, typed or pasted. It stays
                    // visible until the text is empty again.
                    passwordLayout.setVisibility(View.VISIBLE);
                    // Update the strength indicator bars for the new password
                    int level = AppKit.checkPassWord(s.toString());
                    // Level 1 hides both bars, level 2 shows only the first and level 3 both.
                    switch (level) {
                        // A level outside 1 to 3 matches no case and leaves both bars as they
                        // were.
                        case 1:
                            passwordView1.setVisibility(View.GONE);
                            passwordView2.setVisibility(View.GONE);
                            break;
                        case 2:
                            passwordView1.setVisibility(View.VISIBLE);
                            passwordView2.setVisibility(View.GONE);
                            break;
                        case 3:
                            passwordView1.setVisibility(View.VISIBLE);
                            passwordView2.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    // INVISIBLE rather than GONE keeps the layout's space, so surrounding views do
                    // not move when the field is cleared.
                    passwordLayout.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_white_24dp);
        getSupportActionBar().setTitle("");
        titleText.setText("修改密码");
    }

    @Override
    public ChangePsdPresenter newP() {
        return new ChangePsdPresenter();
    }


    public void changePassword() {
        // The keyboard is hidden first, even when a later check fails.
        hideShowKeyboard();
        // All spaces are stripped before each check, so a field holding only spaces is checked as
        // an empty string.
        if (Kits.Empty.check(oldPasswordEdit.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(this, "请输入原密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Kits.Empty.check(newPasswordEdit.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Kits.Empty.check(confirmPasswordEdit.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Spaces are also ignored in this comparison, so "abc 1234" and "abc1234" count as equal.
        if (!newPasswordEdit.getText().toString().replaceAll(" ", "").equals(confirmPasswordEdit.getText().toString().replaceAll(" ", ""))) {
            Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Like the password sent, this check counts no spaces. Six characters are rejected.
        if (confirmPasswordEdit.getText().toString().replaceAll(" ", "").length() < 7) {
            Toast.makeText(this, "新密码至少为7位以上", Toast.LENGTH_SHORT).show();
            return;
        }
        // The strength must be level 2 or more, which is the same level at which the first bar
        // appears.
        if (AppKit.checkPassWord(confirmPasswordEdit.getText().toString().replaceAll(" ", "")) < 2) {
            Toast.makeText(this, "密码强度弱，请重新输入", Toast.LENGTH_SHORT).show();
            return;
        }
        // The confirm field's text is sent as the new password. It equals the new field here
        // because of the earlier comparison.
        getP().changePassWord(oldPasswordEdit.getText().toString().replaceAll(" ", ""), confirmPasswordEdit.getText().toString().replaceAll(" ", ""));
    }

    public void changePasswordSuccess(BaseResponse response) {
        // Only code 200 counts as success. Any other code shows the response message and keeps the
        // screen open for another try.
        if (response.getCode() == 200) {
            // On success, AppKit.changePassword runs and the bus event is posted. The user is then
            // sent to the login screen, and finish removes this screen from the back stack.
            AppKit.changePassword(this);
            BusProvider.getBus().post(new ChangePasswordEvent());
            LoginActivity.launch(this);
            finish();
        } else {
            Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick(R.id.confirmBtn)
    public void onClick() {
        changePassword();
    }

    public void showError(NetError error) {
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(ChangePasswordActivity.class)
                .launch();
    }

    public void hideShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor view yet. In that case there is
        // no window token to hide the keyboard from.
        if (getWindow().peekDecorView() != null) {
            imm.hideSoftInputFromWindow(getWindow().peekDecorView().getWindowToken(), 0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen, just as a back press would.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
