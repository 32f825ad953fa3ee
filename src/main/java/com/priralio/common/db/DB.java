/*
 * Lazily builds the single Room database stored in "reading.db" and exposes its two DAOs. The
 * builder allows main-thread queries, so callers need no background thread.
 */
package com.priralio.common.db;

import androidx.room.Room;

import com.priralio.common.MainApplication;
import com.priralio.common.db.dao.BookDao;
import com.priralio.common.db.dao.RecordDao;

/**
 * The app's one database; the screens query it on the main thread.
 */
public class DB {
    private static AppDatabase database;

    /**
     * Synchronized so that two first callers cannot build two databases. MainApplication.onCreate
     * must already have run, because the context comes from it.
     */
    private static synchronized AppDatabase get() {
        if (database == null) {
            database = Room.databaseBuilder(MainApplication.getApplication(), AppDatabase.class, "reading.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    public static BookDao bookDao() {
        return get().bookDao();
    }

    public static RecordDao recordDao() {
        return get().recordDao();
    }
}
