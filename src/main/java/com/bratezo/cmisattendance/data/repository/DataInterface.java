/*
 * Contract for the repository that serves screens from both the local database and the server,
 * expressed in RxJava types. Every method that returns a *Response type uses Observable. List
 * queries return either Flowable or Observable. Database writes and deletes return Completable,
 * except insertAttendance, which yields Maybe<Long>, and deleteAttendanceById, which returns void.
 * The signatures chain download and store steps: the DownloadWrapper from
 * downloadActivityVdcAndGroupData fits storeDownloadData, and the ChildResponse from
 * downloadChildData supplies the MasterData that deleteAndinsertChildData takes.
 */
package com.bratezo.cmisattendance.data.repository;

import androidx.paging.PagedList;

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

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

/**
 * Database And Network Operation interface where the class overides all the methods to perform any operation
 */

public interface DataInterface {

    //RX Observable or Flowable Operation

    Observable<DistrictResponse> getDistrictResponse();

    Flowable<List<District>> getAllDistrict();

    Flowable<List<District>> getAllDistrictByProject(String projectId);

    /**
     * districtId is a String here, as in getAllVdcResponseForDistrict; page picks the data source.
     */
    Observable<VdcResponse> getVdcResponse(String districtId, int page);

    /**
     * Takes the district id as an int, unlike getAllVdcResponseForDistrict, which takes a String.
     */
    Observable<List<VDC>> getVdcOfDistrict(int districtId);

    Flowable<List<VDC>> getAllVdc();

    Flowable<List<AllVdc>> getAllVdcResponseForDistrict(String districtId);

    Observable<WardResponse> getWardResponse(String vdcId);

    /**
     * Takes the VDC id as an int, while getWardResponse takes it as a String.
     */
    Flowable<List<Ward>> getWardOfVdc(int vdcId);

    Flowable<List<Ward>> getAllWard();

    Observable<List<Group>> getGroup(String districtId, String vdcId, String wardId);

    /**
     * Maybe emits at most one Long and may complete without any value, so callers need to handle
     * the empty case.
     */
    Maybe<Long> insertAttendance(Attendance attendance);

    /**
     * The external data and the children arrive as Strings next to the AttendanceUpload object, so
     * callers must turn those lists into text before calling.
     */
    Observable<InsertResponse> insertAttendanceToServer(AttendanceUpload attendanceUpload, String externalData, String children);

    Observable<Attendance> getAttendanceById(int attendanceId);

    /**
     * Returns void, so unlike deleteAttendance, no Completable reports when the delete finishes or
     * fails.
     */
    void deleteAttendanceById(int attendanceId);

    Observable<List<AttendanceUpload>> getUploadAttendance(int attendance_id);

    /**
     * Each emission is a PagedList that loads in pages. getPresentListForDay takes the same
     * filters but returns a plain List.
     */
    Observable<PagedList<ChildAttendance>> getAllChildAttendanceData(int attendanceId, String vdcId, String wardName, String day, int groupId);

    /**
     * Returns the base ObservableSource type, so callers wrap it with Observable.wrap or use it
     * inside operators such as flatMap.
     */
    ObservableSource<DownloadWrapper> downloadActivityVdcAndGroupData();

    Completable storeDownloadData(DownloadWrapper downloadWrapper);

    Completable storeDistrictVdcWardAllVdcActivityGroup(District district, VDC vdc, Ward ward, DownloadWrapper downloadWrapper);

    Completable insertChildAttendance(ChildAttendance childAttendance);

    /**
     * List overload of the single-item insert above.
     */
    Completable insertChildAttendance(List<ChildAttendance> childAttendances);

    /**
     * Takes the ward alongside the VDC and district ids.
     */
    Completable deleteChildData(String wardName, String vdcId, String districtId);

    Completable insertExternalData(ExternalData externalData);

    Completable updateExternalData(ExternalData externalData);

    Completable deleteExternalData(ExternalData externalData);

    Completable changeApprovedStatus(int attendance_id);

    Flowable<List<ChildAttendance>> getStudentAttendance(int attendanceId);

    Completable deleteAttendance(Attendance attendance);

    Flowable<List<Attendance>> getAllAttendance();

    Observable<List<ExternalData>> getAllExternalData(int attendanceId);

    Flowable<List<AttendanceList>> getAllAttendanceList();

    Observable<VariableResponse> getReportVariableResponse(String partnerId, String projectId, String activityId, String date, String type);

    Observable<List<ChildAttendance>> getPresentListForDay(int attendanceId, String vdcId, String wardName, String day, int groupId);

    /**
     * The external variant needs only the attendance id, while the household and group variants
     * also filter by VDC id and ward name.
     */
    Observable<List<PresentModel>> getPresentAttendanceListByExternal(int attendanceId);

    Observable<List<PresentModel>> getPresentAttendanceListByHousehold(int attendanceId, String vdcId, String wardName);

    Observable<List<PresentModel>> getPresentAttendanceListByGroup(int attendanceId, String vdcId, String wardName);

    Flowable<List<ActivityModel>> getAllActivity(String projectId);

    Observable<ActivityReportingResponse> getActivityResponseForReporting(String projectId);

    Observable<LoginResponse> loginUser(String username, String password);

    Flowable<List<ProjectItem>> getAllProject();

    Observable<ProjectResponse> getProjectResponse(String partnerId);

    Observable<PartnerResponse> getPartnerResponse();

    Observable<VariableUploadResponse> uploadVariable(String projectId, String partnerId, String type, String activityId, String variables, String date);

    /**
     * Takes int ids for district, VDC and ward, while getChildData and deleteChildData take their
     * location arguments as Strings.
     */
    Observable<ChildResponse> downloadChildData(int district_id, int vdc_id, int ward);

    Completable deleteAndinsertChildData(List<Child> childList, ChildResponse.MasterData childMasterData);

    /**
     * All filters are passed as Strings, including the district, vdc and ward.
     */
    Flowable<Integer> getAttendanceNumber(String projectId, String eventId, String activityId, String startDate, String districtId, String vdcId, String wardName);

    /**
     * Each of these three count methods takes the gender code to count and emits an Integer count
     * through a Flowable.
     */
    Flowable<Integer> getAllMaleCount(String gender);

    Flowable<Integer> getAllFemaleCount(String gender);

    Flowable<Integer> getAllOtherGenderCount(String gender);

    /**
     * The search keys are passed as Strings and groupId as an int.
     */
    Observable<PagedList<ChildAttendance>> filterChildAttendance(int attendanceId, String vdcId, String wardName, String childName, String adultName, String mobileNumber, int groupId);

    /**
     * Each of these three filters takes a query plus the attendance, VDC and ward scope and emits
     * a list of matching strings.
     */
    Observable<List<String>> filterMobileNumber(String query, int attendanceId, String vdcId, String wardName);

    Observable<List<String>> filterAdultName(String query, int attendanceId, String vdcId, String wardName);

    Observable<List<String>> filterChildName(String query, int attendanceId, String vdcId, String wardName);

    Completable deleteAllRecord();

    Flowable<List<Ward>> getDownloadedWardInfo();

    Flowable<List<Child>> getChildData(String districtId, String vdcId, String wardId);

    /**
     * Emits one district for a String id through Observable, while getdownloadedDistrict streams
     * the whole list through Flowable.
     */
    Observable<District> getdownloadedDistrictById(String district_id);

    Flowable<List<District>> getdownloadedDistrict();

    /**
     * Takes no arguments, unlike getActivityResponseForReporting, which takes a projectId and
     * returns an ActivityReportingResponse.
     */
    Observable<ActivityResponse> getActivityResponse();
}
