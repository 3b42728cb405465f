/*
 * Binds promo codes into cards that show the title, description, discount with a currency label,
 * an optional expiry date, and a container shown only for the selected code.
 */
package adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import moduleres.R;

import adapters.BaseListAdapter;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.RecruiterPromoCodes;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.ViewUtils;

public class PromoCodeAdapter extends BaseListAdapter<RecruiterPromoCodes.PromoCode, PromoCodeAdapter.PromoCodeViewHolder> {

    @Override
    public PromoCodeViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new PromoCodeViewHolder(ViewUtils.inflate(parent, R.layout.promo_card_item));
    }

    public static class PromoCodeViewHolder extends BaseViewHolder<RecruiterPromoCodes.PromoCode> {

        TextView titleText;
        TextView amountText;
        TextView subtitleText;
        TextView expiryText;
        FrameLayout container;

        PromoCodeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title_text);
            amountText = itemView.findViewById(R.id.amount_text);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            expiryText = itemView.findViewById(R.id.expiry_text);
            container = itemView.findViewById(R.id.container_view);
        }

        @Override
        public void bind(RecruiterPromoCodes.PromoCode promoCode, int position) {
            titleText.setText(promoCode.title);
            subtitleText.setText(promoCode.description);

            // The discount and label are joined with a newline and split back apart so each half
            // gets its own style. A discount of 15 gives a bold 18-size "15%" above the 10-size
            // label.
            String amountString = promoCode.discount + "%\n" + App.getInstance().getString(R.string.promo_code_label_ruble);
            amountText.setText(SpanTextBuilder.create()
                    .appendStyledText(amountString.split("\n")[0],true,18,
                            ContextCompat.getColor(itemView.getContext(), R.color.promo_discount_text))
                    .appendStyledText("\n",false,10,0)
                    .appendStyledText(amountString.split("\n")[1],false,10,
                            ContextCompat.getColor(itemView.getContext(), R.color.promo_discount_text))
                    .build()
            );

            // Expiry is hidden when validTill is empty. When it does not parse to a positive time,
            // the view stays visible with empty text.
            if (!TextUtils.isEmpty(promoCode.validTill)) {
                expiryText.setVisibility(View.VISIBLE);
                long validTill = DateTimeUtils.parseTimeMillis(promoCode.validTill);
                expiryText.setText(validTill > 0 ?
                        String.format(App.getInstance().getString(R.string.promo_code_label_expires),
                                DateTimeUtils.dotDateFormat.get().format(validTill)) : "");
            } else {
                expiryText.setVisibility(View.GONE);
            }

            // Marks the selected code; every bind sets this, so recycled rows reflect the current
            // selection.
            container.setVisibility(promoCode.selected ? View.VISIBLE : View.GONE);
        }
    }
}
