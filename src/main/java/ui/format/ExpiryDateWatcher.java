/*
 * Shapes an expiry field into a two-digit month followed by a slash as the user types, adding a
 * leading zero to a single-digit month. beforeTextChanged stores the length so afterTextChanged
 * can tell deletions from insertions, and onTextChanged clears any shown error. Each setText
 * re-enters the watcher with the new text, and onResult receives null after each handled change.
 */
package ui.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.callback.ValueCallback2;

public class ExpiryDateWatcher implements TextWatcher {
    private final EditText editText;
    public ValueCallback2<String> onResult;
    private int previousLength;

    private boolean containsDigit(String str){
        return str.matches(".*\\d.*");
    }
    private boolean isValidMonthDigit(char c){
        // Returns true for 0 or 1, and also for any non-digit, which maps to 0.
        int month = Character.isDigit(c) ? Integer.parseInt(String.valueOf(c)) : 0;
        return month <= 1;
    }

    public ExpiryDateWatcher(EditText editText, ValueCallback2<String> actionRunnable) {
        this.editText = editText;
        this.onResult = actionRunnable;
    }

    public String getTextWithoutSlash(){
        return editText.getText() != null ? editText.getText().toString().replace("/", "") : "";
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousLength = editText.getText().length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        editText.setError(null);
    }

    @Override
    public void afterTextChanged(Editable s) {

        int currentLength = editText.getText().length();
        boolean isDeleting = previousLength > currentLength;

        // Deleting down to a text that starts with a slash leaves it as is, with no callback.
        if(isDeleting && s.toString().startsWith("/")){
            return;
        }
        // If the first character is not a digit, default the month to 01/
        if (s.length() == 1 && !containsDigit(String.valueOf(s.charAt(0)))) {
            editText.setText(String.format("%s%s", "01", "/"));
        }
        // If first char is 2-9, set it to 0X/
        else if (s.length() == 1 && !isValidMonthDigit(s.charAt(0))) {
            editText.setText(String.format("%s%s%s", "0", String.valueOf(s.charAt(0)), "/"));
        }
        else if (s.length() == 2 && String.valueOf(s.charAt(s.length() -1)).equals("/")) {
            editText.setText(String.format("%s%s", "0", s));
        }
        else if (!isDeleting && s.length() == 2 && !String.valueOf(s.charAt(s.length() -1)).equals("/")) {
            editText.setText(String.format("%s%s", editText.getText().toString(), "/"));
        }
        else if (s.length() == 3 && !String.valueOf(s.charAt(s.length()-1)).equals("/") && !isDeleting) {
            s.insert(2, "/");
            editText.setText(String.valueOf(s));
        }
        else if(s.length() > 3 && !isValidMonthDigit(s.charAt(0))){
            editText.setText(String.format("%s%s", "0", s));
        }
        // The cursor jumps to the end only on insertion, so deleting leaves it where it was.
        if(!isDeleting)
            editText.setSelection(editText.getText().toString().length());

        if(onResult != null){
            onResult.accept(null);
        }
    }
}
