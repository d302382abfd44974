/*
 * Drives the dashboard's household dialog through Robolectric. Each test logs in, opens the
 * dashboard, taps its download card, then works the district, VDC and ward spinners and the Fetch
 * button. Server answers fill the spinner adapters, which the helpers read back as strings; after
 * Fetch, the tests check what the local repository now holds. The spinners load in a chain,
 * district then VDC then wards, so a test waits for each list before picking from the next, since
 * a later reload would undo an earlier pick. Toasts report refusals and missing choices, and the
 * tests assert on their text.
 */
package com.bratezo.cmisattendance.module.dashboard.household;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.login.mvp.LoginActivity;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

import static com.bratezo.cmisattendance.AppTestSupport.app;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.settled;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download card's household dialog: district, VDC and ward pickers and Fetch, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HouseholdDialogFragmentTest extends AppTestSupport {

    @Test
    public void fetchDownloadsAndStoresThePickedWard() {
        logIn("ram", "ram123");
        View dialog = openDialogAndChooseTheBeneficiarySource();

        // Position 1 is the second district. Choosing it reloads the VDC list, which must settle
        // to its single entry before a ward is picked.
        pick(dialog, R.id.householdmvp_spinner_district, 1);    // Bardiya
        waitFor(() -> items(dialog, R.id.householdmvp_spinner_vdc).equals(Arrays.asList("Gulariya")));
        settled(spinner(dialog, R.id.householdmvp_spinner_ward)::getAdapter);   // each VDC pick reloads the wards, resetting a pick
        pick(dialog, R.id.householdmvp_spinner_ward, 4);        // ward "5"

        // By this point the helper has checked a data source, and no attendance session is stored,
        // which the next test shows Fetch needs. The success toast marks the end of the download.
        dialog.findViewById(R.id.householdmvp_btn_fetch).performClick();
        waitFor(() -> "Successfully downloaded Beneficiary Profile".equals(ShadowToast.getTextOfLatestToast()));

        DataRepository repo = repository();
        // The ids 2/21/5 are the district, VDC and ward picked above, as the stored Ward row below
        // confirms; nine child rows arrived for that ward.
        assertEquals(9, repo.getChildData("2", "21", "5").blockingFirst().size());
        // Besides the children, Fetch marks the ward as downloaded and stores its district, the
        // district's activities, the ward's groups and the district's VDCs. The repository holds
        // two VDCs for the district although the spinner listed one.
        Ward ward = repo.getDownloadedWardInfo().blockingFirst().get(0);
        assertEquals(Arrays.asList("2", "21", "5", true),
                Arrays.asList(ward.getDISTRICTID(), ward.getVDCID(), ward.getWARDID(), ward.getDownloaded()));
        assertEquals("Bardiya", repo.getdownloadedDistrict().blockingFirst().get(0).getDISTRICTNAME());
        assertEquals(2, repo.getAllActivity("2").blockingFirst().size());
        assertEquals(1, repo.getGroup("2", "21", "5").blockingFirst().size());
        assertEquals(2, repo.getAllVdcResponseForDistrict("2").blockingFirst().size());
    }

    @Test
    public void fetchIsRefusedWhileAnAttendanceSessionIsStored() {
        logIn("ram", "ram123");
        // A stored attendance row makes Fetch refuse. The assertions below confirm nothing was
        // written for ward 1/11/3 or for district 1's activities.
        repository().insertAttendance(new Attendance("2026-12-01", "2026-12-01", 1, "1", "1", "11", "3",
                "0", "abc-1-1", "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();
        View dialog = openDialogAndChooseTheBeneficiarySource();
        pick(dialog, R.id.householdmvp_spinner_ward, 2);        // ward "3"

        dialog.findViewById(R.id.householdmvp_btn_fetch).performClick();
        waitFor(() -> "Upload or Clear attendance data to download".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(repository().getChildData("1", "11", "3").blockingFirst().isEmpty());
        assertTrue(repository().getAllActivity("1").blockingFirst().isEmpty());
    }

    @Test
    public void theDialogIsWiderThanHalfTheScreen() {
        logIn("ram", "ram123");
        View window = openDialog().getRootView();
        // The window's measured width is compared with the display's width in pixels.
        int screen = app().getResources().getDisplayMetrics().widthPixels;
        // Measured as Android measures a dialog's window: at most the screen's width.
        window.measure(View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The width must be strictly over half. On a 1080-pixel screen the window must measure at
        // least 541 pixels; on an odd width, integer division rounds the half down.
        assertTrue(window.getMeasuredWidth() > screen / 2);
    }

    @Test
    public void aTokenTheServerNoLongerKnowsEndsTheSessionAndOpensLogin() {
        // The session is written straight into preferences, bypassing the login screen, with a
        // token the server will not accept once the download card's request reaches it.
        new UserSessionPrefs(app()).saveLogin(new Gson().fromJson(
                "{\"status\":\"success\",\"token\":\"stale\",\"data\":{\"user\":{\"id\":5}}}", LoginResponse.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.activity_main_cv_download).performClick();
        waitFor(() -> "Token Expired: Login In Again".equals(ShadowToast.getTextOfLatestToast()));
        // Expiry must clear the saved session, start the login screen and finish the dashboard,
        // and all three are checked.
        assertFalse(new UserSessionPrefs(app()).isUserLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickingADistrictWithoutADataSourceAsksForOne() {
        logIn("ram", "ram123");
        View dialog = openDialog();
        // Opening the dialog already selects the first district with no source checked, so the
        // warning appears once before the test's own pick.
        waitFor(() -> "Radio Button not selected".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting drops the earlier toast, so the next assertion passes only if the new pick
        // raises the warning again.
        ShadowToast.reset();
        pick(dialog, R.id.householdmvp_spinner_district, 1);
        assertEquals("Radio Button not selected", ShadowToast.getTextOfLatestToast());
        // Without a source no VDCs load, so the VDC spinner stays empty; items also returns an
        // empty list for a null adapter.
        assertTrue(items(dialog, R.id.householdmvp_spinner_vdc).isEmpty());
    }

    /**
     * Opens the dialog, waits for the districts (the first is selected without a data source, which
     * the dialog reports), then checks "beneficiary": the districts load again and Kailali's VDCs and
     * then Dhangadhi's wards follow. Each step waits for the one answer in flight, as a user would.
     */
    private static View openDialogAndChooseTheBeneficiarySource() {
        View dialog = openDialog();
        waitFor(() -> "Radio Button not selected".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("Kailali", "Bardiya"), items(dialog, R.id.householdmvp_spinner_district));

        ((RadioButton) dialog.findViewById(R.id.download_beneficiary_rb)).performClick();
        waitFor(() -> items(dialog, R.id.householdmvp_spinner_vdc).equals(Arrays.asList("Dhangadhi", "Tikapur")));
        // Nine wards are expected for the VDC selected first once the source is checked.
        waitFor(() -> items(dialog, R.id.householdmvp_spinner_ward).size() == 9);
        settled(spinner(dialog, R.id.householdmvp_spinner_ward)::getAdapter);   // each VDC pick reloads the wards, resetting a pick
        return dialog;
    }

    /** Opens the dashboard and taps its download card; returns the household dialog's view. */
    private static View openDialog() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.activity_main_cv_download).performClick();
        // Idling the main looper runs the click's posted work, so the fragment transaction commits
        // and the dialog can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The lookup tag must match the one the dashboard uses when it shows the fragment; a
        // different tag would return null and fail the cast-and-assert below.
        HouseholdDialogFragment fragment =
                (HouseholdDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("hello");
        assertTrue(fragment.getDialog().isShowing());
        // requireView is the fragment's content tree, which holds the spinners, the radio button
        // and Fetch.
        return fragment.requireView();
    }

    private static Spinner spinner(View dialog, int spinnerId) {
        return dialog.findViewById(spinnerId);
    }

    /**
     * Selecting and then idling lets the spinner's posted selection callback run, so the dialog
     * reacts before the helper returns.
     */
    private static void pick(View dialog, int spinnerId, int position) {
        spinner(dialog, spinnerId).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the spinner's entries as strings, in order. A spinner with no adapter yet gives an
     * empty list rather than failing, so waits can poll it while a load is in flight.
     */
    private static List<String> items(View dialog, int spinnerId) {
        List<String> items = new ArrayList<>();
        Adapter adapter = spinner(dialog, spinnerId).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }
}
