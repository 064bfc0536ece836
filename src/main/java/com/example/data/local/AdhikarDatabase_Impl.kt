package com.example.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.annotation.processing.Generated
import kotlin.Lazy
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AdhikarDatabase_Impl : AdhikarDatabase() {
  private val _incidentDao: Lazy<IncidentDao> = lazy {
    IncidentDao_Impl(this)
  }

  private val _emergencyContactDao: Lazy<EmergencyContactDao> = lazy {
    EmergencyContactDao_Impl(this)
  }

  private val _checklistDao: Lazy<ChecklistDao> = lazy {
    ChecklistDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "cf771c43c908a5db39f486daabca15a0", "dd77e4f3710c2d6c01c814e66ffef545") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `incident_reports` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `officerName` TEXT NOT NULL, `badgeNumber` TEXT NOT NULL, `policeStation` TEXT NOT NULL, `vehicleNumber` TEXT NOT NULL, `locationDescription` TEXT NOT NULL, `notes` TEXT NOT NULL, `audioFilePath` TEXT, `audioDurationSeconds` INTEGER NOT NULL, `isEmergencyPanic` INTEGER NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `emergency_contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `relationship` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `checklist_items` (`stepId` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `checkedTimestamp` INTEGER, PRIMARY KEY(`stepId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `arrest_timer` (`id` INTEGER NOT NULL, `arrestTimestamp` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, `officerNotes` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cf771c43c908a5db39f486daabca15a0')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `incident_reports`")
        connection.execSQL("DROP TABLE IF EXISTS `emergency_contacts`")
        connection.execSQL("DROP TABLE IF EXISTS `checklist_items`")
        connection.execSQL("DROP TABLE IF EXISTS `arrest_timer`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsIncidentReports: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsIncidentReports.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("officerName", TableInfo.Column("officerName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("badgeNumber", TableInfo.Column("badgeNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("policeStation", TableInfo.Column("policeStation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("vehicleNumber", TableInfo.Column("vehicleNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("locationDescription", TableInfo.Column("locationDescription", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("notes", TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("audioFilePath", TableInfo.Column("audioFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("audioDurationSeconds", TableInfo.Column("audioDurationSeconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsIncidentReports.put("isEmergencyPanic", TableInfo.Column("isEmergencyPanic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysIncidentReports: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesIncidentReports: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoIncidentReports: TableInfo = TableInfo("incident_reports", _columnsIncidentReports, _foreignKeysIncidentReports, _indicesIncidentReports)
        val _existingIncidentReports: TableInfo = TableInfo.read(connection, "incident_reports")
        if (!_infoIncidentReports.equals(_existingIncidentReports)) {
          return ValidationResult(false, """
              |incident_reports(com.example.data.model.IncidentReport).
              | Expected:
              |""".trimMargin() + _infoIncidentReports + """
              |
              | Found:
              |""".trimMargin() + _existingIncidentReports)
        }
        val _columnsEmergencyContacts: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsEmergencyContacts.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmergencyContacts.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmergencyContacts.put("phoneNumber", TableInfo.Column("phoneNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsEmergencyContacts.put("relationship", TableInfo.Column("relationship", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysEmergencyContacts: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesEmergencyContacts: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEmergencyContacts: TableInfo = TableInfo("emergency_contacts", _columnsEmergencyContacts, _foreignKeysEmergencyContacts, _indicesEmergencyContacts)
        val _existingEmergencyContacts: TableInfo = TableInfo.read(connection, "emergency_contacts")
        if (!_infoEmergencyContacts.equals(_existingEmergencyContacts)) {
          return ValidationResult(false, """
              |emergency_contacts(com.example.data.model.EmergencyContact).
              | Expected:
              |""".trimMargin() + _infoEmergencyContacts + """
              |
              | Found:
              |""".trimMargin() + _existingEmergencyContacts)
        }
        val _columnsChecklistItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsChecklistItems.put("stepId", TableInfo.Column("stepId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("isChecked", TableInfo.Column("isChecked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsChecklistItems.put("checkedTimestamp", TableInfo.Column("checkedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysChecklistItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesChecklistItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoChecklistItems: TableInfo = TableInfo("checklist_items", _columnsChecklistItems, _foreignKeysChecklistItems, _indicesChecklistItems)
        val _existingChecklistItems: TableInfo = TableInfo.read(connection, "checklist_items")
        if (!_infoChecklistItems.equals(_existingChecklistItems)) {
          return ValidationResult(false, """
              |checklist_items(com.example.data.model.ChecklistItemState).
              | Expected:
              |""".trimMargin() + _infoChecklistItems + """
              |
              | Found:
              |""".trimMargin() + _existingChecklistItems)
        }
        val _columnsArrestTimer: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsArrestTimer.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrestTimer.put("arrestTimestamp", TableInfo.Column("arrestTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrestTimer.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsArrestTimer.put("officerNotes", TableInfo.Column("officerNotes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysArrestTimer: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesArrestTimer: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoArrestTimer: TableInfo = TableInfo("arrest_timer", _columnsArrestTimer, _foreignKeysArrestTimer, _indicesArrestTimer)
        val _existingArrestTimer: TableInfo = TableInfo.read(connection, "arrest_timer")
        if (!_infoArrestTimer.equals(_existingArrestTimer)) {
          return ValidationResult(false, """
              |arrest_timer(com.example.data.model.ArrestTimerRecord).
              | Expected:
              |""".trimMargin() + _infoArrestTimer + """
              |
              | Found:
              |""".trimMargin() + _existingArrestTimer)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "incident_reports", "emergency_contacts", "checklist_items", "arrest_timer")
  }

  public override fun clearAllTables() {
    super.performClear(false, "incident_reports", "emergency_contacts", "checklist_items", "arrest_timer")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(IncidentDao::class, IncidentDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(EmergencyContactDao::class, EmergencyContactDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChecklistDao::class, ChecklistDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun incidentDao(): IncidentDao = _incidentDao.value

  public override fun emergencyContactDao(): EmergencyContactDao = _emergencyContactDao.value

  public override fun checklistDao(): ChecklistDao = _checklistDao.value
}
