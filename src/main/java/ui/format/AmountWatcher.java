/*
 * Formats an amount field as the user types and reports its value in cents. onTextChanged parses
 * the text and prepares formattedText. afterTextChanged writes that text back into the field,
 * parses the field again and passes the cents to onResult. The updating flag stops the write-back
 * from repeating when it re-enters the watcher.
 */
package ui.format;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;

import app.callback.ValueCallback2;

import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

public class AmountWatcher implements TextWatcher {
    private final EditText editText;
    boolean removeZero;
    private boolean updating = false;
    private String formattedText = null;
    private long amountCents;
    public ValueCallback2<Long> onResult;

    public AmountWatcher(EditText editText, boolean removeZero, ValueCallback2<Long> actionRunnable) {
        this.editText = editText;
        this.removeZero = removeZero;
        this.onResult = actionRunnable;
        // Restricts input to digits and the no-break space character.
        editText.setKeyListener(DigitsKeyListener.getInstance("0123456789\u00A0"));
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String str = s.toString();
        try {
            double i = TextHelper.parseIntFromText(str);
            if(i >= 0){
                formattedText = TextHelper.formatGrouped(i);
            }
            // With removeZero set, a zero amount leaves the field empty instead of showing a
            // formatted zero.
            if(i == 0 && removeZero){
                formattedText = "";
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

        if(!updating){
            // The replace below fires this watcher again; the nested call skips the replace but
            // still recomputes and reports the amount.
            updating = true;
            if(formattedText != null){
                s.replace(0, s.length(), formattedText);
                Selection.setSelection(s, s.length());
            }
            updating = false;
        }
        try {
            double i = TextHelper.parseIntFromText(TextHelper.nullToEmpty(editText.getText()));
            // A parsed value of 25 gives 2500 cents; zero or a negative value gives 0.
            amountCents = i > 0 ? (long) (i * 100) : 0;
        } catch (Exception ex){
            Logger2.logException(ex);
            editText.setText("0");
        }
        if(onResult != null){
            onResult.accept(amountCents);
        }
    }
}
