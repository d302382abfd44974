package com.bratezo.cmisattendance.data;

import com.bratezo.cmisattendance.AppTestSupport;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.ChildResponse;
import com.bratezo.cmisattendance.data.local.model.DownloadWrapper;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.repository.DataRepository;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import static com.bratezo.cmisattendance.AppTestSupport.app;
import static com.bratezo.cmisattendance.AppTestSupport.logIn;
import static com.bratezo.cmisattendance.AppTestSupport.repository;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest extends AppTestSupport {

    @Test
    public void loginChecksThePassword() {
        LoginResponse ok = repository().loginUser("ram", "ram123").blockingFirst();
        assertEquals("success", ok.getStatus());
        assertNotNull(ok.getToken());
        assertEquals("Ram Thapa", ok.getData().getUser().getName());

        LoginResponse wrong = repository().loginUser("ram", "nope").blockingFirst();
        assertEquals("error", wrong.getStatus());
        assertEquals("Invalid username or password", wrong.getMessage());
    }

    @Test
    public void aSavedLoginWithAStaleTokenGets401() {
        new UserSessionPrefs(app()).saveLogin(new Gson().fromJson(
                "{\"status\":\"success\",\"token\":\"stale\",\"data\":{\"user\":{\"id\":5}}}", LoginResponse.class));
        try {
            repository().getDistrictResponse().blockingFirst();
            fail("expected 401");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void downloadedLocationActivityGroupAndChildDataAreStoredAndReadBack() {
        logIn("ram", "ram123");
        DataRepository repo = repository();

        District district = repo.getDistrictResponse().blockingFirst().getData().getDistrict().get(0);
        assertEquals("1", district.getDISTRICTID());
        List<VDC> vdcs = repo.getVdcResponse("1", 1).blockingFirst().getData();
        assertEquals(Arrays.asList("11", "12"), Arrays.asList(vdcs.get(0).getVDCID(), vdcs.get(1).getVDCID()));
        assertTrue(repo.getWardResponse("11").blockingFirst().getmData().contains("3"));

        DownloadWrapper wrapper = repo.downloadActivityVdcAndGroupData().blockingFirst();
        ChildResponse children = repo.downloadChildData(1, 11, 3).blockingFirst();
        ChildResponse.MasterData master = children.getData().getmMasterData();
        for (Child child : children.getData().getChildren()) {
            child.setDistrictId(master.getDistrict());
            child.setVdcId(master.getVdc());
            child.setWard_name(master.getWard());
        }
        repo.storeDistrictVdcWardAllVdcActivityGroup(district, vdcs.get(0), new Ward("1", "11", "3"), wrapper)
                .andThen(repo.deleteAndinsertChildData(children.getData().getChildren(), master))
                .subscribeOn(Schedulers.io()).blockingAwait();

        assertEquals("Kailali", repo.getdownloadedDistrict().blockingFirst().get(0).getDISTRICTNAME());
        assertEquals("Dhangadhi", repo.getVdcOfDistrict(1).blockingFirst().get(0).getVDCNAME());
        Ward ward = repo.getDownloadedWardInfo().blockingFirst().get(0);
        assertEquals("3", ward.getWARDID());
        assertTrue(ward.getDownloaded());
        assertEquals(2, repo.getAllActivity("1").blockingFirst().size());
        assertEquals(2, repo.getGroup("1", "11", "3").blockingFirst().size());
        assertEquals(64, repo.getChildData("1", "11", "3").blockingFirst().size());
    }

    @Test
    public void anAttendanceWithMarkedChildrenIsReadBackForUpload() {
        DataRepository repo = repository();
        Child child = new Child();
        child.setChild_id(7);
        child.setName("Asha");
        child.setChild_type("beneficiary");
        child.setGroupId("0");
        child.setDistrictId("1");
        child.setVdcId("11");
        child.setWard_name("3");
        repo.deleteAndinsertChildData(Arrays.asList(child), masterData())
                .subscribeOn(Schedulers.io()).blockingAwait();
        long id = repo.insertAttendance(new Attendance("2026-12-01", "2026-12-02", 2, "1", "1", "11", "3",
                "27.7,85.3", "abc-1-2", "", "1", "2")).subscribeOn(Schedulers.io()).blockingGet();

        ChildAttendance mark = new ChildAttendance();
        mark.setAttendance_id((int) id);
        mark.setChild_id(7);
        mark.setChild_type("beneficiary");
        mark.setVdc_id("11");
        mark.setWard_name("3");
        mark.setPresent_list(Arrays.asList("1", "2"));
        repo.insertChildAttendance(mark).subscribeOn(Schedulers.io()).blockingAwait();

        List<AttendanceUpload> upload = repo.getUploadAttendance((int) id).blockingFirst();
        assertEquals(1, upload.size());
        assertEquals(7, upload.get(0).getChild_id());
        assertEquals(Arrays.asList("1", "2"), upload.get(0).getPresent_days());
        assertEquals("abc-1-2", upload.get(0).getImei());
    }

    private static ChildResponse.MasterData masterData() {
        return new Gson().fromJson("{\"district\":\"1\",\"vdc\":\"11\",\"ward\":\"3\"}",
                ChildResponse.MasterData.class);
    }
}
