package com.bratezo.cmisattendance;

import com.bratezo.cmisattendance.app.MainApp;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.database.AppDatabase;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildResponse;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

import android.os.Looper;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import io.reactivex.schedulers.Schedulers;
import stubs.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the stand-in server, the app's own component, a logged-in session, a fresh
 * database per test. Test classes extend it.
 */
public abstract class AppTestSupport {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    public static MainApp app() {
        return (MainApp) RuntimeEnvironment.getApplication();
    }

    /** A new DataRepository from the application component, as the screens' components get it. */
    public static DataRepository repository() {
        return app().getApplicationComponent().getDataRepository();
    }

    /** Logs in against the stand-in server and saves the session as the login screen does. */
    public static LoginResponse logIn(String username, String password) {
        LoginResponse response = repository().loginUser(username, password)
                .subscribeOn(Schedulers.io()).blockingFirst();
        new UserSessionPrefs(app()).saveLogin(response);
        return response;
    }

    /** AppDatabase keeps one static instance; each test gets its own files, so it is closed and dropped. */
    @After
    public void resetDatabase() throws Exception {
        Field field = AppDatabase.class.getDeclaredField("Instance");
        field.setAccessible(true);
        AppDatabase db = (AppDatabase) field.get(null);
        if (db != null) {
            // A live query may still be opening the database; Room 2.2 deadlocks when it is
            // closed during that first open, so the open is let to end first.
            db.getOpenHelper().getWritableDatabase();
            db.close();
        }
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds (work on Rx's io threads and the server ends), at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("condition not met within 10 s", System.currentTimeMillis() < deadline);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the value is there and has not changed for 800 ms: screens load some things twice,
     * and work they start on io threads reports nothing when it ends.
     */
    public static <T> T settled(Supplier<T> current) {
        Object[] seen = {null};
        long[] since = {0};
        waitFor(() -> {
            T value = current.get();
            if (!Objects.equals(value, seen[0])) {
                seen[0] = value;
                since[0] = System.currentTimeMillis();
            }
            return value != null && System.currentTimeMillis() - since[0] > 800;
        });
        return current.get();
    }

    /** Downloads a ward's children and the district, VDC, activity and group data, and stores them as the household dialog does. */
    public static void downloadWard(String districtId, String vdcId, String wardId) {
        DataRepository repo = repository();
        District district = null;
        for (District d : repo.getDistrictResponse().blockingFirst().getData().getDistrict()) {
            if (d.getDISTRICTID().equals(districtId)) {
                district = d;
            }
        }
        VDC vdc = null;
        for (VDC v : repo.getVdcResponse(districtId, 1).blockingFirst().getData()) {
            if (v.getVDCID().equals(vdcId)) {
                vdc = v;
            }
        }
        ChildResponse children = repo.downloadChildData(Integer.parseInt(districtId), Integer.parseInt(vdcId),
                Integer.parseInt(wardId)).blockingFirst();
        ChildResponse.MasterData master = children.getData().getmMasterData();
        for (Child child : children.getData().getChildren()) {
            child.setDistrictId(master.getDistrict());
            child.setVdcId(master.getVdc());
            child.setWard_name(master.getWard());
        }
        repo.deleteAndinsertChildData(children.getData().getChildren(), master)
                .andThen(repo.storeDistrictVdcWardAllVdcActivityGroup(district, vdc, new Ward(districtId, vdcId, wardId),
                        repo.downloadActivityVdcAndGroupData().blockingFirst()))
                .subscribeOn(Schedulers.io()).blockingAwait();
    }
}
