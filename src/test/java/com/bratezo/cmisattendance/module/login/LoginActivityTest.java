/*
 * Exercises the login screen end to end. A helper builds the activity, types the credentials and
 * presses login; each test then checks field errors, toasts, the next started activity and the
 * saved session. A session saved through UserSessionPrefs lasts across activity builds within a
 * test, so a saved login sends the screen straight on to the dashboard. When a new user logs in
 * over stored attendance records, an alert offers to clear them. The tests check that the
 * dashboard starts only after that deletion has finished.
 */
package com.bratezo.cmisattendance.module.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.database.AppDatabase;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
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

    /**
     * Builds a fresh LoginActivity through its whole start-up, fills both fields and taps login.
     * It returns without waiting, so callers wait for the server's answer themselves.
     */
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
        // The second submit fills the username, so the password check is the one that fails.
        activity = submit("ram", "");
        assertEquals("Password Required",
                ((TextView) activity.findViewById(R.id.activity_login_et_password)).getError().toString());
        // Idling runs anything the clicks posted, so a toast or a started activity would show by
        // now if the empty fields had been sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        LoginActivity activity = submit("ram", "wrong");
        // The test waits for any toast and then asserts its text, which gives a clearer failure
        // than waiting on the exact message.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid username or password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(new UserSessionPrefs(app()).isUserLogin());
    }

    @Test
    public void theRightPasswordSavesTheSessionAndOpensTheDashboard() {
        LoginActivity activity = submit("ram", "ram123");
        // Peeking leaves the intent in place, so getNextStartedActivity can take it on the next
        // line.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new UserSessionPrefs(app()).isUserLogin());

        // The same intent starts the dashboard, whose drawer header must show the logged-in user's
        // full name.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertEquals("Ram Thapa",
                ((TextView) nav.getHeaderView(0).findViewById(R.id.nav_header_user)).getText().toString());
    }

    @Test
    public void aSavedSessionGoesStraightToTheDashboard() {
        logIn("ram", "ram123");
        // With a session saved, setup alone forwards to the dashboard and finishes the login
        // screen; no button is pressed.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** Logs in as hari over a stored session and record; the clear-data question shows. */
    private static LoginActivity logInAsHariOverStoredData() {
        // The stored attendance row is what the clear-data question is about when another user
        // logs in.
        repository().insertAttendance(new Attendance("2026-12-01", "2026-12-01", 1, "1", "1", "11", "3",
                "0", "abc-1-1", "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();
        LoginActivity activity = submit("hari", "hari123");
        // The question is an AppCompat AlertDialog, and waiting on that type ignores any other
        // dialog that might be the latest.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return activity;
    }

    /**
     * The tests below expect the attendance table to empty after this click, so the negative
     * button is the clear choice.
     */
    private static void clickClearData() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    @Test
    public void anotherUserIsAskedToClearTheStoredData() {
        logIn("ram", "ram123");
        // The first user's session is saved and then logged out, so the second user logs in over
        // it.
        new UserSessionPrefs(app()).logOutUser();
        LoginActivity activity = logInAsHariOverStoredData();
        clickClearData();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("Hari Chaudhary", new UserSessionPrefs(app()).getLoginUserName());
        // The records are deleted in the background, so the test waits for the table to empty
        // instead of asserting at once.
        waitFor(() -> repository().getAllAttendance().blockingFirst().isEmpty());
    }

    @Test
    public void theDashboardOpensOnlyOnceTheClearedRecordsAreGone() {
        logIn("ram", "ram123");
        new UserSessionPrefs(app()).logOutUser();
        LoginActivity activity = logInAsHariOverStoredData();
        // A transaction held here keeps the deletion waiting, as a slow one would.
        SupportSQLiteDatabase db = AppDatabase.getInstance(app()).getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        clickClearData();
        // Idling runs the dialog's click handling on the main thread. With the write held up by
        // the open transaction, the dashboard must not have started yet.
        shadowOf(Looper.getMainLooper()).idle();
        Intent early = shadowOf(activity).peekNextStartedActivity();
        // The transaction is ended before asserting, so the held deletion is freed even if the
        // assertion fails.
        db.endTransaction();
        assertNull(early);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // By the time the dashboard starts, the records are already gone.
        assertTrue(repository().getAllAttendance().blockingFirst().isEmpty());
    }

    @Test
    public void anUnreadableStoredSessionCanBeClearedAtLogin() {
        // The previous session saved here is an empty LoginResponse with none of its fields set.
        // Login over it must still offer to clear the data and then save the new user.
        new UserSessionPrefs(app()).saveLogin(new LoginResponse());
        new UserSessionPrefs(app()).logOutUser();
        LoginActivity activity = logInAsHariOverStoredData();
        clickClearData();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals("Hari Chaudhary", new UserSessionPrefs(app()).getLoginUserName());
    }
}
