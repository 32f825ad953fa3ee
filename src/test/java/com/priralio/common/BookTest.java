/*
 * Robolectric tests that drive MainActivity to its book tab, open AddBookActivity by clicking, and
 * check both the views and the rows in DB.bookDao and DB.recordDao. setUp resets TestSupport,
 * builds MainActivity, switches tabs and keeps the shelf view and its grid. back() replays a
 * return to MainActivity so that the shelf shows what the editor saved. Editors are taken with
 * next after the click that starts them, and toasts and dialogs are read through TestSupport after
 * idle.
 */
package com.priralio.common;

import static com.priralio.common.TestSupport.latestDialog;
import static com.priralio.common.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priralio.common.db.DB;
import com.priralio.common.db.original.BookBean;
import com.priralio.common.db.original.RecordBean;
import com.priralio.common.ui.MainActivity;
import com.priralio.common.ui.activity.AddBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The bookshelf tab (BookShelfFragment) and the book editor (AddBookActivity) on the database. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
    /**
     * Kept so that back() can drive MainActivity's lifecycle.
     */
    ActivityController<MainActivity> controller;
    MainActivity main;
    View shelf;
    RecyclerView grid;

    @Before
    public void setUp() {
        // The tests assume an empty database, as the empty-shelf and row-count checks show, so the
        // reset comes before MainActivity is built.
        TestSupport.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.rb_book_record).performClick();
        TestSupport.idle();
        // Index 1 is the shelf fragment here; the lookup depends on the order in which the tabs'
        // fragments were added.
        shelf = main.getSupportFragmentManager().getFragments().get(1).getView();
        grid = shelf.findViewById(R.id.rv_list);
    }

    private void back() {
        // Pausing and resuming replays a return from the editor; the grid checks after it expect
        // the shelf to show the saved rows.
        controller.pause().resume();
        TestSupport.layout(main);
    }

    private static void type(AddBookActivity editor, int id, String text) {
        ((TextView) editor.findViewById(id)).setText(text);
    }

    private static String text(AddBookActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    /**
     * Opens a blank editor from the shelf's add button and types only the name, leaving the save
     * to the caller.
     */
    private AddBookActivity newBook(String name) {
        shelf.findViewById(R.id.iv_add).performClick();
        AddBookActivity editor = next(main, AddBookActivity.class);
        type(editor, R.id.et_name, name);
        return editor;
    }

    /**
     * The empty state opens the editor, the saved book fills a three-column grid, and tapping its
     * cell reopens the editor on that book.
     */
    @Test
    public void emptyShelfOpensTheEditorAndASavedBookShowsInTheGrid() {
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.rl_empty).getVisibility());
        shelf.findViewById(R.id.rl_empty).performClick();
        AddBookActivity editor = next(main, AddBookActivity.class);
        type(editor, R.id.et_name, "活着");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(editor.isFinishing());
        back();
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(1, grid.getAdapter().getItemCount());
        // No status tab was tapped, so "2" is the status a new book gets by default.
        assertEquals("2", DB.bookDao().select().get(0).getStatus());

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        editor = next(main, AddBookActivity.class);
        assertEquals("活着", text(editor, R.id.et_name));
    }

    /**
     * A blank name, and a name already on the shelf, are each refused with a toast, leaving the
     * editor open and the row count unchanged.
     */
    @Test
    public void emptyOrRepeatedNameIsRefused() {
        AddBookActivity editor = newBook("");
        editor.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
        assertEquals("请输入书名", TestSupport.toastText());
        assertFalse(editor.isFinishing());
        assertEquals(0, DB.bookDao().select().size());

        // The first copy is saved without back(), since only the editor and the database are
        // checked here.
        newBook("围城").findViewById(R.id.tv_save).performClick();
        editor = newBook("围城");
        editor.findViewById(R.id.tv_save).performClick();
        TestSupport.idle();
        assertEquals("已添加过这本书，换个名字吧", TestSupport.toastText());
        assertFalse(editor.isFinishing());
        assertEquals(1, DB.bookDao().select().size());
    }

    /**
     * A book saved after tapping tab 1 gets "1" and an untouched one gets "2". On the shelf, tab 1
     * shows one book, tab 4 hides the grid for the empty state, and tab 0 shows both again.
     */
    @Test
    public void statusTabsFilterTheShelf() {
        AddBookActivity editor = newBook("想读的书");
        editor.findViewById(R.id.tv_status1).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        newBook("在读的书").findViewById(R.id.tv_save).performClick();
        back();
        assertEquals(2, grid.getAdapter().getItemCount());
        shelf.findViewById(R.id.tv_status1).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("想读的书", DB.bookDao().selectByStatus("1").get(0).getName());
        shelf.findViewById(R.id.tv_status4).performClick();
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(View.VISIBLE, shelf.findViewById(R.id.rl_empty).getVisibility());
        shelf.findViewById(R.id.tv_status0).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    /**
     * Fills every field, saves, reopens and checks each value, then edits one field and saves
     * again to show that a reopened book is updated in place.
     */
    @Test
    public void everyFieldTheFormShowsSurvivesAReopen() {
        AddBookActivity editor = newBook("平凡的世界");
        type(editor, R.id.et_author, "路遥");
        editor.findViewById(R.id.et_start_time).performClick();
        DatePickerDialog picker = (DatePickerDialog) latestDialog();
        // Picker months count from 0, so (2024, 0, 15) shows as 2024-01-15 and (2024, 2, 1) below
        // shows as 2024-03-01.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("2024-01-15", text(editor, R.id.et_start_time));
        editor.findViewById(R.id.et_end_time).performClick();
        picker = (DatePickerDialog) latestDialog();
        picker.updateDate(2024, 2, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        type(editor, R.id.et_book_length, "1000000");
        type(editor, R.id.et_book_page, "1200");
        type(editor, R.id.et_time_length, "30");
        type(editor, R.id.et_remark, "好书");
        editor.findViewById(R.id.tv_status3).performClick();
        editor.findViewById(R.id.tv_save).performClick();
        back();

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        editor = next(main, AddBookActivity.class);
        assertEquals("路遥", text(editor, R.id.et_author));
        assertEquals("2024-01-15", text(editor, R.id.et_start_time));
        assertEquals("2024-03-01", text(editor, R.id.et_end_time));
        assertEquals("1000000", text(editor, R.id.et_book_length));
        assertEquals("1200", text(editor, R.id.et_book_page));
        assertEquals("30", text(editor, R.id.et_time_length));
        // The remark typed into et_remark comes back in the full-screen field et_remark_full on
        // reopen.
        assertEquals("好书", text(editor, R.id.et_remark_full));
        type(editor, R.id.et_author, "路遥 著");
        editor.findViewById(R.id.tv_save).performClick();
        BookBean saved = DB.bookDao().select().get(0);
        assertEquals("路遥 著", saved.getAuthor());
        // Status 3 from the first save stays, since no tab was touched before the second save.
        assertEquals("3", saved.getStatus());
        // Still one row: the second save updated the book instead of adding another.
        assertEquals(1, DB.bookDao().select().size());
    }

    /**
     * The full-screen remark view replaces the header and starts with the short field's text; the
     * text edited there is what gets saved after leaving it.
     */
    @Test
    public void remarkEditorOpensFullScreenAndItsTextIsSaved() {
        AddBookActivity editor = newBook("书");
        type(editor, R.id.et_remark, "短评");
        editor.findViewById(R.id.tv_full).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_full).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.rl_header2).getVisibility());
        assertEquals("短评", text(editor, R.id.et_remark_full));
        type(editor, R.id.et_remark_full, "长评");
        editor.findViewById(R.id.iv_quit_full).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.rl_full).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_header2).getVisibility());
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("长评", DB.bookDao().select().get(0).getRemark());
    }

    /**
     * Pressing back with a remark but no name shows the same toast as a nameless save and keeps
     * the editor open.
     */
    @Test
    public void backWithARemarkAndNoNameKeepsTheEditorOpen() {
        AddBookActivity editor = newBook("");
        type(editor, R.id.et_remark, "好书");
        editor.onBackPressed();
        TestSupport.idle();
        assertEquals("请输入书名", TestSupport.toastText());
        assertFalse(editor.isFinishing());
    }

    /**
     * After the author is cleared and saved, the reused cell at position 0, which earlier showed a
     * name, must show empty author text.
     */
    @Test
    public void aBookWithoutAuthorShowsNoneInItsRecycledCell() {
        AddBookActivity editor = newBook("书");
        type(editor, R.id.et_author, "某人");
        editor.findViewById(R.id.tv_save).performClick();
        back();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        editor = next(main, AddBookActivity.class);
        type(editor, R.id.et_author, "");
        editor.findViewById(R.id.tv_save).performClick();
        back();
        TextView author = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_author);
        assertEquals("", author.getText().toString());
    }

    /**
     * Opened with "tag" set to "record", the editor shows and saves the RecordBean whose own id is
     * the "recordId" extra. The book's content is checked too, so it must stay untouched.
     */
    @Test
    public void recordModeShowsAndSavesTheRecordNotTheBook() {
        BookBean book = new BookBean();
        book.setName("书");
        book.setContent("书的内容");
        long bookId = DB.bookDao().insert(book);
        RecordBean record = new RecordBean();
        record.setRecordId(bookId);
        record.setContent("记录");
        long recordId = DB.recordDao().insert(record);
        AddBookActivity editor = Robolectric.buildActivity(AddBookActivity.class,
                new Intent().putExtra("recordId", recordId).putExtra("tag", "record")).setup().get();
        assertEquals("记录", text(editor, R.id.et_record));
        type(editor, R.id.et_record, "改过的记录");
        editor.findViewById(R.id.tv_save).performClick();
        assertEquals("改过的记录", DB.recordDao().selectId(recordId).getContent());
        assertEquals("书的内容", DB.bookDao().selectId(bookId).getContent());
    }

    /**
     * Delete asks for confirmation first: the negative button keeps the row, and the positive one
     * removes it and finishes the editor.
     */
    @Test
    public void deleteAsksFirst() {
        newBook("要删的书").findViewById(R.id.tv_save).performClick();
        back();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AddBookActivity editor = next(main, AddBookActivity.class);
        editor.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals(1, DB.bookDao().select().size());
        editor.findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertTrue(editor.isFinishing());
        // Result code 2 is what the editor reports to its caller after a delete.
        assertEquals(2, shadowOf(editor).getResultCode());
        assertTrue(DB.bookDao().selectByName("要删的书").isEmpty());
    }
}
