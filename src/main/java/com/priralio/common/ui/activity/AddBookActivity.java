/*
 * Lets the user create or edit a book entry and, when opened with a record id, the content of one
 * record tied to that book. Intent extras pick the mode: initData loads or creates bookBean and
 * recordBean and fills the form through setView, while initViews wires the buttons and date
 * pickers. saveData copies the form back into bookBean and either updates or inserts it, then
 * finishes with result 0; deletion finishes with result 2. The status field is kept as a digit
 * string by setStatus and read by saveData.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ToastUtils;
import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.db.original.RecordBean;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DateUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.common.utils.ServiceUtills;
import com.priralio.common.utils.TextUtil;
import com.priralio.siyobase.base.BaseActivity;

import java.util.Date;
import java.util.List;

public class AddBookActivity extends BaseActivity {

    ImageView iv_back;
    EditText et_record;
    View tv_full, rl_header2, rl_full;
    EditText et_remark_full;
    ImageView iv_quit_full;
    TextView tv_status1, tv_status2, tv_status3, tv_status4;
    EditText et_name,et_author, et_time_length, et_book_length,
            et_now_page, et_book_page, et_remark;
    TextView et_start_time, et_end_time;
    TextView tv_delete, tv_save;
    BookBean bookBean;
    RecordBean recordBean;
    /**
     * Reading status as the string form of a number from 1 to 4; setStatus is the only place that
     * writes it, and saveData stores it unchanged.
     */
    String status;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        CommUtils.report("Page_in_AddBookActivity");
        et_record = findViewById(R.id.et_record);
        tv_full = findViewById(R.id.tv_full);
        // This listener is set before et_remark_full and rl_full are looked up below; that works
        // because those fields are only read when a click happens, after initViews has returned.
        tv_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the full-screen editor copies the short remark in and hides the normal
                // header; iv_quit_full below copies the text back, so edits made in either view
                // survive the switch.
                et_remark_full.setText(et_remark.getText().toString());
                rl_full.setVisibility(View.VISIBLE);
                rl_header2.setVisibility(View.GONE);
            }
        });
        rl_header2 = findViewById(R.id.rl_header2);
        rl_full = findViewById(R.id.rl_full);
        et_remark_full = findViewById(R.id.et_remark_full);
        iv_quit_full = findViewById(R.id.iv_quit_full);
        iv_quit_full.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_remark.setText(et_remark_full.getText().toString());
                rl_full.setVisibility(View.GONE);
                rl_header2.setVisibility(View.VISIBLE);
            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes through onBackPressed, so the same save-or-leave rule applies as for
                // the system back key.
                onBackPressed();
            }
        });
        tv_status1 = findViewById(R.id.tv_status1);
        // Each of the four buttons passes its own number, which becomes the saved status; for
        // example, tapping the third gives status "3".
        tv_status1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(1);
            }
        });
        tv_status2 = findViewById(R.id.tv_status2);
        tv_status2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(2);
            }
        });
        tv_status3 = findViewById(R.id.tv_status3);
        tv_status3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(3);
            }
        });
        tv_status4 = findViewById(R.id.tv_status4);
        tv_status4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStatus(4);
            }
        });
        et_name = findViewById(R.id.et_name);
        et_author = findViewById(R.id.et_author);
        et_start_time = findViewById(R.id.et_start_time);
        et_end_time = findViewById(R.id.et_end_time);
        et_time_length = findViewById(R.id.et_time_length);
        et_book_length = findViewById(R.id.et_book_length);
        et_now_page = findViewById(R.id.et_now_page);
        et_book_page = findViewById(R.id.et_book_page);
        et_remark = findViewById(R.id.et_remark);
        tv_save = findViewById(R.id.tv_save);
        tv_delete = findViewById(R.id.tv_delete);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        et_start_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every click. The chosen date is shown in the field as
                // yyyy-MM-dd, and saveData reads it back from there.
                new TimePickerBuilder(AddBookActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        et_start_time.setText(
                                DateUtils.l2s(date.getTime(), "yyyy-MM-dd"));
                    }
                }).build().show();
            }
        });
        et_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerBuilder(AddBookActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        et_end_time.setText(
                                DateUtils.l2s(date.getTime(), "yyyy-MM-dd"));
                    }
                }).build().show();
            }
        });
    }


    private void showDeleteDialog() {
        DialogUtils.showCommonDialog(this, "提示", "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
            @Override
            public void onClickOk() {
                DB.bookDao().del(bookBean);
                ToastUtils.showLong("删除成功");
                CommUtils.report("Page_AddBookActivity_Delete");
                // Result code 2 lets the caller tell a deletion apart from a save, which finishes
                // with 0.
                setResult(2);
                finish();
            }

            @Override
            public void onClickCancle() {

            }

            @Override
            public void onClickClose() {

            }
        });
    }

    /**
     * An empty name blocks the save with a toast and keeps the screen open. Everything that
     * setView shows is copied from the form; an empty date or number field saves 0.
     */
    private void saveData() {
        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.showLong("请输入书名");
            return;
        }
        bookBean.setName(et_name.getText().toString());
        bookBean.setRemark(et_remark.getText().toString());
        bookBean.setStatus(status);
        bookBean.setAuthor(et_author.getText().toString());
        bookBean.setStartReadTime(DateUtils.s2l(et_start_time.getText().toString(), "yyyy-MM-dd"));
        bookBean.setEndReadTime(DateUtils.s2l(et_end_time.getText().toString(), "yyyy-MM-dd"));
        bookBean.setWordCount(number(et_book_length));
        bookBean.setPageCount(number(et_book_page));
        bookBean.setReadLength(number(et_time_length));

        // The mode is chosen from the same extras initData used. recordId wins over bookId, so
        // with both present the record branch runs and the book's own content is left as it was.
        if (getIntent().hasExtra("recordId")) {
            DB.bookDao().upDate(bookBean);
            recordBean.setContent(et_record.getText().toString());
            DB.recordDao().upDate(recordBean);
        } else {
            // Only without a record does et_record hold the book's own content.
            bookBean.setContent(et_record.getText().toString());
            if (getIntent().hasExtra("bookId")) {
                DB.bookDao().upDate(bookBean);
            } else {
                // Only brand-new books are checked for duplicate names. Any match from
                // selectByName stops the save with a toast and keeps the screen open, while edits
                // through bookId are not checked.
                List<BookBean> list = DB.bookDao().selectByName(bookBean.getName());
                if (list != null && list.size() > 0) {
                    ServiceUtills.showToast("已添加过这本书，换个名字吧");
                    return;
                }
                DB.bookDao().insert(bookBean);
            }
        }
        CommUtils.report("Page_AddBookActivity_save_success");
        // Result 0 marks a successful save for the caller.
        setResult(0);
        finish();
    }

    /**
     * Turns an empty field into 0; text that is not a whole int makes Integer.parseInt throw
     * NumberFormatException.
     */
    private int number(EditText et) {
        String text = et.getText().toString();
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }

    @Override
    protected void initData() {
        // The optional tag extra only decides which text areas show: "remark" hides et_record,
        // "record" hides et_remark, and any other tag or no tag shows both.
        String tag = getIntent().getStringExtra("tag");
        if (getIntent().hasExtra("tag") && tag.equals("remark")) {
            et_remark.setVisibility(View.VISIBLE);
            et_record.setVisibility(View.GONE);
        } else if (getIntent().hasExtra("tag") && tag.equals("record")) {
            et_remark.setVisibility(View.GONE);
            et_record.setVisibility(View.VISIBLE);
        } else {
            et_remark.setVisibility(View.VISIBLE);
            et_record.setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("recordId")) {
            // Record mode: the record is loaded first, and its getRecordId() is used as the id of
            // the owning book.
            recordBean = DB.recordDao().selectId(getIntent().getLongExtra("recordId", 0));
            bookBean = DB.bookDao().selectId(recordBean.getRecordId());
            setView();
            // This must come after setView, which fills et_record with the book's content. The
            // record's content replaces it here and is what saveData writes back to the record.
            et_record.setText(recordBean.getContent());
        } else if (getIntent().hasExtra("bookId")) {
            bookBean = DB.bookDao().selectId(getIntent().getLongExtra("bookId", 0));
            setView();
        } else {
            // New book: the status starts as "2" both in the bean and through setStatus, which
            // also highlights the second button. The creation time is stamped when the screen
            // opens, not when it saves.
            bookBean = new BookBean();
            bookBean.setStatus("2");
            bookBean.setCreatTime(System.currentTimeMillis());
            recordBean = new RecordBean();
            setStatus(2);
        }
    }


    /**
     * Shows the chosen button in black bold (red bold for 4) and greys the others. A pos outside 1
     * to 4 still becomes the status string but leaves the colours as they were.
     */
    private void setStatus(int pos) {
        status = "" + pos;
        if (pos == 1) {
            tv_status1.setTextColor(getResources().getColor(R.color.black));
            tv_status2.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.getPaint().setFakeBoldText(true);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 3) {
            tv_status3.setTextColor(getResources().getColor(R.color.black));
            tv_status1.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status2.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(true);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 2) {
            tv_status2.setTextColor(getResources().getColor(R.color.black));
            tv_status1.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(true);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(false);
        } else if (pos == 4) {
            tv_status2.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status1.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status3.setTextColor(getResources().getColor(R.color.text_gray));
            tv_status4.setTextColor(getResources().getColor(R.color.red));
            tv_status1.getPaint().setFakeBoldText(false);
            tv_status2.getPaint().setFakeBoldText(false);
            tv_status3.getPaint().setFakeBoldText(false);
            tv_status4.getPaint().setFakeBoldText(true);
        }
        CommUtils.report("Page_AddBookActivity_setStatus_" + pos);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onBackPressed() {
        // Leaving saves only when the remark has text. If the name is then empty, saveData shows
        // its toast and stays, so the user cannot leave until a name is typed or the remark is
        // cleared. With an empty remark the screen closes and other edits are dropped.
        if (!TextUtils.isEmpty(et_remark.getText().toString())) {
            saveData();
        } else {
            finish();
        }
    }

    private void setView() {
        // A stored status such as "3" is parsed back to 3 to restore the highlight. An empty
        // status skips setStatus, so the status field stays null and saveData will store null.
        if (!TextUtils.isEmpty(bookBean.getStatus()))
            setStatus(Integer.parseInt(bookBean.getStatus()));
        et_name.setText(bookBean.getName());
        et_remark.setText(TextUtil.getText(bookBean.getRemark()));
        et_record.setText(TextUtil.getText(bookBean.getContent()));
        et_author.setText(TextUtil.getText(bookBean.getAuthor()));
        // Dates of 0 or less count as unset, so the date fields keep their layout text instead of
        // showing the epoch.
        if (bookBean.getStartReadTime() > 0)
            et_start_time.setText(
                    DateUtils.l2s(bookBean.getStartReadTime(), "yyyy-MM-dd"));
        if (bookBean.getEndReadTime() > 0)
            et_end_time.setText(
                    DateUtils.l2s(bookBean.getEndReadTime(), "yyyy-MM-dd"));
        // Counts are shown as plain digits, including 0, so number() in saveData parses them back
        // to the same values.
        et_book_length.setText(bookBean.getWordCount() + "");
        et_book_page.setText(bookBean.getPageCount() + "");

        // The full-screen remark editor is filled from et_remark, which was set above, so this
        // line has to stay after that setText; opening and closing it copy the text over again.
        et_remark_full.setText(et_remark.getText().toString());
        et_time_length.setText(bookBean.getReadLength() + "");
        // The current-page field always starts empty, whatever the book holds.
        et_now_page.setText("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_book;
    }
}
