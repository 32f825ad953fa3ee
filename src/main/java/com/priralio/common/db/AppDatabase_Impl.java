/*
 * Concrete Room database that Room builds through createOpenHelper and createInvalidationTracker.
 * The open callback creates both tables on a new file, and on each open it keeps the connection
 * and starts change tracking. clearAllTables empties both tables, and the DAO getters build each
 * DAO once on this instance, so every DAO shares the same connection.
 */
package com.priralio.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priralio.common.db.dao.BookDao;
import com.priralio.common.db.dao.BookDao_Impl;
import com.priralio.common.db.dao.RecordDao;
import com.priralio.common.db.dao.RecordDao_Impl;

import java.util.HashMap;

/**
 * Written by hand in place of Room's annotation processor; the columns are those that the DAO
 * _Impl SQL names.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set at most once, under the lock in bookDao; volatile so that the unlocked first read sees a
   * fully built DAO.
   */
  private volatile BookDao _bookDao;

  private volatile RecordDao _recordDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to the delegate becomes the SQLite file version that decides between creating
    // and upgrading, and it matches the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Column names and nullability follow the entity fields: primitives become INTEGER NOT
        // NULL and strings nullable TEXT. Renaming or adding a field therefore means editing this
        // SQL by hand.
        db.execSQL("CREATE TABLE IF NOT EXISTS `BookBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `iconUrl` TEXT, `iconId` TEXT, `author` TEXT, `country` TEXT, `wordCount` INTEGER NOT NULL, `pageCount` INTEGER NOT NULL, `sectionCount` INTEGER NOT NULL, `readLength` INTEGER NOT NULL, `startReadTime` INTEGER NOT NULL, `endReadTime` INTEGER NOT NULL, `publishTime` TEXT, `shortIntrodution` TEXT, `content` TEXT, `remark` TEXT, `status` TEXT, `creatTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `RecordBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recordId` INTEGER NOT NULL, `name` TEXT, `content` TEXT, `image` TEXT, `isCollect` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `BookBean`");
        db.execSQL("DROP TABLE IF EXISTS `RecordBean`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        mDatabase = db;
        // Tracking has to start on this opened connection, otherwise later writes to either table
        // never reach observers.
        internalInitInvalidationTracker(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports the schema as valid, so an existing file opens without its columns being
        // compared to the entities.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "reading-log-schema-1", "reading-log-schema-1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig =
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views here. The listed names must equal the table names for
    // change notifications to fire.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "BookBean", "RecordBean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `BookBean`");
      _db.execSQL("DELETE FROM `RecordBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction has ended. In WAL mode the checkpoint moves the log into the
      // main file, then VACUUM reclaims freed pages; SQLite refuses VACUUM inside a transaction,
      // hence the inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) _db.execSQL("VACUUM");
    }
  }

  @Override
  public BookDao bookDao() {
    // Fast path without the lock. The second null check inside the lock stops two racing threads
    // from each building a DAO.
    if (_bookDao != null) return _bookDao;
    synchronized (this) {
      if (_bookDao == null) _bookDao = new BookDao_Impl(this);
      return _bookDao;
    }
  }

  @Override
  public RecordDao recordDao() {
    if (_recordDao != null) return _recordDao;
    synchronized (this) {
      if (_recordDao == null) _recordDao = new RecordDao_Impl(this);
      return _recordDao;
    }
  }
}
