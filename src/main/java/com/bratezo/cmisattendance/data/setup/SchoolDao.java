/*
 * Room data access interface that declares no queries, inserts or deletes.
 */
package com.bratezo.cmisattendance.data.setup;

import androidx.room.Dao;

@Dao
public interface SchoolDao {
}
