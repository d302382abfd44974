/*
 * Declares Room access to per-child attendance rows: inserts that replace rows with the same key,
 * a read by attendance_id and three gender counts, all returned as RxJava types.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratezo.cmisattendance.data.local.model.ChildAttendance;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ChildAttendanceDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable putStudentAttendance(List<ChildAttendance> childAttendanceList);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable putStudentAttendance(ChildAttendance childAttendance);

  @Query("Select * from ChildAttendance where attendance_id=:attendance_id")
  Flowable<List<ChildAttendance>> getStudentAttendanceById(int attendance_id);

  /**
   * Each count keeps only rows whose present_days text is longer than three characters. That
   * column holds a JSON list, so an empty list stored as [] (length 2) is left out, while a list
   * with one entry such as ["1"] (length 5) is counted.
   */
  @Query("Select count (*) from childattendance where child_gender=:female AND LENGTH(present_days) >3") Flowable<Integer> getTotalFemale(String female);
  @Query("Select count (*) from childattendance where child_gender=:male AND LENGTH(present_days)>3") Flowable<Integer> getTotalMale(String male);
  @Query("Select count (*) from childattendance where child_gender=:other AND LENGTH(present_days) > 3") Flowable<Integer> getTotalOtherGender(String other);


}
