/*
 * Implements the Room database for a single `contacts` table. A lazily built ContactDao is handed
 * out from one shared instance, and clearAllTables empties the table, then compacts the file.
 * createOpenHelper supplies schema version 2, the SQL that creates the tables, and a check of the
 * table found on disk against the expected column shape. It also forwards create, open and
 * destructive-migration events to any callbacks registered in mCallbacks. The invalidation tracker
 * watches only `contacts`.
 */
package com.bellalor.core.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.contacts.ContactDao;
import app.contacts.ContactDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RecruiterDb_Impl extends RecruiterDb {
  /**
   * Volatile so that a DAO published inside the lock is visible to threads taking the unlocked
   * fast path in getRecruiterDao().
   */
  private volatile ContactDao contactDao;

  @Override
  public ContactDao getRecruiterDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        // The second check inside the lock makes sure only one ContactDaoImpl is ever built when
        // two threads find the field null at the same time.
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Room throws here when this is called on the main thread, before any transaction is opened.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // The DELETE runs between beginTransaction() and setTransactionSuccessful(). endTransaction()
    // sits in finally, so it runs even when the DELETE throws.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `contacts`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing first moves write-ahead-log pages into the main file so VACUUM works on the
      // full data; the returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when inTransaction() returns false. It rebuilds the file so pages freed by the
      // DELETE are released.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: the schema has no shadow tables and no views, so table names map
    // straight through.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contacts");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to Delegate is the schema version; the hash inserted into room_master_table
    // below must equal the first string passed to RoomOpenHelper for the stored schema to be
    // accepted.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`contact_id` INTEGER PRIMARY KEY AUTOINCREMENT, `phone_number` TEXT, `contact_name` TEXT NOT NULL, `img_url` TEXT, `temporary` INTEGER DEFAULT 0)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single row holding the identity hash; INSERT OR REPLACE keeps it a
        // single row on repeated creation.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfd596ad8fb20a349c759180f950776e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The table is dropped first, then each callback gets onDestructiveMigration(_db), in list
        // order.
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        if (RecruiterDb_Impl.this.mCallbacks != null) {
          final int size = RecruiterDb_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            RecruiterDb_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (RecruiterDb_Impl.this.mCallbacks != null) {
          final int size = RecruiterDb_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            RecruiterDb_Impl.this.mCallbacks.get(i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so callbacks
        // can already use the open database.
        RecruiterDb_Impl.this.mDatabase = _db;
        RecruiterDb_Impl.this.internalInitInvalidationTracker(_db);
        if (RecruiterDb_Impl.this.mCallbacks != null) {
          final int size = RecruiterDb_Impl.this.mCallbacks.size();
          for (int i = 0; i < size; i++) {
            RecruiterDb_Impl.this.mCallbacks.get(i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before a migration runs; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(5);
        // Every entry here must match the CREATE TABLE statement above, including nullability and
        // the "0" default for `temporary`. onValidateSchema() compares this expected shape with the table
        // actually found.
        _columnsContacts.put("contact_id", new TableInfo.Column("contact_id", "INTEGER", false, 1, null, 1));
        // Column arguments are name, type, not-null flag, primary key position (0 means not part
        // of the key), default value and creation source.
        _columnsContacts.put("phone_number", new TableInfo.Column("phone_number", "TEXT", false, 0, null, 1));
        _columnsContacts.put("contact_name", new TableInfo.Column("contact_name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("img_url", new TableInfo.Column("img_url", "TEXT", false, 0, null, 1));
        _columnsContacts.put("temporary", new TableInfo.Column("temporary", "INTEGER", false, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(_db, "contacts");
        // A mismatch returns false with both shapes in the message, and Room refuses to open the
        // database.
        if (!_infoContacts.equals(_existingContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "contacts(com.bellalor.core.data.local.db.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "cfd596ad8fb20a349c759180f950776e", "7d52b9b61dea7fd9e3ebbbabaf124d69");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The helper comes from the factory in the configuration, so the file name and the open
    // callback above are all that is set here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the converter classes ContactDaoImpl needs, keyed by the DAO interface, so Room can
    // check they were supplied.
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
