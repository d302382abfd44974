/*
 * Keeps the user's session in one private SharedPreferences file: a login flag, the login response
 * stored as Gson JSON, and a user type string. Each writer opens a fresh editor and commits
 * synchronously, so the value is written when the call returns. saveLogin must run before
 * getLoginUserName, which parses the stored JSON and reads data, then user, then name.
 */
package com.bratezo.cmisattendance.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

public class UserSessionPrefs {


    public static final String isLogin = "IS_LOGIN";
    public static final String PREFS_NAME = "CMIS_SHARED_PREFS";

    private static final String LOGIN_KEY = "LOGIN_RESPONSE";
    public static final String schoolName = "SChool_name";
    public static final String user_type = "USER_TYPE";
    Context con;
    SharedPreferences pref;
    SharedPreferences.Editor edit;
    public UserSessionPrefs(Context context) {
        con = context;
        pref = con.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }


    public void setUser_type(String user_type) {
        edit = pref.edit();
        edit.putString(UserSessionPrefs.user_type,user_type);
        edit.commit();
    }

    /**
     * Returns an empty string when no type has been saved.
     */
    public String getUser_type() {
        return pref.getString(user_type,"");
    }

    public void saveLogin(LoginResponse loginResponse) {
        edit = pref.edit();
        edit.putBoolean(UserSessionPrefs.isLogin, true);
        edit.putString(LOGIN_KEY, new Gson().toJson(loginResponse));
        edit.commit();
    }

    public String getLoginUserName(){
        String loginDetail = pref.getString(LOGIN_KEY, "");
        LoginResponse loginResponse = new Gson().fromJson(loginDetail, LoginResponse.class);
        return  loginResponse.getData().getUser().getName();
    }

    public String getsaveLogin() {
        return pref.getString(LOGIN_KEY, "");
    }

    public Boolean isUserLogin() {
        return pref.getBoolean(isLogin, false);
    }


    public LoginResponse getLoginResponse() {
        String loginDetail = pref.getString(LOGIN_KEY, "");
        return new Gson().fromJson(loginDetail, LoginResponse.class);
    }

    /**
     * Only the flag is reset; the saved login JSON and user type stay until clearUserPreferences
     * removes every key in the file.
     */
    public void logOutUser() {
        edit = pref.edit();
        edit.putBoolean(isLogin, false);
        edit.commit();
    }

    public void clearUserPreferences() {
        edit = pref.edit();
        edit.clear();
        edit.commit();
    }
}
