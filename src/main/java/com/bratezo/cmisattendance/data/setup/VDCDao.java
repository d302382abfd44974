/*
 * Declares Room data access for VDC and AllVdc rows. Inserts replace on conflict and, like the
 * bulk delete, return Completables. Delete and update of a single VDC run synchronously. Queries
 * return Flowable or Observable streams that emit again when their table changes.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bratezo.cmisattendance.data.local.model.VDC;
import com.bratezo.cmisattendance.data.local.model.vdc.AllVdc;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface VDCDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAllVdc(List<AllVdc> allVdc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable  insert(VDC vdc);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(List<VDC> vdc);

    /**
     * Unlike the Completable methods, delete and update run at once on the calling thread.
     */
    @Delete
    void delete(VDC vdc);

    @Update
    void update(VDC vdc);

    @Query("DELETE FROM VDC")
    Completable  deleteAllVDC();


    @Query("SELECT * from AllVdc where district_id=:district_id AND is_province is 1")
    Flowable<List<AllVdc>> getAllVdcForDistrict(String district_id);

    @Query("SELECT * FROM VDC")
    Flowable<List<VDC>> getAll();

    @Query("SELECT * FROM VDC WHERE district_id =:districtId")
    Observable<List<VDC>> loadAllByIds(int districtId);



}
