/*
 * Connects LoginActivity's annotated fields to views in its layout and routes the login button's
 * click to onLoginClicked, and unbind undoes both. The one-argument constructor looks views up
 * from the window's decor view, so the content view must already be set.
 */
package com.bratezo.cmisattendance.module.login.mvp;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratezo.cmisattendance.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080043;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type.
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.activity_login_et_username, "field 'mUserName'", AppCompatEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.activity_login_et_password, "field 'mPassword'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_btn_login, "field 'mSubmitButton' and method 'onLoginClicked'");
    target.mSubmitButton = Utils.castView(view, R.id.activity_login_btn_login, "field 'mSubmitButton'", AppCompatButton.class);
    view7f080043 = view;
    // The debouncing listener drops a second click that arrives in quick succession, so a double
    // tap triggers a single login attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLoginClicked(clicked);
      }
    });
    target.tvDatas = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvDatas'", WebView.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_login_layout, "field 'lv'", LinearLayout.class);
    target.cvlogin = Utils.findRequiredViewAsType(source, R.id.cv_login, "field 'cvlogin'", CardView.class);
    target.co = Utils.findRequiredViewAsType(source, R.id.co_layout, "field 'co'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserName = null;
    target.mPassword = null;
    target.mSubmitButton = null;
    target.tvDatas = null;
    target.lv = null;
    target.cvlogin = null;
    target.co = null;

    // The button is kept in its own field so its click listener can be removed here, releasing the
    // listener's reference to the activity.
    view7f080043.setOnClickListener(null);
    view7f080043 = null;
  }
}
