/*
 * Tests the notes tab of MainActivity and the note editor against the database. setUp keeps the
 * activity controller so back can pause and resume MainActivity the way returning from the editor
 * would; the tests rely on resume re-reading the list from the database. note inserts rows
 * directly through the DAO, skipping the UI, while the tests cover adding, editing, ordering,
 * starring, filtering and deleting with confirmation. After the reset each test starts from an
 * empty table, so ids count up from 1.
 */
package com.priralio.common;

import static com.priralio.common.TestSupport.clickInRow;
import static com.priralio.common.TestSupport.latestDialog;
import static com.priralio.common.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.db.DB;
import com.priralio.common.db.original.RecordBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.AddRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

/** The notes tab (RecordFragment) and the note editor (AddRecordActivity) on the database. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {
    /**
     * Kept so back can drive MainActivity's lifecycle.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        list = main.findViewById(R.id.rvList);
    }

    /**
     * Pause then resume makes MainActivity reload its list, and laying out afterwards creates the
     * rows that clickInRow taps.
     */
    private void back() {
        controller.pause().resume();
        TestSupport.layout(main);
    }

    /**
     * Creation and update times are set to the same value; the id returned by insert is stored on
     * the bean so later lookups by id work.
     */
    private RecordBean note(String content, long time, boolean star) {
        RecordBean bean = new RecordBean();
        bean.setContent(content);
        bean.setCreateTime(time);
        bean.setUpdateTime(time);
        bean.setCollect(star);
        bean.setId(DB.recordDao().insert(bean));
        return bean;
    }

    @Test
    public void addThenOpenAndEditANote() {
        // An empty editor opens from iv_add; saving finishes it, and after back the list has one
        // row.
        main.findViewById(R.id.iv_add).performClick();
        AddRecordActivity editor = next(main, AddRecordActivity.class);
        ((EditText) editor.findViewById(R.id.etContent)).setText("第一条笔记");
        editor.findViewById(R.id.tvSave).performClick();
        assertTrue(editor.isFinishing());
        back();
        assertEquals(1, list.getAdapter().getItemCount());

        // Tapping a row opens the editor on that note with tvDelete shown; back saves the changed
        // text in place, so the table still has one row.
        clickInRow(main, list, 0, R.id.llRoot);
        editor = next(main, AddRecordActivity.class);
        EditText content = editor.findViewById(R.id.etContent);
        assertEquals("第一条笔记", content.getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.tvDelete).getVisibility());
        content.setText("改过的笔记");
        editor.onBackPressed();
        assertEquals("改过的笔记", DB.recordDao().select().get(0).getContent());
        assertEquals(1, DB.recordDao().select().size());
    }

    @Test
    public void aNoteReadAgainComesFirstInAllAndStarred() {
        // Two starred notes where "旧" is older, so it sits at row 1 under newest-first order.
        note("旧", 1000, true);
        note("新", 2000, true);
        back();
        clickInRow(main, list, 1, R.id.llRoot);
        next(main, AddRecordActivity.class).onBackPressed();
        back();
        // Opening and leaving the older note moves it to the top, both in the full list and under
        // the starred filter.
        assertEquals("旧", first());
        main.findViewById(R.id.rl_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_star).performClick();
        assertEquals("旧", first());
    }

    private String first() {
        // Reads the content of item 0 through BaseQuickAdapter, the adapter type the list uses.
        return ((RecordBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0)).getContent();
    }

    @Test
    public void editorOnAMissingNoteSavesTheTextAsNew() {
        // No note has id 99 in the empty table, so the text is saved as a new row and becomes the
        // only one.
        AddRecordActivity editor = Robolectric.buildActivity(AddRecordActivity.class,
                new Intent().putExtra("recordId", 99L)).setup().get();
        ((EditText) editor.findViewById(R.id.etContent)).setText("新写的");
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals("新写的", DB.recordDao().select().get(0).getContent());
    }

    @Test
    public void emptyNoteSavesNothing() {
        // llAdd is the add entry shown on an empty list; saving with no text finishes the editor
        // but stores nothing.
        main.findViewById(R.id.llAdd).performClick();
        AddRecordActivity editor = next(main, AddRecordActivity.class);
        editor.findViewById(R.id.tvSave).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(0, DB.recordDao().select().size());
    }

    @Test
    public void listIsNewestFirst() {
        note("旧", 1000, false);
        note("新", 2000, false);
        // Times 2000 and 1000 put "新" first under newest-first order.
        back();
        assertEquals("新", first());
    }

    @Test
    public void deleteOnlyOnConfirm() {
        note("要删的", 1000, false);
        back();
        // item_left asks for confirmation: the negative button keeps the note and the positive one
        // deletes it; idling lets each choice take effect before counting.
        clickInRow(main, list, 0, R.id.item_left);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(1, DB.recordDao().select().size());
        clickInRow(main, list, 0, R.id.item_left);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(0, DB.recordDao().select().size());
        // Once the last note is deleted the empty-state add entry is shown.
        assertEquals(View.VISIBLE, main.findViewById(R.id.llAdd).getVisibility());
    }

    @Test
    public void deleteFromTheEditorAsksFirst() {
        long id = note("要删的", 1000, false).getId();
        back();
        clickInRow(main, list, 0, R.id.llRoot);
        AddRecordActivity editor = next(main, AddRecordActivity.class);
        // Delete in the editor only opens the dialog; the editor finishes and the row is gone
        // after confirming.
        editor.findViewById(R.id.tvDelete).performClick();
        assertFalse(editor.isFinishing());
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(editor.isFinishing());
        assertEquals(null, DB.recordDao().selectId(id));
    }

    @Test
    public void starPersistsAndFilterShowsStarredOnly() {
        note("普通", 1000, false);
        note("星标", 2000, false);
        back();
        // Row 0 is the newer note, inserted second with id 2, so starring it sets collect on id 2
        // only.
        clickInRow(main, list, 0, R.id.item_right);
        assertTrue(DB.recordDao().selectId(2).isCollect());
        assertFalse(DB.recordDao().selectId(1).isCollect());

        main.findViewById(R.id.rl_right).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.tv_star).performClick();
        // The starred filter shows one note and closes its popup; tv_all then brings back both.
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(pop.isShowing());

        main.findViewById(R.id.rl_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all).performClick();
        assertEquals(2, list.getAdapter().getItemCount());

        // Unstarring row 0 leaves no starred note, so the starred filter shows the empty state.
        clickInRow(main, list, 0, R.id.item_right);
        main.findViewById(R.id.rl_right).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_star).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.llAdd).getVisibility());
    }
}
