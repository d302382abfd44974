/*
 * Wraps ApiInterface for the app's remote calls. Each method reads the bearer token from the login
 * saved in UserSessionPrefs and forwards it, with an endpoint address held in a static field, to
 * the matching API method, which returns an RxJava Observable. The saved login is parsed once in
 * the constructor, so every later call shares that one LoginResponse. Attendance upload also
 * reshapes its input before sending: dates change from dash form to slash form, and device details
 * are split out of one field.
 */
package com.bratezo.cmisattendance.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bratezo.cmisattendance.base.UserSessionPrefs;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.ChildResponse;
import com.bratezo.cmisattendance.data.local.model.DownloadWrapper;
import com.bratezo.cmisattendance.data.local.model.GroupResponse;
import com.bratezo.cmisattendance.data.local.model.InsertResponse;
import com.bratezo.cmisattendance.data.local.model.VdcResponse;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityResponse;
import com.bratezo.cmisattendance.data.local.model.district.DistrictResponse;
import com.bratezo.cmisattendance.data.local.model.ward.WardResponse;
import com.bratezo.cmisattendance.module.login.extras.SHA256;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.ActivityReportingResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.partner.PartnerResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.project.ProjectResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.upload.VariableUploadResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariableResponse;
import com.bratezo.cmisattendance.network.ApiInterface;
import com.bratezo.cmisattendance.utils.SchedulerProvider;

import io.reactivex.Observable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class RemoteDataSource {

    /**
     * The endpoint addresses are static and non-final, so all instances of the class share them.
     */
    private static String attendance_url="https://api.example/api/v1/attendance";
    private static String download_url="https://api.example/api/v1/download";
    private static String household_url="https://api.example/api/v1/household";
    private static String partner_url="https://api.example/api/v1/dynamic/getPartners";
    private static String project_url="https://api.example/api/v1/dynamic/getProjectByPartner";
    private static String activity_url="https://api.example/api/v1/dynamic/getActivityByProject";
    private static String report_variable_url="https://api.example/api/v1/dynamic/getReportData";
    private static String variable_upload_url="https://api.example/api/v1/dynamic/storeReportData";
    private ApiInterface apiService;
    private UserSessionPrefs userSessionPrefs;
    /**
     * Only getLoginResponse() fills this field, and only from the constructor. Every method that
     * uses the token dereferences it, so if no login was saved, Gson yields null and those methods
     * throw a NullPointerException.
     */
    private LoginResponse mLoginResponse;
    private SchedulerProvider mSchedulerProvider;

    @Inject
    public RemoteDataSource(ApiInterface apiService, UserSessionPrefs userSessionPrefs, SchedulerProvider schedulerProvider){
        this.apiService=apiService;
        this.userSessionPrefs =userSessionPrefs;
        this.mSchedulerProvider=schedulerProvider;
        // This must run before any request, because every method except loginOnline reads the
        // token from mLoginResponse.
        getLoginResponse();
    }

    private void getLoginResponse(){
        Gson gson=new Gson();
        // The anonymous TypeToken subclass carries LoginResponse as the target type for Gson's
        // reflection.
        mLoginResponse=gson.fromJson(userSessionPrefs.getsaveLogin(),new TypeToken<LoginResponse>(){}.getType());
    }


    public Observable<LoginResponse> loginOnline(String username, String password){
        // This is the only request that sends no bearer token; it passes the credentials straight
        // to the API.
        return apiService.login(username,password);
    }

    private String getEncrypted(String data){
        String hashString=SHA256.getEncryptedValue(data);
        Log.d("hash",hashString);
        return hashString;
    }


    public Observable<DownloadWrapper> downloadActivityVdcAndGroupData(){
        String token=mLoginResponse.getToken();

        // zip waits for one emission from each of the three requests and combines them into a
        // DownloadWrapper in activity, group, VDC order. If any one request fails, the combined
        // Observable fails too.
        return Observable.zip(apiService.getActivityResponse(download_url,"Bearer "+token,"activity"),
                apiService.getGroupResponse(download_url,"Bearer "+token,"group")
                ,apiService.getAllVdcResponse(download_url,"Bearer "+token,"getAllVdc"),
                (activityResponse, groupResponse, vdcResponse) -> new DownloadWrapper(activityResponse,groupResponse,vdcResponse)).
                doOnError(throwable -> {

                });
    }

    public Observable<ChildResponse> downloadChildData(int district_id, int vdc_id, int ward_id){
        String token=mLoginResponse.getToken();
    // The district, VDC and ward IDs are passed to the household endpoint exactly as given, with
    // no checks.
    return apiService.getChildResponse(household_url,"Bearer "+token,district_id,vdc_id,ward_id);
    }

    public Observable<InsertResponse> insertAttendancetToServer(AttendanceUpload attendanceUpload,String externalData,String children){
        String token=mLoginResponse.getToken();

        // Both dates are expected in yyyy-MM-dd form. A value that fails to parse becomes null
        // here and is sent as null.
        String startDate=parseDateToddMMyyyy(attendanceUpload.getStart_date());
        String endDate=parseDateToddMMyyyy(attendanceUpload.getEnd_date());
        // the imei field carries three device values joined by '-'
        String[] deviceInfo=attendanceUpload.getImei().split("-");
        Log.d("external",externalData);
        // The boolean flag travels as an int: true becomes 1 and false becomes 0.
        int isVerified=attendanceUpload.isIs_verified()?1:0;
        // The imei value must split into at least three parts, or reading index 1 or 2 throws
        // ArrayIndexOutOfBoundsException; any parts after the third are dropped. The first part
        // goes between location and token, and the second and third follow user type, matching the
        // order of uploadAttendance's parameters.
        return apiService.uploadAttendance(attendance_url,attendanceUpload.getDistrict_id(),
                attendanceUpload.getVdc_id(),attendanceUpload.getWard_name(),startDate,
                endDate,children,attendanceUpload.getActivity_id(),attendanceUpload.getLocation(),
                deviceInfo[0],"Bearer "+token,attendanceUpload.getUser_type(),deviceInfo[1],deviceInfo[2],
                externalData,isVerified);
    }

    /**
     * Despite the method name, the output is year first: only the dashes of the yyyy-MM-dd input
     * become slashes, and year, month and day stay in order. Both formats are built anew on each
     * call. On a ParseException the stack trace is printed and null is returned.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd";
        String outputPattern = "yyyy/MM/dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String formattedDate = null;

        try {
            date = inputFormat.parse(time);
            formattedDate = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }



    public Observable<DistrictResponse> getDistrictResponse(){
        String token=mLoginResponse.getToken();
        // Several methods share the download endpoint; the last string argument picks the data
        // set, here "district".
        return apiService.getDistrictResponse(download_url,"Bearer "+token,"district");
    }

    public Observable<VdcResponse> getVdcResponse(String district_id,int page){
        String token=mLoginResponse.getToken();
        // The page number is passed through to the API to request one page of the "vdc" list for
        // the given district.
        return apiService.getVdcResponse(download_url,"Bearer "+token,"vdc",district_id,page);
    }



    public Observable<WardResponse> getWardResponse(String vdc_id){
        String token=mLoginResponse.getToken();
        return apiService.getAllWardResponse(download_url,"Bearer "+token,"getAllWard");
    }

    public Observable<ActivityResponse> getActivityResponse(){
        String token=mLoginResponse.getToken();
        return apiService.getActivityResponse(download_url,"Bearer "+token,"activity");
    }

    public Observable<GroupResponse> getGroupResponse(){
        String token=mLoginResponse.getToken();
        return apiService.getGroupResponse(download_url,"Bearer "+token,"group");
    }

    public Observable<ProjectResponse> getProjectResponse(String partner_id){
        String token=mLoginResponse.getToken();
        return apiService.getProjectResponse(project_url,"Bearer "+token,partner_id);
    }

    public Observable<PartnerResponse> getPartnerResponse(){
        String token=mLoginResponse.getToken();
        // The third argument is the fixed string "application/json", passed through to the API
        // method.
        return apiService.getPartnerResponse(partner_url,"Bearer "+token,"application/json");
    }

    public Observable<ActivityReportingResponse> getActivityResponseForReporting(String project_id){
        String token=mLoginResponse.getToken();
        return apiService.getActivityResponseForReporring(activity_url,"Bearer "+token,project_id);
    };

    /**
     * Parameters run partner, project, activity, date, type, which is a different order from
     * uploadVariableResponse, so callers must match each signature separately.
     */
    public Observable<VariableResponse> getReportVariableResponse(String partnerId, String projectId,
                                                                         String activityId, String date, String type){
        String token=mLoginResponse.getToken();
        return apiService.getReportVariableResponse(report_variable_url,"Bearer "+token,partnerId,
                projectId,activityId,date,type);
    }

    public Observable<VariableUploadResponse> uploadVariableResponse(String projectId, String partnerId,
                                                                     String type,
                                                                    String activityId, String variables, String date){
        String token=mLoginResponse.getToken();
        // The variables argument is sent as one string exactly as the caller built it, next to the
        // project, partner, type, activity and date values.
        return apiService.uploadVariableResponse(variable_upload_url,"Bearer "+token,projectId,
                partnerId,type,activityId,variables,date);
    }










}
