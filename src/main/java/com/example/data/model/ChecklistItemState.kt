package com.example.data.model

/**
 * checkedTimestamp defaults to null, matching the unchecked default state.
 */
data class ChecklistItemState(
    val stepId: String,
    val isChecked: Boolean = false,
    val checkedTimestamp: Long? = null
)
