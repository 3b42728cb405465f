/*
 * Lists professions as single text rows showing each profession's toString value, with a ripple
 * set as the row foreground on API 23 and later. Holders are inflated from the profession layout,
 * and BaseListAdapter fills them through bind.
 */
package adapters;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.ViewUtils;

import app.resources3.R;

public class ProfessionAdapter extends BaseListAdapter<Profession, ProfessionAdapter.ProfessionViewHolder> {

    public static class ProfessionViewHolder extends BaseListAdapter.BaseViewHolder<Profession> {

        TextView titleView;

        ProfessionViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.titleView);

            // View.setForeground exists only from API 23 (M), so on older devices the rows have no
            // ripple.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemView.setForeground(DrawableUtils.createRippleBackground(3, ContextCompat.getColor(itemView.getContext(), R.color.ripple_color)));
            }
        }

        @Override
        public void bind(Profession item, int position) {
            titleView.setText(item.toString());
        }
    }

    @Override
    public ProfessionViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ProfessionViewHolder(ViewUtils.inflate(parent, R.layout.item_profession));
    }
}
