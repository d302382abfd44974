/*
 * Declares Room queries for attendance sessions and the per-child presence records kept under
 * them. Sessions are inserted, counted, verified, listed with their district, vdc and activity
 * names, and deleted. Child queries join the child table to one attendance row by district, plus a
 * caller-given vdc and ward. They left-join childattendance so that children not yet marked still
 * appear. Paged DataSource factories feed the child lists, while Observable and Flowable queries
 * serve suggestions, present-lists and the upload rows built from attendance, child and
 * childattendance together.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.bratezo.cmisattendance.data.local.model.Attendance;
import com.bratezo.cmisattendance.data.local.model.AttendanceList;
import com.bratezo.cmisattendance.data.local.model.AttendanceUpload;
import com.bratezo.cmisattendance.data.local.model.ChildAttendance;
import com.bratezo.cmisattendance.data.local.model.present.PresentModel;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface AttendanceDao {
    /**
     * The Maybe emits the new row id that Room returns for the insert.
     */
    @Insert
    Maybe<Long> putAttendance(Attendance attendance);

    /**
     * Room matches the row to delete by the entity's primary key. The other fields of the passed
     * Attendance do not select the row.
     */
    @Delete
    Completable deleteAttendance(Attendance attendance);

    @Query("Select * from attendance")
    Flowable<List<Attendance>> getAllAttendance();

    @Query("Select * from attendance where attendance_id=:attendance_id")
    Observable<Attendance> getAttendanceById(int attendance_id);

    /**
     * Counts the sessions that match all seven fields at once. Note the ward_id parameter is
     * compared with the ward_name column. A result of 0 means no session exists yet for that
     * combination.
     */
    @Query("SELECT COUNT(*) FROM attendance WHERE activity_id=:activity_id " +
            "AND project_id=:project_id " +
            "AND event_id=:event_id " +
            "AND start_date=:start_date " +
            "AND vdc_id=:vdc_id " +
            "AND district_id=:district_id " +
            "AND ward_name=:ward_id")
    Flowable<Integer> getAttendanceNumber(
            String  project_id,
            String  event_id,
            String  activity_id,
            String  start_date,
            String  district_id,
            String  vdc_id,
            String  ward_id
    );

    /**
     * Only sets is_verified to 1. An unknown attendance_id changes nothing and still completes.
     */
    @Query("Update attendance SET is_verified=1 WHERE attendance_id=:attendance_id")
    Completable updateApprovedStatus(int attendance_id);

    /**
     * The comma joins act as inner joins, so a session appears only when its district, vdc and
     * activity rows all exist. DISTINCT collapses the duplicates that arise when a join table
     * holds repeated keys.
     */
    @Query("Select DISTINCT a.attendance_id,a.is_verified,d.district_name,v.vdc_name,m.activity_name,a.ward_name from attendance a,district d,allvdc v,activitymodel m  WHERE a.district_id=d.district_id AND a.vdc_id=v.vdc_id AND a.activity_id=m.activity_id ")
    Flowable<List<AttendanceList>> getAttendanceList();

    /**
     * The LEFT JOIN keeps every child of the matching district, vdc and ward, even with no
     * childattendance row, and gives such children a null id and present_days. The group_id IS 0
     * test picks children outside any group. The ORDER BY first lists children whose present_days
     * contains the day text as a substring, then sorts each part by child_name.
     */
    @Query("SELECT  childattendance.id,c.child_id,c.child_name,childattendance.present_days,a.attendance_id,c.vdc_id,c.ward_name,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c " +
            " INNER JOIN attendance as a ON (a.district_id=c.district_id AND :ward_name=c.ward_name AND :vdc_id=c.vdc_id)" +
            " LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type) " +
            " where a.attendance_id=:attendance_id AND c.group_id IS 0 " +
            "ORDER BY CASE WHEN childattendance.present_days LIKE  '%' || :day || '%'  THEN 0 ELSE 1 END,c.child_name")
    DataSource.Factory<Integer,ChildAttendance> getAllChildAttendanceData(int attendance_id, String vdc_id,String ward_name, String day);

    /**
     * Same as the ungrouped list but restricted to one group_id, so 0 here returns the same
     * children as the query above.
     */
    @Query("SELECT  childattendance.id,c.child_id,c.child_name,childattendance.present_days,a.attendance_id,c.vdc_id,c.ward_name,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c " +
            " INNER JOIN attendance as a ON (a.district_id=c.district_id AND :ward_name=c.ward_name AND :vdc_id=c.vdc_id)" +
            " LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type) " +
            " where a.attendance_id=:attendance_id AND c.group_id=:group_id" +
            " ORDER BY CASE WHEN childattendance.present_days LIKE  '%' || :day || '%'  THEN 0 ELSE 1 END,c.child_name")
    DataSource.Factory<Integer, ChildAttendance> getAllChildAttendanceByGroup(int attendance_id, String vdc_id, String ward_name, String day, int group_id);


    /**
     * Each LIKE '%x%' filter becomes '%%' when its argument is an empty string, which matches any
     * non-null value. A child whose child_name, adult_data or mobile_number is NULL is excluded by
     * that filter whatever text is passed.
     */
    @Query("SELECT  childattendance.id,c.child_id,c.vdc_id,c.ward_name,c.child_name,childattendance.present_days,a.attendance_id,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c " +
            " INNER JOIN attendance as a ON (a.district_id=c.district_id AND :wardId=c.ward_name AND :vdcId=c.vdc_id)" +
            " LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type) " +
            " where a.attendance_id=:attendance_id AND c.child_name LIKE '%' || :childName || '%' AND c.adult_data LIKE '%' || :adultName || '%' AND c.mobile_number LIKE '%' || :mobileNumber || '%' ")
    DataSource.Factory<Integer, ChildAttendance> getFilteredChildAttendance(int attendance_id, String vdcId, String wardId,String childName,String adultName,String mobileNumber);

    /**
     * The search filter adds an exact group_id match. The result has no ORDER BY, so the row order
     * is whatever SQLite returns.
     */
    @Query("SELECT  childattendance.id,c.child_id,c.child_name,c.vdc_id,c.ward_name,childattendance.present_days,a.attendance_id,c.child_age,c.child_ethnicity,c.child_gender,c.mobile_number,c.adult_data,c.child_type from child as c " +
            " INNER JOIN attendance as a ON (a.district_id=c.district_id AND :wardId=c.ward_name AND :vdcId=c.vdc_id)" +
            " LEFT JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type) " +
            " where a.attendance_id=:attendance_id AND c.child_name LIKE '%' || :childName || '%' AND c.adult_data LIKE '%' || :adultName || '%' AND c.mobile_number LIKE '%' || :mobileNumber || '%' AND c.group_id=:groupId")
    DataSource.Factory<Integer, ChildAttendance> getFilteredChildAttendanceByGroup(int attendance_id, String vdcId, String wardId,String childName,String adultName,String mobileNumber,int groupId);

    //query to get filtered  child name
    @Query("SELECT DISTINCT c.child_name from child c,attendance a where c.vdc_id=:vdcId AND c.ward_name=:wardId AND c.district_id=a.district_id AND a.attendance_id=:attendance_id AND child_name LIKE '%' || :childname || '%' LIMIT 0,10")
    Observable<List<String>> filterChildName(String childname, int attendance_id, String vdcId,String wardId);

    //query to get filtered  adult name
    @Query("SELECT DISTINCT c.adult_data from child c, attendance a where c.vdc_id = :vdcId AND c.ward_name = :wardId AND c.district_id= a.district_id AND a.attendance_id=:attendance_id AND adult_data LIKE '%' || :adultname || '%' LIMIT 0,10")
    Observable<List<String>> filterAdultName(String adultname, int attendance_id, String vdcId,String wardId);

    //query to get filtered  mobile number
    @Query("SELECT DISTINCT c.mobile_number from child c, attendance a where a.district_id=c.district_id AND c.vdc_id = :vdcId AND c.ward_name = :wardId AND c.district_id= a.district_id AND a.attendance_id=:attendance_id AND mobile_number LIKE '%' || :mobilenumber || '%' LIMIT 0,10")
    Observable<List<String>> filterMobileNumber(String mobilenumber, int attendance_id, String vdcId,String wardId);

    /**
     * Removes every session but leaves childattendance rows in place. deleteAllChildAttendance
     * clears those separately.
     */
    @Query("DELETE FROM attendance")
    Completable deletAllAttendance();

    /**
     * This method returns void, so it runs at once on the calling thread instead of waiting for a
     * subscription like the Completable deletes.
     */
    @Query("DELETE FROM attendance where attendance_id=:attendance_id")
    void deleteAttendanceById(int attendance_id);
    /**
     * Deletes all rows in childattendance. SQLite matches table names without regard to case.
     */
    @Query("DELETE FROM ChildAttendance")
    Completable deleteAllChildAttendance();

   //query to get present household
   @Query("SELECT * FROM childattendance as ca INNER JOIN child as c ON (ca.child_id=c.child_id) AND (ca.child_type=c.child_type) AND (ca.vdc_id=:vdcId) AND (ca.ward_name=:wardId) WHERE ca.attendance_id=:attendance_id AND LENGTH(ca.present_days)>2 AND c.group_id is 0")
    Observable<List<PresentModel>> getPresentAttendanceByHousehold(int attendance_id,String vdcId,String wardId);
   //query to get present list for a day by group
   @Query("SELECT * FROM childattendance as ca INNER JOIN child as c ON (ca.child_id=c.child_id) AND (ca.child_type=c.child_type)  AND (ca.vdc_id=:vdc_id) AND (ca.ward_name=:ward_id) WHERE ca.attendance_id=:attendance_id  AND ca.present_days LIKE '%' || :currentDay || '%' AND c.group_id=:groupId")
    Observable<List<ChildAttendance>> getPresentAttendanceForDayByGroup(int attendance_id, String currentDay, int groupId, String vdc_id,String ward_id);
   //query to get present child list
  @Query("SELECT * FROM childattendance as ca WHERE ca.attendance_id=:attendance_id AND ca.vdc_id=:vdc_id AND ca.ward_name=:ward_id AND ca.present_days LIKE '%' || :currentDay || '%'")
  Observable<List<ChildAttendance>> getPresentAttendanceForDay(int attendance_id, String currentDay,  String vdc_id, String ward_id);
   //query to get present child list by group
   @Query("SELECT * FROM childattendance as ca INNER JOIN child as c ON (ca.child_id=c.child_id) AND (ca.child_type=c.child_type) AND  (ca.vdc_id=:vdcId) AND (ca.ward_name=:wardId) WHERE ca.attendance_id=:attendance_id AND LENGTH(ca.present_days)>2 AND c.group_id IS NOT 0")
    Observable<List<PresentModel>> getPresentChildLisyByGroup(int attendance_id,String vdcId,String wardId);

    //query to get present list in external household
    @Query("SELECT ex.child_name,ex.child_age,ex.mobile_number,ex.attendance_id,ex.child_gender,ex.present_days,ex.child_ethnicity FROM externaldata as ex  WHERE ex.attendance_id=:attendance_id AND LENGTH(ex.present_days)>2 ")
    Observable<List<PresentModel>> getPresentChildLisyByExternal(int attendance_id);

    /**
     * Uses inner joins only, so a child appears only when a childattendance row exists for this
     * attendance with the same child_id, child_type, ward_name and vdc_id. The session's location,
     * imei and verification fields are copied onto every returned row.
     */
    @Query("SELECT c.child_id,c.group_id,childattendance.present_days,a.district_id,a.ward_name,a.vdc_id,a.activity_id,a.start_date,a.end_date,c.child_type,a.location,a.imei,a.user_type,a.is_verified FROM child c JOIN attendance a ON (a.district_id=c.district_id ) JOIN childattendance ON(a.attendance_id=childattendance.attendance_id AND c.child_id=childattendance.child_id AND c.child_type=childattendance.child_type AND c.ward_name=childattendance.ward_name AND c.vdc_id=childattendance.vdc_id)  where a.attendance_id=:attendance_id  ")
    Observable<List<AttendanceUpload>> getuploadChildAttendance(int attendance_id);
}
