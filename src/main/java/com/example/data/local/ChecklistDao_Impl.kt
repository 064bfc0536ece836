package com.example.data.local

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.model.ArrestTimerRecord
import com.example.data.model.ChecklistItemState
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ChecklistDao_Impl(
  __db: RoomDatabase,
) : ChecklistDao {
  private val db: RoomDatabase

  private val __insertAdapterOfChecklistItemState: EntityInsertAdapter<ChecklistItemState>

  private val __insertAdapterOfArrestTimerRecord: EntityInsertAdapter<ArrestTimerRecord>
  init {
    this.db = __db
    this.__insertAdapterOfChecklistItemState = object : EntityInsertAdapter<ChecklistItemState>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `checklist_items` (`stepId`,`isChecked`,`checkedTimestamp`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ChecklistItemState) {
        statement.bindText(1, entity.stepId)
        val _tmp: Int = if (entity.isChecked) 1 else 0
        statement.bindLong(2, _tmp.toLong())
        val _tmpCheckedTimestamp: Long? = entity.checkedTimestamp
        if (_tmpCheckedTimestamp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCheckedTimestamp)
        }
      }
    }
    this.__insertAdapterOfArrestTimerRecord = object : EntityInsertAdapter<ArrestTimerRecord>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `arrest_timer` (`id`,`arrestTimestamp`,`isActive`,`officerNotes`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ArrestTimerRecord) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.arrestTimestamp)
        val _tmp: Int = if (entity.isActive) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.officerNotes)
      }
    }
  }

  public override suspend fun setChecklistState(item: ChecklistItemState): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfChecklistItemState.insert(_connection, item)
  }

  public override suspend fun saveArrestTimer(timer: ArrestTimerRecord): Unit = performSuspending(db, false, true) { _connection ->
    __insertAdapterOfArrestTimerRecord.insert(_connection, timer)
  }

  public override fun getAllChecklistStates(): Flow<List<ChecklistItemState>> {
    val _sql: String = "SELECT * FROM checklist_items"
    return createFlow(db, false, arrayOf("checklist_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfStepId: Int = getColumnIndexOrThrow(_stmt, "stepId")
        val _columnIndexOfIsChecked: Int = getColumnIndexOrThrow(_stmt, "isChecked")
        val _columnIndexOfCheckedTimestamp: Int = getColumnIndexOrThrow(_stmt, "checkedTimestamp")
        val _result: MutableList<ChecklistItemState> = mutableListOf()
        while (_stmt.step()) {
          val _item: ChecklistItemState
          val _tmpStepId: String
          _tmpStepId = _stmt.getText(_columnIndexOfStepId)
          val _tmpIsChecked: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsChecked).toInt()
          _tmpIsChecked = _tmp != 0
          val _tmpCheckedTimestamp: Long?
          if (_stmt.isNull(_columnIndexOfCheckedTimestamp)) {
            _tmpCheckedTimestamp = null
          } else {
            _tmpCheckedTimestamp = _stmt.getLong(_columnIndexOfCheckedTimestamp)
          }
          _item = ChecklistItemState(_tmpStepId,_tmpIsChecked,_tmpCheckedTimestamp)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getArrestTimer(): Flow<ArrestTimerRecord?> {
    val _sql: String = "SELECT * FROM arrest_timer WHERE id = 1"
    return createFlow(db, false, arrayOf("arrest_timer")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfArrestTimestamp: Int = getColumnIndexOrThrow(_stmt, "arrestTimestamp")
        val _columnIndexOfIsActive: Int = getColumnIndexOrThrow(_stmt, "isActive")
        val _columnIndexOfOfficerNotes: Int = getColumnIndexOrThrow(_stmt, "officerNotes")
        val _result: ArrestTimerRecord?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpArrestTimestamp: Long
          _tmpArrestTimestamp = _stmt.getLong(_columnIndexOfArrestTimestamp)
          val _tmpIsActive: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsActive).toInt()
          _tmpIsActive = _tmp != 0
          val _tmpOfficerNotes: String
          _tmpOfficerNotes = _stmt.getText(_columnIndexOfOfficerNotes)
          _result = ArrestTimerRecord(_tmpId,_tmpArrestTimestamp,_tmpIsActive,_tmpOfficerNotes)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun resetChecklist(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "DELETE FROM checklist_items"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun stopArrestTimer(): Unit = performSuspending(db, false, true) { _connection ->
    val _sql: String = "UPDATE arrest_timer SET isActive = 0 WHERE id = 1"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
