/*
 * Lists other apps as tappable rows. A tap on any of the four rows opens that app's store detail
 * page through AppMarketUtil.goStoreDetail and then reports an event name through
 * CommUtils.report. All wiring happens in initView on the inflated root, and initData has nothing
 * to load.
 */
package com.priralio.siyobase.ui.fragment;

import android.view.View;

import com.priralio.siyobase.R;
import com.priralio.siyobase.base.BaseFragment;
import com.priralio.siyobase.utils.AppMarketUtil;
import com.priralio.siyobase.utils.CommUtils;

public class RecomentAppFragment extends BaseFragment {


    /**
     * Row views are kept as fields, though each is used only to attach its click listener.
     */
    View ll_read;
    View ll_checklist;
    View ll_bill;
    View ll_run;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recoment_app;
    }

    @Override
    protected void initView(View rootView) {
        ll_run = rootView.findViewById(R.id.ll_run);
        ll_run.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goStoreDetail opens the first installed store from its fixed list; if none is
                // installed, nothing opens, but the event below is still reported.
                AppMarketUtil.goStoreDetail("com.priralio.sport");
                CommUtils.report("market_run");
            }
        });
        ll_read = rootView.findViewById(R.id.ll_read);
        ll_read.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtil.goStoreDetail("com.priralio.read");
                CommUtils.report("market_read");
            }
        });
        ll_checklist = rootView.findViewById(R.id.ll_checklist);
        ll_checklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtil.goStoreDetail("com.priralio.checklist");
                CommUtils.report("market_checklist");
            }
        });

        ll_bill = rootView.findViewById(R.id.ll_bill);
        ll_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketUtil.goStoreDetail("com.priralio.bill");
                CommUtils.report("market_bill");
            }
        });
    }

    /**
     * Left empty because the rows have fixed targets and need no loaded data.
     */
    @Override
    protected void initData() {
    }
}
