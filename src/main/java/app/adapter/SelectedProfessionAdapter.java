package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;
import app.resources3.R;

/**
 * The chosen professions in a strip, one chip each. A tap on a chip goes to the click listener,
 * with the profession as the view's tag.
 */
public class SelectedProfessionAdapter extends BaseListAdapter<Profession, SelectedProfessionAdapter.SelectedViewHolder> {

    private final View.OnClickListener clickListener;

    public SelectedProfessionAdapter(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class SelectedViewHolder extends BaseListAdapter.BaseViewHolder<Profession> {

        final TextView titleView;

        SelectedViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleView);
            itemView.setOnClickListener(clickListener);
        }

        @Override
        public void bind(Profession item, int position) {
            titleView.setText(item.toString());
        }
    }

    @Override
    public SelectedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectedViewHolder(ViewUtils.inflate(parent, R.layout.item_profession));
    }
}
