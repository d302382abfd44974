/*
 * Robolectric tests of the drawer's backup and restore screen. The first test backs up one stored
 * session, replaces it with another, restores, and expects both the dashboard and the database to
 * show the first session again. The second test restores with no backup taken in the test and
 * expects a failure status. Screens are driven by clicks and waited on through their status text
 * or list rows, because their work finishes off the main thread.
 */
package com.bratezo.cmisattendance.backup;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.R;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.dashboard.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static com.bratezo.cmisattendance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's backup and restore: a copy of the database file "user", and the database restored from it. */
@RunWith(RobolectricTestRunner.class)
public class BackupAndRestoreActivityTest extends AppTestSupport {

    @Test
    public void theDrawersBackupIsRestoredAsTheSessionsTheDashboardShows() {
        // Saves a session as the login screen would, before any screen is built.
        logIn("ram", "ram123");
        storeDownloadedLocationAndActivities();
        // Stored before the dashboard starts, so its first load lists this one session.
        int readingCamp = storeSession("1");
        ActivityController<MainActivity> dashboard = Robolectric.buildActivity(MainActivity.class).setup();
        // Activity "1" shows as Reading Camp, and the wait also confirms that the list holds
        // exactly that row before the backup is taken.
        waitFor(() -> listedActivities(dashboard.get()).equals(Arrays.asList("Reading Camp")));

        NavigationView nav = dashboard.get().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_backup, 0);
        // Robolectric records started activities instead of launching them, so the test reads the
        // intent here and builds the screen from it by hand.
        Intent intent = shadowOf(dashboard.get()).getNextStartedActivity();
        assertEquals(BackupAndRestoreActivity.class.getName(), intent.getComponent().getClassName());
        BackupAndRestoreActivity backup = Robolectric.buildActivity(BackupAndRestoreActivity.class, intent).setup().get();

        backup.findViewById(R.id.backup_btn_backup).performClick();
        // The backup runs asynchronously, and its status text is the only completion signal the
        // test reads.
        waitFor(() -> "Backup successful".equals(status(backup)));

        // after the backup the session is uploaded or deleted and another one is taken
        Completable.fromAction(() -> repository().deleteAttendanceById(readingCamp))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // With the old row deleted and activity "2" stored, the live database now differs from the
        // backup, so the effect of the restore can be seen.
        storeSession("2");
        waitFor(() -> listedActivities(dashboard.get()).equals(Arrays.asList("Parenting Education Session")));

        backup.findViewById(R.id.backup_btn_restore).performClick();
        waitFor(() -> "Restore successful".equals(status(backup)));
        // Cycles the dashboard through stop and resume so that its list is shown again after the
        // database was restored.
        dashboard.pause().stop().restart().start().resume();
        waitFor(() -> listedActivities(dashboard.get()).equals(Arrays.asList("Reading Camp")));
        // Checks that the restored row keeps the id it had at backup time, not just the same
        // activity name.
        assertEquals(readingCamp, repository().getAllAttendance().blockingFirst().get(0).getAttendance_id());
    }

    @Test
    public void aRestoreWithoutABackupSaysItFailed() {
        logIn("ram", "ram123");
        BackupAndRestoreActivity backup = Robolectric.buildActivity(BackupAndRestoreActivity.class).setup().get();
        backup.findViewById(R.id.backup_btn_restore).performClick();
        // Waits for any status, because the failure text may carry details after its fixed start.
        waitFor(() -> !status(backup).isEmpty());
        assertTrue(status(backup), status(backup).startsWith("Restore failed"));
    }

    private static String status(BackupAndRestoreActivity activity) {
        return ((TextView) activity.findViewById(R.id.backup_status)).getText().toString();
    }

    /** The activity names of the dashboard's attendance list rows. */
    private static List<String> listedActivities(MainActivity activity) {
        // getChildCount counts the rows laid out on screen, not the adapter items, which is enough
        // for the one-row lists asserted here.
        RecyclerView list = activity.findViewById(R.id.attendance_list_rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.attendance_list_activity)).getText().toString());
        }
        return names;
    }

    /** Kailali / Dhangadhi / ward 3 with the activities, as the household dialog's Fetch stores them. */
    private static void storeDownloadedLocationAndActivities() {
        DataRepository repo = repository();
        // Takes the first district and the first VDC (page 1) that the server returns; the Ward
        // ids passed below use the same district "1" and VDC "11".
        District kailali = repo.getDistrictResponse().blockingFirst().getData().getDistrict().get(0);
        VDC dhangadhi = repo.getVdcResponse("1", 1).blockingFirst().getData().get(0);
        repo.storeDistrictVdcWardAllVdcActivityGroup(kailali, dhangadhi, new Ward("1", "11", "3"),
                repo.downloadActivityVdcAndGroupData().blockingFirst())
                .subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static int storeSession(String activityId) {
        long id = repository().insertAttendance(new Attendance("2026-12-01", "2026-12-03", 3, activityId, "1", "11",
                "3", "28.69,80.59", "abc-1-1", "", "1", "1")).subscribeOn(Schedulers.io()).blockingGet();
        // Narrows the long row id from insertAttendance to int, so it can be compared with
        // getAttendance_id.
        return (int) id;
    }
}
