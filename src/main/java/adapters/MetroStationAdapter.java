/*
 * Shows metro stations as checkable rows. Each row's text is built as the station name, an 8 dp
 * gap, and then one bordered badge per station colour. The row's checked state comes from the
 * station's checked flag. Holders are created from the checked-item binding, and BaseListAdapter
 * fills them through bind.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bellalor.core.data.local.MetroStation;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import app.ui.binding2.CheckedItemBinding;

public class MetroStationAdapter extends BaseListAdapter<MetroStation, MetroStationAdapter.StationViewHolder> {

    public static class StationViewHolder extends BaseListAdapter.BaseViewHolder<MetroStation> {

        CheckedItemBinding binding;

        StationViewHolder(CheckedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(MetroStation item, int position) {

            final SpanTextBuilder spanTextBuilder = SpanTextBuilder.create()
                    .appendText(item.name)
                    .appendGap(true, ViewUtils.dpToPx(8));

            // A station with two colours gets two badges in a row. When isEmpty2 reports a fill or
            // border string empty, that part is transparent instead of being passed to
            // parseColorSafe.
            for (MetroStation.StationColors color : item.colors) {
                spanTextBuilder.appendDrawable(
                        DrawableUtils.createBorderedBadge(
                                TextHelper.isEmpty2(color.color) ? Color.TRANSPARENT : TextHelper.parseColorSafe(color.color),
                                TextHelper.isEmpty2(color.borderColor) ? Color.TRANSPARENT : TextHelper.parseColorSafe(color.borderColor), ViewUtils.dpToPx(1), ViewUtils.dpToPx(1)
                        ), 0, null);
            }

            binding.textView.setText(spanTextBuilder.build());
            // The checked state is set on every bind, so a recycled row cannot keep the previous
            // station's check.
            binding.textView.setChecked(item.checked);

        }
    }

    @Override
    public StationViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new StationViewHolder(CheckedItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
