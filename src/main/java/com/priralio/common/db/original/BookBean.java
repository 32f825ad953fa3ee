/*
 * Room entity for the BookBean table. Each row is one book, holding its details, reading dates and
 * counts, a free-text remark and content, and a status string that the shelf tabs filter on. The
 * field names are the column names, and AppDatabase_Impl repeats them by hand in its CREATE TABLE.
 */
package com.priralio.common.db.original;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A book on the shelf; status is "1" to "4" as the status tabs show it.
 */
@Entity
public class BookBean {
    /**
     * Left at 0 on a new book so that SQLite assigns the next id; insert returns that id, as
     * BookTest relies on.
     */
    @PrimaryKey(autoGenerate = true)
    private long id;
    private String name;
    private String iconUrl;
    private String iconId;
    private String author;
    private String country;
    /**
     * The counts are primitive ints mapped to INTEGER NOT NULL columns, so an unset count is
     * stored as 0, never null.
     */
    private int wordCount;
    private int pageCount;
    private int sectionCount;
    private int readLength;
    /**
     * The reading dates are kept as long numbers, while publishTime is kept as text, so the two
     * kinds of date are read back differently.
     */
    private long startReadTime;
    private long endReadTime;
    private String publishTime;
    /**
     * The spelling shortIntrodution is both the field and the column name, so renaming it renames
     * the column too.
     */
    private String shortIntrodution;
    private String content;
    /**
     * BookTest saves the short remark field and the full-screen remark field into this same value.
     */
    private String remark;
    /**
     * Kept as a string. BookTest reads "2" for a book saved without touching a status tab, and "1"
     * or "3" after tapping tab 1 or tab 3.
     */
    private String status;
    private long creatTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getSectionCount() {
        return sectionCount;
    }

    public void setSectionCount(int sectionCount) {
        this.sectionCount = sectionCount;
    }

    public int getReadLength() {
        return readLength;
    }

    public void setReadLength(int readLength) {
        this.readLength = readLength;
    }

    public long getStartReadTime() {
        return startReadTime;
    }

    public void setStartReadTime(long startReadTime) {
        this.startReadTime = startReadTime;
    }

    public long getEndReadTime() {
        return endReadTime;
    }

    public void setEndReadTime(long endReadTime) {
        this.endReadTime = endReadTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getShortIntrodution() {
        return shortIntrodution;
    }

    public void setShortIntrodution(String shortIntrodution) {
        this.shortIntrodution = shortIntrodution;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }
}
