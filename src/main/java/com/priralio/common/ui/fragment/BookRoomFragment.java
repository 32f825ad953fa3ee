/*
 * Shows a set of category tiles and opens the article list for whichever tile is tapped. initView
 * makes this fragment the click listener of every tile, onClick maps the tapped view's id to a
 * category key, and startList passes that key to ArticleListActivity. initData does nothing here.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.priralio.common.R;
import com.priralio.common.ui.activity.ArticleListActivity;
import com.priralio.siyobase.base.BaseFragment;

public class BookRoomFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Each tile field is bound and given its listener in initView; onClick tells tiles apart by
     * view id, not by these fields.
     */
    RelativeLayout rl_mingyan,rl_yuhui,rl_biji,rl_geci,rl_meiju,rl_qinghua,rl_renwu,rl_shuangyu,rl_songci,rl_tangshi,rl_haoshu;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_room;
    }

    @Override
    protected void initView(View mRootView) {
        // A tile must be bound and wired here for its tap to reach onClick; a tile left out would
        // do nothing when tapped.
        rl_haoshu = mRootView.findViewById(R.id.rl_haoshu);
        rl_haoshu.setOnClickListener(this);
        rl_meiju = mRootView.findViewById(R.id.rl_meiju);
        rl_meiju.setOnClickListener(this);
        rl_renwu = mRootView.findViewById(R.id.rl_renwu);
        rl_renwu.setOnClickListener(this);
        rl_yuhui = mRootView.findViewById(R.id.rl_yuhui);
        rl_yuhui.setOnClickListener(this);
        rl_mingyan = mRootView.findViewById(R.id.rl_mingyan);
        rl_mingyan.setOnClickListener(this);
        rl_biji = mRootView.findViewById(R.id.rl_biji);
        rl_biji.setOnClickListener(this);
        rl_geci = mRootView.findViewById(R.id.rl_geci);
        rl_geci.setOnClickListener(this);
        rl_qinghua = mRootView.findViewById(R.id.rl_qinghua);
        rl_qinghua.setOnClickListener(this);
        rl_tangshi = mRootView.findViewById(R.id.rl_tangshi);
        rl_tangshi.setOnClickListener(this);
        rl_songci = mRootView.findViewById(R.id.rl_songci);
        rl_songci.setOnClickListener(this);
        rl_shuangyu = mRootView.findViewById(R.id.rl_shuangyu);
        rl_shuangyu.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // A view id with no matching case falls through the switch and starts nothing.
        switch (view.getId()){
            case R.id.rl_biji:
                startList("biji");
                break;
            case R.id.rl_geci:
                startList("geci");
                break;
            case R.id.rl_haoshu:
                startList("haoshu");
                break;
            case R.id.rl_meiju:
                startList("meiju");
                break;
            case R.id.rl_mingyan:
                startList("mingyan");
                break;
            case R.id.rl_qinghua:
                startList("qinghua");
                break;
            case R.id.rl_renwu:
                startList("renwu");
                break;
            case R.id.rl_shuangyu:
                startList("shuangyu");
                break;
            case R.id.rl_songci:
                startList("songci");
                break;
            case R.id.rl_tangshi:
                startList("tangshi");
                break;
            case R.id.rl_yuhui:
                // This tile's key is "yuhuishuo", which differs from its rl_yuhui id suffix, so
                // the key sent is not the tile name.
                startList("yuhuishuo");
                break;
        }
    }

    /**
     * Each tap launches a new ArticleListActivity with the key under the "category" extra, for
     * example "biji" for the rl_biji tile.
     */
    private void startList(String category) {
        Intent intent = new Intent(getActivity(), ArticleListActivity.class);
        intent.putExtra("category",category);
        startActivity(intent);
    }
}
