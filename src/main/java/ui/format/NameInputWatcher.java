/*
 * Validates a name field on each edit. Only letters, spaces, dots and hyphens are allowed, and the
 * text may not start with a space, dot or hyphen. Invalid text is corrected in place, and onResult
 * receives an error string, or null when the text is valid.
 */
package ui.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.callback.ValueCallback2;
import app.resources3.StringRes;

public class NameInputWatcher implements TextWatcher {
    private final EditText editText;
    public ValueCallback2<String> onResult;

    public NameInputWatcher(EditText editText, ValueCallback2<String> actionRunnable) {
        this.editText = editText;
        this.onResult = actionRunnable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String error = null;
        if(s.length() == 0){
            error = editText.getContext().getString(StringRes.emptyNameError);
        }
        else if(s.length() == 1 && s.toString().matches("[ .-]+")){
            // Clearing re-enters the watcher, which reports the empty-name error first; the start
            // error set here is reported after it.
            editText.getText().clear();
            error = editText.getContext().getString(StringRes.invalidNameStartError);
        }
        else {
            String text = s.toString();
            if(!text.matches("[a-zA-Z .-]+")){
                // Every disallowed character is stripped at once, so Ann3 becomes Ann.
                editText.setText(text.replaceAll("[^a-zA-Z .-]+", ""));
                editText.setSelection(editText.getText().length());
                error = editText.getContext().getString(StringRes.invalidNameCharsError);
            }
            else if(text.startsWith(" ") || text.startsWith("-") || text.startsWith(".")){
                // Only one leading character is dropped here; the re-entered call drops the next
                // one, so a space, a hyphen and Ann end as Ann.
                editText.setText(text.substring(1));
                editText.setSelection(editText.getText().length());
                error = editText.getContext().getString(StringRes.invalidNameStartError);
            }
        }
        if(onResult != null){
            onResult.accept(error);
        }
    }
}
