/*
 * Lists professions, each row showing its display title and a clear button. One listener given to
 * the constructor handles every row's clear button. bind stores the row's Profession as the tag of
 * the button and of the root view, so the listener can tell which item was clicked from the view
 * it receives.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.core.data.remote.model.response.Profession;

import adapters.BaseListAdapter;

import app.ui.binding2.ProfessionItemBinding;

public class ProfessionAdapter extends BaseListAdapter<Profession, ProfessionAdapter.ProfessionRowHolder> {

    private final View.OnClickListener clickListener;

    public ProfessionAdapter(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    @Override
    public ProfessionRowHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProfessionRowHolder(ProfessionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), clickListener);
    }

    static class ProfessionRowHolder extends BaseViewHolder<Profession> {
        ProfessionItemBinding binding;

        ProfessionRowHolder(final ProfessionItemBinding itemBinding, final View.OnClickListener onClickListener) {
            super(itemBinding.getRootView());
            binding = itemBinding;
            binding.clearButton.setOnClickListener(onClickListener);
        }

        @Override
        public void bind(Profession item, int position) {
            // Tags are reset on every bind because holders are recycled; a stale tag would make
            // the shared listener act on the item the row showed before.
            binding.clearButton.setTag(item);
            binding.getRootView().setTag(item);
            binding.professionText.setText(item.getDisplayTitle());
        }
    }
}
