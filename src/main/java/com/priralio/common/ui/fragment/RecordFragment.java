/*
 * Shows the saved records in a list, lets the user open, delete or star each one, and shows an
 * empty-state view when there is nothing to list. initData reads every record from DB.recordDao()
 * and decides which of rvList, llAdd and tv_try are visible. onResume, a confirmed delete and a
 * star toggle all call initData again, so the list is rebuilt after each of these writes. The add
 * buttons and row taps all go through startAddRecord. The popup behind rl_right switches the list
 * between all records and starred records without going through initData.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.RecordBean;
import com.priralio.common.ui.activity.AddRecordActivity;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.common.utils.PopWindowUtils;
import com.priralio.siyobase.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class RecordFragment extends BaseFragment {
    RecyclerView rvList;
    DataAdapter dataAdapter;
    /**
     * tv_try is shown only while the full list holds one or two records; iv_add is a second add
     * button alongside llAdd.
     */
    TextView iv_add,tv_try;
    /**
     * llAdd is also the empty state: it is visible exactly when rvList is hidden, and tapping it
     * starts a new record.
     */
    LinearLayout llAdd;
    RelativeLayout rl_right;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    protected void initView(View view){
        tv_try = view.findViewById(R.id.tv_try);
        rl_right = view.findViewById(R.id.rl_right);
        llAdd = view.findViewById(R.id.llAdd);
        rvList = view.findViewById(R.id.rvList);
        // The adapter starts on an empty list; rows appear only after initData or a popup choice
        // calls setNewData.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        dataAdapter = new DataAdapter();
        rvList.setAdapter(dataAdapter);
        iv_add = view.findViewById(R.id.iv_add);

        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPop();
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAddRecord(0L);
            }
        });

        llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAddRecord(0L);
            }
        });
    }

    /**
     * Only a positive id is attached as the "recordId" extra. The add buttons pass 0, so
     * AddRecordActivity starts with no extra, while a row tap passes the record's id.
     */
    private void startAddRecord(long id){
        Intent intent = new Intent(getActivity(), AddRecordActivity.class);
        if(id>0){
            intent.putExtra("recordId",id);
        }

        startActivity(intent);
    }

    @Override
    protected void initData() {
        // A null or empty result hides rvList and shows llAdd; it skips setNewData, so the adapter
        // keeps its previous rows, hidden.
        List<RecordBean>list =  DB.recordDao().select();
        if(list!=null && list.size()>0){
            dataAdapter.setNewData(list);
            rvList.setVisibility(View.VISIBLE);
            llAdd.setVisibility(View.GONE);
            // For example, 2 records show tv_try, while 3 or more hide it.
            if(list.size()<=2){
                tv_try.setVisibility(View.VISIBLE);
            }else {
                tv_try.setVisibility(View.GONE);
            }
        }else {
            rvList.setVisibility(View.GONE);
            llAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloading here picks up changes made in AddRecordActivity and resets a starred-only popup
     * choice back to the full list.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Binds each RecordBean to an item_list_record row; every click handler captures the bound
     * item, so a tap acts on that row's record.
     */
    public class DataAdapter extends BaseQuickAdapter<RecordBean, BaseViewHolder>{
        public DataAdapter() {
            super(R.layout.item_list_record, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, RecordBean item) {
            // ivCollect and the iv_right star both follow isCollect: a starred record shows the
            // marker and a filled star.
            ImageView view = helper.getView(R.id.ivCollect);
            if(item.isCollect()){
                view.setVisibility(View.VISIBLE);
            }else {
                view.setVisibility(View.GONE);
            }
            helper.setText(R.id.tvContent,item.getContent());
            // The row shows the update time, formatted by DateUtils.l2s with a year-month-day
            // pattern.
            helper.setText(R.id.tvTime, DateUtils.l2s(item.getUpdateTime(),"yyyy年MM月dd日"));
            helper.getView(R.id.llRoot).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startAddRecord(item.getId());
                }
            });

            // Deletion waits for the confirm dialog. Only onClickOk deletes, reloads the full list
            // and reports the event; cancel and close change nothing.
            helper.getView(R.id.item_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showCommonDialog(getActivity(), "提示","确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                        @Override
                        public void onClickOk() {
                            DB.recordDao().del(item);
                            initData();
                            CommUtils.report("Page_recordFragment_Delete");
                        }

                        @Override
                        public void onClickCancle() {

                        }

                        @Override
                        public void onClickClose() {

                        }
                    });
                }
            });

            // Flips the flag on the bound object, writes it back with upDate, then reloads so the
            // row redraws with the new icon; the reload also drops a starred-only filter.
            helper.getView(R.id.item_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setCollect(!item.isCollect());
                    DB.recordDao().upDate(item);
                    initData();
                }
            });

            ImageView iv_right = helper.getView(R.id.iv_right);
            if(item.isCollect()){
                iv_right.setImageResource(R.drawable.icon_wujiao_white_full);
            }else {
                iv_right.setImageResource(R.drawable.icon_wujiao_white_empty);
            }
        }
    }
    /**
     * Opens the category popup anchored at rl_right. Each choice loads its own list, applies the
     * same list-or-empty-state switch as initData, then dismisses the popup. An empty starred
     * result therefore shows llAdd, just as having no records does.
     */
    private void showPop(){
        PopWindowUtils utils = new PopWindowUtils(getActivity());
        View view = View.inflate(getActivity(), R.layout.layout_pop_record_category,null);
        utils.showPopupWindow(rl_right,view);
        TextView tv_all = view.findViewById(R.id.tv_all);
        TextView tv_star = view.findViewById(R.id.tv_star);
        tv_all.setOnClickListener(v -> {

            List<RecordBean>list =  DB.recordDao().select();
            if(list!=null && list.size()>0){
                dataAdapter.setNewData(list);
                rvList.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
            }else {
                rvList.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
            }


            utils.dismissPop();
        });

        tv_star.setOnClickListener(v -> {

            List<RecordBean>list =  DB.recordDao().selectByCollect(true);
            if(list!=null && list.size()>0){
                dataAdapter.setNewData(list);
                rvList.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
            }else {
                rvList.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
            }


            utils.dismissPop();
        });
    }



}
