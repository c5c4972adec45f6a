/*
 * Deletes the one name_info row with a matching id by binding that id as the only parameter and
 * stepping once.
 */
package com.DravaVio.db

import androidx.sqlite.SQLiteConnection

class ContactDeleteQuery(
  private val id: Int,
) : Function1<SQLiteConnection, Unit> {
  public override fun invoke(_connection: SQLiteConnection) {
    val _sql: String = "DELETE FROM name_info WHERE id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, id.toLong())
      _stmt.step()
    }
  }
}
