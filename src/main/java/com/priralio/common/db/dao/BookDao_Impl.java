/*
 * Implements BookDao against a RoomDatabase. The constructor builds three adapters, one each for
 * insert, delete and update, and each write method runs its adapter between beginTransaction and
 * endTransaction, so an exception rolls the write back. Each read acquires a pooled
 * RoomSQLiteQuery, binds its argument, runs it through DBUtil.query and turns rows into beans with
 * __cursorToBookBean, closing the cursor and releasing the query in finally. Writes bind bean
 * getters by column position while reads map columns back by name, so a new BookBean field needs
 * changes in both the SQL strings and the binding code.
 */
package com.priralio.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priralio.common.db.original.BookBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BookDao_Impl implements BookDao {
  // The one database every adapter and query runs against; the write methods also open and close
  // their transactions on it.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<BookBean> __insertionAdapterOfBookBean;

  // Binds only the id, so deletion ignores every other field of the bean.
  private final EntityDeletionOrUpdateAdapter<BookBean> __deletionAdapterOfBookBean;

  // Rewrites all eighteen columns of the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter<BookBean> __updateAdapterOfBookBean;

  // Only builds the adapters; no SQL runs until a DAO method is called.
  public BookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookBean = new EntityInsertionAdapter<BookBean>(__db) {
      @Override
      public String createQuery() {
        // nullif sends an id of 0 as NULL, leaving the key for the database to assign, while any
        // other id is inserted as given; under OR ABORT a constraint clash such as a repeated id
        // throws and undoes this statement.
        return "INSERT OR ABORT INTO `BookBean` (`id`,`name`,`iconUrl`,`iconId`,`author`,`country`,`wordCount`,`pageCount`,`sectionCount`,`readLength`,`startReadTime`,`endReadTime`,`publishTime`,`shortIntrodution`,`content`,`remark`,`status`,`creatTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookBean value) {
        // An id of 0 here is what nullif turns into NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconId());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthor());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        stmt.bindLong(7, value.getWordCount());
        stmt.bindLong(8, value.getPageCount());
        stmt.bindLong(9, value.getSectionCount());
        stmt.bindLong(10, value.getReadLength());
        stmt.bindLong(11, value.getStartReadTime());
        stmt.bindLong(12, value.getEndReadTime());
        if (value.getPublishTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPublishTime());
        }
        if (value.getShortIntrodution() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShortIntrodution());
        }
        if (value.getContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContent());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemark());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        // creatTime is the value select() sorts on, newest first.
        stmt.bindLong(18, value.getCreatTime());
      }
    };
    this.__deletionAdapterOfBookBean = new EntityDeletionOrUpdateAdapter<BookBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose id matches no row deletes nothing and raises no error.
        return "DELETE FROM `BookBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfBookBean = new EntityDeletionOrUpdateAdapter<BookBean>(__db) {
      @Override
      public String createQuery() {
        // The id is set and matched from the same getter, so this rewrites a row in place and
        // cannot move it to another id.
        return "UPDATE OR ABORT `BookBean` SET `id` = ?,`name` = ?,`iconUrl` = ?,`iconId` = ?,`author` = ?,`country` = ?,`wordCount` = ?,`pageCount` = ?,`sectionCount` = ?,`readLength` = ?,`startReadTime` = ?,`endReadTime` = ?,`publishTime` = ?,`shortIntrodution` = ?,`content` = ?,`remark` = ?,`status` = ?,`creatTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookBean value) {
        // Uses the same column-position mapping as the insert binder, plus parameter 19 for the
        // WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        if (value.getIconId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconId());
        }
        if (value.getAuthor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthor());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCountry());
        }
        stmt.bindLong(7, value.getWordCount());
        stmt.bindLong(8, value.getPageCount());
        stmt.bindLong(9, value.getSectionCount());
        stmt.bindLong(10, value.getReadLength());
        stmt.bindLong(11, value.getStartReadTime());
        stmt.bindLong(12, value.getEndReadTime());
        if (value.getPublishTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPublishTime());
        }
        if (value.getShortIntrodution() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getShortIntrodution());
        }
        if (value.getContent() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getContent());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getRemark());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getStatus());
        }
        stmt.bindLong(18, value.getCreatTime());
        // With getId() = 7 the statement ends WHERE id = 7, and it changes no row if 7 is absent.
        stmt.bindLong(19, value.getId());
      }
    };
  }

  @Override
  public long insert(final BookBean bookBean) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With an id of 0 on input, this returned row id is how the caller learns the key the
      // database assigned.
      long _result = __insertionAdapterOfBookBean.insertAndReturnId(bookBean);
      // setTransactionSuccessful is reached only when the insert returns normally; endTransaction
      // in finally then commits, or rolls back if an exception skipped the success mark.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final BookBean bookBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of deleted rows, which this void method drops, so deleting a
      // missing row is silent.
      __deletionAdapterOfBookBean.handle(bookBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDate(final BookBean bookBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // _total is the number of rows whose id matched, e.g. 1 for an existing book and 0 for an
      // unknown id.
      _total += __updateAdapterOfBookBean.handle(bookBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BookBean selectId(final long id) {
    final String _sql = "SELECT * FROM BookBean WHERE id=?";
    // Borrows a statement with one argument slot from Room's shared pool; the finally block
    // releases it back for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final BookBean _result;
      // Only the first row is read; with no match the result is null rather than an exception, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = __cursorToBookBean(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookBean> selectByName(final String name) {
    final String _sql = "SELECT * FROM BookBean WHERE name=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and name = NULL is never true, so null returns an empty list,
    // not the rows with no name.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        // Sized from the row count up front; no rows gives an empty list, never null.
        final List<BookBean> _result = new ArrayList<BookBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BookBean _item;
          _item = __cursorToBookBean(_cursor);
          _result.add(_item);
        }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookBean> selectByStatus(final String status) {
    final String _sql = "SELECT * FROM BookBean WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As with name, a null status matches nothing, even rows whose status is NULL.
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final List<BookBean> _result = new ArrayList<BookBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BookBean _item;
          _item = __cursorToBookBean(_cursor);
          _result.add(_item);
        }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookBean> select() {
    // Rows with equal creatTime come back in no guaranteed order.
    final String _sql = "SELECT * FROM BookBean  ORDER BY creatTime DESC";
    // Zero argument slots, so nothing is bound before running.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
        final List<BookBean> _result = new ArrayList<BookBean>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BookBean _item;
          _item = __cursorToBookBean(_cursor);
          _result.add(_item);
        }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the cursor's current row, so the caller must already have moved it onto a row. Columns
  // are found by name on every call, so their order in SELECT * does not matter, and a column
  // absent from the result (index -1) leaves that field at whatever new BookBean() holds.
  private BookBean __cursorToBookBean(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfIconUrl = cursor.getColumnIndex("iconUrl");
    final int _cursorIndexOfIconId = cursor.getColumnIndex("iconId");
    final int _cursorIndexOfAuthor = cursor.getColumnIndex("author");
    final int _cursorIndexOfCountry = cursor.getColumnIndex("country");
    final int _cursorIndexOfWordCount = cursor.getColumnIndex("wordCount");
    final int _cursorIndexOfPageCount = cursor.getColumnIndex("pageCount");
    final int _cursorIndexOfSectionCount = cursor.getColumnIndex("sectionCount");
    final int _cursorIndexOfReadLength = cursor.getColumnIndex("readLength");
    final int _cursorIndexOfStartReadTime = cursor.getColumnIndex("startReadTime");
    final int _cursorIndexOfEndReadTime = cursor.getColumnIndex("endReadTime");
    final int _cursorIndexOfPublishTime = cursor.getColumnIndex("publishTime");
    final int _cursorIndexOfShortIntrodution = cursor.getColumnIndex("shortIntrodution");
    final int _cursorIndexOfContent = cursor.getColumnIndex("content");
    final int _cursorIndexOfRemark = cursor.getColumnIndex("remark");
    final int _cursorIndexOfStatus = cursor.getColumnIndex("status");
    final int _cursorIndexOfCreatTime = cursor.getColumnIndex("creatTime");
    final BookBean _item = new BookBean();
    if (_cursorIndexOfId != -1) {
      _item.setId(cursor.getLong(_cursorIndexOfId));
    }
    if (_cursorIndexOfName != -1) {
      _item.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfIconUrl != -1) {
      _item.setIconUrl(cursor.getString(_cursorIndexOfIconUrl));
    }
    if (_cursorIndexOfIconId != -1) {
      _item.setIconId(cursor.getString(_cursorIndexOfIconId));
    }
    if (_cursorIndexOfAuthor != -1) {
      _item.setAuthor(cursor.getString(_cursorIndexOfAuthor));
    }
    if (_cursorIndexOfCountry != -1) {
      _item.setCountry(cursor.getString(_cursorIndexOfCountry));
    }
    // The four count-like columns are read with getInt; the id and the three time columns use
    // getLong.
    if (_cursorIndexOfWordCount != -1) {
      _item.setWordCount(cursor.getInt(_cursorIndexOfWordCount));
    }
    if (_cursorIndexOfPageCount != -1) {
      _item.setPageCount(cursor.getInt(_cursorIndexOfPageCount));
    }
    if (_cursorIndexOfSectionCount != -1) {
      _item.setSectionCount(cursor.getInt(_cursorIndexOfSectionCount));
    }
    if (_cursorIndexOfReadLength != -1) {
      _item.setReadLength(cursor.getInt(_cursorIndexOfReadLength));
    }
    if (_cursorIndexOfStartReadTime != -1) {
      _item.setStartReadTime(cursor.getLong(_cursorIndexOfStartReadTime));
    }
    if (_cursorIndexOfEndReadTime != -1) {
      _item.setEndReadTime(cursor.getLong(_cursorIndexOfEndReadTime));
    }
    if (_cursorIndexOfPublishTime != -1) {
      // publishTime is stored as text, unlike the other time columns.
      _item.setPublishTime(cursor.getString(_cursorIndexOfPublishTime));
    }
    if (_cursorIndexOfShortIntrodution != -1) {
      _item.setShortIntrodution(cursor.getString(_cursorIndexOfShortIntrodution));
    }
    if (_cursorIndexOfContent != -1) {
      _item.setContent(cursor.getString(_cursorIndexOfContent));
    }
    if (_cursorIndexOfRemark != -1) {
      _item.setRemark(cursor.getString(_cursorIndexOfRemark));
    }
    if (_cursorIndexOfStatus != -1) {
      _item.setStatus(cursor.getString(_cursorIndexOfStatus));
    }
    if (_cursorIndexOfCreatTime != -1) {
      _item.setCreatTime(cursor.getLong(_cursorIndexOfCreatTime));
    }
    return _item;
  }
}
