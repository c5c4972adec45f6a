/*
 * Concrete Room database that creates its two DAOs on first request and then reuses them. It
 * registers name_info, phone_numbers and quick_messages with the invalidation tracker, so observed
 * queries such as LiveData run again after those tables change. clearAllTables empties the same
 * three tables. It declares no shadow tables, views, auto-migrations or migration spec classes.
 */
package com.DravaVio.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import kotlin.reflect.KClass

public class PhoneDatabase_Impl : PhoneDatabase() {
  /**
   * By default lazy initialises under synchronization, so concurrent callers of getContactDao
   * share one ContactDaoImpl.
   */
  private val _contactDao: Lazy<ContactDao> = lazy {
    ContactDaoImpl(this)
  }

  private val _messageDao: Lazy<Database> = lazy {
    QuickMessageDaoImpl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate = PhoneDatabaseOpenCallback(this)

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, MutableSet<String>> = LinkedHashMap()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "name_info", "phone_numbers", "quick_messages")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = LinkedHashMap()
    _typeConvertersMap.put(ContactDao::class, ContactDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(Database::class, QuickMessageDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf<KClass<out AutoMigrationSpec>>()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun clearAllTables() {
    super.performClear(true, "name_info", "phone_numbers", "quick_messages")
  }

  public override fun getContactDao(): ContactDao = _contactDao.value

  public override fun getMessageDao(): Database = _messageDao.value
}
