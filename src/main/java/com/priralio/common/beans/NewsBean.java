/*
 * Holds one article with read-only getters; toString returns only the title, so a list adapter
 * that prints items through toString shows each article by its title.
 */
package com.priralio.common.beans;

/**
 * One article row: {"title", "content", "icon", "url"}.
 */
public class NewsBean {
    private String title;
    private String content;
    private String icon;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return title;
    }
}
