/*
 * Tests the reporting screen reached from the dashboard drawer. open() follows the drawer item to
 * its started intent and builds ReportingActivity from that intent. show() keeps the spinners'
 * default selections, optionally confirms a date, and presses Show. enterValues fills one field
 * per variable row plus the mVariable_Et field, then posts. Spinners and the row list fill
 * asynchronously, so each helper waits for its adapter before acting. The last upload the server
 * received is read back to check the JSON sent, and a server failure is forced by blocking its
 * upload log.
 */
package com.bratezo.cmisattendance.module.reporting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.bratezo.cmisattendance.module.reporting.adapter.ReportingAdapter;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;

import java.io.File;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportingActivityTest extends AppTestSupport {

    /** Opens the screen from the dashboard's drawer, as the user does. */
    private static ReportingActivity open() {
        logIn("ram", "ram123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_reporting, 0);
        // The drawer item only starts an intent; the screen is built from that recorded intent, so
        // its extras reach the activity.
        ReportingActivity activity = Robolectric.buildActivity(ReportingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Spinner projects = activity.findViewById(R.id.reporting_project);
        // The helper returns only once the project spinner has an adapter, so callers start from a
        // loaded project list.
        waitFor(() -> projects.getAdapter() != null);
        return activity;
    }

    /** Picks project 1, activity 101 ("Teacher Training"), optionally a date, and presses Show. */
    private static RecyclerView show(ReportingActivity activity, boolean pickDate) {
        Spinner activities = activity.findViewById(R.id.reporting_activity);
        // The activity list loads after a project is selected, so Show waits until at least one
        // activity is in.
        waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() > 0);
        if (pickDate) {
            // The positive button accepts the date the dialog opens with. Skipping the dialog
            // leaves the date unset, which the server refuses.
            activity.findViewById(R.id.select_date).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        activity.findViewById(R.id.reporting_show_btn).performClick();
        RecyclerView rows = activity.findViewById(R.id.show_recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list at 1000 by 2000 pixels binds its view holders, so
        // findViewHolderForLayoutPosition can return the rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        return rows;
    }

    private static void enterValues(ReportingActivity activity, RecyclerView rows) {
        // Row i gets the value i + 4, so the first row sends 4, which the upload check expects
        // right after tool_value 1.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ((ReportingAdapter.ViewHolder) rows.findViewHolderForLayoutPosition(i)).mEditText.setText(String.valueOf(i + 4));
        }
        ((EditText) activity.findViewById(R.id.mVariable_Et)).setText("12");
        activity.findViewById(R.id.post_data_btn).performClick();
    }

    @Test
    public void showsThePartnerItsProjectsAndTheActivitiesOfTheChosenProject() {
        ReportingActivity activity = open();
        assertEquals("Ram Thapa", ((TextView) activity.findViewById(R.id.reporting_partner_tv)).getText().toString());
        Spinner projects = activity.findViewById(R.id.reporting_project);
        // The partner has two projects and the first is selected; its two activities load after
        // that.
        assertEquals(2, projects.getAdapter().getCount());
        assertEquals("Child Education Support", projects.getSelectedItem().toString());
        Spinner activities = activity.findViewById(R.id.reporting_activity);
        waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getCount() == 2);
        assertEquals("Teacher Training", activities.getAdapter().getItem(0).toString());
    }

    @Test
    public void showLoadsTheIndicatorAndOneFieldPerVariable() {
        ReportingActivity activity = open();
        RecyclerView rows = show(activity, true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_indicator_lt).getVisibility());
        assertEquals("Number of teachers trained", ((TextView) activity.findViewById(R.id.mVariableTv)).getText().toString());
        assertEquals(3, rows.getAdapter().getItemCount());
    }

    @Test
    public void saveUploadsTheValuesAndReturnsToTheDashboard() {
        ReportingActivity activity = open();
        enterValues(activity, show(activity, true));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("success fully added data", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The newest upload the server recorded is this test's post. Its JSON values are escaped
        // with backslashes, hence the extra escaping in the patterns checked.
        String upload = StubServer.uploads().get(StubServer.uploads().size() - 1);
        assertTrue(upload, upload.contains("storeReportData") && upload.contains("\\\"entry_value\\\":12")
                && upload.contains("\\\"tool_value\\\":1,\\\"entry_value\\\":4"));
    }

    @Test
    public void aRefusedUploadShowsTheServersMessageAndStays() {
        ReportingActivity activity = open();
        // Without a date the server refuses, its message is shown as a toast and no screen is
        // started.
        enterValues(activity, show(activity, false));
        waitFor(() -> "date is required".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUploadTheServerFailsOnSaysSoAndStays() {
        ReportingActivity activity = open();
        RecyclerView rows = show(activity, true);
        // A folder in its log's place makes the server fail (HTTP 500) when it stores the upload.
        File log = new File("target/stub/uploads.log"), kept = new File("target/stub/uploads.kept");
        // The log is moved aside and a directory made at its path. The finally block removes the
        // directory and moves the log back even if the wait fails, so later tests find the log as
        // before.
        log.renameTo(kept);
        // mkdir fails if the rename did not free the path, in which case the server would not
        // fail.
        assertTrue(log.mkdir());
        try {
            enterValues(activity, rows);
            // String.valueOf turns a missing toast into "null", so startsWith never throws while
            // waiting.
            waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("error "));
        } finally {
            log.delete();
            kept.renameTo(log);
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
