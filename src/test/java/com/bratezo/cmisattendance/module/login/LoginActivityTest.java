package com.bratezo.cmisattendance.module.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.schedulers.Schedulers;

import static com.bratezo.cmisattendance.AppTestSupport.app;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTestSupport {

    private static LoginActivity submit(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((TextView) activity.findViewById(R.id.activity_login_et_username)).setText(username);
        ((TextView) activity.findViewById(R.id.activity_login_et_password)).setText(password);
        activity.findViewById(R.id.activity_login_btn_login).performClick();
        return activity;
    }

    @Test
    public void emptyFieldsAreRequiredAndNothingIsSent() {
        LoginActivity activity = submit("", "");
        assertEquals("Username Required",
                ((TextView) activity.findViewById(R.id.activity_login_et_username)).getError().toString());
        activity = submit("ram", "");
        assertEquals("Password Required",
                ((TextView) activity.findViewById(R.id.activity_login_et_password)).getError().toString());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity activity = submit("ram", "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new UserSessionPrefs(app()).isUserLogin());
    }

    @Test
    public void theRightPasswordSavesTheSessionAndOpensTheDashboard() {
        LoginActivity activity = submit("ram", "ram123");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new UserSessionPrefs(app()).isUserLogin());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Ram Thapa",
                ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_header_user)).getText().toString());
    }

    @Test
    public void aSavedSessionGoesStraightToTheDashboard() {
        logIn("ram", "ram123");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherUserIsAskedToClearTheStoredData() {
        logIn("ram", "ram123");
        new UserSessionPrefs(app()).logOutUser();
        repository().insertAttendance(new Attendance("2026-12-01", "2026-12-01", 1, "1", "1", "11", "3",
                "0", "abc-1-1", "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();

        LoginActivity activity = submit("hari", "hari123");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("Hari Chaudhary", new UserSessionPrefs(app()).getLoginUserName());
        waitFor(() -> repository().getAllAttendance().blockingFirst().isEmpty());
    }
}
