/*
 * Reads and writes checklist step states and the arrest timer. Each query returns a Flow that
 * emits again when its table changes, and each write is a suspend function. Because of REPLACE,
 * every insert acts as an upsert keyed by the primary key.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.example.data.model.ArrestTimerRecord
import com.example.data.model.ChecklistItemState
import kotlinx.coroutines.flow.Flow

@Dao
interface ChecklistDao {
    @Query("SELECT * FROM checklist_items")
    fun getAllChecklistStates(): Flow<List<ChecklistItemState>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setChecklistState(item: ChecklistItemState)

    @Query("DELETE FROM checklist_items")
    suspend fun resetChecklist()

    /**
     * The timer is kept as a single row with id 1. A record saved under another id is never
     * emitted, and the Flow gives null when no row exists.
     */
    @Query("SELECT * FROM arrest_timer WHERE id = 1")
    fun getArrestTimer(): Flow<ArrestTimerRecord?>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveArrestTimer(timer: ArrestTimerRecord)

    /**
     * This deletes every timer row, so getArrestTimer then emits null.
     */
    @Query("DELETE FROM arrest_timer")
    suspend fun stopArrestTimer()
}
