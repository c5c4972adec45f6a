/*
 * Reads all name_info rows, newest id first, and builds Contact objects that each carry a phone
 * number list. The prepared statement is walked twice. The first pass only puts each id into a
 * LongSparseArray with an empty list, and that map goes to contactDao.fillPhoneNumbersMap on the
 * same connection. After a reset, the second pass maps each row to a NameInfo and attaches the
 * list stored under its id. The caller supplies the connection, and use closes the statement once
 * the list is returned.
 */
package com.DravaVio.db

import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import model.Contact
import model.NameInfo
import model.PhoneNumber

class ContactWithNumbersQuery(
  private val contactDao: ContactDaoImpl,
) : Function1<SQLiteConnection, List<Contact>> {
  public override fun invoke(_connection: SQLiteConnection): List<Contact> {
    val _sql: String = "SELECT * FROM name_info ORDER BY id DESC"
    return _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfContactId: Int = getColumnIndexOrThrow(_stmt, "contactId")
      val _columnIndexOfPrefix: Int = getColumnIndexOrThrow(_stmt, "prefix")
      val _columnIndexOfFirstName: Int = getColumnIndexOrThrow(_stmt, "firstName")
      val _columnIndexOfMiddleName: Int = getColumnIndexOrThrow(_stmt, "middleName")
      val _columnIndexOfSurname: Int = getColumnIndexOrThrow(_stmt, "surname")
      val _columnIndexOfSuffix: Int = getColumnIndexOrThrow(_stmt, "suffix")
      val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
      val _columnIndexOfJobTitle: Int = getColumnIndexOrThrow(_stmt, "jobTitle")
      val _columnIndexOfPhotoUri: Int = getColumnIndexOrThrow(_stmt, "photoUri")
      val _columnIndexOfThumbnailUri: Int = getColumnIndexOrThrow(_stmt, "thumbnailUri")
      val _columnIndexOfRingtone: Int = getColumnIndexOrThrow(_stmt, "ringtone")
      val _columnIndexOfAccountName: Int = getColumnIndexOrThrow(_stmt, "accountName")
      val _columnIndexOfAccountType: Int = getColumnIndexOrThrow(_stmt, "accountType")
      val _columnIndexOfStarred: Int = getColumnIndexOrThrow(_stmt, "starred")
      val _columnIndexOfDisplayName: Int = getColumnIndexOrThrow(_stmt, "displayName")
      // First pass collects the contact ids so their phone numbers can be loaded in one go.
      val _collectionRelation: LongSparseArray<MutableList<PhoneNumber>> =
          LongSparseArray<MutableList<PhoneNumber>>()
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_columnIndexOfId)
        // The check keeps one list per id, so a repeated id would share a single list instead of
        // replacing the list that is already stored.
        if (!_collectionRelation.containsKey(_tmpKey)) {
          _collectionRelation.put(_tmpKey, ArrayList<PhoneNumber>())
        }
      }
      // The reset rewinds the statement so the same query runs again from the first row for the
      // second pass without being prepared again.
      _stmt.reset()
      contactDao.fillPhoneNumbersMap(_connection, _collectionRelation)
      val _result: MutableList<Contact> = ArrayList<Contact>()
      while (_stmt.step()) {
        val _item: Contact
        val _tmpNameInfo: NameInfo
        val _tmpId: Int
        // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
        // bits; e.g. 4294967297 becomes 1.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpContactId: Int
        _tmpContactId = _stmt.getLong(_columnIndexOfContactId).toInt()
        val _tmpPrefix: String
        _tmpPrefix = _stmt.getText(_columnIndexOfPrefix)
        val _tmpFirstName: String
        _tmpFirstName = _stmt.getText(_columnIndexOfFirstName)
        val _tmpMiddleName: String
        _tmpMiddleName = _stmt.getText(_columnIndexOfMiddleName)
        val _tmpSurname: String
        _tmpSurname = _stmt.getText(_columnIndexOfSurname)
        val _tmpSuffix: String
        _tmpSuffix = _stmt.getText(_columnIndexOfSuffix)
        val _tmpCompany: String
        _tmpCompany = _stmt.getText(_columnIndexOfCompany)
        val _tmpJobTitle: String
        _tmpJobTitle = _stmt.getText(_columnIndexOfJobTitle)
        val _tmpPhotoUri: String
        _tmpPhotoUri = _stmt.getText(_columnIndexOfPhotoUri)
        val _tmpThumbnailUri: String
        _tmpThumbnailUri = _stmt.getText(_columnIndexOfThumbnailUri)
        val _tmpRingtone: String
        _tmpRingtone = _stmt.getText(_columnIndexOfRingtone)
        val _tmpAccountName: String
        _tmpAccountName = _stmt.getText(_columnIndexOfAccountName)
        val _tmpAccountType: String
        _tmpAccountType = _stmt.getText(_columnIndexOfAccountType)
        val _tmpStarred: Int
        _tmpStarred = _stmt.getLong(_columnIndexOfStarred).toInt()
        val _tmpDisplayName: String
        _tmpDisplayName = _stmt.getText(_columnIndexOfDisplayName)
        _tmpNameInfo = NameInfo(_tmpId, _tmpContactId, _tmpPrefix, _tmpFirstName, _tmpMiddleName, _tmpSurname, _tmpSuffix, _tmpCompany, _tmpJobTitle, _tmpPhotoUri, _tmpThumbnailUri, _tmpRingtone, _tmpAccountName, _tmpAccountType, _tmpStarred, _tmpDisplayName)
        val _tmpPhoneNumbersCollection: MutableList<PhoneNumber>
        val _key: Long = _stmt.getLong(_columnIndexOfId)
        // checkNotNull throws IllegalStateException if the id has no entry, e.g. if
        // fillPhoneNumbersMap removed it or the second pass saw a row that the first pass did not.
        _tmpPhoneNumbersCollection = checkNotNull(_collectionRelation.get(_key))
        _item = Contact(_tmpNameInfo, _tmpPhoneNumbersCollection)
        _result.add(_item)
      }
      _result
    }
  }
}
