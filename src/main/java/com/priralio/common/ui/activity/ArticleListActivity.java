/*
 * Shows the list of articles for one category, passed in the category extra. initData sets the
 * title from the category key and asks NetUtils for that category's JSON. The success callback
 * passes a list of NewsBean to setMore, which builds the adapter, and tapping an item opens
 * NewsActivity with that article's url and title.
 */
package com.priralio.common.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;
import com.priralio.common.ui.adapter.NewsAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.NetUtils;
import com.priralio.siyobase.base.BaseActivity;

import java.util.List;

public class ArticleListActivity extends BaseActivity {

    TextView tv_title;
    RecyclerView rv_list;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_title);
        rv_list = findViewById(R.id.rv_list);
    }

    @Override
    protected void initData() {
        String category = getIntent().getStringExtra("category");
        setName(category);
        // The category key goes straight into the request path; for example, haoshu requests a
        // file named haoshu.json under the category path. Errors and empty results are ignored,
        // which leaves the list blank.
        NetUtils.getCategory("http://www.articles.example/news/book/category/" + category + ".json", new NetUtils.ResponseCallBack() {

            @Override
            public void onSucces(Object obj) {
                if (rv_list == null) return;
                // The callback receives a plain Object, so it is cast to a list of NewsBean; a
                // null or empty list is never handed to setMore.
                List<NewsBean> newsList = (List<NewsBean>) obj;
                Log.i("NetUtils", "getNews onResponse " + "onSucces" + newsList);
                if (newsList != null && newsList.size() > 0)
                    setMore(newsList);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Maps each known category key to its display title, and an unknown key keeps the layout's
     * title. A null category throws at the first equals, so the extra must be present.
     */
    private void setName(String category) {
        if (category.equals("haoshu")) {
            tv_title.setText("好书");
        } else if (category.equals("renwu")) {
            tv_title.setText("人物");
        } else if (category.equals("meiju")) {
            tv_title.setText("美句");
        } else if (category.equals("yuhuishuo")) {
            tv_title.setText("宇辉说");
        } else if (category.equals("mingyan")) {
            tv_title.setText("名言");
        } else if (category.equals("biji")) {
            tv_title.setText("笔记");
        } else if (category.equals("geci")) {
            tv_title.setText("歌词");
        } else if (category.equals("shuangyu")) {
            tv_title.setText("双语");
        } else if (category.equals("qinghua")) {
            tv_title.setText("情话");
        } else if (category.equals("tangshi")) {
            tv_title.setText("唐诗");
        } else if (category.equals("songci")) {
            tv_title.setText("宋词");
        }
    }

    private void setMore(List<NewsBean> newsList) {
        if (newsList != null && newsList.size() > 0) {
            Log.i("snmitest", "NewsBean=====" + newsList.toString());
        } else {
            Log.i("snmitest", "NewsBean=====" + "null");
        }
        // A new adapter and layout manager are built on every call, so each call replaces the list
        // rather than adding to it.
        final NewsAdapter newsAdapter = new NewsAdapter();
        newsAdapter.setNewData(newsList);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The item is read from the adapter by its position, so the intent carries that
                // article's url and title. The report event includes the position, for example
                // event_news_0 for the first row.
                NewsBean newsBean = newsAdapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(mContext, NewsActivity.class);
                intent.putExtra("url", newsBean.getUrl());
                intent.putExtra("title", newsBean.getTitle());
                mContext.startActivity(intent);
                CommUtils.report("event_news_" + position);
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_list;
    }
}
