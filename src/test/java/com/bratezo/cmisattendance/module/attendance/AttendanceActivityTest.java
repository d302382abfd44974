/*
 * Drives the attendance form screen under Robolectric as a logged-in user. It covers the location
 * permissions and the ward-select form with its district, VDC, ward, project, event and activity
 * pickers. It also covers the date fields, the proceed action that stores a session and opens the
 * take-attendance screen, the household download dialog and the child info dialog. Tests open the
 * activity through openForm or fillForm, then drive widgets through helpers that read spinner
 * adapters, pick items, list RecyclerView rows and turn the date picker's number spinners. Lists
 * load asynchronously, so checks sit inside waitFor or settle, and idle runs the main looper after
 * clicks.
 */
package com.bratezo.cmisattendance.module.attendance;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.module.attendance.pojo.ExpectedData;
import com.bratezo.cmisattendance.module.attendance.wardselect.WardSelectFragment;
import com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivity;
import com.tsongkha.spinnerdatepicker.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import stubs.ShadowFusedLocation;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static com.bratezo.cmisattendance.AppTestSupport.app;
import static com.bratezo.cmisattendance.AppTestSupport.downloadWard;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.settled;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AttendanceActivityTest extends AppTestSupport {

    /**
     * The three permissions in the order the activity's request must list them, since
     * assertArrayEquals compares position by position; openForm grants all three before the
     * activity is built.
     */
    private static final String[] PERMISSIONS = {ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, READ_PHONE_STATE};

    /**
     * Runs before each test, so every activity built here starts with a logged-in session.
     */
    @Before
    public void logInAsRam() {
        logIn("ram", "ram123");
    }

    /**
     * Runs after each test, including those that set a fixed location or push an error into the
     * location stream, so the fused-location shadow is reset before the next test.
     */
    @After
    public void resetLocation() {
        ShadowFusedLocation.reset();
    }

    @Test
    public void theFormOpensOnceTheLocationPermissionsAreGranted() {
        // Built without granted permissions, so the activity asks for them and no form fragment is
        // shown yet.
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        assertEquals("ATTENDANCE FORM", text(activity, R.id.toolbar_title));
        // Robolectric records the request instead of showing a prompt; its request code and
        // permission array are reused to answer it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        assertNull(form(activity));

        // The permissions are granted in the shadow application first, so any check the activity
        // makes after the callback finds them held.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        int granted = PackageManager.PERMISSION_GRANTED;
        // The result callback is called directly with all three granted, as the user's answer
        // would deliver it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted, granted, granted});
        // Runs the main looper so any fragment transaction started by the callback is committed
        // before the form is checked.
        idle();
        assertTrue(form(activity) instanceof WardSelectFragment);
        assertTrue(activity.findViewById(R.id.attendance_proceed_btn).isShown());
    }

    @Test
    public void theSpinnersListTheDownloadedDistrictsTheirVdcsAndWardsAndTheProjects() {
        downloadWard("1", "11", "3");
        downloadWard("2", "21", "5");
        AttendanceActivity activity = openForm();
        // Both lists load asynchronously, so the test waits for two projects and two districts
        // before reading either.
        waitFor(() -> items(activity, R.id.ward_select_project_spinner).size() == 2
                && items(activity, R.id.attendance_ward_district_select).size() == 2);
        // Waits for the district list to stop being replaced, so a late emission cannot undo the
        // pick that follows.
        settle(activity, R.id.attendance_ward_district_select);
        assertEquals(Arrays.asList("Kailali", "Bardiya"), items(activity, R.id.attendance_ward_district_select));
        assertEquals(Arrays.asList("Child Education Support", "Child Health and Nutrition"),
                items(activity, R.id.ward_select_project_spinner));

        // Choosing Bardiya reloads the VDC spinner; the wait compares the whole list, so a stale
        // list for the other district cannot pass.
        select(activity, R.id.attendance_ward_district_select, "Bardiya");
        waitFor(() -> items(activity, R.id.attendance_vdc_sp).equals(Arrays.asList("Gulariya", "Rajapur")));
        settle(activity, R.id.attendance_vdc_sp);
        select(activity, R.id.attendance_vdc_sp, "Rajapur");
        List<String> wards = items(activity, R.id.attendance_ward_sp);
        // Rajapur's ward spinner lists 36 numbered wards, "1" at index 0 through "36" at index 35.
        assertEquals(36, wards.size());
        assertEquals("1", wards.get(0));
        assertEquals("36", wards.get(35));
    }

    @Test
    public void theActivityOfTheChosenProjectIsSearchedAndPicked() {
        downloadWard("1", "11", "3");
        AttendanceActivity activity = openForm();
        // Pressing proceed before any activity is chosen is refused with the toast checked next.
        activity.findViewById(R.id.attendance_proceed_btn).performClick();
        assertEquals("Activity not selected!!", ShadowToast.getTextOfLatestToast());

        waitFor(() -> items(activity, R.id.ward_select_project_spinner).size() == 2);
        // The activity list depends on the chosen project, so the project is picked before the
        // list is opened.
        select(activity, R.id.ward_select_project_spinner, "Child Health and Nutrition");
        // Tapping the activity field swaps the form for the activity list; idle commits that swap
        // before the RecyclerView is looked up.
        activity.findViewById(R.id.attendance_ward_select_activity).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_select_rv);
        waitFor(() -> rows(list).equals(Arrays.asList("Growth Monitoring", "Hand Washing Campaign")));

        ((SearchView) activity.findViewById(R.id.activity_search)).setQuery("wash", false);
        // The query "wash" is set without submitting, and the list narrows to the one title that
        // contains it regardless of case.
        waitFor(() -> rows(list).equals(Arrays.asList("Hand Washing Campaign")));
        // Tapping the only remaining row picks it; the form comes back with that title in the
        // activity field.
        list.getChildAt(0).performClick();
        waitFor(() -> form(activity) instanceof WardSelectFragment);
        assertEquals("Hand Washing Campaign", text(activity, R.id.attendance_ward_select_activity));
    }

    @Test
    public void aFailingLocationIsReportedAndTheFormStaysOpen() throws Exception {
        AttendanceActivity activity = openForm();
        // The shadow keeps its location stream in a private static field, so it is read by
        // reflection with a null receiver.
        Field location = ShadowFusedLocation.class.getDeclaredField("location");
        location.setAccessible(true);
        ((BehaviorSubject<?>) location.get(null)).onError(new SecurityException("location permission denied"));
        // The onError pushed into that BehaviorSubject reaches the activity asynchronously, so the
        // toast is awaited rather than read at once.
        waitFor(() -> "Can't get Location".equals(ShadowToast.getTextOfLatestToast()));
        // The proceed button is still shown, so the error did not close or replace the form.
        assertTrue(activity.findViewById(R.id.attendance_proceed_btn).isShown());
    }

    @Test
    public void theDateFieldsShowTheDatesPickedInTheSpinnerPicker() {
        AttendanceActivity activity = openForm();
        // Month 0 is January: the field shows "2027-1-10", with the month one-based and no zero
        // padding.
        pickDate(activity, R.id.attendance_start_date_et, 2027, 0, 10);
        assertEquals("2027-1-10", text(activity, R.id.attendance_start_date_et));
        pickDate(activity, R.id.attendance_end_date_et, 2027, 0, 12);
        assertEquals("2027-1-12", text(activity, R.id.attendance_end_date_et));
    }

    @Test
    public void proceedStoresTheSessionAndOpensItButNotTheSameSessionTwice() {
        downloadWard("1", "11", "3");
        // A fixed ANDROID_ID and location make the stored device and location fields predictable.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev42");
        ShadowFusedLocation.setLocation(28.7, 80.6);

        AttendanceActivity activity = fillForm();
        activity.findViewById(R.id.attendance_proceed_btn).performClick();
        // The launch may come after the click returns, so the test peeks until an intent is
        // queued, then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TakeAttendanceActivity.class.getName(), next.getComponent().getClassName());
        // The form finishes itself once the take-attendance screen is opened.
        assertTrue(activity.isFinishing());

        // blockingFirst reads the first emission of the stored list; exactly one session must have
        // been written.
        List<Attendance> stored = repository().getAllAttendance().blockingFirst();
        assertEquals(1, stored.size());
        Attendance attendance = stored.get(0);
        // The launch carries the new session's id and its dates as a parcelable ExpectedData under
        // TakeAttendanceActivity.TAG.
        ExpectedData expected = next.getParcelableExtra(TakeAttendanceActivity.TAG);
        assertEquals(attendance.getAttendance_id(), expected.getAttendance_id());
        assertEquals("2027-1-10", expected.getStart_date());
        assertEquals("2027-1-12", expected.getEnd_date());
        // In order: the two dates, then 3 days (the 10th to the 12th counted inclusively),
        // activity 1 for Reading Camp, district 1, VDC 11 and ward 3. After those come the
        // "lat,lng" location, the device field (the ANDROID_ID followed by project 1 and event 2),
        // project 1 and event 2.
        assertEquals(Arrays.asList("2027-1-10", "2027-1-12", "3", "1", "1", "11", "3", "28.7,80.6", "dev42-1-2", "1", "2"),
                Arrays.asList(attendance.getStart_date(), attendance.getEnd_date(), String.valueOf(attendance.getDays()),
                        attendance.getActivity_id(), attendance.getDistrict_id(), attendance.getVdc_id(),
                        attendance.getWard_name(), attendance.getLocation(), attendance.getImei(),
                        attendance.getProject_id(), attendance.getEvent_id()));

        // A second form with the same ward, activity and dates is refused: the toast is awaited,
        // nothing is started and the table still holds one session.
        AttendanceActivity again = fillForm();
        again.findViewById(R.id.attendance_proceed_btn).performClick();
        waitFor(() -> "Date exists please edit or delete".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(1, repository().getAllAttendance().blockingFirst().size());
    }

    @Test
    public void eachProceedOpensItsSessionOnce() {
        downloadWard("1", "11", "3");
        for (int i = 0; i < 4; i++) {   // a second screen for the same session came in about half the tries
            AttendanceActivity activity = fillForm();
            activity.findViewById(R.id.attendance_proceed_btn).performClick();
            waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            // A one-element array lets the lambda increment the count.
            int[] opened = {0};
            // settled drains every queued launch and, as in settle, waits until the count rests,
            // so a second launch that lands late still pushes it above one.
            settled(() -> {
                while (shadowOf(activity).getNextStartedActivity() != null) {
                    opened[0]++;
                }
                return opened[0];
            });
            assertEquals(1, opened[0]);
            // The stored session is deleted so the next round's identical dates are not refused as
            // an existing session.
            repository().deleteAttendance(repository().getAllAttendance().blockingFirst().get(0))
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
    }

    @Test
    public void pickingAWardShowsHowManyChildrenItHas() {
        downloadWard("1", "11", "3");
        AttendanceActivity activity = openForm();
        waitFor(() -> !items(activity, R.id.attendance_ward_district_select).isEmpty());
        pickKailaliDhangadhi(activity);
        // Only ward 3 was downloaded, so the ward the spinner first rests on has no children and
        // shows this text.
        waitFor(() -> "No Child for the selected ward.".equals(text(activity, R.id.attendance_child_number_tv)));
        select(activity, R.id.attendance_ward_sp, "3");
        // Picking ward 3 shows the count of its downloaded children, 64.
        waitFor(() -> "Total Records: 64".equals(text(activity, R.id.attendance_child_number_tv)));
    }

    @Test
    public void theHouseholdDownloadRefreshesTheForm() {
        downloadWard("1", "11", "3");
        AttendanceActivity activity = openForm();
        // The floating button opens the household download dialog, found below by its fragment tag
        // "hello".
        activity.findViewById(R.id.floatingActionButton).performClick();
        idle();
        DialogFragment household = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hello");
        View dialog = household.getView();
        // The dialog's spinners are read from the fragment's own view through the View overload of
        // items, not from the activity's content.
        waitFor(() -> items(dialog, R.id.householdmvp_spinner_district).size() == 2);
        // Choosing the beneficiary option fills the ward spinner; its first adapter belongs to the
        // district shown first.
        dialog.findViewById(R.id.download_beneficiary_rb).performClick();
        Spinner wardSpinner = dialog.findViewById(R.id.householdmvp_spinner_ward);
        waitFor(() -> wardSpinner.getAdapter() != null);
        Object kailaliWards = wardSpinner.getAdapter();
        select(dialog, R.id.householdmvp_spinner_district, "Bardiya");
        waitFor(() -> items(dialog, R.id.householdmvp_spinner_vdc).equals(Arrays.asList("Gulariya")));
        // Compared by identity: picking ward 5 waits until an adapter built after the Bardiya pick
        // has replaced the earlier one.
        waitFor(() -> wardSpinner.getAdapter() != kailaliWards);
        select(dialog, R.id.householdmvp_spinner_ward, "5");
        dialog.findViewById(R.id.householdmvp_btn_fetch).performClick();
        waitFor(() -> "Successfully downloaded Beneficiary Profile".equals(ShadowToast.getTextOfLatestToast()));

        // Cancelling the dialog makes the activity reload its lists and toast "data refreshed";
        // Bardiya then joins Kailali in the district spinner.
        household.getDialog().cancel();
        idle();
        assertEquals("data refreshed", ShadowToast.getTextOfLatestToast());
        waitFor(() -> items(activity, R.id.attendance_ward_district_select).equals(Arrays.asList("Kailali", "Bardiya")));
    }

    @Test
    public void childInfoDialogShowsTheChildsDetails() {
        ChildAttendance child = new ChildAttendance();
        child.setChildName("Pramila Thapa");
        child.setChild_ethnicity("3");
        child.setMobile_number("9850434477");
        child.setChild_gender("2");
        child.setChild_age(12);
        child.setAdult_name("Bir Bahadur Thapa");
        // A bare AppCompatActivity hosts the dialog, so nothing from the attendance form is
        // involved.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ChildInfoDialog.newInstance(child).show(host.getSupportFragmentManager(), "child");
        idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The ethnicity and gender codes and the age appear as plain text exactly as stored, with
        // no lookup into names.
        assertEquals(Arrays.asList("Pramila Thapa", "3", "9850434477", "2", "12", "Bir Bahadur Thapa"), Arrays.asList(
                text(dialog, R.id.dialog_child_info_name1), text(dialog, R.id.dialog_child_info_ethnicity1),
                text(dialog, R.id.dialog_child_info_contact1), text(dialog, R.id.dialog_child_info_gender1),
                text(dialog, R.id.dialog_child_info_age1), text(dialog, R.id.dialog_child_info_adult_name1)));
    }

    /** Opens the form with the location permissions granted. */
    private static AttendanceActivity openForm() {
        // Permissions are granted before the activity is built, so the form appears without
        // answering a request.
        shadowOf(app()).grantPermissions(PERMISSIONS);
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        // idle commits the form fragment before it is checked.
        idle();
        assertTrue(form(activity) instanceof WardSelectFragment);
        return activity;
    }

    /** Ward 1/11/3, project 1, activity "Reading Camp", event 2, from 2027-1-10 to 2027-1-12. */
    private static AttendanceActivity fillForm() {
        AttendanceActivity activity = openForm();
        // Waits for the projects, since the activity list depends on the chosen project.
        waitFor(() -> !items(activity, R.id.ward_select_project_spinner).isEmpty());
        // The form is rebuilt when the activity list closes, so the activity comes first.
        activity.findViewById(R.id.attendance_ward_select_activity).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.activity_select_rv);
        waitFor(() -> rows(list).contains("Reading Camp"));
        // The row is clicked at the index its title has among the laid-out children.
        list.getChildAt(rows(list).indexOf("Reading Camp")).performClick();
        // Back on the form, the district list must also be loaded before the place is picked.
        waitFor(() -> form(activity) instanceof WardSelectFragment
                && !items(activity, R.id.attendance_ward_district_select).isEmpty());
        pickKailaliDhangadhi(activity);
        select(activity, R.id.attendance_ward_sp, "3");
        // Event 2 is what the proceed test finds stored as event_id.
        select(activity, R.id.attendance_ward_select_event_id_sp, "2");
        pickDate(activity, R.id.attendance_start_date_et, 2027, 0, 10);
        pickDate(activity, R.id.attendance_end_date_et, 2027, 0, 12);
        return activity;
    }

    /** Picks district Kailali and VDC Dhangadhi, and waits for the wards that follow to rest. */
    private static void pickKailaliDhangadhi(AttendanceActivity activity) {
        settle(activity, R.id.attendance_ward_district_select);
        select(activity, R.id.attendance_ward_district_select, "Kailali");
        // Dhangadhi appears only after the district pick has reloaded the VDC list.
        waitFor(() -> items(activity, R.id.attendance_vdc_sp).contains("Dhangadhi"));
        settle(activity, R.id.attendance_vdc_sp);
        select(activity, R.id.attendance_vdc_sp, "Dhangadhi");
        settle(activity, R.id.attendance_ward_sp);
    }

    /** The form's lists are live queries that may come again and reset a pick: waits until they rest. */
    private static void settle(AttendanceActivity activity, int spinnerId) {
        // The method reference hands settled the adapter getter, so resting means the spinner has
        // stopped receiving new adapters.
        settled(((Spinner) activity.findViewById(spinnerId))::getAdapter);
    }

    private static Fragment form(AttendanceActivity activity) {
        // Whatever fragment fills attendance_container, or null before the permissions are
        // granted.
        return activity.getSupportFragmentManager().findFragmentById(R.id.attendance_container);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted fragment commits and click handlers
        // finish before the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(AttendanceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static List<String> items(AttendanceActivity activity, int spinnerId) {
        // Starts from the activity's content view so the same lookup also serves dialog roots.
        return items(activity.findViewById(android.R.id.content), spinnerId);
    }

    private static List<String> items(View root, int spinnerId) {
        Spinner spinner = root.findViewById(spinnerId);
        List<String> items = new ArrayList<>();
        // A spinner whose adapter is not yet set yields an empty list rather than a null pointer,
        // which the callers' waits rely on.
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i).toString());
        }
        return items;
    }

    /** Picks the item shown as label, as a user does in the spinner's list. */
    private static void select(AttendanceActivity activity, int spinnerId, String label) {
        select(activity.findViewById(android.R.id.content), spinnerId, label);
    }

    private static void select(View root, int spinnerId, String label) {
        int position = items(root, spinnerId).indexOf(label);
        // Fails with the missing label in the message before the spinner is touched.
        assertTrue(label + " not listed", position >= 0);
        ((Spinner) root.findViewById(spinnerId)).setSelection(position);
        // idle lets the selection callback and any work it queues run before returning.
        idle();
    }

    /** The titles of the rows the activity list shows. */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only rows laid out as children are read, so rows off screen are not included.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.activity_title_tv)).getText().toString());
        }
        return titles;
    }

    /** Opens the date picker from the field, turns its year, month (zero-based) and day spinners, and presses OK. */
    private static void pickDate(AttendanceActivity activity, int fieldId, int year, int month, int day) {
        activity.findViewById(fieldId).performClick();
        idle();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        List<NumberPicker> spinners = new ArrayList<>();
        collectNumberPickers(dialog.getWindow().getDecorView(), spinners);
        // Relies on the pickers being found in year, month, day order; the month is zero-based as
        // the caller passes it.
        spinners.get(0).setValue(year);
        spinners.get(1).setValue(month);
        spinners.get(2).setValue(day);
        // OK is the positive button; idle then lets the field take the picked date.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void collectNumberPickers(View view, List<NumberPicker> found) {
        // Depth-first walk in view-tree order; a NumberPicker is collected without descending into
        // its own children.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectNumberPickers(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
