/*
 * Declares the Room database over the BookBean and RecordBean tables at schema version 1 and hands
 * out one DAO per table; AppDatabase_Impl gives the concrete bodies.
 */
package com.priralio.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.priralio.common.db.dao.BookDao;
import com.priralio.common.db.dao.RecordDao;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.db.original.RecordBean;

@Database(entities = {BookBean.class, RecordBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract BookDao bookDao();

    public abstract RecordDao recordDao();
}
