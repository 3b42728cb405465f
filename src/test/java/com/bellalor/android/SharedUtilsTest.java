package com.bellalor.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import app.resources3.StringRes;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.format.AmountWatcher;
import ui.format.CardNumberWatcher;
import ui.format.ExpiryDateWatcher;
import ui.format.NameInputWatcher;

/** The input formatters of the salary form (SalaryActivity) and of the bank card form (BankCardView). */
@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {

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
        salary.addTextChangedListener(new AmountWatcher(salary, true, cents::set));
        assertEquals("150\u00A0000", typed(salary, "150000").getText().toString());
        assertEquals(Long.valueOf(15000000), cents.get());

        EditText card = new EditText(context);
        card.addTextChangedListener(new CardNumberWatcher(card, null));
        assertEquals("1234 5678 1234 5678", typed(card, "1234567812345678").getText().toString());

        EditText expiry = new EditText(context);
        expiry.addTextChangedListener(new ExpiryDateWatcher(expiry, null));
        assertEquals("12/25", typed(expiry, "1225").getText().toString());
        EditText shortMonth = new EditText(context);
        shortMonth.addTextChangedListener(new ExpiryDateWatcher(shortMonth, null));
        assertEquals("05/25", typed(shortMonth, "525").getText().toString());

        EditText holder = new EditText(context);
        AtomicReference<String> error = new AtomicReference<>();
        holder.addTextChangedListener(new NameInputWatcher(holder, error::set));
        assertEquals("IVAN", typed(holder, "IVAN3").getText().toString());
        assertEquals(context.getString(StringRes.invalidNameCharsError), error.get());
    }
}
