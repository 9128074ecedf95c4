/*
 * Robolectric tests of MainActivity's history tab. Each test stores records directly through
 * HistoryBeanSqlUtil, opens the tab through App.mainOnTab, and then reads what a user would see
 * from adapter row views, the title bar, dialogs and toasts. Records go in oldest first and are
 * expected to be listed newest first, and actions on one car number are expected to reach every
 * record of it. Helpers turn the list into short strings of numbers or check marks, so each
 * assertion compares a whole screen state at once.
 */
package com.bravirex;

import static com.bravirex.App.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravirex.Activity.MainActivity;
import com.bravirex.Bean.HistoryBean;
import com.bravirex.Bean.HistoryBeanSqlUtil;
import com.bravirex.Utils.Constants;
import com.bravirex.Utils.DataUtil;
import com.bravirex.Utils.TimeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private MainActivity activity;

    /** Stores the plates as the recognition flow does, oldest first, and opens the history tab. */
    private void open(String... plates) {
        for (String plate : plates) {
            // A null id lets the store assign ids in insertion order; the "no" upload flag and the
            // empty note mark a fresh record.
            HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, plate, "/sdcard/" + plate + ".jpg", TimeUtils.getDayTime(),
                    Constants.Location, "no", "", Constants.Longitude, Constants.Latitude));
        }
        activity = App.mainOnTab(R.id.id_menu_history);
    }

    private void openFour() {
        // 京A12345 appears twice, so behaviour per car number can be seen. Newest first, the rows
        // are 粤C11111, 京A12345, 沪B6789C, 京A12345.
        open("京A12345", "沪B6789C", "京A12345", "粤C11111");
    }

    private ListView list() {
        return (ListView) activity.findViewById(R.id.id_listview);
    }

    private View row(int i) {
        // Builds a fresh row view from the adapter each time, so it reflects the adapter's current
        // state rather than what the ListView last laid out.
        return list().getAdapter().getView(i, null, list());
    }

    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }

    private String title() {
        // Child 1 of the title bar is read as the title text, and child 2 as the menu icon. These
        // helpers depend on that child order.
        return ((TextView) ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(1)).getText().toString();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list().getAdapter().getCount(); i++) s.append(text(row(i), R.id.id_carnum)).append(' ');
        return s.toString().trim();
    }

    /** Per row: x checked, o unchecked, - no checkbox. */
    private String marks() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            View r = row(i);
            // For example, "oxox" means four checkboxes shown, with rows 1 and 3 checked.
            s.append(r.findViewById(R.id.id_checked).getVisibility() == View.VISIBLE ? 'x'
                    : r.findViewById(R.id.id_uncheck).getVisibility() == View.VISIBLE ? 'o' : '-');
        }
        return s.toString();
    }

    private static int stored() {
        return HistoryBeanSqlUtil.getInstance().searchAll().size();
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Taps row 0, then the sheet's button, then the confirm dialog's button. */
    private void sheet(int button, int answer) {
        click(row(0));
        click(inDialog(button));
        click(inDialog(answer));
    }

    @Test
    public void listShowsTheRecordsNewestFirstWithTheCountInTheTitle() {
        openFour();
        // The title counts records, 4, not distinct car numbers, 3.
        assertEquals("历史记录：4台", title());
        assertEquals("粤C11111 京A12345 沪B6789C 京A12345", rows());
        assertEquals(View.GONE, visibility(R.id.id_empty));
        // An empty note still shows its label, with nothing after it.
        assertEquals("备注：", text(row(0), R.id.id_detail).toString());
    }

    @Test
    public void noRecordsShowTheEmptyState() {
        open();
        assertEquals("历史记录：0台", title());
        assertEquals(View.VISIBLE, visibility(R.id.id_empty));
        // The list is hidden entirely, not just left empty.
        assertEquals(View.GONE, visibility(R.id.id_listview));
    }

    @Test
    public void theMenuIconOpensTheSearchWhichFiltersByCarNumberInRed() {
        openFour();
        // Child 2 of the title bar is the menu icon; it is shown while the search is hidden.
        View menu = ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        assertEquals(View.GONE, visibility(R.id.id_search_layout));
        assertEquals(View.VISIBLE, menu.getVisibility());

        click(menu);
        assertEquals(View.VISIBLE, visibility(R.id.id_search_layout));
        assertEquals(View.GONE, menu.getVisibility());
        // Opening the search stores in DataUtil's saved setting that it is no longer hidden.
        assertFalse(DataUtil.getHideSearch(activity));

        ((EditText) activity.findViewById(R.id.id_search_edit)).setText("A12");
        // A12 matches inside the number, not only at its start, and both 京A12345 records stay in
        // newest-first order.
        assertEquals("京A12345 京A12345", rows());
        Spanned carNum = (Spanned) text(row(0), R.id.id_carnum);
        ForegroundColorSpan[] spans = carNum.getSpans(0, carNum.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        // Exactly one span, in opaque red, covering only the matched characters.
        assertEquals(0xFFFF0000, spans[0].getForegroundColor());
        assertEquals("A12", carNum.subSequence(carNum.getSpanStart(spans[0]), carNum.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void closingTheSearchHidesItAndRestoresTheFullList() {
        // The saved setting starts with the search shown, so the menu icon is hidden when the tab
        // opens.
        DataUtil.setHideSearch(RuntimeEnvironment.getApplication(), false);
        openFour();
        View menu = ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(2);
        // Because the search is already open, the menu icon is hidden from the start.
        assertEquals(View.GONE, menu.getVisibility());
        ((EditText) activity.findViewById(R.id.id_search_edit)).setText("粤");
        assertEquals("粤C11111", rows());

        click(activity.findViewById(R.id.id_search_close));
        assertEquals(View.GONE, visibility(R.id.id_search_layout));
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(DataUtil.getHideSearch(activity));
        assertEquals("粤C11111 京A12345 沪B6789C 京A12345", rows());
        // After closing, car numbers are plain text again, with no highlight span.
        assertFalse(text(row(0), R.id.id_carnum) instanceof Spanned);
    }

    @Test
    public void longPressStartsMultiSelectWhereTapsToggleACarNumber() {
        openFour();
        assertEquals("----", marks());
        // A long press enters multi-select without selecting the pressed row, so every row shows
        // an unchecked box.
        row(0).performLongClick();
        App.idle();
        assertEquals(View.VISIBLE, visibility(R.id.id_botom));
        assertEquals("oooo", marks());

        click(row(1));
        // Tapping row 1 (京A12345) checks both rows of that number, 1 and 3. Tapping row 3 then
        // unchecks both.
        assertEquals("oxox", marks());
        click(row(3));
        assertEquals("oooo", marks());
        // In multi-select a tap toggles the selection instead of opening the row's sheet.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        click(activity.findViewById(R.id.id_all));
        assertEquals("xxxx", marks());
        // After select-all the button's label reads 反选, and after the second tap it reads 全选
        // again.
        assertEquals("反选", ((TextView) activity.findViewById(R.id.id_all_text)).getText().toString());
        click(activity.findViewById(R.id.id_all));
        assertEquals("oooo", marks());
        assertEquals("全选", ((TextView) activity.findViewById(R.id.id_all_text)).getText().toString());

        // A selection made before cancel is dropped, and nothing is deleted.
        click(row(2));
        click(activity.findViewById(R.id.id_cancel));
        assertEquals(View.GONE, visibility(R.id.id_botom));
        assertEquals("----", marks());
        assertEquals(4, stored());
    }

    @Test
    public void deleteRemovesEveryRecordOfTheSelectedCarNumbers() {
        openFour();
        row(0).performLongClick();
        // Rows 0 and 3 are 粤C11111 and 京A12345. Deleting them removes three records, including the
        // 京A12345 duplicate in row 1, and leaves only 沪B6789C.
        click(row(0));
        click(row(3));
        click(activity.findViewById(R.id.id_del));
        assertEquals("沪B6789C", rows());
        assertEquals(1, stored());
        assertEquals("历史记录：1台", title());
        assertEquals(View.GONE, visibility(R.id.id_botom));
        assertEquals("-", marks());
    }

    @Test
    public void deleteWithNothingSelectedOnlyWarns() {
        openFour();
        row(0).performLongClick();
        // With nothing checked, delete only shows a toast and multi-select stays open.
        click(activity.findViewById(R.id.id_del));
        assertEquals("请先选择！", ShadowToast.getTextOfLatestToast());
        assertEquals(4, stored());
        assertEquals(View.VISIBLE, visibility(R.id.id_botom));
    }

    @Test
    public void aNoteIsSavedAndShownButAnEmptyOneIsRefused() {
        openFour();
        // Row 1 is the newer 京A12345 record, which is index 2 in searchAll's oldest-first list.
        click(row(1));
        click(inDialog(R.id.id_bt01));
        Dialog edit = ShadowDialog.getLatestDialog();
        click(edit.findViewById(R.id.tv_sure));
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // An empty note keeps the editor open and leaves the record unchanged.
        assertTrue(edit.isShowing());
        assertEquals("", HistoryBeanSqlUtil.getInstance().searchAll().get(2).getDetail());

        ((EditText) edit.findViewById(R.id.editText)).setText("蓝色轿车");
        click(edit.findViewById(R.id.tv_sure));
        assertFalse(edit.isShowing());
        assertEquals("蓝色轿车", HistoryBeanSqlUtil.getInstance().searchAll().get(2).getDetail());
        // The note updates the record in place instead of adding a new one, so the count stays at
        // 4.
        assertEquals(4, stored());
        assertEquals("备注：蓝色轿车", text(row(1), R.id.id_detail).toString());
        // Row 3 is the older 京A12345 record, which keeps its empty note: a note belongs to one
        // record, not to the car number.
        assertEquals("备注：", text(row(3), R.id.id_detail).toString());
    }

    @Test
    public void deleteThisCarNumberRemovesItsRecordsOnlyWhenConfirmed() {
        // Here a 京A12345 is inserted last, so it is row 0 and is the number the sheet deletes.
        // Both of its records go, leaving 沪B6789C and 粤C11111.
        open("粤C11111", "沪B6789C", "京A12345", "京A12345");
        // Cancel in the confirmation dialog leaves all four records.
        sheet(R.id.id_bt02, R.id.id_cancel);
        assertEquals(4, stored());
        sheet(R.id.id_bt02, R.id.id_sure);
        assertEquals("沪B6789C 粤C11111", rows());
        assertEquals(2, stored());
        assertEquals("历史记录：2台", title());
    }

    @Test
    public void deleteAllRemovesEveryRecordOnlyWhenConfirmed() {
        openFour();
        sheet(R.id.id_bt03, R.id.id_cancel);
        assertEquals(4, stored());
        sheet(R.id.id_bt03, R.id.id_sure);
        assertEquals(0, stored());
        assertEquals(View.VISIBLE, visibility(R.id.id_empty));
        assertEquals("历史记录：0台", title());
    }

    @Test
    public void tappingThePhotoShowsItTitledWithTheCarNumber() {
        openFour();
        // Row 2 is 沪B6789C, and the photo dialog takes that row's number as its title.
        click(row(2).findViewById(R.id.id_img));
        assertEquals("沪B6789C", ((TextView) inDialog(R.id.id_title)).getText().toString());
    }
}
