/*
 * Implements DataInterface by sending each call either to LocalDataSource, which serves stored
 * districts, VDCs, wards, projects, activities, children and attendance, or to RemoteDataSource,
 * which handles login, downloads, uploads and reporting lookups. Most methods return the source's
 * RxJava stream as it is, with no scheduling, mapping or error handling added here. The methods
 * that do more chain several local Completables with andThen, so each step starts only after the
 * previous one completes and a failure skips the rest. A typical flow fetches a DownloadWrapper or
 * ChildResponse remotely, then passes it back in to one of those chaining methods to persist it.
 */
package com.bratezo.cmisattendance.data.repository;

import androidx.paging.PagedList;

import com.bratezo.cmisattendance.data.LocalDataSource;
import com.bratezo.cmisattendance.data.RemoteDataSource;
import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.ChildResponse;
import com.bratezo.cmisattendance.data.local.model.DownloadWrapper;
import com.bratezo.cmisattendance.data.local.model.Group;
import com.bratezo.cmisattendance.data.local.model.InsertResponse;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.VdcResponse;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityResponse;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.district.DistrictResponse;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;
import com.bratezo.cmisattendance.data.local.model.ward.WardResponse;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.ActivityReportingResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.partner.PartnerResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.project.ProjectResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.upload.VariableUploadResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariableResponse;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * Holds no state beyond the three collaborators given to the constructor, so a single instance can
 * serve every caller.
 */
public class DataRepository implements DataInterface {

    private LocalDataSource localDataSource;
    private RemoteDataSource remoteDataSource;
    private SchedulerProvider schedulerProvider;


    /**
     * Dependency injection supplies the collaborators, and every method below uses these same
     * instances.
     */
    @Inject
    public DataRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource, SchedulerProvider schedulerProvider) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
        this.schedulerProvider = schedulerProvider;
    }


    @Override
    public Observable<LoginResponse> loginUser(String userName, String password) {

        // Credentials go straight to the remote source, and nothing from the response is stored
        // locally here.
        return remoteDataSource.loginOnline(userName, password);
    }


    @Override
    public Flowable<List<Ward>> getAllWard() {
        return localDataSource.getAllWard();
    }

    @Override
    public Flowable<List<District>> getAllDistrict() {
        return localDataSource.getAllDistrict();
    }

    @Override
    public Flowable<List<District>> getAllDistrictByProject(String projectId) {
        return localDataSource.getAllDistrictByProject(projectId);
    }

    @Override
    public Flowable<List<ProjectItem>> getAllProject() {
        return localDataSource.getAllProject();
    }

    @Override
    public Completable storeDownloadData(DownloadWrapper downloadWrapper) {
        // Groups are written before activities, and a putGroup error stops the chain so no
        // activities are written. The getters run when this method is called, not on subscribe, so
        // a null group or activity response throws right away instead of arriving as an error
        // event.
        return localDataSource.putGroup(downloadWrapper.getGroupResponse().getData())
                .andThen(localDataSource.putActivity(downloadWrapper.getActivityResponse().getData().getActivity()))
                ;
    }

    @Override
    public Completable storeDistrictVdcWardAllVdcActivityGroup(District selectedDistrict, VDC selectedVdc, Ward selectedWard, DownloadWrapper downloadWrapper) {

        // Sets the parent keys on the caller's own objects before they are stored, so the saved
        // rows link together. For example, with district 5 and VDC 12, the VDC gets district 5 and
        // the ward gets district 5 and VDC 12.
        selectedVdc.setDistrictId(selectedDistrict.getDISTRICTID());
        selectedWard.setDISTRICTID(selectedDistrict.getDISTRICTID());
        selectedWard.setVDCID(selectedVdc.getVDCID());
        // The lists are read from the wrapper now, while the chain is built, so a missing response
        // fails at call time rather than after the deletes have run.
        List<ProjectItem> projectItem = downloadWrapper.getActivityResponse().getData().getProject();
        List<Group> groupList = downloadWrapper.getGroupResponse().getData();
        List<ActivityModel> activityModelList = downloadWrapper.getActivityResponse().getData().getActivity();

        // The old activities, groups and projects are deleted before the new ones go in, so a
        // fresh download replaces them rather than adding to them. Projects are put before
        // activities and groups. District, VDCs and ward are only put and never cleared here, so
        // earlier selections stay stored. If any step fails, all later puts are skipped.
        return localDataSource.deleteAllActivity()
                .andThen(localDataSource.deleteAllGroup())
                .andThen(localDataSource.deleteAllProject())
                .andThen(localDataSource.putProject(projectItem))
                .andThen(localDataSource.putActivity(activityModelList))
                .andThen(localDataSource.putGroup(groupList))
                .andThen(localDataSource.putDistrict(selectedDistrict))
                .andThen(localDataSource.putAllVdc(downloadWrapper.getAllVdcResponse().getData()))
                .andThen(localDataSource.putVdc(selectedVdc)
                        .andThen(
                                localDataSource.putWard(selectedWard)));
    }

    @Override
    public Flowable<List<VDC>> getAllVdc() {
        return localDataSource.getAllVdc();
    }

    @Override
    public Observable<DownloadWrapper> downloadActivityVdcAndGroupData() {
        return remoteDataSource.downloadActivityVdcAndGroupData();
    }

    /**
     * Returns Observable where getAllVdc returns Flowable, because each type is taken as it is
     * from the local source.
     */
    @Override
    public Observable<List<VDC>> getVdcOfDistrict(int districtId) {
        return localDataSource.getVdcOfDistrict(districtId);
    }

    @Override
    public Flowable<List<Ward>> getWardOfVdc(int vdcId) {
        return localDataSource.getWardOfVdc(vdcId);
    }

    @Override
    public Observable<ChildResponse> downloadChildData(int districtId, int vdcId, int wardId) {
        // Only fetches children for one district, VDC and ward; deleteAndinsertChildData is the
        // step that stores the result.
        return remoteDataSource.downloadChildData(districtId, vdcId, wardId);
    }


    @Override
    public Completable deleteAndinsertChildData(List<Child> childList, ChildResponse.MasterData masterData) {
        // The master data's ward, VDC and district are passed in that order, which is the order
        // deleteChildData expects. The delete finishes before the insert starts, so a repeated
        // download of the same area replaces its children. With an empty list the delete still
        // runs and nothing is inserted.
        return localDataSource.deleteChildData(masterData.getWard(),
                masterData.getVdc(),
                masterData.getDistrict())
                .andThen(localDataSource.insertChildData(childList));
    }

    /**
     * The parameters here are in the order district, vdc, ward. deleteChildData takes ward, vdc,
     * district, so check the order when passing values between the two.
     */
    @Override
    public Flowable<List<Child>> getChildData(String districtId, String vdcId, String wardId) {
        return localDataSource.getChildData(districtId, vdcId, wardId);
    }

    @Override
    public Flowable<List<ActivityModel>> getAllActivity(String projectId) {
        return localDataSource.getAllActivity(projectId);
    }


    @Override
    public Flowable<List<Ward>> getDownloadedWardInfo() {
        return localDataSource.getDownloadedWardInfo();
    }

    @Override
    public Maybe<Long> insertAttendance(Attendance attendance) {
        // Unlike the child attendance inserts, which return Completable, this insert passes on the
        // local source's Maybe of Long to the caller.
        return localDataSource.insertAttendance(attendance);
    }

    @Override
    public Flowable<List<Attendance>> getAllAttendance() {
        return localDataSource.getAllAttendance();
    }

    @Override
    public Completable insertChildAttendance(List<ChildAttendance> childAttendance) {
        // Sends a whole list in one call; the single-record overload further down uses the same
        // local method.
        return localDataSource.insertStudentAttendance(childAttendance);
    }

    @Override
    public Flowable<List<ChildAttendance>> getStudentAttendance(int attendanceId) {
        return localDataSource.getStudentAttendance(attendanceId);
    }

    @Override
    public Flowable<List<AttendanceList>> getAllAttendanceList() {
        return localDataSource.getAllAttendanceList();
    }

    @Override
    public Completable deleteAttendance(Attendance attendance) {
        return localDataSource.deleteAttendance(attendance);
    }

    @Override
    public Observable<Attendance> getAttendanceById(int id) {
        return localDataSource.getAttendanceById(id);
    }

    @Override
    public Observable<List<AttendanceUpload>> getUploadAttendance(int id) {
        // Reads the stored attendance for one id in the AttendanceUpload form that
        // insertAttendanceToServer takes.
        return localDataSource.getUploadAttendance(id);
    }

    @Override
    public Observable<InsertResponse> insertAttendanceToServer(AttendanceUpload attendanceUpload, String externalData, String children) {
        // The external data and children values are passed through unchanged with the upload.
        return remoteDataSource.insertAttendancetToServer(attendanceUpload, externalData, children);
    }

    @Override
    public void deleteAttendanceById(int id) {
        // Returns nothing, so the caller gets no completion or error signal through this method;
        // it only makes the local call.
        localDataSource.deleteAttendanceById(id);
    }

    @Override
    public Flowable<Integer> getAttendanceNumber(String projectId, String eventId, String activityId, String startDate, String districtId, String vdcId, String wardName) {
        // All seven filters are passed in the same order they arrive, so callers must keep that
        // order.
        return localDataSource.getAttendanceNumber(projectId, eventId, activityId, startDate, districtId, vdcId, wardName);
    }

    @Override
    public Observable<DistrictResponse> getDistrictResponse() {
        return remoteDataSource.getDistrictResponse();
    }

    @Override
    public Observable<WardResponse> getWardResponse(String id) {
        return remoteDataSource.getWardResponse(id);
    }

    @Override
    public Observable<VdcResponse> getVdcResponse(String districtId, int page) {
        // The page number is passed through unchanged, and each call fetches one page of a
        // district's VDC list.
        return remoteDataSource.getVdcResponse(districtId, page);
    }

    @Override
    public Flowable<Integer> getAllMaleCount(String gender) {
        // The gender string is passed through unchanged. Which count query runs depends on the
        // method called, here and in the two count methods below.
        return localDataSource.getAllMaleCount(gender);
    }

    @Override
    public Flowable<Integer> getAllFemaleCount(String gender) {
        return localDataSource.getAllFemaleCount(gender);
    }

    @Override
    public Flowable<Integer> getAllOtherGenderCount(String gender) {
        return localDataSource.getAllOtherGenderCount(gender);
    }

    @Override
    public Observable<ActivityResponse> getActivityResponse() {
        return remoteDataSource.getActivityResponse();
    }

    @Override
    public Completable insertChildAttendance(ChildAttendance childAttendance) {
        // Overload for a single record that uses the same local method as the list version above.
        return localDataSource.insertStudentAttendance(childAttendance);
    }

    @Override
    public Observable<List<String>> filterChildName(String name, int attendanceId, String vdcId, String wardName) {
        return localDataSource.filterChildName(name, attendanceId, vdcId, wardName);
    }

    @Override
    public Observable<PagedList<ChildAttendance>> filterChildAttendance(int attendanceId,
                                                                        String vdcId,
                                                                        String wardName,
                                                                        String childName,
                                                                        String adultName, String mobileNumber, int groupId) {
        // Child, adult, mobile and group filters are applied in one call, and the paged result
        // comes back wrapped in an Observable.
        return localDataSource.filterChildAttendance(attendanceId, vdcId, wardName, childName, adultName, mobileNumber, groupId);
    }

    @Override
    public Observable<List<String>> filterAdultName(String text, int attendanceId, String vdcId, String wardName) {
        return localDataSource.filterAdultName(text, attendanceId, vdcId, wardName);
    }

    @Override
    public Observable<List<String>> filterMobileNumber(String text, int attendanceId, String vdcId, String wardName) {
        return localDataSource.filterMobileNumber(text, attendanceId, vdcId, wardName);
    }

    @Override
    public Observable<PagedList<ChildAttendance>> getAllChildAttendanceData(int attendanceId, String vdcId, String wardName, String day, int groupId) {
        return localDataSource.getAllChildAttendanceData(attendanceId, vdcId, wardName, day, groupId);
    }

    @Override
    public Observable<List<ChildAttendance>> getPresentListForDay(int attendanceId, String vdcId, String wardName, String day, int groupId) {
        return localDataSource.getPresentListForDay(attendanceId, vdcId, wardName, day, groupId);
    }

    @Override
    public Completable deleteChildData(String ward, String vdc, String district) {
        // Parameters come in ward, VDC, district order, the reverse of getChildData.
        return localDataSource.deleteChildData(ward, vdc, district);
    }

    @Override
    public Flowable<List<District>> getdownloadedDistrict() {
        // The name differs from the local method it calls, getDownloadDistrict.
        return localDataSource.getDownloadDistrict();
    }

    @Override
    public Observable<List<Group>> getGroup(String districtId, String vdcId, String wardId) {
        // Groups are looked up by district, VDC and ward ids, given in that order.
        return localDataSource.getGroupList(districtId, vdcId, wardId);
    }

    @Override
    public Observable<List<ExternalData>> getAllExternalData(int attendanceId) {
        return localDataSource.getAllExternalData(attendanceId);
    }

    @Override
    public Completable insertExternalData(ExternalData externalData) {
        return localDataSource.insertExternalData(externalData);
    }

    @Override
    public Observable<List<PresentModel>> getPresentAttendanceListByGroup(int attendanceId, String vdcId, String wardName) {
        // This and the two methods below give three views of who is present: by group, by external
        // entry, which needs only the attendance id, and by household, which uses the local
        // getPresentAttendanceList.
        return localDataSource.getPresentAttendanceListByGroup(attendanceId, vdcId, wardName);
    }

    @Override
    public Observable<List<PresentModel>> getPresentAttendanceListByExternal(int attendanceId) {
        return localDataSource.getPresentAttendanceListByExternal(attendanceId);
    }

    @Override
    public Observable<List<PresentModel>> getPresentAttendanceListByHousehold(int attendanceId, String vdcId, String wardName) {
        return localDataSource.getPresentAttendanceList(attendanceId, vdcId, wardName);
    }

    @Override
    public Observable<ProjectResponse> getProjectResponse(String partnerId) {
        // The reporting lookups below all go to the remote source and store nothing locally.
        return remoteDataSource.getProjectResponse(partnerId);
    }

    @Override
    public Observable<PartnerResponse> getPartnerResponse() {
        return remoteDataSource.getPartnerResponse();
    }

    @Override
    public Observable<ActivityReportingResponse> getActivityResponseForReporting(String projectId) {
        return remoteDataSource.getActivityResponseForReporting(projectId);
    }

    @Override
    public Observable<VariableResponse> getReportVariableResponse(String partnerId,
                                                                  String projectId,
                                                                  String activityId,
                                                                  String date,
                                                                  String type) {
        // Partner id comes first here, while uploadVariable below takes project id first; both
        // pass their arguments on in the order they receive them.
        return remoteDataSource.getReportVariableResponse(partnerId, projectId, activityId, date, type);
    }

    @Override
    public Completable deleteAllRecord() {
        // Clears groups, projects, activities, attendance, child attendance, districts, VDCs and
        // wards, in that order. Child rows and external data are not part of this chain. A failed
        // step skips every delete after it.
        return localDataSource.deleteAllGroup()
                .andThen(localDataSource.deleteAllProject())
                .andThen(localDataSource.deleteAllActivity())
                .andThen(localDataSource.deleteAllAttendance())
                .andThen(localDataSource.deleteAllChildAttendance())
                .andThen(localDataSource.deleteAllDistrict())
                .andThen(localDataSource.deletAllVdc())
                .andThen(localDataSource.deletAllWard());
    }


    @Override
    public Observable<VariableUploadResponse> uploadVariable(String projectId, String partnerId, String type, String activityId, String variables, String date) {
        // variables is passed on as a single string, unchanged.
        return remoteDataSource.uploadVariableResponse(projectId, partnerId, type, activityId, variables, date);
    }

    @Override
    public Completable changeApprovedStatus(int attendanceId) {
        // Works on one attendance record, chosen by its id.
        return localDataSource.changeApprovedStatus(attendanceId);
    }

    @Override
    public Completable updateExternalData(ExternalData externalData) {
        // Update and delete below take the whole ExternalData object, like insertExternalData.
        return localDataSource.updateExternalData(externalData);
    }

    @Override
    public Completable deleteExternalData(ExternalData externalData) {
        return localDataSource.deleteExternalData(externalData);
    }

    @Override
    public Flowable<List<AllVdc>> getAllVdcResponseForDistrict(String districtId) {
        // Reads the all-VDC list for one district. In this class, the all-VDC list is written only
        // by storeDistrictVdcWardAllVdcActivityGroup.
        return localDataSource.getAllVdcForDistrict(districtId);
    }

    @Override
    public Observable<District> getdownloadedDistrictById(String id) {
        // Takes the district id as a String, while getVdcOfDistrict takes an int.
        return localDataSource.getdownloadedDistrictById(id);
    }

    public void fakeData() {
        localDataSource.fakedata();
    }
}
