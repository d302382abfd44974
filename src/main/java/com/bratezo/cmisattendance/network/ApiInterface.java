/*
 * Retrofit declarations for the server's endpoints. Each method returns a cold RxJava Observable,
 * so a request is sent on each subscription and the parsed body is emitted. All calls except
 * getPartnerResponse are form-encoded POSTs, where each @Field becomes a percent-encoded
 * name=value pair of the body. The calls split into lookups (districts, VDCs, wards, children,
 * activities, groups, projects, partners, reporting activities and variables) and two uploads,
 * attendance and report variables.
 */
package com.bratezo.cmisattendance.network;

import com.bratezo.cmisattendance.data.local.model.ChildResponse;
import com.bratezo.cmisattendance.data.local.model.GroupResponse;
import com.bratezo.cmisattendance.data.local.model.InsertResponse;
import com.bratezo.cmisattendance.data.local.model.VdcResponse;
import com.bratezo.cmisattendance.data.local.model.activity.ActivityResponse;
import com.bratezo.cmisattendance.data.local.model.district.DistrictResponse;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdcResponse;
import com.bratezo.cmisattendance.data.local.model.ward.WardResponse;
import com.bratezo.cmisattendance.module.login.pojo.LoginResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.activity.ActivityReportingResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.partner.PartnerResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.project.ProjectResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.upload.VariableUploadResponse;
import com.bratezo.cmisattendance.module.reporting.pojo.variable.VariableResponse;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The server's REST API. Only login uses the Retrofit base URL; every other call gets its full URL
 * and the "Bearer <token>" header from RemoteDataSource.
 */
public interface ApiInterface {

    /**
     * The relative path "login" is resolved against the Retrofit base URL, and no Authorization
     * header is sent. With Retrofit's RxJava adapter, a non-2xx reply such as a refused login
     * reaches subscribers as an HttpException error, not as a LoginResponse.
     */
    @FormUrlEncoded
    @POST("login")
    Observable<LoginResponse> login(@Field("username") String username,
                                    @Field("password") String password);

    @FormUrlEncoded
    @POST
    Observable<DistrictResponse> getDistrictResponse(@Url String url,
                                                     @Header("Authorization") String auth,
                                                     @Field("type") String type);

    // page is the data source: 1 beneficiary, 2 CMIS
    @FormUrlEncoded
    @POST
    Observable<VdcResponse> getVdcResponse(@Url String url,
                                           @Header("Authorization") String auth,
                                           @Field("type") String type,
                                           @Field("district_id") String districtId,
                                           @Field("page") int page);

    /**
     * Returns the wards in one reply; unlike getVdcResponse, it sends no district filter and no
     * page field.
     */
    @FormUrlEncoded
    @POST
    Observable<WardResponse> getAllWardResponse(@Url String url,
                                                @Header("Authorization") String auth,
                                                @Field("type") String type);

    /**
     * The three ids are ints, so they go out as decimal text, for example
     * district_id=1&vdc_id=11&ward_id=3. This call sends no type field.
     */
    @FormUrlEncoded
    @POST
    Observable<ChildResponse> getChildResponse(@Url String url,
                                               @Header("Authorization") String auth,
                                               @Field("district_id") int districtId,
                                               @Field("vdc_id") int vdcId,
                                               @Field("ward_id") int wardId);

    /**
     * Activities for attendance, distinct from getActivityResponseForReporring, which filters by
     * project_id instead of type.
     */
    @FormUrlEncoded
    @POST
    Observable<ActivityResponse> getActivityResponse(@Url String url,
                                                     @Header("Authorization") String auth,
                                                     @Field("type") String type);

    /**
     * Fetches groups, taking the same three arguments as the district and activity lookups.
     */
    @FormUrlEncoded
    @POST
    Observable<GroupResponse> getGroupResponse(@Url String url,
                                               @Header("Authorization") String auth,
                                               @Field("type") String type);

    /**
     * Unlike getVdcResponse, it sends no district_id or page field, so this request does not limit
     * the reply to one district.
     */
    @FormUrlEncoded
    @POST
    Observable<AllVdcResponse> getAllVdcResponse(@Url String url,
                                                 @Header("Authorization") String auth,
                                                 @Field("type") String type);

    // children and external are JSON arrays; the header comes eleventh, as RemoteDataSource calls it
    @FormUrlEncoded
    @POST
    Observable<InsertResponse> uploadAttendance(@Url String url,
                                                @Field("district_id") String districtId,
                                                @Field("vdc_id") String vdcId,
                                                @Field("ward_name") String wardName,
                                                @Field("start_date") String startDate,
                                                @Field("end_date") String endDate,
                                                @Field("children") String children,
                                                @Field("activity_id") String activityId,
                                                @Field("location") String location,
                                                @Field("device_id") String deviceId,
                                                @Header("Authorization") String auth,
                                                @Field("user_type") String userType,
                                                @Field("project_id") String projectId,
                                                @Field("event_id") String eventId,
                                                @Field("external") String external,
                                                @Field("is_verified") int isVerified);

    /**
     * Requests projects by partner_id, the same field name getReportVariableResponse sends
     * alongside project_id.
     */
    @FormUrlEncoded
    @POST
    Observable<ProjectResponse> getProjectResponse(@Url String url,
                                                   @Header("Authorization") String auth,
                                                   @Field("partner_id") String partnerId);

    @GET
    Observable<PartnerResponse> getPartnerResponse(@Url String url,
                                                   @Header("Authorization") String auth,
                                                   @Header("Accept") String accept);

    /**
     * Requests reporting activities for one project_id, unlike getActivityResponse, which sends a
     * type field.
     */
    @FormUrlEncoded
    @POST
    Observable<ActivityReportingResponse> getActivityResponseForReporring(@Url String url,
                                                                          @Header("Authorization") String auth,
                                                                          @Field("project_id") String projectId);

    /**
     * Five form fields select the variables. Any null argument is dropped from the body rather
     * than sent as an empty value.
     */
    @FormUrlEncoded
    @POST
    Observable<VariableResponse> getReportVariableResponse(@Url String url,
                                                           @Header("Authorization") String auth,
                                                           @Field("partner_id") String partnerId,
                                                           @Field("project_id") String projectId,
                                                           @Field("activity_id") String activityId,
                                                           @Field("date") String date,
                                                           @Field("type") String type);

    // variables is a JSON array of {tool_value, entry_value, indicator_id}
    @FormUrlEncoded
    @POST
    Observable<VariableUploadResponse> uploadVariableResponse(@Url String url,
                                                              @Header("Authorization") String auth,
                                                              @Field("project_id") String projectId,
                                                              @Field("staff_id") String staffId,
                                                              @Field("type") String type,
                                                              @Field("activity_id") String activityId,
                                                              @Field("variables") String variables,
                                                              @Field("date") String date);
}
