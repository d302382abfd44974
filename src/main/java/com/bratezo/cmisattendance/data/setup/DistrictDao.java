/*
 * Declares Room access for District rows: Flowable reads of all rows, of rows by a set of ids or
 * by project, an Observable lookup by district_id, Completable inserts that replace on key
 * conflict, and a delete of the whole table.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bratezo.cmisattendance.data.local.model.district.District;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface DistrictDao {
  @Query("SELECT * FROM district")
  Flowable<List<District>> getAll();

  @Query("SELECT * FROM district WHERE district_id IN (:toles)")
  Flowable<List<District>> loadAllByIds(int[] toles);

  @Query("DELETE FROM district")
  Completable deleteAllDistrict();

  @Query("SELECT * FROM district where district_id=:district_id")
  Observable<District> getDownLoadedDistrictById(String district_id);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insert(District district);

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  Completable insert(List<District> district);

  /**
   * update and delete return void, so unlike the other methods they run synchronously on the
   * calling thread.
   */
  @Update
  void update(District district);
  @Delete
  void delete(District district);

  @Query("SELECT * FROM district WHERE project_id=:project_id") Flowable<List<District>> getDistrictByProject(String project_id);
}
