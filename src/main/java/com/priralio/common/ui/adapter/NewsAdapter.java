/*
 * Binds each news item to a list row: it loads the item's icon into the row image with Glide and
 * fills the title and content text views from the bean. The adapter starts with an empty backing
 * list, which callers replace with setNewData.
 */
package com.priralio.common.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;

import java.util.ArrayList;

public class NewsAdapter extends BaseQuickAdapter<NewsBean, BaseViewHolder> {

    public NewsAdapter() {
        super(R.layout.item_list_news,new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NewsBean newsBean) {
        ImageView imageView = baseViewHolder.getView(R.id.iv_icon);

        // Icon URLs ending in .gif are decoded as animated GIFs; any other URL is loaded as a
        // still image.
        if (newsBean.getIcon().endsWith(".gif")){
            Glide.with(imageView).asGif().load(newsBean.getIcon()).into(imageView);
        }else {
            Glide.with(imageView).load(newsBean.getIcon()).into(imageView);
        }

        baseViewHolder.setText(R.id.tv_title,newsBean.getTitle());
        baseViewHolder.setText(R.id.tv_content,newsBean.getContent());
    }
}
