/*
 * Drives the take-attendance screen on a session row inserted straight into the repository.
 * seedSession logs in, downloads a ward and stores the session; open builds the activity from an
 * intent carrying the session's id and dates; openWard confirms the ward dialog shown on start.
 * The screen then loads a paged attendance list for the chosen day and group. Because the day and
 * the group spinner each trigger a load, helpers wait for the adapter to settle or be replaced
 * before reading rows. Row taps mark a child present for the selected day, and the tests read the
 * stored days back through the upload query.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.takeattendance.fragment.attendance.adapter.AttendanceAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import static com.bratezo.cmisattendance.AppTestSupport.app;
import static com.bratezo.cmisattendance.AppTestSupport.downloadWard;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.settled;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The take-attendance screen on a session stored by the attendance form for the downloaded ward
 * district 1 / VDC 11 / ward 3 (64 children: 32 in no group, groups 1 and 2), three days long.
 * A tall screen, so that several rows of the list are on it at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TakeAttendanceActivityTest extends AppTestSupport {

    @Test
    public void theWardDialogShowsTheSessionsPlaceAndOkFillsTheHeaderAndTabs() {
        logIn("ram", "ram123");
        // A second ward in another VDC of the same district is downloaded, so the dialog has two
        // VDCs to choose between.
        downloadWard("1", "12", "2");
        int id = seedSession();
        TakeAttendanceActivity activity = open(id);

        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        TextView district = dialog.findViewById(R.id.ward_select_district_sp);
        Spinner vdcs = dialog.findViewById(R.id.select_ward_vdc_sp);
        Spinner wards = dialog.findViewById(R.id.ward_select_ward_sp);
        // Both spinners load on their own. The VDC names are read once settled, and the ward list
        // is awaited too, so a late reload cannot override the picks below.
        List<String> vdcNames = items(settled(vdcs::getAdapter));
        settled(wards::getAdapter);
        assertEquals("Kailali", district.getText().toString());
        // The names are compared as sets, so their order is not checked.
        assertEquals(new HashSet<>(Arrays.asList("Dhangadhi", "Tikapur")), new HashSet<>(vdcNames));
        // Switching VDC reloads the wards: one VDC holds only ward 2 and the other only ward 3,
        // which shows the ward list follows the pick.
        vdcs.setSelection(vdcNames.indexOf("Tikapur"));
        waitFor(() -> items(wards.getAdapter()).equals(Arrays.asList("2")));
        vdcs.setSelection(vdcNames.indexOf("Dhangadhi"));
        waitFor(() -> items(wards.getAdapter()).equals(Arrays.asList("3")));

        // OK closes the dialog, fills the header with the VDC and ward, builds three tabs and
        // loads a list of 32 rows for the first day.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("Dhangadhi - 3", text(activity, R.id.ward_select_ward_name_tv));
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Take Attendance", tabs.getTabAt(0).getText().toString());
        assertEquals("Day 1 (2026-12-01)", text(activity, R.id.day_text));
        assertEquals(32, settledList(activity).getAdapter().getItemCount());
    }

    @Test
    public void okBeforeTheWardListIsInAsksForAWardAndTheButtonOpensTheDialogAgain() {
        // Only create runs here, so the ward dialog shows before start and resume; the screen is
        // brought up afterwards.
        ActivityController<TakeAttendanceActivity> screen =
                Robolectric.buildActivity(TakeAttendanceActivity.class, intent(seedSession())).create();
        // OK is tapped at once: the dialog's lists, loaded on io threads, are not in yet.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no ward chosen yet, OK refuses with a toast instead of loading a list.
        assertEquals("Choose a VDC and a ward", ShadowToast.getTextOfLatestToast());
        TakeAttendanceActivity activity = screen.start().resume().visible().get();

        // The header's select-ward text reopens the dialog, and OK succeeds once that dialog's
        // ward list has settled.
        activity.findViewById(R.id.activity_select_ward_select_ward_tv).performClick();
        android.app.AlertDialog again = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        settled(((Spinner) again.findViewById(R.id.ward_select_ward_sp))::getAdapter);
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Dhangadhi - 3", text(activity, R.id.ward_select_ward_name_tv));
    }

    @Test
    public void theListShowsEachChildAndATapMarksOrUnmarksTheChosenDay() {
        int id = seedSession();
        RecyclerView list = settledList(openWard(id));
        AttendanceAdapter adapter = (AttendanceAdapter) list.getAdapter();
        // The paged list is configured with pages of 50 rows.
        assertEquals(50, adapter.getCurrentList().getConfig().pageSize);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1", rowText(first, R.id.attendance_single_sn));
        assertEquals("Aayush Tharu", rowText(first, R.id.attendance_single_name));
        assertEquals("17", rowText(first, R.id.attendance_single_age));
        assertEquals("1", rowText(first, R.id.attendance_single_gender));
        assertEquals("Parent Name: Hari Lal Tharu", rowText(first, R.id.attendance_adult_name));
        assertEquals("Contact: 9885584279", rowText(first, R.id.attendance_mobile_number));
        assertEquals("Ethnicity: 3", rowText(first, R.id.attendance_ethnicity));

        // A tap toggles the checkbox and saves; the wait covers both the write and the rebind.
        tap(list, 0);
        waitFor(() -> checked(list, 0));
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        // Child 16 is in the first row. Present days are stored as day numbers, so a mark on the
        // first day gives a single "1".
        assertEquals(Arrays.asList("1"), presentDays(id, 16));

        TakeAttendanceActivity activity = (TakeAttendanceActivity) list.getContext();
        // Index 1 is the second day. Marks are kept per day, so the first row starts unchecked
        // there.
        RecyclerView day2 = pickDay(activity, 1);
        assertEquals("Day 2 (2026-12-02)", text(activity, R.id.day_text));
        assertFalse(checked(day2, 0));
        tap(day2, 0);
        waitFor(() -> checked(day2, 0));
        assertEquals(Arrays.asList("1", "2"), presentDays(id, 16));
        // A second tap on the same day removes only that day, leaving the first day's mark.
        tap(day2, 0);
        waitFor(() -> !checked(day2, 0));
        assertEquals(Arrays.asList("1"), presentDays(id, 16));
    }

    @Test
    public void theGroupSpinnerNarrowsTheListToOneGroup() {
        TakeAttendanceActivity activity = openWard(seedSession());
        RecyclerView all = settledList(activity);
        Spinner groups = activity.findViewById(R.id.attendance_group_spinner);
        assertEquals(View.VISIBLE, groups.getVisibility());
        // The spinner lists an all-households entry followed by the ward's two groups.
        assertEquals(Arrays.asList("All Household", "Phulbari Child Club", "Sunaulo Bal Samuha"),
                items(groups.getAdapter()));

        // The current adapter is kept, so reloaded can tell when the group's list has replaced it.
        Object before = all.getAdapter();
        groups.setSelection(1);
        RecyclerView group1 = reloaded(activity, before);
        // The first group holds 17 children, and the first row of the full list is not among them.
        assertEquals(17, group1.getAdapter().getItemCount());
        assertTrue(names(group1).containsAll(Arrays.asList("Bimala Saud", "Kiran Thapa", "Suman Shahi")));
        assertFalse(names(group1).contains("Aayush Tharu"));
    }

    @Test
    public void thePreviousDayButtonCopiesThatDaysPresentChildren() {
        int id = seedSession();
        TakeAttendanceActivity activity = openWard(id);
        RecyclerView list = settledList(activity);
        // Rows 0 and 2 are marked on the first day; row 1 is not.
        tap(list, 0);
        waitFor(() -> checked(list, 0));
        tap(list, 2);
        waitFor(() -> checked(list, 2));

        RecyclerView day2 = pickDay(activity, 1);
        // The restore button copies the first day's present children onto the second day and
        // reports two inserted records.
        activity.findViewById(R.id.previous_day_restore_iv).performClick();
        RecyclerView restored = reloaded(activity, day2.getAdapter());
        assertEquals("2 previous records inserted", ShadowToast.getTextOfLatestToast());
        // On the reloaded second-day list the two copied children show checked in its first two
        // rows. Children 16 and 42 now each have both days stored.
        assertTrue(checked(restored, 0));
        assertTrue(checked(restored, 1));
        assertFalse(checked(restored, 2));
        assertEquals(Arrays.asList("1", "2"), presentDays(id, 16));
        assertEquals(Arrays.asList("1", "2"), presentDays(id, 42));
    }

    @Test
    public void nextAndPreviousMoveThroughTheList() {
        RecyclerView list = settledList(openWard(seedSession()));
        TakeAttendanceActivity activity = (TakeAttendanceActivity) list.getContext();
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        activity.findViewById(R.id.attendance_next_btn).performClick();
        // Each Next press moves the first visible row on by five, and Previous moves it back by
        // five.
        waitFor(() -> rows.findFirstVisibleItemPosition() == 5);
        activity.findViewById(R.id.attendance_next_btn).performClick();
        waitFor(() -> rows.findFirstVisibleItemPosition() == 10);
        activity.findViewById(R.id.attendance_previous_btn).performClick();
        waitFor(() -> rows.findFirstVisibleItemPosition() == 5);
        View top = list.findViewHolderForAdapterPosition(5).itemView;
        // Row 5 shows serial number 6, because serial numbers count from one.
        assertEquals("6", rowText(top, R.id.attendance_single_sn));
        assertEquals("Bimala Chaudhary", rowText(top, R.id.attendance_single_name));
    }

    @Test
    public void searchSuggestsFromTheWardAndNarrowsTheListUntilCleared() {
        TakeAttendanceActivity activity = openWard(seedSession());
        RecyclerView all = settledList(activity);
        Toolbar toolbar = activity.findViewById(R.id.activity_take_attendance_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        AutoCompleteTextView child = dialog.findViewById(R.id.search_child_name);
        AutoCompleteTextView adult = dialog.findViewById(R.id.search_adult_name);
        AutoCompleteTextView mobile = dialog.findViewById(R.id.search_mobile_number);

        // Suggestions match part of a name: a surname gives four children.
        child.setText("Thapa");
        waitFor(() -> items(child.getAdapter()).size() == 4);
        assertTrue(items(child.getAdapter()).containsAll(
                Arrays.asList("Pramila Thapa", "Rekha Thapa", "Gita Thapa", "Kiran Thapa")));
        adult.setText("Bir");
        waitFor(() -> items(adult.getAdapter()).equals(Arrays.asList("Bir Bahadur Thapa")));
        // A prefix of a mobile number narrows the suggestions to one match.
        mobile.setText("985043");
        waitFor(() -> items(mobile.getAdapter()).equals(Arrays.asList("9850434477")));

        // OK reloads the list with the search applied, leaving four rows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView found = reloaded(activity, all.getAdapter());
        assertEquals(4, found.getAdapter().getItemCount());
        assertTrue(names(found).containsAll(
                Arrays.asList("Pramila Thapa", "Rekha Thapa", "Gita Thapa", "Kiran Thapa")));

        // Idling lets the menu refresh so the clear item is visible; clearing the search brings
        // back the full 32-row list.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbar.getMenu().findItem(R.id.search_clear).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.search_clear, 0);
        assertEquals(32, reloaded(activity, found.getAdapter()).getAdapter().getItemCount());
    }

    @Test
    public void backDeletesASessionWithNoChildMarked() {
        int id = seedSession();
        TakeAttendanceActivity activity = openWard(id);
        settledList(activity);
        // With no child marked, back finishes the screen and the session is deleted in the
        // background.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        waitFor(() -> repository().getAllAttendance().blockingFirst().isEmpty());
    }

    @Test
    public void aSessionWithAMarkStaysAfterBackAndShowsOnTheDashboard() {
        int id = seedSession();
        TakeAttendanceActivity activity = openWard(id);
        RecyclerView list = settledList(activity);
        tap(list, 0);
        waitFor(() -> checked(list, 0));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // The count is read once it stops changing, so a deletion that lands after back would show
        // as zero instead of passing early.
        assertEquals(Integer.valueOf(1), settled(() -> repository().getAllAttendance().blockingFirst().size()));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView sessions = main.findViewById(R.id.attendance_list_rv);
        // Both the adapter count and the laid-out child count must be one, so the row read below
        // exists.
        waitFor(() -> sessions.getAdapter().getItemCount() == 1 && sessions.getChildCount() == 1);
        View row = sessions.getChildAt(0);
        assertEquals("Reading Camp", rowText(row, R.id.attendance_list_activity));
        assertEquals("District: Kailali", rowText(row, R.id.attendance_list_district));
        assertEquals("VDC: Dhangadhi", rowText(row, R.id.attendance_list_vdc));
        assertEquals("Ward: 3", rowText(row, R.id.attendance_list_ward));
    }

    @Test
    public void aSessionWithOnlyAnExternalParticipantStaysAfterBack() {
        int id = seedSession();
        // The external participant is the only mark on the session, yet back keeps the session.
        repository().insertExternalData(new ExternalData(id, 2, "9800000009", "Maya Devi", 1, 25))
                .subscribeOn(Schedulers.io()).blockingAwait();
        TakeAttendanceActivity activity = openWard(id);
        settledList(activity);
        activity.onBackPressed();
        assertEquals(Integer.valueOf(1), settled(() -> repository().getAllAttendance().blockingFirst().size()));
    }

    // --- the downloaded ward, the stored session, and driving the screen ---

    /**
     * Logs in, downloads 1/11/3 and stores a session for it from 2026-12-1 to 2026-12-3 as
     * WardSelectPresenterImpl does (activity 1 of project 1, event 1); returns its id.
     */
    static int seedSession() {
        logIn("ram", "ram123");
        downloadWard("1", "11", "3");
        // The start date, end date and day count of 3 must agree with the intent built below,
        // which repeats the same dates.
        long id = repository().insertAttendance(new Attendance("2026-12-1", "2026-12-3", 3, "1", "1", "11", "3",
                "28.7,80.6", "abc-1-1", "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();
        return (int) id;
    }

    /**
     * setup runs the full start-up, so the ward dialog is already showing when this returns.
     */
    static TakeAttendanceActivity open(int attendanceId) {
        return Robolectric.buildActivity(TakeAttendanceActivity.class, intent(attendanceId)).setup().get();
    }

    /** The intent with the extra WardSelectFragment.openAttendanceActivity puts. */
    static Intent intent(int attendanceId) {
        // Only the id and the two dates are set on the extra; the other ExpectedData fields keep
        // their defaults.
        ExpectedData data = new ExpectedData(attendanceId);
        data.setStart_date("2026-12-1");
        data.setEnd_date("2026-12-3");
        return new Intent(app(), TakeAttendanceActivity.class).putExtra(TakeAttendanceActivity.TAG, data);
    }

    /** Opens the screen and confirms the ward dialog once it shows the downloaded ward. */
    static TakeAttendanceActivity openWard(int attendanceId) {
        TakeAttendanceActivity activity = open(attendanceId);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        Spinner wards = dialog.findViewById(R.id.ward_select_ward_sp);
        // OK is pressed only after the ward spinner settles, because pressed earlier it refuses,
        // as the OK-before-wards test shows.
        settled(wards::getAdapter);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    /**
     * The attendance list once its first loads are done: the day and the group spinner each load
     * it, so it is taken when the groups are in and the list has stayed the same for a while.
     */
    static RecyclerView settledList(TakeAttendanceActivity activity) {
        // The supplier yields null until both the list view and the group spinner's adapter exist.
        // After that it yields the list's adapter, which a reload replaces.
        settled(() -> {
            RecyclerView list = activity.findViewById(R.id.fragment_attendance_rv);
            Spinner groups = activity.findViewById(R.id.attendance_group_spinner);
            return list == null || groups.getAdapter() == null ? null : list.getAdapter();
        });
        return activity.findViewById(R.id.fragment_attendance_rv);
    }

    /** The list once a load started by an action has replaced the given adapter. */
    static RecyclerView reloaded(TakeAttendanceActivity activity, Object before) {
        RecyclerView list = activity.findViewById(R.id.fragment_attendance_rv);
        // The adapters are compared by identity, not equality: a new adapter object means a reload
        // happened, and a bound first row means its data is in. An action that reused the adapter
        // would never end this wait.
        waitFor(() -> list.getAdapter() != before && list.findViewHolderForAdapterPosition(0) != null);
        return list;
    }

    /** Picks a day (0-based) in the header's day dialog and returns the list reloaded for it. */
    static RecyclerView pickDay(TakeAttendanceActivity activity, int index) {
        RecyclerView list = activity.findViewById(R.id.fragment_attendance_rv);
        Object before = list.getAdapter();
        activity.findViewById(R.id.day_text).performClick();
        androidx.appcompat.app.AlertDialog days = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view selects the row at that index, as a tap on the dialog
        // item would; the id passed is the index too.
        days.getListView().performItemClick(null, index, index);
        return reloaded(activity, before);
    }

    static void tap(RecyclerView list, int position) {
        // The row must be bound; an unbound position gives a null holder and throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static boolean checked(RecyclerView list, int position) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // An unbound row counts as unchecked instead of throwing, so waits can poll while the list
        // rebinds.
        return row != null && ((CheckBox) row.itemView.findViewById(R.id.attendance_single_cb)).isChecked();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the paged list's loaded snapshot, so only children on loaded pages are named; with
        // pages of 50 and at most 32 rows, that is the whole list.
        for (ChildAttendance child : ((AttendanceAdapter) list.getAdapter()).getCurrentList().snapshot()) {
            names.add(child.getChildName());
        }
        return names;
    }

    /** The days stored for a child of the session, as the upload reads them. */
    static List<String> presentDays(int attendanceId, int childId) {
        // Scans the upload rows for the given child and returns null if that child has no row,
        // which an equality assertion against a list then reports as a mismatch.
        for (AttendanceUpload row : repository().getUploadAttendance(attendanceId).blockingFirst()) {
            if (row.getChild_id() == childId) {
                return row.getPresent_days();
            }
        }
        return null;
    }

    static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        // String.valueOf prints a null entry as "null", and a null adapter gives an empty list.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    static String text(TakeAttendanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
