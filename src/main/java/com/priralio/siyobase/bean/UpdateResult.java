package com.priralio.siyobase.bean;

/**
 * {"version": version code, "url": apk address, "content": what is new}
 */
public class UpdateResult {
    /**
     * An int code, unlike the versionName text shown in UpdateInfoActivity.
     */
    private int version;
    private String url;
    private String content;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }
}
