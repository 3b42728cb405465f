/*
 * Lists reasons as text rows, optionally with a radio icon at the end of each row that follows the
 * reason's selected flag. The constructor's flag is passed to every holder when it is created, so
 * it applies for the adapter's whole life.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.core.data.remote.model.response.ReasonsResponse;
import com.bellalor.core.util.ViewUtils;

import app.resources3.R;

public class ReasonAdapter extends BaseListAdapter<ReasonsResponse.Reason, ReasonAdapter.ReasonViewHolder> {

    static class ReasonViewHolder extends BaseListAdapter.BaseViewHolder<ReasonsResponse.Reason> {

        TextView titleView;
        boolean showRadio;

        ReasonViewHolder(View itemView, boolean showRadioBtns) {
            super(itemView);
            this.showRadio = showRadioBtns;
            titleView = (TextView) itemView.findViewById(R.id.reason_text);
        }

        @Override
        public void bind(ReasonsResponse.Reason item, int position) {
            titleView.setText(item.title);
            // With radio icons on, a selected reason shows the active icon and every other reason
            // shows the grey one. With them off, 0 clears any end drawable left from a recycled
            // row.
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, showRadio ? item.selected ? R.drawable.ic_radio_active : R.drawable.ic_radio_grey : 0, 0);
        }
    }

    private final boolean showRadioButtons;

    public ReasonAdapter(boolean showRadioBtns) {
        this.showRadioButtons = showRadioBtns;
    }

    @Override
    public ReasonViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ReasonViewHolder(ViewUtils.inflate(parent, R.layout.item_reason), showRadioButtons);
    }
}
