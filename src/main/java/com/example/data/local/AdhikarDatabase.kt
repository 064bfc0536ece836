/*
 * Stores incident reports, emergency contacts, checklist states and arrest timer records in one
 * Room database, and exposes three DAOs over those tables. getInstance builds the database only
 * once per process and hands the same object to every caller after that.
 */
package com.example.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.data.model.ArrestTimerRecord
import com.example.data.model.ChecklistItemState
import com.example.data.model.EmergencyContact
import com.example.data.model.IncidentReport

@Database(
    entities = [
        IncidentReport::class,
        EmergencyContact::class,
        ChecklistItemState::class,
        ArrestTimerRecord::class
    ],
    version = 1,
    exportSchema = false
)
abstract class AdhikarDatabase : RoomDatabase() {
    abstract fun incidentDao(): IncidentDao
    abstract fun emergencyContactDao(): EmergencyContactDao
    abstract fun checklistDao(): ChecklistDao

    companion object {
        @Volatile private var INSTANCE: AdhikarDatabase? = null

        /**
         * This uses double-checked locking. The unlocked read is the fast path, and the second
         * read inside synchronized stops two racing threads from both building a database.
         */
        fun getInstance(context: Context): AdhikarDatabase {
            return INSTANCE ?: synchronized(this) {
                // If the version is raised without a migration, the destructive fallback drops and
                // recreates the tables, so all saved data is lost.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AdhikarDatabase::class.java,
                    "adhikar_legal_db"
                )
                    .fallbackToDestructiveMigration(true)
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
