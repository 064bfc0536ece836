/*
 * Room access to incident_reports: getAllReports streams rows newest timestamp first and re-emits
 * on changes, while the suspend calls fetch one report or insert, update and delete.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.example.data.model.IncidentReport
import kotlinx.coroutines.flow.Flow

@Dao
interface IncidentDao {
    @Query("SELECT * FROM incident_reports ORDER BY timestamp DESC")
    fun getAllReports(): Flow<List<IncidentReport>>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM incident_reports WHERE id = :id LIMIT 1")
    suspend fun getReportById(id: Long): IncidentReport?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReport(report: IncidentReport): Long

    @Update
    suspend fun updateReport(report: IncidentReport)

    @Delete
    suspend fun deleteReport(report: IncidentReport)

    /**
     * Deletes by key alone, with no loaded entity needed.
     */
    @Query("DELETE FROM incident_reports WHERE id = :id")
    suspend fun deleteReportById(id: Long)
}
