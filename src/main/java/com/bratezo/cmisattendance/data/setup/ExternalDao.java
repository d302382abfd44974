/*
 * Declares Room operations on ExternalData rows: an insert that replaces on conflict, a delete and
 * an update, all returned as deferred Completables.
 */
package com.bratezo.cmisattendance.data.setup;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.bratezo.cmisattendance.data.local.model.external.ExternalData;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface ExternalDao {
    @Insert(onConflict = REPLACE)
    Completable insertExternalData(ExternalData externalData);

    @Delete()
    Completable deleteExternalData(ExternalData externalData);

    @Update()
    Completable updateExternalData(ExternalData externalData);

    /**
     * Returns every row for one attendance id as an Observable that re-emits whenever the table
     * changes.
     */
    @Query("SELECT * FROM ExternalData WHERE attendance_id=:attendance_id")
    Observable<List<ExternalData>> getAllExternalData(int attendance_id);
}
