/*
 * Exercises the dashboard's list of attendance sessions inside MainActivity: rows built from
 * stored sessions, opening a session, and the delete, approve and upload actions behind
 * confirmation dialogs. Sessions, child marks and external participants are written directly to
 * the repository. Rows are located by their activity title, a button inside the row is clicked and
 * the latest dialog's Yes is pressed. Upload checks read the JSON body the stub server records,
 * and confirm the local session is removed only when the server accepts it.
 */
package com.bratezo.cmisattendance.module.dashboard.attendancelist;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import stubs.StubServer;

import static com.bratezo.cmisattendance.AppTestSupport.downloadWard;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard's list of stored attendance sessions: the rows and their open, delete, approve and
 * upload actions. Ward 1/11/3 is downloaded first, as the household dialog stores it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp") // a tall screen, so that every row of the list is laid out
public class AttendanceListFragmentTest extends AppTestSupport {

    /**
     * Rows are found by these titles, so no test depends on the order of the list.
     */
    private static final String READING_CAMP = "Reading Camp";             // activity 1
    private static final String PARENTING = "Parenting Education Session"; // activity 2

    @Before
    public void logInAndDownloadAWard() {
        logIn("ram", "ram123");
        downloadWard("1", "11", "3");
    }

    @Test
    public void eachStoredSessionIsARowWithItsPlaceAndApproval() {
        storeSession("1", "abc-1-1");
        storeSession("2", "abc-1-1");
        MainActivity activity = openDashboard();
        waitFor(() -> rows(activity).size() == 2);

        // Both sessions share ward 1/11/3, so they differ only in title; a session never approved
        // reads "Not approved".
        assertEquals(Arrays.asList(READING_CAMP, "District: Kailali", "VDC: Dhangadhi", "Ward: 3", "Not approved"),
                texts(row(activity, READING_CAMP)));
        assertEquals(Arrays.asList(PARENTING, "District: Kailali", "VDC: Dhangadhi", "Ward: 3", "Not approved"),
                texts(row(activity, PARENTING)));
    }

    @Test
    public void tappingARowOpensThatSessionOnceEvenAfterOtherRowsChange() {
        int reading = storeSession("1", "abc-1-1");
        storeSession("2", "abc-1-1");
        MainActivity activity = openDashboard();
        waitFor(() -> rows(activity).size() == 2);

        // The tap launches the take-attendance screen with the session's id and stored dates in
        // ExpectedData.
        row(activity, READING_CAMP).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeAttendanceActivity.class.getName(), intent.getComponent().getClassName());
        ExpectedData expected = intent.getParcelableExtra(TakeAttendanceActivity.TAG);
        assertEquals(reading, expected.getAttendance_id());
        assertEquals("2026-12-01", expected.getStart_date());
        assertEquals("2026-12-03", expected.getEnd_date());

        // approving, then deleting the other session changes the attendance table twice
        clickInRow(activity, PARENTING, R.id.attendance_list_approve);
        answerYes();
        waitFor(() -> texts(row(activity, PARENTING)).contains("Approved"));
        clickInRow(activity, PARENTING, R.id.attendance_list_delete);
        answerYes();
        waitFor(() -> rows(activity).size() == 1);
        // After both table changes only the tap's launch was ever recorded; a list refresh must
        // not launch the tapped session again.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenRemovesTheSessionWithItsChildrenAndExternals() {
        int reading = storeSession("1", "abc-1-1");
        int parenting = storeSession("2", "abc-1-1");
        // Each session gets one child mark and one external, so the delete can be seen to leave
        // the other session's rows alone.
        markChildAndExternal(reading);
        markChildAndExternal(parenting);
        MainActivity activity = openDashboard();
        waitFor(() -> rows(activity).size() == 2);

        clickInRow(activity, READING_CAMP, R.id.attendance_list_delete);
        // The confirmation is shown before anything is removed.
        assertEquals("Are you sure you want to delete?", dialogMessage());
        answerYes();
        waitFor(() -> rows(activity).size() == 1);

        // The remaining row is the other session, which keeps one child mark and one external.
        assertEquals(PARENTING, texts(rows(activity).get(0)).get(0));
        assertTrue(repository().getStudentAttendance(reading).blockingFirst().isEmpty());
        assertTrue(repository().getAllExternalData(reading).blockingFirst().isEmpty());
        assertEquals(1, repository().getStudentAttendance(parenting).blockingFirst().size());
        assertEquals(1, repository().getAllExternalData(parenting).blockingFirst().size());
    }

    @Test
    public void approveAsksThenMarksTheSessionVerified() {
        int reading = storeSession("1", "abc-1-1");
        MainActivity activity = openDashboard();
        waitFor(() -> rows(activity).size() == 1);

        clickInRow(activity, READING_CAMP, R.id.attendance_list_approve);
        // Approve asks with its own message; after Yes the row reads "Approved" and the stored
        // session has is_approved set.
        assertEquals("I accept the terms and condition and verify this record.", dialogMessage());
        answerYes();
        waitFor(() -> texts(row(activity, READING_CAMP)).contains("Approved"));
        assertTrue(repository().getAttendanceById(reading).blockingFirst().isIs_approved());
    }

    @Test
    public void uploadSendsTheSessionWithItsChildrenAndExternalsThenRemovesIt() {
        int reading = storeSession("1", "abc-1-1");
        markChildAndExternal(reading);
        // Counted beforehand, since the stub server's upload log is shared and may already hold
        // bodies from earlier tests.
        int uploadsBefore = StubServer.uploads().size();
        MainActivity activity = openDashboard();
        waitFor(() -> rows(activity).size() == 1);

        clickInRow(activity, READING_CAMP, R.id.attendance_list_upload);
        answerYes();
        waitFor(() -> "upload successful".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> rows(activity).isEmpty());
        // A successful upload deletes the session locally, leaving both the list and the table
        // empty.
        assertTrue(repository().getAllAttendance().blockingFirst().isEmpty());

        List<String> uploads = StubServer.uploads();
        assertEquals(uploadsBefore + 1, uploads.size());
        // The stub records each body as a JSON string; the session's fields sit under "params".
        JsonObject params = new Gson().fromJson(uploads.get(uploads.size() - 1), JsonObject.class)
                .getAsJsonObject("params");
        assertEquals(Arrays.asList("1", "11", "3", "1", "1", "1"), Arrays.asList(
                params.get("district_id").getAsString(), params.get("vdc_id").getAsString(),
                params.get("ward_name").getAsString(), params.get("activity_id").getAsString(),
                params.get("project_id").getAsString(), params.get("event_id").getAsString()));
        // children and external are JSON arrays sent as strings inside params, so each is parsed a
        // second time.
        JsonObject child = new Gson().fromJson(params.get("children").getAsString(), JsonArray.class)
                .get(0).getAsJsonObject();
        assertEquals(1, child.get("child_id").getAsInt());
        // The child's present list "1","2" is sent joined as "1,2".
        assertEquals("1,2", child.get("day").getAsString());
        JsonArray externals = new Gson().fromJson(params.get("external").getAsString(), JsonArray.class);
        assertEquals(1, externals.size());
        assertEquals("Maya Rai", externals.get(0).getAsJsonObject().get("name").getAsString());
        // The external's single present day goes out under "days" as "1".
        assertEquals("1", externals.get(0).getAsJsonObject().get("days").getAsString());
    }

    @Test
    public void anUploadTheServerRefusesShowsAMessageAndKeepsTheSession() {
        // no project id in the device field: the server answers "project_id is required"
        int reading = storeSession("1", "abc--1");
        markChildAndExternal(reading);
        int uploadsBefore = StubServer.uploads().size();
        MainActivity activity = openDashboard();
        waitFor(() -> rows(activity).size() == 1);

        clickInRow(activity, READING_CAMP, R.id.attendance_list_upload);
        answerYes();
        // Waits for any toast and then asserts its text, so the server's message must be shown
        // word for word.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("project_id is required", ShadowToast.getTextOfLatestToast());

        // The stub's upload log does not grow, and the session, its child mark and its row all
        // stay.
        assertEquals(uploadsBefore, StubServer.uploads().size());
        assertEquals(1, repository().getAllAttendance().blockingFirst().size());
        assertEquals(1, repository().getStudentAttendance(reading).blockingFirst().size());
        assertEquals(1, rows(activity).size());
    }

    private static MainActivity openDashboard() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only laid-out children are returned, which is why the class asks for a tall screen.
     */
    private static List<View> rows(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.attendance_list_rv);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View row(MainActivity activity, String activityName) {
        for (View row : rows(activity)) {
            // Matches on the first text, the activity title; the first matching row wins.
            if (texts(row).get(0).equals(activityName)) {
                return row;
            }
        }
        // Fails the test rather than returning null when no row shows the title.
        throw new AssertionError("no row for " + activityName);
    }

    /** The row's activity, district, VDC, ward and approval texts. */
    private static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.attendance_list_activity, R.id.attendance_list_district,
                R.id.attendance_list_vdc, R.id.attendance_list_ward, R.id.attendance_list_approved}) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static void clickInRow(MainActivity activity, String activityName, int buttonId) {
        row(activity, activityName).findViewById(buttonId).performClick();
        // idle lets the click's dialog or action finish before the caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses "Yes" on the latest dialog (the app uses both framework and appcompat AlertDialogs). */
    private static void answerYes() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's class decides which getButton is called, since the framework and appcompat
        // AlertDialogs share no button accessor.
        Button yes = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        // Asserting the label fails the test if the wrong dialog or button has been picked up.
        assertEquals("Yes", yes.getText().toString());
        yes.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A session at Kailali / Dhangadhi / ward 3, as the attendance form stores it (project 1, event 1). */
    private static int storeSession(String activityId, String imei) {
        // Arguments: dates, 3 days, the activity id, district 1, VDC 11, ward "3", location,
        // device field, an empty string, project "1", event "1".
        long id = repository().insertAttendance(new Attendance("2026-12-01", "2026-12-03", 3, activityId, "1", "11",
                "3", "28.69,80.59", imei, "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();
        return (int) id;
    }

    /** Marks child 1 of the ward present on days 1 and 2 and adds one present external participant. */
    private static void markChildAndExternal(int session) {
        ChildAttendance mark = new ChildAttendance();
        mark.setAttendance_id(session);
        mark.setChild_id(1);
        mark.setChild_type("beneficiary");
        mark.setChild_gender("2");
        mark.setVdc_id("11");
        mark.setWard_name("3");
        mark.setPresent_list(Arrays.asList("1", "2"));
        ExternalData external = new ExternalData(session, 2, "9800000000", "Maya Rai", 1, 9);
        external.setPresent_days(Arrays.asList("1"));
        // andThen inserts the external after the child mark, and the whole chain is awaited on the
        // io scheduler, so both rows exist before the dashboard opens.
        repository().insertChildAttendance(mark)
                .andThen(repository().insertExternalData(external))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }
}
