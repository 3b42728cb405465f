/*
 * Shows a row of single code-entry fields in a RecyclerView. The adapter owns only a count and the
 * index to focus. Each holder inflates an EditText and focuses it when its position equals
 * selectedPosition. It reports every text change, with its current layout position, to the shared
 * InputCallback. Holders also expose the CodeField methods for highlight, focus, text and enabled
 * state.
 */
package codeinput;

import kotlin.Unit;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.vk.core.extensions.EditTextExtKt;

import app.auth.resources.R;

public final class CodeAdapter extends RecyclerView.Adapter<CodeAdapter.CodeViewHolder> {

    private int itemCount;
    private final InputCallback inputCallback;
    /**
     * Fixed at construction, so the focused position never changes for the adapter's lifetime.
     */
    private final int selectedPosition;

    public CodeAdapter(InputCallback inputCallback, int selectedPosition) {
        this.inputCallback = inputCallback;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(CodeViewHolder holder, int position) {
        holder.bind(selectedPosition == position);
    }

    @Override
    public CodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CodeViewHolder(parent, inputCallback);
    }

    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        // The count is the only data, so a full refresh is used; setItemCount(6) rebinds every
        // visible field and refocuses the selected one.
        notifyDataSetChanged();
    }

    public static final class CodeViewHolder extends RecyclerView.ViewHolder implements CodeField {

        private final InputCallback inputCallback;
        private final EditText editText;

        public CodeViewHolder(ViewGroup parent, InputCallback inputCallback) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.auth_code_item, parent, false));
            this.inputCallback = inputCallback;
            editText = itemView.findViewById(R.id.code_edit_text);
        }

        @Override
        public void setHighlighted(boolean isHighlighted) {
            editText.setBackgroundResource(
                isHighlighted
                    ? R.drawable.selector_card_code
                    : R.drawable.bg_card_code
            );
        }

        @Override
        public boolean requestFocus() {
            return editText.requestFocus();
        }

        @Override
        public void setText(String text) {
            editText.setText(text);
        }

        public final void bind(boolean isSelected) {
            if (isSelected) {
                requestFocus();
            }

            // getLayoutPosition is read when the text changes rather than at bind time, so the
            // reported index matches where the holder currently sits.
            EditTextExtKt.onTextChanged(editText, text -> {
                inputCallback.onTextChanged(text.toString(), getLayoutPosition());
                return Unit.INSTANCE;
            });
        }

        @Override
        public void setEnabled(boolean enabled) {
            editText.setEnabled(enabled);
        }
    }
}
