package com.bellalor.core.data.local.db;

import androidx.room.j_2;
import androidx.room.k0_2;
import androidx.room.q_2;

import app.contacts.ContactDao;
import app.contacts.ContactDaoImpl;

import d1.g_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contacts database with a single `contacts` table. The DAO is created lazily, once per database
 * instance.
 */
public final class RecruiterDb_Impl extends RecruiterDb {
  /**
   * volatile lets the unlocked read in getRecruiterDao see a fully built ContactDaoImpl.
   */
  private volatile ContactDao contactDao;

  @Override
  public ContactDao getRecruiterDao() {
    if (contactDao != null) {
      return contactDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two racing callers cannot create two DAO instances.
        if(contactDao == null) {
          contactDao = new ContactDaoImpl(this);
        }
        return contactDao;
      }
    }
  }

  @Override
  public void f() {
    super.c();
    final f1.b_2 _db = super.m().Z0();
    // The DELETE runs between e() and B(). j() sits in finally, so it runs even when the DELETE
    // throws.
    try {
      super.e();
      _db.g("DELETE FROM `contacts`");
      super.B();
    } finally {
      super.j();
      _db.b1("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only when m1() returns false. It rebuilds the file so pages freed by the
      // DELETE are released.
      if (!_db.m1()) {
        _db.g("VACUUM");
      }
    }
  }

  @Override
  protected q_2 h() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables and no views. "contacts" is the only table passed in.
    return new q_2(this, _shadowTablesMap, _viewTables, "contacts");
  }

  @Override
  protected f1.c_2 i(j_2 configuration) {
    final k0_2 _openCallback = new k0_2(configuration, new k0_2.a_2(2) {
      @Override
      public void a(f1.b_2 _db) {
        // AUTOINCREMENT stops SQLite from reusing ids of deleted rows. Rows inserted without
        // `temporary` get 0.
        _db.g("CREATE TABLE IF NOT EXISTS `contacts` (`contact_id` INTEGER PRIMARY KEY AUTOINCREMENT, `phone_number` TEXT, `contact_name` TEXT NOT NULL, `img_url` TEXT, `temporary` INTEGER DEFAULT 0)");
        _db.g("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first hash string passed with the open callback below.
        _db.g("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cfd596ad8fb20a349c759180f950776e')");
      }

      @Override
      public void b(f1.b_2 _db) {
        // The table is dropped first, then each entry of h gets b(_db), in list order.
        _db.g("DROP TABLE IF EXISTS `contacts`");
        if (RecruiterDb_Impl.this.h != null) {
          final int size = RecruiterDb_Impl.this.h.size();
          for (int i = 0; i < size; i++) {
            RecruiterDb_Impl.this.h.get(i).b(_db);
          }
        }
      }

      @Override
      protected void c(f1.b_2 _db) {
        if (RecruiterDb_Impl.this.h != null) {
          final int size = RecruiterDb_Impl.this.h.size();
          for (int i = 0; i < size; i++) {
            RecruiterDb_Impl.this.h.get(i).a(_db);
          }
        }
      }

      @Override
      public void d(f1.b_2 _db) {
        RecruiterDb_Impl.this.a = _db;
        RecruiterDb_Impl.this.u(_db);
        if (RecruiterDb_Impl.this.h != null) {
          final int size = RecruiterDb_Impl.this.h.size();
          for (int i = 0; i < size; i++) {
            RecruiterDb_Impl.this.h.get(i).c(_db);
          }
        }
      }

      @Override
      public void e(f1.b_2 _db) {
      }

      @Override
      public void f(f1.b_2 _db) {
        d1.c_2.b(_db);
      }

      @Override
      protected k0_2.b_2 g(f1.b_2 _db) {
        final HashMap<String, g_2.a_2> _columnsContacts = new HashMap<String, g_2.a_2>(5);
        // Every entry here must match the CREATE TABLE statement above, including nullability and
        // the "0" default for `temporary`. g() compares this expected shape with the table
        // actually found.
        _columnsContacts.put("contact_id", new g_2.a_2("contact_id", "INTEGER", false, 1, null, 1));
        _columnsContacts.put("phone_number", new g_2.a_2("phone_number", "TEXT", false, 0, null, 1));
        _columnsContacts.put("contact_name", new g_2.a_2("contact_name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("img_url", new g_2.a_2("img_url", "TEXT", false, 0, null, 1));
        _columnsContacts.put("temporary", new g_2.a_2("temporary", "INTEGER", false, 0, "0", 1));
        final HashSet<g_2.b_2> _foreignKeysContacts = new HashSet<g_2.b_2>(0);
        final HashSet<g_2.d_2> _indicesContacts = new HashSet<g_2.d_2>(0);
        final g_2 _infoContacts = new g_2("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final g_2 _existingContacts = g_2.a(_db, "contacts");
        // Any difference, even a single default value, gives a false result carrying both the
        // expected and the found table descriptions.
        if (!_infoContacts.equals(_existingContacts)) {
          return new k0_2.b_2(false, "contacts(com.bellalor.core.data.local.db.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        return new k0_2.b_2(true, null);
      }
    }, "cfd596ad8fb20a349c759180f950776e", "7d52b9b61dea7fd9e3ebbbabaf124d69");
    final f1.c_2.b_2 _sqliteConfig = f1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a();
    final f1.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> o() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
