/*
 * Maps RecordBean objects to rows of the RecordBean table and back, through three prepared write
 * statements and six read queries. The constructor builds one adapter each for insert, delete and
 * update, and each adapter binds a bean's fields to numbered SQL placeholders. Every write method
 * runs its adapter inside its own transaction, which commits only when the adapter returns without
 * throwing. Every read binds its argument, walks the cursor and turns each row into a new
 * RecordBean through the private converter at the end. The cursor and the pooled query are both
 * freed in a finally block.
 */
package com.priralio.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priralio.common.db.original.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor builds all shared state and nothing is reassigned after it, so the write methods
 * only reuse the prepared adapters.
 */
public final class RecordDao_Impl implements RecordDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecordBean> __insertionAdapterOfRecordBean;

  private final EntityDeletionOrUpdateAdapter<RecordBean> __deletionAdapterOfRecordBean;

  private final EntityDeletionOrUpdateAdapter<RecordBean> __updateAdapterOfRecordBean;

  public RecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordBean = new EntityInsertionAdapter<RecordBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, so for an integer primary key SQLite picks the
        // row id, while any other id is inserted as given. OR ABORT makes a clash, such as an
        // existing id, throw instead of replacing the row.
        return "INSERT OR ABORT INTO `RecordBean` (`id`,`recordId`,`name`,`content`,`image`,`isCollect`,`createTime`,`updateTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordBean value) {
        // Placeholder numbers follow the column list in the query above, so adding or reordering a
        // column means renumbering every bind below.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordId());
        // A null string field is bound as SQL NULL, and the converter reads it back as null.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        final int _tmp;
        // The flag is stored as an integer, true as 1 and false as 0, and selectByCollect binds it
        // the same way.
        _tmp = value.isCollect() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfRecordBean = new EntityDeletionOrUpdateAdapter<RecordBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so a bean whose other fields differ from the stored row still
        // deletes that row.
        return "DELETE FROM `RecordBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfRecordBean = new EntityDeletionOrUpdateAdapter<RecordBean>(__db) {
      @Override
      public String createQuery() {
        // All eight columns are rewritten, including id; placeholder 9 picks the row to change.
        return "UPDATE OR ABORT `RecordBean` SET `id` = ?,`recordId` = ?,`name` = ?,`content` = ?,`image` = ?,`isCollect` = ?,`createTime` = ?,`updateTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getRecordId());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContent());
        }
        if (value.getImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImage());
        }
        final int _tmp;
        _tmp = value.isCollect() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.getCreateTime());
        stmt.bindLong(8, value.getUpdateTime());
        // Placeholder 9 gets the same id as placeholder 1, so the row keeps its id. A bean with id
        // 7 rewrites the row with id 7, and if no such row exists nothing changes.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(final RecordBean bean) {
    // Each write opens its own transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The new row's id is returned, which is the database-picked id when the bean's id was 0.
      long _result = __insertionAdapterOfRecordBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final RecordBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so deleting a row that doesn't exist is silent.
      __deletionAdapterOfRecordBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDate(final RecordBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // The result is the number of rows changed: 1 when a row with the bean's id exists, 0
      // otherwise.
      _total += __updateAdapterOfRecordBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RecordBean selectId(final long id) {
    final String _sql = "SELECT * FROM RecordBean WHERE id=?";
    // The second argument is the number of placeholders. The query object comes from a shared pool
    // and goes back in release(), so it must not be used after the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first row is read, and an unknown id gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverter_comEurekaCommonDbOriginalRecordBean(_cursor);
      }
      return null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordBean> selectByName(final String name) {
    final String _sql = "SELECT * FROM RecordBean WHERE name=? ORDER BY createTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and because name=NULL is never true in SQL the result is an empty
    // list, not the rows with no name.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the row count. With no matches the loop never runs and an empty
      // list is returned, never null.
      final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        RecordBean _item;
        _item = __entityCursorConverter_comEurekaCommonDbOriginalRecordBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordBean> selectByCollect(final boolean isCollect) {
    // Booleans are compared as 1 or 0, matching how the write adapters store isCollect. Rows come
    // back newest update first, so updateTime 200 precedes 100.
    final String _sql = "SELECT * FROM RecordBean WHERE isCollect=? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isCollect ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        RecordBean _item;
        _item = __entityCursorConverter_comEurekaCommonDbOriginalRecordBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordBean> selectByBookId(final long recordId) {
    // This filters on the recordId column, newest update first.
    final String _sql = "SELECT * FROM RecordBean WHERE recordId=? ORDER BY updateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, recordId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        RecordBean _item;
        _item = __entityCursorConverter_comEurekaCommonDbOriginalRecordBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecordBean> select() {
    // Returns every row, latest updateTime first; going back from the editor saves, so that is the
    // last time the record was read.
    final String _sql = "SELECT * FROM RecordBean  ORDER BY updateTime DESC";
    // No placeholders are bound, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<RecordBean> _result = new ArrayList<RecordBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordBean _item;
        _item = __entityCursorConverter_comEurekaCommonDbOriginalRecordBean(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private RecordBean __entityCursorConverter_comEurekaCommonDbOriginalRecordBean(
      Cursor cursor) {
    // getColumnIndex gives -1 for a column missing from the cursor, and each such field is
    // skipped, keeping the value a new RecordBean starts with.
    final int columnIndexOrThrow_id = cursor.getColumnIndex("id");
    final int columnIndexOrThrow_recordId = cursor.getColumnIndex("recordId");
    final int columnIndexOrThrow_name = cursor.getColumnIndex("name");
    final int columnIndexOrThrow_content = cursor.getColumnIndex("content");
    final int columnIndexOrThrow_image = cursor.getColumnIndex("image");
    final int columnIndexOrThrow_isCollect = cursor.getColumnIndex("isCollect");
    final int columnIndexOrThrow_createTime = cursor.getColumnIndex("createTime");
    final int columnIndexOrThrow_updateTime = cursor.getColumnIndex("updateTime");
    final RecordBean _entity  = new RecordBean(); 
    if (columnIndexOrThrow_id != -1) {
      final long _tmpId;
      _tmpId = cursor.getLong(columnIndexOrThrow_id);
      _entity.setId(_tmpId);
    }
    if (columnIndexOrThrow_recordId != -1) {
      final long _tmpRecordId;
      _tmpRecordId = cursor.getLong(columnIndexOrThrow_recordId);
      _entity.setRecordId(_tmpRecordId);
    }
    if (columnIndexOrThrow_name != -1) {
      final String _tmpName;
      // getString returns null for a NULL column, so nullable text survives a write-and-read round
      // trip unchanged.
      _tmpName = cursor.getString(columnIndexOrThrow_name);
      _entity.setName(_tmpName);
    }
    if (columnIndexOrThrow_content != -1) {
      final String _tmpContent;
      _tmpContent = cursor.getString(columnIndexOrThrow_content);
      _entity.setContent(_tmpContent);
    }
    if (columnIndexOrThrow_image != -1) {
      final String _tmpImage;
      _tmpImage = cursor.getString(columnIndexOrThrow_image);
      _entity.setImage(_tmpImage);
    }
    if (columnIndexOrThrow_isCollect != -1) {
      final boolean _tmpIsCollect;
      final int _tmp;
      // Any nonzero stored value reads as true, so 1 becomes true and 0 becomes false.
      _tmp = cursor.getInt(columnIndexOrThrow_isCollect);
      _tmpIsCollect = _tmp != 0;
      _entity.setCollect(_tmpIsCollect);
    }
    if (columnIndexOrThrow_createTime != -1) {
      final long _tmpCreateTime;
      _tmpCreateTime = cursor.getLong(columnIndexOrThrow_createTime);
      _entity.setCreateTime(_tmpCreateTime);
    }
    if (columnIndexOrThrow_updateTime != -1) {
      final long _tmpUpdateTime;
      _tmpUpdateTime = cursor.getLong(columnIndexOrThrow_updateTime);
      _entity.setUpdateTime(_tmpUpdateTime);
    }
    return _entity;
  }
}
