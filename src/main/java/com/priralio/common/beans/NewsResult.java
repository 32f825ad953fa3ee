/*
 * Top-level wrapper whose single field holds the parsed article list.
 */
package com.priralio.common.beans;

import java.util.List;

/**
 * {"news":[...]}
 */
public class NewsResult {
    private List<NewsBean> news;

    public List<NewsBean> getNews() {
        return news;
    }
}
