/*
 * Fetches news from the network once in initData and shows it as a vertical list; tapping an item
 * opens NewsActivity with that item's url and title. The list adapter is created only when a
 * non-empty result arrives, and an error leaves the screen blank.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;
import com.priralio.common.ui.activity.NewsActivity;
import com.priralio.common.ui.adapter.NewsAdapter;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.NetUtils;
import com.priralio.siyobase.base.BaseFragment;

import java.util.List;

public class RecommentFragment extends BaseFragment {

    RecyclerView rv_list;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recomment;
    }
    @Override
    protected void initView(View mRootView) {
        rv_list = mRootView.findViewById(R.id.rv_list);
    }
    @Override
    protected void initData() {
        NetUtils.getNews(new NetUtils.ResponseCallBack() {
            @Override
            public void onSucces(Object o) {
                // Returns early if rv_list was never bound, since setMore would otherwise throw
                // when it sets the adapter.
                if (rv_list == null) {
                    return;
                }
                // The cast assumes getNews passes a List<NewsBean>; any other type throws
                // ClassCastException here.
                List<NewsBean> result = (List<NewsBean>) o;
                Log.i("NetUtils", "getNews onResponse onSucces" + result);
                if (result != null && result.size() > 0) {
                    setMore(result);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


    /**
     * Builds a fresh adapter and layout manager on each call, replacing whatever the list showed
     * before. It is reached only with non-empty data, so the null-logging branch does not run from
     * initData.
     */
    private void setMore(List<NewsBean> data) {
         if (data != null && data.size() > 0) {
            Log.i("snmitest", "NewsBean=====" + data.toString());
        } else {
            Log.i("snmitest", "NewsBean=====null");
        }
        final NewsAdapter newsAdapter = new NewsAdapter();
        newsAdapter.setNewData(data);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.setAdapter(newsAdapter);

        newsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // position comes from the adapter that was just given this data, so getItem
                // returns the tapped row directly.
                NewsBean item = newsAdapter.getItem(position);

                Intent intent = new Intent();
                intent.setClass(mContext, NewsActivity.class);
                intent.putExtra("url", item.getUrl());
                intent.putExtra("title", item.getTitle());
                mContext.startActivity(intent);

                // The event name carries the row index; for example, tapping the third row reports
                // event_news_2.
                CommUtils.report("event_news_" + position);

            }
        });
    }

}
