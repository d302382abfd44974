/*
 * Declares Room access for Child rows: a list insert that replaces rows with matching keys, plus a
 * delete and a Flowable read that both filter on ward_name, district_id and vdc_id together.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratezo.cmisattendance.data.local.model.Child;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ChildDao {
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insertChild(List<Child> childList);

  @Query("Delete FROM child WHERE ward_name=:ward_name AND district_id=:district_id AND vdc_id=:vdc_id")
  Completable deleteChildData(String ward_name,String district_id,String vdc_id);

  @Query("Select * from child WHERE ward_name=:ward_name AND district_id=:district_id AND vdc_id=:vdc_id ")
  Flowable<List<Child>> getChildForWardId(String ward_name,String district_id,String vdc_id);
}
