/*
 * Declares Room operations on the RecordBean table; the collect, bookId and full listings sort by
 * readLastTime newest first, while selectByName returns rows in no stated order.
 */
package com.priralio.common.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.priralio.common.db.original.RecordBean;

import java.util.List;

/**
 * 阅读记录
 */
@Dao
public interface RecordDao {

    @Insert
    long insert(RecordBean recordBean);

    @Delete
    void del(RecordBean recordBean);

    @Update
    int upDate(RecordBean recordBean);

    /**
     * Yields null when no record has that id.
     */
    @Query("SELECT * FROM RecordBean WHERE id=:id")
    RecordBean selectId(long id);

    @Query("SELECT * FROM RecordBean WHERE name=:name")
    List<RecordBean> selectByName(String name);

    /**
     * 查询书架收藏
     */
    @Query("SELECT * FROM RecordBean WHERE collect=:collect ORDER BY readLastTime DESC")
    List<RecordBean> selectByCollect(boolean collect);

    /**
     * 查询历史阅读
     */
    @Query("SELECT * FROM RecordBean WHERE bookId=:bookId ORDER BY readLastTime DESC")
    List<RecordBean> selectByBookId(long bookId);

    /**
     * Lists every record, including uncollected ones, in the same order as the filtered queries.
     */
    @Query("SELECT * FROM RecordBean ORDER BY readLastTime DESC")
    List<RecordBean> select();
}
