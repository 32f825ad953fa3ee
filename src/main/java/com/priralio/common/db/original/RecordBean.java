/*
 * Room entity for the RecordBean table: one note with text, an image reference, a starred flag and
 * creation and update times, tied to a book through recordId.
 */
package com.priralio.common.db.original;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reading note; collect is the star, stored in the isCollect column.
 */
@Entity
public class RecordBean {
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * Holds the id of the BookBean the note belongs to, not this row's own id; BookTest sets it
     * from the book's insert result.
     */
    private long recordId;
    private String name;
    private String content;
    private String image;
    /**
     * The field is named collect but the column is isCollect, as AppDatabase_Impl's SQL names it.
     * Room stores the boolean as INTEGER 0 or 1.
     */
    @ColumnInfo(name = "isCollect")
    private boolean collect;
    private long createTime;
    private long updateTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
