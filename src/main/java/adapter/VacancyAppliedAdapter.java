/*
 * Lists the paid actions applied to a vacancy, one row per VacancyAppliedAction with its icon,
 * name and formatted date. The status given to the constructor is passed to each holder when it is
 * created. When that status equals "waiting", the row's icon is tinted.
 */
package adapter;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import adapters.BaseListAdapter;

import app.ui.binding.SimpleRowBinding;
import app.resources3.ColorRes;

import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.VacancyAppliedAction;
import com.bellalor.core.util.DateTimeUtils;

public class VacancyAppliedAdapter extends BaseListAdapter<VacancyAppliedAction, VacancyAppliedAdapter.VacancyAppliedViewHolder> {

    String status;

    public VacancyAppliedAdapter(String status) {
        this.status = status;
    }

    @Override
    public VacancyAppliedViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new VacancyAppliedViewHolder(SimpleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), status);
    }

    static class VacancyAppliedViewHolder extends BaseViewHolder<VacancyAppliedAction> {

        SimpleRowBinding binding;
        String status;

        VacancyAppliedViewHolder(SimpleRowBinding binding, String status) {
            super(binding.getRoot());
            this.binding = binding;
            this.status = status;
        }

        @Override
        public void bind(VacancyAppliedAction entry, int pos) {

            // The icon lookup may return null for an unknown action. A null resource or drawable
            // clears the image so that a recycled row does not keep the previous icon.
            Integer res = RecruiterVasPrices.getVasIconRes(entry.action, RecruiterVasPrices.IconSize.S28, false);
            Drawable d = res == null ? null : ContextCompat.getDrawable(itemView.getContext(), res);
            if (d != null) {
                // mutate gives this row its own drawable state, so the MULTIPLY tint does not
                // spread to other users of the same resource.
                Drawable wrapped = DrawableCompat.wrap(d).mutate();
                if("waiting".equals(status)){
                    DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.MULTIPLY);
                    DrawableCompat.setTint(wrapped, ContextCompat.getColor(itemView.getContext(), ColorRes.waiting_tint));
                }
                binding.iconImage.setImageDrawable(d);
            }
            else binding.iconImage.setImageDrawable(null);
            // The action name goes into the subtitle and the formatted application date into the
            // title.
            binding.subtitleText.setText(RecruiterVasPrices.getVasName(entry.action, null, false));
            binding.titleText.setText(DateTimeUtils.formatSmartDate(entry.applicationDate));
        }
    }
}
