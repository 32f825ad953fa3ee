/*
 * Lists the user's saved books from the local database in a three-column grid and filters them by
 * status tabs. onResume refreshes the header remark and reloads all books. loadData queries the
 * book DAO for every row or for one status, then hands the result to the adapter or shows the
 * empty placeholder, and setStatus highlights the matching tab. Tapping a book opens
 * AddBookActivity with its id, while the add button and the empty placeholder open it with no id.
 * Tab, item and add taps each also send a report event.
 */
package com.priralio.common.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.ui.activity.AddBookActivity;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DataUtills;
import com.priralio.common.utils.DateUtils;
import com.priralio.siyobase.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BookShelfFragment extends BaseFragment implements View.OnClickListener {
    RecyclerView rv_list;
    TextView tv_status0, tv_status1, tv_status2, tv_status3, tv_status4,iv_add;
    TextView tv_title;
    RelativeLayout rl_empty;

    BookShelfAdapter bookShelfAdapter;
    /**
     * Holds the last query result from loadData; the item click handler indexes it by adapter
     * position.
     */
    List<BookBean> bookBeans;
    /**
     * The selected tab as a decimal string, written by setStatus; for example pos 2 gives "2".
     */
    String status;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    protected void initView(View mRootView) {
        tv_title = mRootView.findViewById(R.id.tv_title);


        tv_status0 = mRootView.findViewById(R.id.tv_status0);
        tv_status0.setOnClickListener(this);
        tv_status1 = mRootView.findViewById(R.id.tv_status1);
        tv_status1.setOnClickListener(this);
        tv_status2 = mRootView.findViewById(R.id.tv_status2);
        tv_status2.setOnClickListener(this);
        tv_status3 = mRootView.findViewById(R.id.tv_status3);
        tv_status3.setOnClickListener(this);
        tv_status4 = mRootView.findViewById(R.id.tv_status4);
        tv_status4.setOnClickListener(this);

        iv_add = mRootView.findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        rl_empty = mRootView.findViewById(R.id.rl_empty);
        rl_empty.setOnClickListener(this);

        rv_list = mRootView.findViewById(R.id.rv_list);
        // A span count of 3 lays books out three per row, so seven books fill three rows with one
        // book in the last.
        rv_list.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        bookShelfAdapter = new BookShelfAdapter();
        rv_list.setAdapter(bookShelfAdapter);
        // The position indexes bookBeans, which must be the same list that was last handed to
        // the adapter. Both are set together in loadData, so they stay in step.
        bookShelfAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // The size check stops a click from indexing an empty list; when loadData finds no
                // books it hides the grid instead of clearing the adapter.
                if (bookBeans != null && bookBeans.size() > 0) {
                    Intent intent = new Intent(getActivity(), AddBookActivity.class);
                    // Passing the id under "bookId" is the only difference from the add launches
                    // in onClick, which start AddBookActivity with no extras.
                    intent.putExtra("bookId", bookBeans.get(position).getId());
                    startActivity(intent);
                    CommUtils.report("Page_BookShelfFragment_onitemclick");
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading in onResume picks up books added or edited in AddBookActivity once the user
        // returns. It always resets the filter to all books, so a selected status tab is not kept.
        tv_title.setText(DataUtills.getFamousRemark());
        loadData("");
    }

    @Override
    protected void initData() {

    }

    /**
     * A null or empty status loads every book and selects tab 0. Any other status must be a
     * decimal string, since Integer.parseInt throws NumberFormatException on anything else; for
     * example loadData("3") queries status "3" and highlights tv_status3.
     */
    protected void loadData(String status) {
        if (TextUtils.isEmpty(status)) {
            bookBeans = DB.bookDao().select();
            setStatus(0);
        } else {
            // selectByStatus receives the raw string, while the tab index is parsed from that same
            // string.
            bookBeans = DB.bookDao().selectByStatus(status);
            setStatus(Integer.parseInt(status));
        }
        // A null or empty result shows rl_empty and hides the grid without clearing the adapter,
        // so the old rows stay in it while hidden.
        if (bookBeans != null && bookBeans.size() > 0) {
            bookShelfAdapter.setNewData(bookBeans);
            rv_list.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        } else {
            rv_list.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Styles the tab for pos in bold black, or bold red for 4, and every other tab in regular
     * gray. Each branch resets all five tabs, so the previous selection never stays bold. A pos
     * outside 0 to 4 matches no branch and leaves all tab styles as they were.
     */
    private void setStatus(int pos) {
        status = "" + pos;
        if (pos == 0) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(true);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 1) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(true);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 3) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(true);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 2) {
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.black));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(true);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 4) {
            // Tab 4 is the only tab highlighted in red instead of black.
            tv_status0.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status1.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getActivity().getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getActivity().getResources().getColor(R.color.red));
            tv_status0.getPaint().setFakeBoldText(false);
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(true);
        }

    }

    private int getColorId() {
        List<Integer> list = new ArrayList<>();
        list.add(R.color.text_green);
        list.add(R.color.light_pink);
        list.add(R.color.solar_background);
        list.add(R.color.titleColorSelected);
        list.add(R.color.light_coffee);
        list.add(R.color.light_white);

        return list.get(new Random().nextInt(5));
    }

    @Override
    public void onClick(View view) {
        // Each status tab reloads with its own digit as the status string. It then reports an
        // event named after the tab's visible text, so the event name changes if the label text
        // changes.
        switch (view.getId()) {
            case R.id.tv_status0:
                loadData("");
                CommUtils.report("Page_BookShelfFragment_status" + tv_status0.getText().toString());
                break;
            case R.id.tv_status1:
                loadData("1");
                CommUtils.report("Page_BookShelfFragment_status" + tv_status1.getText().toString());

                break;
            case R.id.tv_status2:
                loadData("2");
                CommUtils.report("Page_BookShelfFragment_status" + tv_status2.getText().toString());

                break;
            case R.id.tv_status3:
                loadData("3");
                CommUtils.report("Page_BookShelfFragment_status" + tv_status3.getText().toString());

                break;
            case R.id.tv_status4:
                loadData("4");
                CommUtils.report("Page_BookShelfFragment_status" + tv_status4.getText().toString());

                break;
            case R.id.rl_empty:
                // Both the empty placeholder and the add button open AddBookActivity with no
                // bookId extra; only the reported event name tells them apart.
                startActivity(new Intent(getActivity(), AddBookActivity.class));
                CommUtils.report("Page_BookShelfFragment_add_empty");

                break;
            case R.id.iv_add:
                startActivity(new Intent(getActivity(), AddBookActivity.class));
                CommUtils.report("Page_BookShelfFragment_add");

                break;
        }
    }

    /**
     * A non-static inner class, so each instance holds a reference to the fragment. Each grid cell
     * shows the book name in two views, the author and the creation time.
     */
    public class BookShelfAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {


        public BookShelfAdapter() {
            super(R.layout.item_book_shelf, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BookBean shelfBean) {
            baseViewHolder.setText(R.id.tv_name_bottom, shelfBean.getName());
            baseViewHolder.setText(R.id.tv_name, shelfBean.getName());
            // Cells are recycled, so a book without an author clears the previous one's.
            if (!TextUtils.isEmpty(shelfBean.getAuthor())) {
                baseViewHolder.setText(R.id.tv_author, shelfBean.getAuthor());
            } else {
                baseViewHolder.setText(R.id.tv_author, "");
            }
            // The creation time is rendered by DateUtils.l2s with the pattern yyyy.MM.dd, a dotted
            // year, month and day.
            baseViewHolder.setText(R.id.tv_create_time, DateUtils.l2s(shelfBean.getCreatTime(), "yyyy.MM.dd"));

            ImageView imageView = baseViewHolder.getView(R.id.iv_icon);

        }
    }


}
