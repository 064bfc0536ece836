package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.model.IncidentReport
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class IncidentDao_Impl(
  __db: RoomDatabase,
) : IncidentDao {
  private val db: RoomDatabase

  private val __insertAdapterOfIncidentReport: EntityInsertAdapter<IncidentReport>

  private val __deleteAdapterOfIncidentReport: EntityDeleteOrUpdateAdapter<IncidentReport>

  private val __updateAdapterOfIncidentReport: EntityDeleteOrUpdateAdapter<IncidentReport>
  init {
    this.db = __db
    this.__insertAdapterOfIncidentReport = object : EntityInsertAdapter<IncidentReport>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `incident_reports` (`id`,`timestamp`,`officerName`,`badgeNumber`,`policeStation`,`vehicleNumber`,`locationDescription`,`notes`,`audioFilePath`,`audioDurationSeconds`,`isEmergencyPanic`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: IncidentReport) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindText(3, entity.officerName)
        statement.bindText(4, entity.badgeNumber)
        statement.bindText(5, entity.policeStation)
        statement.bindText(6, entity.vehicleNumber)
        statement.bindText(7, entity.locationDescription)
        statement.bindText(8, entity.notes)
        val _tmpAudioFilePath: String? = entity.audioFilePath
        if (_tmpAudioFilePath == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAudioFilePath)
        }
        statement.bindLong(10, entity.audioDurationSeconds.toLong())
        val _tmp: Int = if (entity.isEmergencyPanic) 1 else 0
        statement.bindLong(11, _tmp.toLong())
      }
    }
    this.__deleteAdapterOfIncidentReport = object : EntityDeleteOrUpdateAdapter<IncidentReport>() {
      protected override fun createQuery(): String = "DELETE FROM `incident_reports` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IncidentReport) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfIncidentReport = object : EntityDeleteOrUpdateAdapter<IncidentReport>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `incident_reports` SET `id` = ?,`timestamp` = ?,`officerName` = ?,`badgeNumber` = ?,`policeStation` = ?,`vehicleNumber` = ?,`locationDescription` = ?,`notes` = ?,`audioFilePath` = ?,`audioDurationSeconds` = ?,`isEmergencyPanic` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: IncidentReport) {
        statement.bindLong(1, entity.id)
        statement.bindLong(2, entity.timestamp)
        statement.bindText(3, entity.officerName)
        statement.bindText(4, entity.badgeNumber)
        statement.bindText(5, entity.policeStation)
        statement.bindText(6, entity.vehicleNumber)
        statement.bindText(7, entity.locationDescription)
        statement.bindText(8, entity.notes)
        val _tmpAudioFilePath: String? = entity.audioFilePath
        if (_tmpAudioFilePath == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpAudioFilePath)
        }
        statement.bindLong(10, entity.audioDurationSeconds.toLong())
        val _tmp: Int = if (entity.isEmergencyPanic) 1 else 0
        statement.bindLong(11, _tmp.toLong())
        statement.bindLong(12, entity.id)
      }
    }
  }

  public override suspend fun insertReport(report: IncidentReport): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfIncidentReport.insertAndReturnId(_connection, report)
    _result
  }

  public override suspend fun deleteReport(report: IncidentReport): Unit = performSuspending(db, false, true) { _connection ->
    __deleteAdapterOfIncidentReport.handle(_connection, report)
  }

  public override suspend fun updateReport(report: IncidentReport): Unit = performSuspending(db, false, true) { _connection ->
    __updateAdapterOfIncidentReport.handle(_connection, report)
  }

  public override fun getAllReports(): Flow<List<IncidentReport>> {
    val _sql: String = "SELECT * FROM incident_reports ORDER BY timestamp DESC"
    return createFlow(db, false, arrayOf("incident_reports")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfOfficerName: Int = getColumnIndexOrThrow(_stmt, "officerName")
        val _columnIndexOfBadgeNumber: Int = getColumnIndexOrThrow(_stmt, "badgeNumber")
        val _columnIndexOfPoliceStation: Int = getColumnIndexOrThrow(_stmt, "policeStation")
        val _columnIndexOfVehicleNumber: Int = getColumnIndexOrThrow(_stmt, "vehicleNumber")
        val _columnIndexOfLocationDescription: Int = getColumnIndexOrThrow(_stmt, "locationDescription")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfAudioFilePath: Int = getColumnIndexOrThrow(_stmt, "audioFilePath")
        val _columnIndexOfAudioDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "audioDurationSeconds")
        val _columnIndexOfIsEmergencyPanic: Int = getColumnIndexOrThrow(_stmt, "isEmergencyPanic")
        val _result: MutableList<IncidentReport> = mutableListOf()
        while (_stmt.step()) {
          val _item: IncidentReport
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpOfficerName: String
          _tmpOfficerName = _stmt.getText(_columnIndexOfOfficerName)
          val _tmpBadgeNumber: String
          _tmpBadgeNumber = _stmt.getText(_columnIndexOfBadgeNumber)
          val _tmpPoliceStation: String
          _tmpPoliceStation = _stmt.getText(_columnIndexOfPoliceStation)
          val _tmpVehicleNumber: String
          _tmpVehicleNumber = _stmt.getText(_columnIndexOfVehicleNumber)
          val _tmpLocationDescription: String
          _tmpLocationDescription = _stmt.getText(_columnIndexOfLocationDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpAudioFilePath: String?
          if (_stmt.isNull(_columnIndexOfAudioFilePath)) {
            _tmpAudioFilePath = null
          } else {
            _tmpAudioFilePath = _stmt.getText(_columnIndexOfAudioFilePath)
          }
          val _tmpAudioDurationSeconds: Int
          _tmpAudioDurationSeconds = _stmt.getLong(_columnIndexOfAudioDurationSeconds).toInt()
          val _tmpIsEmergencyPanic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEmergencyPanic).toInt()
          _tmpIsEmergencyPanic = _tmp != 0
          _item = IncidentReport(_tmpId,_tmpTimestamp,_tmpOfficerName,_tmpBadgeNumber,_tmpPoliceStation,_tmpVehicleNumber,_tmpLocationDescription,_tmpNotes,_tmpAudioFilePath,_tmpAudioDurationSeconds,_tmpIsEmergencyPanic)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getReportById(id: Long): IncidentReport? {
    val _sql: String = "SELECT * FROM incident_reports WHERE id = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfOfficerName: Int = getColumnIndexOrThrow(_stmt, "officerName")
        val _columnIndexOfBadgeNumber: Int = getColumnIndexOrThrow(_stmt, "badgeNumber")
        val _columnIndexOfPoliceStation: Int = getColumnIndexOrThrow(_stmt, "policeStation")
        val _columnIndexOfVehicleNumber: Int = getColumnIndexOrThrow(_stmt, "vehicleNumber")
        val _columnIndexOfLocationDescription: Int = getColumnIndexOrThrow(_stmt, "locationDescription")
        val _columnIndexOfNotes: Int = getColumnIndexOrThrow(_stmt, "notes")
        val _columnIndexOfAudioFilePath: Int = getColumnIndexOrThrow(_stmt, "audioFilePath")
        val _columnIndexOfAudioDurationSeconds: Int = getColumnIndexOrThrow(_stmt, "audioDurationSeconds")
        val _columnIndexOfIsEmergencyPanic: Int = getColumnIndexOrThrow(_stmt, "isEmergencyPanic")
        val _result: IncidentReport?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpOfficerName: String
          _tmpOfficerName = _stmt.getText(_columnIndexOfOfficerName)
          val _tmpBadgeNumber: String
          _tmpBadgeNumber = _stmt.getText(_columnIndexOfBadgeNumber)
          val _tmpPoliceStation: String
          _tmpPoliceStation = _stmt.getText(_columnIndexOfPoliceStation)
          val _tmpVehicleNumber: String
          _tmpVehicleNumber = _stmt.getText(_columnIndexOfVehicleNumber)
          val _tmpLocationDescription: String
          _tmpLocationDescription = _stmt.getText(_columnIndexOfLocationDescription)
          val _tmpNotes: String
          _tmpNotes = _stmt.getText(_columnIndexOfNotes)
          val _tmpAudioFilePath: String?
          if (_stmt.isNull(_columnIndexOfAudioFilePath)) {
            _tmpAudioFilePath = null
          } else {
            _tmpAudioFilePath = _stmt.getText(_columnIndexOfAudioFilePath)
          }
          val _tmpAudioDurationSeconds: Int
          _tmpAudioDurationSeconds = _stmt.getLong(_columnIndexOfAudioDurationSeconds).toInt()
          val _tmpIsEmergencyPanic: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEmergencyPanic).toInt()
          _tmpIsEmergencyPanic = _tmp != 0
          _result = IncidentReport(_tmpId,_tmpTimestamp,_tmpOfficerName,_tmpBadgeNumber,_tmpPoliceStation,_tmpVehicleNumber,_tmpLocationDescription,_tmpNotes,_tmpAudioFilePath,_tmpAudioDurationSeconds,_tmpIsEmergencyPanic)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteReportById(id: Long) {
    val _sql: String = "DELETE FROM incident_reports WHERE id = ?"
    return performSuspending(db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
