/*
 * Declares Room operations on the BookBean table; each :name placeholder in a query is bound from
 * the method parameter of the same name.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.BookBean;

import java.util.List;

@Dao
public interface BookDao {

    @Insert
    long insert(BookBean bookBean);

    @Delete
    void del(BookBean bookBean);

    @Update
    int upDate(BookBean bookBean);

    /**
     * Yields null when no row has that id.
     */
    @Query("SELECT * FROM BookBean WHERE id=:id")
    BookBean selectId(long id);

    @Query("SELECT * FROM BookBean WHERE name=:name")
    List<BookBean> selectByName(String name);

    @Query("SELECT * FROM BookBean WHERE status=:status")
    List<BookBean> selectByStatus(String status);

    @Query("SELECT * FROM BookBean  ORDER BY creatTime DESC")
    List<BookBean> select();
}
