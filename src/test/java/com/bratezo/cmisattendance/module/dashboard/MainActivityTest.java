/*
 * Checks the dashboard activity under Robolectric: gender totals drawn from stored child marks,
 * the attendance card's launch, and the drawer's version dialog and logout. Sessions and marks are
 * written straight into the repository on the io scheduler and awaited, then MainActivity is built
 * and its text views are read, with waitFor where figures arrive asynchronously. One test leaves
 * an old SQLite file named user in place before logging in.
 */
package com.bratezo.cmisattendance.module.dashboard;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.module.attendance.AttendanceActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;

import static com.bratezo.cmisattendance.AppTestSupport.app;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's own jobs: the totals, the attendance card and the drawer's version and logout items. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTestSupport {

    @Test
    public void theTotalsCountChildrenWithPresentDaysByGenderAndFollowNewMarks() {
        logIn("ram", "ram123");
        int session = storeSession("abc-1-1");
        // Gender codes read "1" male, "2" female and "3" transgender. Children 1 and 2 are male, 3
        // is female and 4 is transgender, while child 5 has no present day, so the totals come to
        // 2, 1 and 1.
        mark(session, 1, "1", "1");
        mark(session, 2, "1", "1", "2");
        mark(session, 3, "2", "1");
        mark(session, 4, "3", "2");
        mark(session, 5, "2");          // marked, but no present day

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        waitFor(() -> "2".equals(text(activity, R.id.content_main_total_male)));
        assertEquals("1", text(activity, R.id.content_main_total_female));
        assertEquals("1", text(activity, R.id.content_main_totale_transgender));

        // The activity is stopped before the new mark, then brought back through restart, start
        // and resume. Child 6, female with day 3, lifts the female total from 1 to 2, and the
        // others stay the same.
        controller.pause().stop();
        mark(session, 6, "2", "3");
        controller.restart().start().resume();
        waitFor(() -> "2".equals(text(activity, R.id.content_main_total_female)));
        assertEquals("2", text(activity, R.id.content_main_total_male));
        assertEquals("1", text(activity, R.id.content_main_totale_transgender));
    }

    @Test
    public void theAttendanceCardOpensTheAttendanceForm() {
        logIn("ram", "ram123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only the started intent's target class is checked.
        activity.findViewById(R.id.activity_main_cv_attendance).performClick();
        assertEquals(AttendanceActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appVersionShowsTheManifestsVersionName() throws Exception {
        logIn("ram", "ram123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectDrawerItem(activity, R.id.nav_version);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The expected text is built from the manifest at test time, so a new version name needs
        // no test change.
        assertEquals("App Version: " + manifestVersionName(),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void logoutClearsTheLoginAndLeavesTheDashboardForLogin() {
        logIn("ram", "ram123");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectDrawerItem(activity, R.id.nav_logout);

        assertFalse(new UserSessionPrefs(app()).isUserLogin());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // finished, so Back from the login screen cannot return to it
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDatabaseLeftByTheEarlierVersionGivesWayAndTheDashboardCountsAgain() {
        // Opens a database file named user and stamps schema version 1 before the app's own
        // storage is used. Logging in and counting a stored mark afterwards shows the app still
        // works on top of that file.
        SQLiteDatabase old = app().openOrCreateDatabase("user", 0, null);
        old.setVersion(1);
        old.close();
        logIn("ram", "ram123");
        mark(storeSession("abc-1-1"), 1, "1", "1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "1".equals(text(activity, R.id.content_main_total_male)));
    }

    /** Taps a drawer item as the navigation view dispatches it. */
    private static void selectDrawerItem(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // performIdentifierAction runs the item through the menu's callback as a tap on the drawer
        // item would; idle then lets the dialog or launch queued by the handler happen.
        nav.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String manifestVersionName() throws Exception {
        // The path is relative to the working directory, which must be the app module for the
        // manifest to be found.
        String manifest = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()),
                StandardCharsets.UTF_8);
        // Captures the quoted value of the first android:versionName attribute; the assert fails
        // the test if there is none.
        Matcher m = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(manifest);
        assertTrue(m.find());
        return m.group(1);
    }

    private static int storeSession(String imei) {
        // Arguments follow the order the attendance form test asserts: dates, days, activity,
        // district, VDC, ward, location, device field, an empty string, project, event.
        long id = repository().insertAttendance(new Attendance("2026-12-01", "2026-12-03", 3, "1", "1", "11", "3",
                "27.7,85.3", imei, "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();
        // The row id is narrowed from long to int, the type the session ids take in these tests.
        return (int) id;
    }

    /** Stores a child's attendance row as the take-attendance screen does. */
    private static void mark(int session, int childId, String gender, String... presentDays) {
        ChildAttendance mark = new ChildAttendance();
        mark.setAttendance_id(session);
        mark.setChild_id(childId);
        mark.setChild_type("beneficiary");
        mark.setChild_gender(gender);
        mark.setVdc_id("11");
        mark.setWard_name("3");
        // With no present days the list is empty, which is how child 5 counts as marked but never
        // present.
        mark.setPresent_list(Arrays.asList(presentDays));
        repository().insertChildAttendance(mark).subscribeOn(Schedulers.io()).blockingAwait();
    }
}
