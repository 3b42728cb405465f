/*
 * Groups a card number into blocks of four characters separated by spaces as the user types, keeps
 * the cursor in place, and notifies onResult with null after each edit. beforeTextChanged records
 * the field length so afterTextChanged can tell a deletion from an insertion. A deletion passes
 * through unformatted; an insertion is regrouped. The formatting flag keeps the setText call from
 * regrouping again when it re-enters the watcher.
 */
package ui.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.callback.ValueCallback2;

public class CardNumberWatcher implements TextWatcher {
    private final EditText editText;
    public ValueCallback2<String> onResult;
    private boolean formatting = false;
    private int previousLength;

    /**
     * Returns the field text with every space removed, or an empty string when the field has no
     * text.
     */
    public String getTextWithoutSpaces(){
        return editText.getText() != null ? editText.getText().toString().replace(String.valueOf(' '), "") : "";
    }

    public CardNumberWatcher(EditText editText, ValueCallback2<String> actionRunnable) {
        this.editText = editText;
        this.onResult = actionRunnable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = editText.getText().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        String str;
        int currentLength = editText.getText().length();
        boolean isDeleting = previousLength > currentLength;

        // Deletions skip regrouping so backspace can remove a character or a space; the text is
        // regrouped on the next insertion.
        if(isDeleting){
            if(onResult != null){
                onResult.accept(null);
            }
            return;
        }

        if(!formatting){
            int position = editText.getSelectionStart();
            formatting = true;
            str = s.toString();
            StringBuilder sb = new StringBuilder();
            // insert space every 4 character regardless of its content
            int d = 0;
            int j = 0;
            for (int i=0; i<str.length(); i++){
                char c = str.charAt(i);
                // skip the white space
                if (' ' == c){
                    // Existing spaces are dropped, and each one before the cursor is counted in d
                    // to pull the cursor back.
                    if (i < editText.getSelectionStart()) d++;
                }else{
                    // start a new group after every 4 characters
                    if(j == 4){
                        // A space inserted before the cursor pushes the cursor one place right.
                        if (i < editText.getSelectionStart()) position++;
                        sb.append(' ');
                        j = 0;
                    }
                    sb.append(c);
                    j++;
                }
            }

            // The cursor moves by the spaces added minus the spaces dropped, before the cursor.
            // Typing the fifth digit of "12345" moves it from 5 to 6, the end of "1234 5".
            int FinalPosition = (position - d);

            editText.setText(sb.toString());

            // The position is clamped to the length of the new text.
            if (FinalPosition >= 0 && !isDeleting)
                editText.setSelection(Math.min(FinalPosition, sb.length()));
            formatting = false;
        }

        if(onResult != null){
            onResult.accept(null);
        }
    }
}
