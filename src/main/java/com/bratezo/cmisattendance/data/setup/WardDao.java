/*
 * Declares Room reads and replace-on-conflict writes for the ward table. Queries return Flowables
 * and writes return Completables.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratezo.cmisattendance.data.local.model.Ward;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface WardDao {


    /**
     * IN with one bound int matches rows whose vdc_id equals that value.
     */
    @Query("SELECT * FROM ward WHERE vdc_id IN (:ward)")
    Flowable<List<Ward>> loadAllByIds(int ward);

    @Query("SELECT * FROM ward")
    Flowable<List<Ward>> getAll();

    /**
     * downloaded is 1 when any child row has ward_name equal to this ward's ward_id and the same
     * vdc_id, and 0 otherwise.
     */
    @Query("SELECT *,CASE WHEN EXISTS(SELECT DISTINCT  *  FROM child WHERE child.ward_name=ward.ward_id AND child.vdc_id=ward.vdc_id)  then 1 else 0 end as downloaded from ward ")
    Flowable<List<Ward>> getWardDownloadInfo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable putWard(List<Ward> ward);

    @Query("DELETE FROM ward")
    Completable  deleteAllWard();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable putWard(Ward ward);
}
