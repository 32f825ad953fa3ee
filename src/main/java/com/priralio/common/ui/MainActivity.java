/*
 * Shows one of four tab fragments in a shared container and switches between them when a
 * RadioGroup button is checked. initViews creates the fragments, clears any restored ones from the
 * container, adds the four new ones in a single transaction and shows tab 0. setTab hides every
 * fragment in fragmentList and shows the one at the given index, so it depends on initViews having
 * filled that list first. initListener maps each radio button id to an index, and initData starts
 * the full-screen ad call.
 */
package com.priralio.common.ui;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priralio.common.R;
import com.priralio.common.ui.fragment.BookRoomFragment;
import com.priralio.common.ui.fragment.BookShelfFragment;
import com.priralio.common.ui.fragment.MyFragment;
import com.priralio.common.ui.fragment.RecordFragment;
import com.priralio.common.utils.ADUtils;
import com.priralio.common.utils.CommUtils;
import com.priralio.siyobase.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    private FragmentManager mSupportFragmentManager;
    private long exitTime = 0;
    /**
     * The index in this list is the tab index used by setTab, and it follows the order of the add
     * calls in initViews: 0 record, 1 book shelf, 2 book room, 3 my.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    RecordFragment recordFragment;
    BookRoomFragment bookRoomFragment;
    BookShelfFragment bookShelfFragment;
    MyFragment myFragment;

    FrameLayout mContentFrame;
    RadioGroup rgGroup;



    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mContentFrame = findViewById(R.id.mContentFrame);
        rgGroup = findViewById(R.id.rg_group);
        mSupportFragmentManager = getSupportFragmentManager();
        recordFragment =new RecordFragment();
        bookRoomFragment=new BookRoomFragment();
        bookShelfFragment =new BookShelfFragment();
        myFragment=new MyFragment();
        FragmentTransaction ft = mSupportFragmentManager.beginTransaction();
        // A recreated activity gets its old tabs back; they are dropped for the four above.
        for (Fragment fragment : mSupportFragmentManager.getFragments()) {
            if (fragment.getId() == R.id.mContentFrame) ft.remove(fragment);
        }
        //如果未添加fragment
        if(!recordFragment.isAdded()){
            // Each fragment is added to the list and to the transaction together, so a list index
            // always refers to a fragment that is in the container.
            fragmentList.add(recordFragment);
            ft.add(R.id.mContentFrame, recordFragment);
        }
        if(!bookShelfFragment.isAdded()){
            fragmentList.add(bookShelfFragment);
            ft.add(R.id.mContentFrame, bookShelfFragment);
        }
        if(!bookRoomFragment.isAdded()){
            fragmentList.add(bookRoomFragment);
            ft.add(R.id.mContentFrame, bookRoomFragment);
        }
        if(!myFragment.isAdded()){
            fragmentList.add(myFragment);
            ft.add(R.id.mContentFrame, myFragment);
        }
        // The add transaction is queued before setTab's hide and show transaction, and queued
        // transactions run in order, so the fragments exist when they are hidden and shown.
        ft.commit();
        setTab(0);
    }

    /**
     * 设置进入哪个页面 0 是记账 1 是账本 2  3 是我的
     */
    public void setTab(int pos){
        // The manager is looked up again if setTab runs before initViews has stored it, but an
        // empty fragmentList would still make get(pos) throw.
        if (mSupportFragmentManager == null) {
            mSupportFragmentManager = getSupportFragmentManager();
        }
        //开启事务
        FragmentTransaction ft = mSupportFragmentManager.beginTransaction();
        //先隐藏所有
        for (int i = 0; i < fragmentList.size(); i++) {
            // Every tab is hidden first, so only one stays visible whichever tab was showing
            // before.
            ft.hide(fragmentList.get(i));
        }
        //在显示选中的
        ft.show(fragmentList.get(pos));
        // commitAllowingStateLoss lets a tab switch that comes after the activity saved its state
        // go through without an IllegalStateException.
        ft.commitAllowingStateLoss();
        CommUtils.report("click_main_tab_"+pos);
    }
    @Override
    protected void initData() {
        ADUtils.showFullScreenVideoAd(this);
    }

    @Override
    protected void initListener() {
        // Rechecking the button that is already checked doesn't fire this listener, so no
        // duplicate switch or report happens. Unknown ids fall to default and leave the current
        // tab showing.
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_record:
                    setTab(0);
                    break;
                case R.id.rb_book_record:
                    setTab(1);
                    break;
                case R.id.rb_book_room:
                    setTab(2);
                    break;
                case R.id.rb_my:
                    setTab(3);
                    break;
                default:break;
            }
        });
    }
}
