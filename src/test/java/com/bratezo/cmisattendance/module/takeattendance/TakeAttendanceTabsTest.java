/*
 * Robolectric tests of the take-attendance screen's present-list and external tabs, run on the
 * session that seedSession creates. Each test stores marks or external participants through the
 * shared repository, blocking until each write completes. It then opens the activity on one tab
 * and drives its views, dialogs, popup menus and toasts. The screen loads and saves
 * asynchronously, so list checks poll with waitFor, and a few repository reads go through settled.
 * The helpers at the bottom find rows by their name views, which leaves out the empty-list row,
 * and they find the add/edit dialog by its fragment tag.
 */
package com.bratezo.cmisattendance.module.takeattendance;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivityTest.openWard;
import static com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivityTest.rowText;
import static com.bratezo.cmisattendance.module.takeattendance.TakeAttendanceActivityTest.seedSession;
import static com.bratezo.cmisattendance.AppTestSupport.settled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The present-list and external tabs of the take-attendance screen, on the session of TakeAttendanceActivityTest. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class TakeAttendanceTabsTest extends AppTestSupport {

    @Test
    public void thePresentListShowsEveryonePresentWithTheirDaysByHouseholdGroupAndExternal() {
        // seedSession returns the attendance id that every mark, external participant and tab in
        // this test is tied to.
        int id = seedSession();
        mark(id, 16, "1", "2");   // Aayush Tharu, no group
        mark(id, 2, "1");         // Rekha Thapa, group 1
        external(id, "Maya Devi", "1");
        // This participant has no present days, so the external kind below must leave it out. The
        // check for a single name proves the list only shows people with at least one day.
        external(id, "Absent Person");
        TakeAttendanceActivity activity = presentListTab(id);
        RecyclerView list = activity.findViewById(R.id.fragment_presentlist_rv);

        // The first kind lists only the ungrouped beneficiary, so the child marked under group 1
        // and both externals stay off it until their own kinds are chosen.
        waitFor(() -> rows(list).size() == 1);
        View row = rows(list).get(0);
        assertEquals("Aayush Tharu", rowText(row, R.id.present_single_name));
        assertEquals("Age: 17", rowText(row, R.id.present_single_age));
        assertEquals("Parent Name: Hari Lal Tharu", rowText(row, R.id.present_adult_name));
        assertEquals("Contact: 9885584279", rowText(row, R.id.present_mobile_number));
        // days() reads the first child of the days layout, so two days render in one text joined
        // by a comma and a space.
        assertEquals("1, 2", days(row));

        // This inner TabLayout belongs to the present-list fragment and changes the kind listed in
        // the same RecyclerView. Tab 1 shows the group-1 child and tab 2 shows the external
        // participants.
        TabLayout kinds = activity.findViewById(R.id.present_list_tab_layout);
        kinds.getTabAt(1).select();
        waitFor(() -> names(list).equals(Arrays.asList("Rekha Thapa")));
        assertEquals("1", days(rows(list).get(0)));

        kinds.getTabAt(2).select();
        waitFor(() -> names(list).equals(Arrays.asList("Maya Devi")));
        // The gender code 2 stored by external() shows here as Female.
        assertEquals("Gender: Female", rowText(rows(list).get(0), R.id.present_single_gender));
        assertEquals("1", days(rows(list).get(0)));
    }

    @Test
    public void searchingThePresentListFiltersItAndTheMenuCountsTheResults() {
        int id = seedSession();
        mark(id, 16, "1");   // Aayush Tharu
        mark(id, 31, "2");   // Alex Bista
        TakeAttendanceActivity activity = presentListTab(id);
        RecyclerView list = activity.findViewById(R.id.fragment_presentlist_rv);
        waitFor(() -> rows(list).size() == 2);

        Toolbar toolbar = activity.findViewById(R.id.activity_take_attendance_toolbar);
        // performIdentifierAction runs the search item as a tap would. The dialog it opens is then
        // the latest one shown.
        toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        android.app.AlertDialog search = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) search.findViewById(R.id.search_child_name)).setText("aayush");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The result count appears as the title of the search_items menu item. The title is polled
        // because filtering finishes after the click returns.
        waitFor(() -> "1 results".equals(String.valueOf(toolbar.getMenu().findItem(R.id.search_items).getTitle())));
        assertEquals(Arrays.asList("Aayush Tharu"), names(list));

        // search_clear brings back the unfiltered list of both marked children.
        toolbar.getMenu().performIdentifierAction(R.id.search_clear, 0);
        waitFor(() -> rows(list).size() == 2);
    }

    @Test
    public void anExternalParticipantIsAddedMarkedEditedAndDeleted() {
        int id = seedSession();
        TakeAttendanceActivity activity = externalTab(id);
        RecyclerView list = activity.findViewById(R.id.list_external_fragment_rv);

        View form = openAddForm(activity);
        // Gender index 2 and ethnicity index 6 are chosen. Index 6 is the choice that reveals the
        // free-text caste field checked on the next line.
        fill(form, "Maya Devi", "30", "9800000001", 2, 6);
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_external_others_et).getVisibility());
        ((EditText) form.findViewById(R.id.add_external_others_et)).setText("Newar");
        form.findViewById(R.id.add_external_save_btn).performClick();
        waitFor(() -> rows(list).size() == 1);
        assertEquals("Successfully inserted Data", ShadowToast.getTextOfLatestToast());
        // After a successful save, the dialog fragment tagged "external" is gone from the fragment
        // manager.
        assertNull(formDialog(activity));
        View row = rows(list).get(0);
        assertEquals("Maya Devi", rowText(row, R.id.attendance_single_name));
        assertEquals("30", rowText(row, R.id.attendance_single_age));
        assertEquals("Female", rowText(row, R.id.attendance_single_gender));
        assertEquals("Contact: 9800000001", rowText(row, R.id.attendance_mobile_number));
        assertEquals("Ethnicity: अन्य – जात खुलाउनुहोसू - ६", rowText(row, R.id.attendance_ethnicity));
        // The free-text caste is kept in cast_define of the stored record. The row shows only the
        // ethnicity label.
        assertEquals("Newar", stored(id).get(0).getCast_define());

        // A tap on the row marks the participant present for day 1 and confirms with a "saved"
        // toast.
        row.performClick();
        waitFor(() -> ((CheckBox) rows(list).get(0).findViewById(R.id.attendance_single_cb)).isChecked());
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("1"), stored(id).get(0).getPresent_days());

        // The edit form opens with the stored name and caste already filled in.
        View edit = chooseFromMore(activity, list, R.id.more_edit);
        assertEquals("Maya Devi", ((EditText) edit.findViewById(R.id.add_external_name_et)).getText().toString());
        assertEquals("Newar", ((EditText) edit.findViewById(R.id.add_external_others_et)).getText().toString());
        ((EditText) edit.findViewById(R.id.add_external_name_et)).setText("Maya Devi Shrestha");
        edit.findViewById(R.id.add_external_save_btn).performClick();
        waitFor(() -> "Maya Devi Shrestha".equals(rowText(rows(list).get(0), R.id.attendance_single_name)));
        // Editing updates the same record instead of adding a second one, and the days marked
        // earlier are kept.
        assertEquals(1, stored(id).size());
        assertEquals(Arrays.asList("1"), stored(id).get(0).getPresent_days());

        // Delete opens no form, so chooseFromMore returns null here. The row and the stored record
        // are both removed.
        chooseFromMore(activity, list, R.id.more_delete);
        waitFor(() -> rows(list).isEmpty());
        assertTrue(stored(id).isEmpty());
    }

    @Test
    public void aDoubleTapOnAnExternalRowStoresTheDayOnce() {
        int id = seedSession();
        RecyclerView list = externalListWithOneParticipant(id);
        // Two taps land before any wait. The day must still be stored only once, and it is read
        // through settled.
        rows(list).get(0).performClick();
        rows(list).get(0).performClick();
        waitFor(() -> ((CheckBox) rows(list).get(0).findViewById(R.id.attendance_single_cb)).isChecked());
        assertEquals(Arrays.asList("1"), settled(() -> stored(id).get(0).getPresent_days()));
    }

    @Test
    public void anExternalMarkThatCannotBeStoredIsReported() {
        int id = seedSession();
        RecyclerView list = externalListWithOneParticipant(id);
        // The session goes while its row is still on screen, so the row can't be stored.
        Completable.fromAction(() -> repository().deleteAttendanceById(id)).subscribeOn(Schedulers.io()).blockingAwait();
        // The tap happens after the session is deleted. The failed write surfaces as a toast that
        // starts with "Error inserting data".
        rows(list).get(0).performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Error inserting data"));
    }

    @Test
    public void aMissingFieldOfAnExternalParticipantIsPointedOutAndNothingIsSaved() {
        int id = seedSession();
        TakeAttendanceActivity activity = externalTab(id);
        View form = openAddForm(activity);

        // Saving an empty form sets errors on the name, age and mobile fields. The unselected
        // spinners are reported in a toast.
        form.findViewById(R.id.add_external_save_btn).performClick();
        assertEquals("Enter valid data", error(form, R.id.add_external_name_et));
        assertEquals("Enter valid data", error(form, R.id.add_external_age_et));
        assertEquals("must be 10 digit", error(form, R.id.add_external_mobile_number_et));
        assertEquals("Please select gender and ethnicity", ShadowToast.getTextOfLatestToast());

        // Everything is now valid except the caste text that ethnicity 6 requires, and that alone
        // still blocks the save.
        fill(form, "Maya Devi", "30", "9800000001", 2, 6);
        form.findViewById(R.id.add_external_save_btn).performClick();
        assertEquals("Please enter caste", ShadowToast.getTextOfLatestToast());

        // The dialog stays open, and no external participant is stored for the session.
        assertTrue(formDialog(activity).isAdded());
        assertEquals(Integer.valueOf(0), settled(() -> stored(id).size()));
    }

    // --- seeding as the screen stores marks and participants, and driving the tabs ---

    /** Stores a child's days as the attendance tab's row tap does. */
    private static void mark(int attendanceId, int childId, String... days) {
        ChildAttendance child = new ChildAttendance();
        child.setAttendance_id(attendanceId);
        child.setChild_id(childId);
        child.setChild_type("beneficiary");
        child.setVdc_id("11");
        child.setWard_name("3");
        child.setPresent_list(Arrays.asList(days));
        // blockingAwait makes sure the row is written before the activity that reads it is opened.
        repository().insertChildAttendance(child).subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** Stores an external participant (female, ethnicity 1) as the add form and its row tap do. */
    private static void external(int attendanceId, String name, String... days) {
        ExternalData data = new ExternalData(attendanceId, 2, "9800000009", name, 1, 25);
        data.setPresent_days(Arrays.asList(days));
        repository().insertExternalData(data).subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static List<ExternalData> stored(int attendanceId) {
        // blockingFirst returns the first list the repository's stream emits for the session,
        // which is the records stored at that moment.
        return repository().getAllExternalData(attendanceId).blockingFirst();
    }

    /** Stores one external participant in the session and opens its tab until the row shows. */
    private static RecyclerView externalListWithOneParticipant(int id) {
        external(id, "Maya Devi");
        RecyclerView list = externalTab(id).findViewById(R.id.list_external_fragment_rv);
        waitFor(() -> rows(list).size() == 1);
        return list;
    }

    private static TakeAttendanceActivity presentListTab(int attendanceId) {
        // Index 2 of the screen's outer tabs is the present list, and index 1 is the external tab.
        return tab(attendanceId, 2);
    }

    private static TakeAttendanceActivity externalTab(int attendanceId) {
        return tab(attendanceId, 1);
    }

    /** Opens the screen on the ward and selects one of its tabs. */
    private static TakeAttendanceActivity tab(int attendanceId, int index) {
        TakeAttendanceActivity activity = openWard(attendanceId);
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // The tabs may not exist yet when openWard returns, so all three are awaited before one is
        // selected.
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(index).select();
        // Idling the main looper lets the selected tab's fragment attach, so its views can be
        // found on the returned activity.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View openAddForm(TakeAttendanceActivity activity) {
        activity.findViewById(R.id.list_external_add_fab).performClick();
        return form(activity);
    }

    /** The add/edit dialog's view once it is shown. */
    private static View form(TakeAttendanceActivity activity) {
        // The dialog is awaited until it is resumed, so getView returns its laid-out content and
        // not null.
        waitFor(() -> formDialog(activity) != null && formDialog(activity).isResumed());
        return formDialog(activity).getView();
    }

    private static DialogFragment formDialog(TakeAttendanceActivity activity) {
        // The add and the edit dialogs share the tag "external", so one lookup serves both and
        // also shows when the dialog has closed.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("external");
    }

    private static void fill(View form, String name, String age, String mobile, int gender, int ethnicity) {
        ((EditText) form.findViewById(R.id.add_external_name_et)).setText(name);
        ((EditText) form.findViewById(R.id.add_external_age_et)).setText(age);
        ((EditText) form.findViewById(R.id.add_external_mobile_number_et)).setText(mobile);
        ((Spinner) form.findViewById(R.id.external_gender_spinner)).setSelection(gender);
        ((Spinner) form.findViewById(R.id.external_ethnicity_spinner)).setSelection(ethnicity);
        // Idling runs the spinners' selection callbacks, such as the one that shows the caste
        // field for ethnicity 6.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the first row's "more" menu, picks an item and returns the form that opens, if any. */
    private static View chooseFromMore(TakeAttendanceActivity activity, RecyclerView list, int item) {
        rows(list).get(0).findViewById(R.id.external_show_more_iv).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's item listener is called directly with the chosen menu item, which has the
        // same effect as tapping that item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        // Only edit opens a form. Any other item returns null.
        return item == R.id.more_edit ? form(activity) : null;
    }

    private static String error(View form, int id) {
        // getError is null when no error is set, and the helper then returns null too.
        CharSequence error = ((EditText) form.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /** The rows on screen, the empty-list row left out. */
    private static List<View> rows(RecyclerView list) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts if it has the present-list name view or the external-tab name view. The
            // empty-list row has neither, so it is skipped.
            if (row.findViewById(R.id.present_single_name) != null || row.findViewById(R.id.attendance_single_name) != null) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            // Names are read from present_single_name, so this helper applies to present-list
            // rows.
            names.add(rowText(row, R.id.present_single_name));
        }
        return names;
    }

    private static String days(View presentRow) {
        // The days layout's first child holds the joined day list, as in "1, 2".
        return ((TextView) ((android.view.ViewGroup) presentRow.findViewById(R.id.present_list_days_lt)).getChildAt(0))
                .getText().toString();
    }
}
