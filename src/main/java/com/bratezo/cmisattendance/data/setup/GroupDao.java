/*
 * Declares Room operations on the Group table: bulk insert with replace, lookup by location, and
 * clearing every row.
 */
package com.bratezo.cmisattendance.data.setup;

import static androidx.room.OnConflictStrategy.REPLACE;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.bratezo.cmisattendance.data.local.model.Group;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

@Dao
public interface GroupDao {
    @Insert(onConflict = REPLACE)
    Completable insertGroupData(List<Group> group);

    /**
     * Group is quoted because GROUP is an SQL keyword; arguments bind by name, so the Java
     * parameter order need not match the query.
     */
    @Query("SELECT * FROM `Group` WHERE district=:district AND ward=:ward AND vdc=:vdc")
    Observable<List<Group>> getGroupForLocation(String district, String vdc, String ward);

    @Query("DELETE FROM `group`")
    Completable nukeGroupTable();
}
