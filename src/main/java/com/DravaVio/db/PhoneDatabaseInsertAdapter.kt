/*
 * Builds a REPLACE insert for the table chosen by type, and EntityInsertAdapter pairs createQuery
 * for the statement text with bind for each entity. Entities arrive as Any and are cast to the
 * class that matches type, so passing the wrong kind of object throws ClassCastException.
 */
package com.DravaVio.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import model.NameInfo
import model.PhoneNumber
import model.QuickMessage

// Insert adapter for one table: 0 = name_info, 1 = phone_numbers, anything else = quick_messages.
class PhoneDatabaseInsertAdapter(
  private val type: Int,
) : EntityInsertAdapter<Any>() {
  protected override fun createQuery(): String =
      when (type) {
        // The name_info id is bound as given, so a NameInfo with id 0 is stored under id 0, or
        // replaces the row with id 0, instead of getting a new id.
        0 -> "INSERT OR REPLACE INTO `name_info` (`id`,`contactId`,`prefix`,`firstName`,`middleName`,`surname`,`suffix`,`company`,`jobTitle`,`photoUri`,`thumbnailUri`,`ringtone`,`accountName`,`accountType`,`starred`,`displayName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved number or message is inserted
        // without an explicit id, while any other id replaces the row with that id.
        1 -> "INSERT OR REPLACE INTO `phone_numbers` (`id`,`data_id`,`contact_id`,`value`,`type`,`label`,`normalizedNumber`,`isPrimary`,`newDataId`,`isBlocked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `quick_messages` (`id`,`message`,`isCustom`,`isEdited`) VALUES (nullif(?, 0),?,?,?)"
      }

  protected override fun bind(statement: SQLiteStatement, entity: Any) {
    when (type) {
      0 -> {
        val nameInfo = entity as NameInfo
        // Bind positions start at 1 and follow the column order in the insert text for this type,
        // so reordering one side without the other shifts values into the wrong columns.
        statement.bindLong(1, nameInfo.id.toLong())
        statement.bindLong(2, nameInfo.contactId.toLong())
        statement.bindText(3, nameInfo.prefix)
        statement.bindText(4, nameInfo.firstName)
        statement.bindText(5, nameInfo.middleName)
        statement.bindText(6, nameInfo.surname)
        statement.bindText(7, nameInfo.suffix)
        statement.bindText(8, nameInfo.company)
        statement.bindText(9, nameInfo.jobTitle)
        statement.bindText(10, nameInfo.photoUri)
        statement.bindText(11, nameInfo.thumbnailUri)
        statement.bindText(12, nameInfo.ringtone)
        statement.bindText(13, nameInfo.accountName)
        statement.bindText(14, nameInfo.accountType)
        statement.bindLong(15, nameInfo.starred.toLong())
        statement.bindText(16, nameInfo.displayName)
      }
      1 -> {
        val phoneNumber = entity as PhoneNumber
        statement.bindLong(1, phoneNumber.id.toLong())
        statement.bindLong(2, phoneNumber.dataId.toLong())
        statement.bindLong(3, phoneNumber.contactId.toLong())
        statement.bindText(4, phoneNumber.value)
        statement.bindLong(5, phoneNumber.type.toLong())
        statement.bindText(6, phoneNumber.label)
        statement.bindText(7, phoneNumber.normalizedNumber)
        // Booleans are stored as the integers 1 and 0.
        statement.bindLong(8, if (phoneNumber.isPrimary) 1L else 0L)
        statement.bindLong(9, phoneNumber.newDataId.toLong())
        statement.bindLong(10, if (phoneNumber.isBlocked) 1L else 0L)
      }
      else -> {
        val quickMessage = entity as QuickMessage
        statement.bindLong(1, quickMessage.id.toLong())
        statement.bindText(2, quickMessage.message)
        statement.bindLong(3, if (quickMessage.isCustom) 1L else 0L)
        statement.bindLong(4, if (quickMessage.isEdited) 1L else 0L)
      }
    }
  }
}
