/*
 * Forwards each BaseView call a fragment makes (loading, messages, errors, keyboard, network
 * check, token expiry) to the activity it is attached to, but only when that activity is a
 * BaseActivity. The host is stored in onAttach and cleared in onDetach. Each forward checks it for
 * null, so calls made outside that window do nothing. A subclass hands in its ButterKnife
 * unbinder, and onDestroy releases it.
 */
package com.bratezo.cmisattendance.base;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bratezo.cmisattendance.base.view.BaseView;

import butterknife.Unbinder;

/**
 * Base of the screens' fragments. Loading, messages and API errors go to the host BaseActivity,
 * so a "401" logs out there.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private BaseActivity mActivity;
    private Unbinder mUnBinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a BaseActivity leaves mActivity null, so every forward below becomes
        // a no-op and isNetworkConnected reports false.
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
            mActivity.onFragmentAttached();
        }
    }

    @Override
    public void showLoading(String msg) {
        if (mActivity != null) {
            mActivity.showLoading(msg);
        }
    }

    @Override
    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    @Override
    public void showMessage(String message) {
        if (mActivity != null) {
            mActivity.showMessage(message);
        }
    }

    @Override
    public void showMessage(int resId) {
        if (mActivity != null) {
            mActivity.showMessage(resId);
        }
    }

    @Override
    public void onError(String message) {
        if (mActivity != null) {
            mActivity.onError(message);
        }
    }

    @Override
    public void onError(int resId) {
        if (mActivity != null) {
            mActivity.onError(resId);
        }
    }

    @Override
    public void hideKeyboard() {
        if (mActivity != null) {
            mActivity.hideKeyboard();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Reports no connection when there is no BaseActivity host, rather than asking the system.
        return mActivity != null && mActivity.isNetworkConnected();
    }

    @Override
    public void openActivityOnTokenExpire() {
        if (mActivity != null) {
            mActivity.openActivityOnTokenExpire();
        }
    }

    @Override
    public void handleApiError(String message) {
        if (mActivity != null) {
            mActivity.handleApiError(message);
        }
    }

    @Override
    public void onDetach() {
        // The host hears of the detach, with this fragment's tag, before the reference is dropped.
        if (mActivity != null) {
            mActivity.onFragmentDetached(getTag());
        }
        mActivity = null;
        super.onDetach();
    }

    /**
     * Subclasses set this after binding their views, so onDestroy can release the bindings. When
     * it is never set, nothing is unbound.
     */
    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    @Override
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    /**
     * Subclasses do their view setup here, given the fragment's root view.
     */
    protected abstract void setUp(View view);

    /**
     * Implemented by the host so it learns when fragments attach and detach.
     */
    public interface Callback {

        void onFragmentAttached();

        void onFragmentDetached(String tag);
    }
}
