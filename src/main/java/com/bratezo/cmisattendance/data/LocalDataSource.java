/*
 * Local store behind the app's data layer: most methods forward to one of the nine injected DAOs
 * and return the RxJava type that DAO gives back. Some methods add steps of their own: the
 * child-attendance day queries wrap the day in quotes, a groupId of 0 picks the unfiltered query
 * and any other value the group query, and DAO data source factories are wrapped in paged lists of
 * 50 rows. The present-list-for-day query uses one DAO stream to retrigger another.
 */
package com.bratezo.cmisattendance.data;

import androidx.paging.PagedList;
import androidx.paging.RxPagedListBuilder;

import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.Child;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.Group;
import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.Ward;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;
import com.bratezo.cmisattendance.data.local.model.district.District;
import com.bratezo.cmisattendance.data.local.model.external.ExternalData;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;
import com.bratezo.cmisattendance.data.setup.ActivityDao;
import com.bratezo.cmisattendance.data.setup.AttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildAttendanceDao;
import com.bratezo.cmisattendance.data.setup.ChildDao;
import com.bratezo.cmisattendance.data.setup.DistrictDao;
import com.bratezo.cmisattendance.data.setup.ExternalDao;
import com.bratezo.cmisattendance.data.setup.GroupDao;
import com.bratezo.cmisattendance.data.setup.VDCDao;
import com.bratezo.cmisattendance.data.setup.WardDao;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class LocalDataSource {

    private VDCDao vdcDao;
    private WardDao wardDao;
    private DistrictDao districtDao;
    private ChildDao childDao;

    private ActivityDao activityDao;

    private AttendanceDao attendanceDao;
    private GroupDao groupDao;

    private ChildAttendanceDao studentAttendanceDao;
    private ExternalDao externalDao;

    /**
     * Dagger supplies every DAO through this constructor; the instance only stores them and keeps
     * no other state.
     */
    @Inject
    public LocalDataSource(
            VDCDao vdcDao,
            WardDao wardDao,
            DistrictDao districtDao,
            ChildDao childDao,
            ActivityDao activityDao,
            AttendanceDao attendanceDao,
            GroupDao groupDao,
            ChildAttendanceDao studentAttendanceDao,
            ExternalDao externalDao) {
        this.vdcDao = vdcDao;
        this.wardDao = wardDao;
        this.districtDao = districtDao;
        this.childDao = childDao;
        this.activityDao = activityDao;
        this.attendanceDao = attendanceDao;
        this.groupDao = groupDao;
        this.studentAttendanceDao = studentAttendanceDao;
        this.externalDao = externalDao;
    }


    /**
     * The list and single-VDC overloads both go through the DAO's insert, chosen by argument type;
     * putWard and putDistrict follow the same pattern.
     */
    public Completable putVdc(List<VDC> vdc) {
        return vdcDao.insert(vdc);
    }

    /**
     * Project rows share activityDao with activities; getAllProject reads them back and
     * deleteAllProject clears them.
     */
    public Completable putProject(List<ProjectItem> projectItemList) {
        return activityDao.insertProjects(projectItemList);
    }

    public Completable putVdc(VDC vdc) {
        return vdcDao.insert(vdc);
    }

    public Completable putWard(Ward ward) {
        return wardDao.putWard(ward);
    }

    public Completable putWard(List<Ward> ward) {
        return wardDao.putWard(ward);
    }

    public Completable putDistrict(District district) {
        return districtDao.insert(district);
    }


    public Completable putDistrict(List<District> district) {

        return districtDao.insert(district);
    }

    public Completable putGroup(List<Group> groupList) {
        return groupDao.insertGroupData(groupList);
    }

    public Flowable<List<ProjectItem>> getAllProject() {
        return activityDao.getAllProjects();

    }

    public Flowable<List<VDC>> getAllVdc() {
        return null;
    }

    public Flowable<List<District>> getAllDistrict() {
        return districtDao.getAll();
    }

    public Flowable<List<Ward>> getAllWard() {
        return null;
    }

    /**
     * Takes the district id as an int, while the child and group lookups take their ids as
     * strings.
     */
    public Observable<List<VDC>> getVdcOfDistrict(int districtId) {
        return vdcDao.loadAllByIds(districtId);
    }

    public Flowable<List<Ward>> getWardOfVdc(int vdcId) {
        return wardDao.loadAllByIds(vdcId);
    }

    /**
     * Stores children for a location; getChildData and deleteChildData read and remove them by
     * district, vdc and ward.
     */
    public Completable insertChildData(List<Child> childrenList) {
        return childDao.insertChild(childrenList);
    }

    /**
     * Activities are read back by project id through getAllActivity.
     */
    public Completable putActivity(List<ActivityModel> activityList) {
        return activityDao.insertActivity(activityList);
    }

    public Flowable<List<ActivityModel>> getAllActivity(String projectId) {
        return activityDao.getActivityWithProjectId(projectId);
    }

    /**
     * The DAO takes the arguments in a different order: ward first, then district, then vdc.
     */
    public Flowable<List<Child>> getChildData(String districtId, String vdc, String ward) {
        return childDao.getChildForWardId(ward, districtId, vdc);
    }


    public Flowable<List<Ward>> getDownloadedWardInfo() {
        return wardDao.getWardDownloadInfo();
    }

    /**
     * Returns a Maybe carrying the Long the DAO reports for the insert, unlike the Completable
     * writes around it.
     */
    public Maybe<Long> insertAttendance(Attendance attendance) {
        return attendanceDao.putAttendance(attendance);
    }

    public Flowable<List<Attendance>> getAllAttendance() {
        return attendanceDao.getAllAttendance();
    }

    /**
     * Batch overload; the single-row overload further down calls the same DAO method name.
     */
    public Completable insertStudentAttendance(List<ChildAttendance> studentsAttendanceList) {
        return studentAttendanceDao.putStudentAttendance(studentsAttendanceList);

    }

    public Flowable<List<ChildAttendance>> getStudentAttendance(int attendanceId) {
        return studentAttendanceDao.getStudentAttendanceById(attendanceId);
    }


    public Observable<Attendance> getAttendanceById(int attendanceId) {
        return attendanceDao.getAttendanceById(attendanceId);
    }

    /**
     * Present counts, one stream per gender: male, female and other.
     */
    public Flowable<Integer> getAllMaleCount(String gender) {
        return studentAttendanceDao.getTotalMale(gender);

    }

    public Flowable<Integer> getAllFemaleCount(String gender) {
        return studentAttendanceDao.getTotalFemale(gender);
    }

    public Flowable<Integer> getAllOtherGenderCount(String gender) {
        return studentAttendanceDao.getTotalOtherGender(gender);
    }

    public Flowable<List<AttendanceList>> getAllAttendanceList() {
        return attendanceDao.getAttendanceList();
    }

    /**
     * Deletes by the given entity object, while deleteAttendanceById deletes by id alone.
     */
    public Completable deleteAttendance(Attendance attendance) {
        return attendanceDao.deleteAttendance(attendance);
    }

    public Observable<List<AttendanceUpload>> getUploadAttendance(int attendanceId) {
        return attendanceDao.getuploadChildAttendance(attendanceId);
    }

    /**
     * Returns nothing, so the caller gets no completion signal or error stream; the DAO call runs
     * on whatever thread calls this.
     */
    public void deleteAttendanceById(int attendanceId) {
        attendanceDao.deleteAttendanceById(attendanceId);
    }

    /**
     * Passes all seven filter strings to the DAO in the same order they arrive.
     */
    public Flowable<Integer> getAttendanceNumber(String projectId, String eventId, String activityId, String startDate, String districtId, String vdcId, String wardName) {
        return attendanceDao.getAttendanceNumber(projectId, eventId, activityId, startDate, districtId, vdcId, wardName);
    }

    public Completable insertStudentAttendance(ChildAttendance studentAttendance) {
        return studentAttendanceDao.putStudentAttendance(studentAttendance);
    }

    /**
     * The child name, adult name and mobile-number suggestion queries all take the search text
     * first, then attendanceId, vdcId and wardName.
     */
    public Observable<List<String>> filterChildName(String name, int attendanceId, String vdcId, String wardName) {

        return attendanceDao.filterChildName(name, attendanceId, vdcId, wardName);
    }

    /**
     * A groupId of 0 means no group filter; any other value selects the group query with the same
     * six filters plus groupId. For example groupId 0 uses getFilteredChildAttendance and groupId
     * 7 uses getFilteredChildAttendanceByGroup. Either way the DAO's data source factory is paged
     * 50 rows at a time, and buildObservable emits a new PagedList each time that data source is
     * invalidated.
     */
    public Observable<PagedList<ChildAttendance>> filterChildAttendance(int attendanceId, String vdcId, String wardName, String childName, String adultName, String mobileNumber, int groupId) {
        if (groupId == 0) {
            return new RxPagedListBuilder<>(attendanceDao.getFilteredChildAttendance(attendanceId, vdcId, wardName, childName, adultName, mobileNumber), 50)
                    .buildObservable();

        } else {
            return new RxPagedListBuilder<>(attendanceDao.getFilteredChildAttendanceByGroup(attendanceId, vdcId, wardName, childName, adultName, mobileNumber, groupId), 50)
                    .buildObservable();
        }


    }

    public Observable<List<String>> filterAdultName(String name, int attendanceId, String vdcId, String wardName) {

        return attendanceDao.filterAdultName(name, attendanceId, vdcId, wardName);
    }

    public Observable<List<String>> filterMobileNumber(String number, int attendanceId, String vdcId, String wardName) {
        return attendanceDao.filterMobileNumber(number, attendanceId, vdcId, wardName);

    }


    public Observable<PagedList<ChildAttendance>> getAllChildAttendanceData(int attendanceId, String vdcId, String wardName, String day, int groupId) {
        // The day is wrapped in double quotes before it reaches the DAO, e.g. 5 becomes "5".
        // A null day becomes the text null in quotes.
        day = "\"" + day + "\"";
        // Same groupId rule as filterChildAttendance: 0 skips the group filter, and both branches
        // page 50 rows.
        if (groupId == 0) {
            return new RxPagedListBuilder<>(attendanceDao.getAllChildAttendanceData(attendanceId, vdcId, wardName, day), 50)
                    .buildObservable();
        } else {
            return new RxPagedListBuilder<>(attendanceDao.getAllChildAttendanceByGroup(attendanceId, vdcId, wardName, day, groupId), 50)
                    .buildObservable();
        }

    }

    /**
     * The outer query for the same day acts as a trigger: on each emission switchMap drops its
     * rows, disposes the previous inner query and subscribes to a new one. With groupId 0 that
     * inner query is the same ungrouped query; otherwise it is the group variant. Unlike
     * getAllChildAttendanceData, date is passed through unquoted.
     */
    public Observable<List<ChildAttendance>> getPresentListForDay(int attendanceId, String vdcId, String wardName, String date, int groupId) {

        return attendanceDao.getPresentAttendanceForDay(attendanceId, date,  vdcId,wardName)
                .switchMap(presentChildModels -> {
                    if (groupId == 0) {
                        return attendanceDao.getPresentAttendanceForDay(attendanceId, date,  vdcId,wardName);
                    } else {
                        // The group variant takes groupId before vdcId and wardName.
                        return attendanceDao.getPresentAttendanceForDayByGroup(attendanceId, date, groupId,  vdcId,wardName);
                    }
                });
    }

    /**
     * Clears the whole project table; deleteAllActivity does the same for activities, with no
     * project filter.
     */
    public Completable deleteAllProject() {

        return activityDao.nukeProjectTable();

    }

    public Completable deleteAllActivity() {
        return activityDao.nukeActivityTable();

    }

    public Completable deleteChildData(String wardName, String vdcId, String districtId) {
        // The DAO takes districtId before vdcId.
        return childDao.deleteChildData(wardName, districtId, vdcId);
    }

    /**
     * Calls the same DAO query as getAllDistrict, so both streams carry the same rows.
     */
    public Flowable<List<District>> getDownloadDistrict() {
        return districtDao.getAll();
    }

    /**
     * Takes all three location ids as strings, in district, vdc, ward order, matching the DAO
     * call.
     */
    public Observable<List<Group>> getGroupList(String districtId, String vdcId, String wardId) {
        return groupDao.getGroupForLocation(districtId, vdcId, wardId);
    }

    /**
     * Always filters by groupId, with no 0 branch. The day is quoted the same way as in
     * getAllChildAttendanceData.
     */
    public Observable<PagedList<ChildAttendance>> getAllChildAttendanceGroupData(int attendanceId, String vdcId, String wardName, String day, int groupId) {
        day = "\"" + day + "\"";
        return new RxPagedListBuilder<>(attendanceDao.getAllChildAttendanceByGroup(attendanceId, vdcId, wardName, day, groupId), 50)
                .buildObservable();

    }

    /**
     * External entries are looked up by attendanceId alone, not by location.
     */
    public Observable<List<ExternalData>> getAllExternalData(int attendanceId) {

        return externalDao.getAllExternalData(attendanceId);
    }

    public Completable insertExternalData(ExternalData externalData) {
        return externalDao.insertExternalData(externalData);

    }

    /**
     * Of the three present-list variants, the household and group ones filter on vdcId and
     * wardName, while the external one takes only attendanceId.
     */
    public Observable<List<PresentModel>> getPresentAttendanceList(int attendanceId, String vdcId, String wardName) {
        return attendanceDao.getPresentAttendanceByHousehold(attendanceId, vdcId, wardName);
    }

    public Observable<List<PresentModel>> getPresentAttendanceListByExternal(int attendanceId) {
        return attendanceDao.getPresentChildLisyByExternal(attendanceId);
    }

    public Observable<List<PresentModel>> getPresentAttendanceListByGroup(int attendanceId, String vdcId, String wardName) {
        return attendanceDao.getPresentChildLisyByGroup(attendanceId, vdcId, wardName);
    }

    /**
     * Each deleteAll method clears one table through its DAO; deleteAllAttendance and
     * deleteAllChildAttendance both go through attendanceDao.
     */
    public Completable deleteAllGroup() {
        return groupDao.nukeGroupTable();
    }

    public Completable deleteAllAttendance() {
        return attendanceDao.deletAllAttendance();
    }

    public Completable deleteAllChildAttendance() {
        return attendanceDao.deleteAllChildAttendance();
    }

    public Completable deleteAllDistrict() {
        return districtDao.deleteAllDistrict();
    }

    public Completable deletAllVdc() {
        return vdcDao.deleteAllVDC();

    }

    public Completable deletAllWard() {
        return wardDao.deleteAllWard();
    }

    /**
     * Unlike getAllDistrict, this narrows the districts to one project id.
     */
    public Flowable<List<District>> getAllDistrictByProject(String projectId) {
        return districtDao.getDistrictByProject(projectId);
    }

    public void fakedata() {
    }

    /**
     * Updates the approved status of the attendance with this id; the value written is set inside
     * the DAO.
     */
    public Completable changeApprovedStatus(int attendanceId) {
        return attendanceDao.updateApprovedStatus(attendanceId);
    }

    public Completable updateExternalData(ExternalData externalData) {
        return externalDao.updateExternalData(externalData);
    }
    public Completable deleteExternalData(ExternalData externalData) {
        return externalDao.deleteExternalData(externalData);
    }

    /**
     * Returns CompletableSource rather than Completable, so it fits operators such as andThen but
     * lacks Completable's own methods.
     */
    public CompletableSource putAllVdc(List<AllVdc> allVdcList) {
        return vdcDao.insertAllVdc(allVdcList);
    }

    /**
     * Takes the district id as a string, unlike getVdcOfDistrict, which takes an int.
     */
    public Flowable<List<AllVdc>> getAllVdcForDistrict(String selectedDistrictId) {
        return vdcDao.getAllVdcForDistrict(selectedDistrictId);
    }

    //DIstrict By id
    public Observable<District> getdownloadedDistrictById(String vdcSelectedDistrict) {
        // The parameter is passed straight through as the district id to look up.
        return districtDao.getDownLoadedDistrictById(vdcSelectedDistrict);
    }

}
