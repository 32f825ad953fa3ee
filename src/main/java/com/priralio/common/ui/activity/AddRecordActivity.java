/*
 * Edits the text of a single record. initData loads the record named by the recordId extra into
 * etContent, or starts a new one, and saveRecord writes the text back. Saving runs from the save
 * button and from back, and both paths close the screen; the delete button removes the record
 * after a confirmation dialog.
 */
package com.priralio.common.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.common.R;
import com.priralio.common.db.DB;
import com.priralio.common.db.original.RecordBean;
import com.priralio.common.utils.CommUtils;
import com.priralio.common.utils.DialogUtils;
import com.priralio.siyobase.base.BaseActivity;

public class AddRecordActivity extends BaseActivity {
    EditText etContent;
    TextView tvDelete;
    TextView tvSave;
    ImageView ivBack;

    RecordBean recordBean;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        etContent = findViewById(R.id.etContent);
        tvDelete = findViewById(R.id.tvDelete);
        tvSave = findViewById(R.id.tvSave);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("recordId")) {
            recordBean = DB.recordDao().selectId(getIntent().getLongExtra("recordId", 0));
            // Delete is made visible only when an id was passed; otherwise it keeps the visibility
            // the layout gives it.
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            recordBean = new RecordBean();
        }
        // selectId returns null for an unknown id; the screen then edits a new record.
        if (recordBean == null)
            recordBean = new RecordBean();
        etContent.setText(recordBean.getContent());
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        etContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showCommonDialog(AddRecordActivity.this, "提示",
                        "确定删除本条记录吗？", "确定", "取消", new DialogUtils.OnClick() {
                            @Override
                            public void onClickOk() {
                                DB.recordDao().del(recordBean);
                                CommUtils.report("Page_AddBookActivity_Delete");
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
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord();
            }
        });
    }

    private void saveRecord() {
        // Empty text saves nothing, so a new record is never stored blank and an existing one
        // keeps its old content; the screen closes either way.
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            recordBean.setContent(etContent.getText().toString());
            recordBean.setUpdateTime(System.currentTimeMillis());

            // An id of 0 means the record has not been inserted yet, so it gets a creation time
            // and is inserted; any other id is updated in place. Both paths stamp the update time
            // first.
            if (recordBean.getId() != 0) {
                DB.recordDao().upDate(recordBean);
            } else {
                recordBean.setCreateTime(System.currentTimeMillis());
                DB.recordDao().insert(recordBean);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back always saves, so typed text is kept without pressing the save button.
        saveRecord();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_record2;
    }
}
