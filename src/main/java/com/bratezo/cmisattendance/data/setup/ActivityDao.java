/*
 * Declares Room access to the local activitymodel and projectitem tables. It offers bulk inserts
 * that replace rows on a key conflict, whole-table deletes, and Flowable reads that emit again
 * whenever the read table changes. The write methods return Completables, so nothing runs until a
 * caller subscribes.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bratezo.cmisattendance.data.local.model.activity.ActivityModel;
import com.bratezo.cmisattendance.data.local.model.activity.ProjectItem;

import io.reactivex.Completable;
import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ActivityDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertActivity(List<ActivityModel> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertProjects(List<ProjectItem> list);

    @Query("DELETE FROM projectitem")
    Completable nukeProjectTable();

    @Query("DELETE FROM activitymodel")
    Completable nukeActivityTable();

    @Query("Select * FROM projectitem")
    Flowable<List<ProjectItem> > getAllProjects();

    @Query("SELECT * FROM ActivityModel")
    Flowable<List<ActivityModel> > getAllActivity();

    @Query("Select * FROM ActivityModel WHERE project_id = :project_id")
    Flowable<List<ActivityModel> > getActivityWithProjectId(String project_id);

    /**
     * The IN list holds only the one bound string, so this works as an equality match. The
     * single-item Flowable carries the first matching row when several rows share the id.
     */
    @Query("SELECT * FROM ActivityModel WHERE activity_id IN (:activity_id)")
    Flowable<ActivityModel> getActivityforId(String activity_id);
}
