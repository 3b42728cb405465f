/*
 * Three tests share one call to AppDriver.server() before them. The first attaches each form's
 * TextWatcher to a bare EditText and types through typed, so the watcher reshapes the text after
 * every key; it also checks DateTimeUtils.formatDuration. The other two sign in by phone through
 * AppDriver and open the candidate profile editor. One reads its rows, collecting the documents
 * row's texts through collectTexts. The other turns the birthday wheel a year on and saves, then
 * checks the date stored on the server and the age on the profile tab.
 */
package com.bellalor.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import adapters2.DocumentsItemDelegate;
import app.resources3.StringRes;

import com.bellalor.android.candidate.ui.activity.EditMyCandidateActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.ui.widget.spinnerdatepicker.DatePicker;
import com.bellalor.core.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ui.format.AmountWatcher;
import ui.format.CardNumberWatcher;
import ui.format.ExpiryDateWatcher;
import ui.format.NameInputWatcher;

/** The input formatters of the salary form (SalaryActivity) and of the bank card form (BankCardView), the duration label; the profile editor's rows and its birthday picker (DatePickerDialog2). */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    /**
     * Appending one character at a time fires the watchers once per key, as typing does; setting
     * the whole string would fire them once.
     */
    private static EditText typed(EditText field, String keys) {
        for (char key : keys.toCharArray()) {
            field.append(String.valueOf(key));
        }
        return field;
    }

    @Test
    public void salaryAndCardInputsAreShapedAsTyped() {
        Context context = ApplicationProvider.getApplicationContext();
        EditText salary = new EditText(context);
        AtomicReference<Long> cents = new AtomicReference<>();
        // The callback gets the amount times 100, so 150000 typed gives 15000000, and the display
        // groups thousands with a no-break space.
        salary.addTextChangedListener(new AmountWatcher(salary, true, cents::set));
        assertEquals("150\u00A0000", typed(salary, "150000").getText().toString());
        assertEquals(Long.valueOf(15000000), cents.get());

        EditText card = new EditText(context);
        card.addTextChangedListener(new CardNumberWatcher(card, null));
        // Sixteen digits are grouped in fours, separated by spaces.
        assertEquals("1234 5678 1234 5678", typed(card, "1234567812345678").getText().toString());

        EditText expiry = new EditText(context);
        expiry.addTextChangedListener(new ExpiryDateWatcher(expiry, null));
        // "1225" becomes "12/25", and a single-digit month is padded: "525" becomes "05/25".
        assertEquals("12/25", typed(expiry, "1225").getText().toString());
        EditText shortMonth = new EditText(context);
        shortMonth.addTextChangedListener(new ExpiryDateWatcher(shortMonth, null));
        assertEquals("05/25", typed(shortMonth, "525").getText().toString());

        EditText holder = new EditText(context);
        AtomicReference<String> error = new AtomicReference<>();
        holder.addTextChangedListener(new NameInputWatcher(holder, error::set));
        // The digit 3 is dropped, and the error callback receives the invalid-characters message.
        assertEquals("IVAN", typed(holder, "IVAN3").getText().toString());
        assertEquals(context.getString(StringRes.invalidNameCharsError), error.get());

        // a duration under a minute keeps its seconds though seconds are not asked for
        assertEquals("45 seconds", DateTimeUtils.formatDuration(45, false));
        // 125 seconds gives "2 minutes": the 5 leftover seconds are dropped when seconds are not
        // asked for.
        assertEquals("2 minutes", DateTimeUtils.formatDuration(125, false));
    }

    /**
     * The candidate's profile editor heads its rows with how full the profile is, as the server counts it, shows every row
     * and ends with the documents: a driving licence with its categories, no medical record.
     */
    @Test
    public void profileEditorShowsHowFullTheProfileIsAndItsDocuments() throws Exception {
        AppDriver.signInByPhone("79990000011");
        Context context = ApplicationProvider.getApplicationContext();
        // Fullness is read from the server first, so the expected header hint is built from the
        // same number.
        int fullness = ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.profileFullness;
        Activity edit = AppDriver.start(new Intent(context, EditMyCandidateActivity.class));
        String hint = context.getString(StringRes.fill_fields_with_percent, fullness);
        assertTrue(hint.contains(fullness + "%"));
        // Waits until some text on the screen ends with the hint; endsWith allows text before it.
        AppDriver.await(() -> AppDriver.texts(edit).stream().anyMatch(text -> text.endsWith(hint)) ? true : null);

        // the editor's profile view holds the rows
        RecyclerView rows = (RecyclerView) ((ViewGroup) ((ViewGroup) edit.findViewById(R.id.content_frame)).getChildAt(0)).getChildAt(0);
        // Scrolling to each position in turn and idling binds every row, so a holder exists for
        // the last position when it is looked up.
        for (int row = 0; row < rows.getAdapter().getItemCount(); row++) {
            rows.scrollToPosition(row);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        RecyclerView.ViewHolder last = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1);
        assertTrue(last instanceof DocumentsItemDelegate.DocumentsViewHolder);
        List<String> documents = new ArrayList<>();
        // Visible texts come in view order: the licence answer yes, then its categories ending in
        // "B", then the medical record answer no.
        collectTexts(last.itemView, documents);
        assertEquals(context.getString(StringRes.yes), documents.get(0));
        assertTrue(documents.get(1).endsWith("B"));
        assertEquals(context.getString(StringRes.no), documents.get(2));
    }

    /**
     * The profile editor, opened from the home's profile tab, shows the birthday and opens its picker on it; the day picked
     * is saved in the server's format, and the profile page shows the age it gives.
     */
    @Test
    public void birthdayPickedInTheProfileEditorIsSavedAndGivesTheAgeOnTheProfile() throws Exception {
        // The home activity comes from launching the phone sign-in, and tab 4 of its bottom
        // navigation opens the profile.
        Activity home = AppDriver.launch(AppDriver.signInByPhone("79990000011"));
        ViewGroup tabs = (ViewGroup) ((MainActivity) home).getBottomNavigationView();
        AppDriver.tap(tabs.getChildAt(4));
        AppDriver.tap(AppDriver.await(() -> home.findViewById(R.id.change_profile_textView)));
        Activity edit = AppDriver.start(Started.awaitActivity(EditMyCandidateActivity.class));
        AppDriver.tap(AppDriver.await(() -> AppDriver.findText(edit.findViewById(R.id.content_frame), "20.05.1995")));
        ShadowLooper.idleMainLooper();
        // The picker is the latest dialog shown; DatePicker months are zero-based, so 4 is May,
        // matching "20.05.1995".
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker wheels = AppDriver.find(picker.getWindow().getDecorView(), DatePicker.class);
        assertEquals(List.of(1995, 4, 20), List.of(wheels.getYear(), wheels.getMonth(), wheels.getDayOfMonth()));
        // a tap under the middle of the year wheel turns it a year on, as the screen draws it
        NumberPicker year = (NumberPicker) ((ViewGroup) wheels.getChildAt(0)).getChildAt(2);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the wheel's horizontal centre, five sixths of its height down, make
        // a tap; NumberPicker then scrolls in computeScroll, which draw calls, so the loop below
        // draws 20 frames 20 ms apart to play the turn.
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, year.getWidth() / 2f, year.getHeight() * 5 / 6f, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, year.getWidth() / 2f, year.getHeight() * 5 / 6f, 0));
        Canvas screen = new Canvas(Bitmap.createBitmap(wheels.getWidth(), wheels.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 20; frame++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            wheels.draw(screen);
        }
        // Confirming the dialog must show the new day, "20.05.1996", in the editor before saving.
        AppDriver.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.await(() -> AppDriver.findText(edit.findViewById(R.id.content_frame), "20.05.1996"));

        // main_button saves, and the editor finishes once done, after which the server must hold
        // the date as "1996-05-20".
        AppDriver.tap(edit.findViewById(R.id.main_button));
        AppDriver.await(() -> edit.isFinishing() ? Boolean.TRUE : null);
        assertEquals("1996-05-20", ApiServiceProvider.getService().getMyCandidateOrRecruiter(null).execute().body().candidate.birthday);
        // back on the home, the profile tab shows the profile anew
        AppDriver.tap(tabs.getChildAt(0));
        AppDriver.tap(tabs.getChildAt(4));
        // The expected age is worked out from the same date with the app's own util and plural, so
        // the expectation follows today's date.
        int age = DateTimeUtils.getAgeYears(new GregorianCalendar(1996, Calendar.MAY, 20).getTime());
        String shown = home.getResources().getQuantityString(R.plurals.age_plurals, age, age);
        AppDriver.await(() -> AppDriver.findText(home.findViewById(R.id.age_item), shown));
    }

    /**
     * Walks the tree depth-first, skipping any view that is not VISIBLE along with its children,
     * and adds each non-empty TextView text in child order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
