package com.example.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.example.data.model.EmergencyContact
import javax.`annotation`.processing.Generated
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Generated(value = ["androidx.room.RoomProcessor"])
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class EmergencyContactDao_Impl(
  __db: RoomDatabase,
) : EmergencyContactDao {
  private val db: RoomDatabase

  private val __insertAdapterOfEmergencyContact: EntityInsertAdapter<EmergencyContact>

  private val __deleteAdapterOfEmergencyContact: EntityDeleteOrUpdateAdapter<EmergencyContact>
  init {
    this.db = __db
    this.__insertAdapterOfEmergencyContact = object : EntityInsertAdapter<EmergencyContact>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `emergency_contacts` (`id`,`name`,`phoneNumber`,`relationship`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EmergencyContact) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.phoneNumber)
        statement.bindText(4, entity.relationship)
      }
    }
    this.__deleteAdapterOfEmergencyContact = object : EntityDeleteOrUpdateAdapter<EmergencyContact>() {
      protected override fun createQuery(): String = "DELETE FROM `emergency_contacts` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EmergencyContact) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  public override suspend fun insertContact(contact: EmergencyContact): Long = performSuspending(db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfEmergencyContact.insertAndReturnId(_connection, contact)
    _result
  }

  public override suspend fun deleteContact(contact: EmergencyContact): Unit = performSuspending(db, false, true) { _connection ->
    __deleteAdapterOfEmergencyContact.handle(_connection, contact)
  }

  public override fun getAllContacts(): Flow<List<EmergencyContact>> {
    val _sql: String = "SELECT * FROM emergency_contacts ORDER BY id ASC"
    return createFlow(db, false, arrayOf("emergency_contacts")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phoneNumber")
        val _columnIndexOfRelationship: Int = getColumnIndexOrThrow(_stmt, "relationship")
        val _result: MutableList<EmergencyContact> = mutableListOf()
        while (_stmt.step()) {
          val _item: EmergencyContact
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPhoneNumber: String
          _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
          val _tmpRelationship: String
          _tmpRelationship = _stmt.getText(_columnIndexOfRelationship)
          _item = EmergencyContact(_tmpId,_tmpName,_tmpPhoneNumber,_tmpRelationship)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteContactById(id: Long) {
    val _sql: String = "DELETE FROM emergency_contacts WHERE id = ?"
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
