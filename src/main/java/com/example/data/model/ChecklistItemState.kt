/*
 * Room entity recording each checklist step's checked flag and optional check time, keyed by step
 * id.
 */
package com.example.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "checklist_items")
data class ChecklistItemState(
    @PrimaryKey val stepId: String,
    val isChecked: Boolean = false,
    val checkedTimestamp: Long? = null
)
