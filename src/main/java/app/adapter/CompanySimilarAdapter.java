/*
 * Shows similar companies as image cards inflated through view binding, each with a cover image, a
 * name and a count of active vacancies. No click listeners are attached here.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bellalor.core.App;
import com.bellalor.core.data.remote.model.response.CompanyPageResponse;
import com.bellalor.core.util.TextHelper;

import adapters.BaseListAdapter;
import common.R;
import app.databinding.CardImageBinding;

public class CompanySimilarAdapter extends BaseListAdapter<CompanyPageResponse.SimilarCompany, CompanySimilarAdapter.CompanySimilarViewHolder> {
    @Override
    public CompanySimilarAdapter.CompanySimilarViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the item view itself.
        return new CompanySimilarAdapter.CompanySimilarViewHolder(CardImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static class CompanySimilarViewHolder extends BaseViewHolder<CompanyPageResponse.SimilarCompany> {
        CardImageBinding binding;

        protected CompanySimilarViewHolder(CardImageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(CompanyPageResponse.SimilarCompany item, int position) {
            // With a cover, its URL is loaded and default_cover is passed with it. Without one, no
            // URL is passed and the grey company icon is passed instead.
            boolean hasCover = !TextHelper.isEmpty2(item.companyCover);
            binding.progressImage.loadRoundedImage(hasCover ? item.companyCover : null,
                    hasCover ? R.drawable.default_cover : R.drawable.ic_company_big_grey, 0, 0);
            binding.titleText.setText(item.name);
            // activeVacanciesQty both selects the plural form and fills the shown number.
            binding.subtitleText.setText(App.getInstance().getResources().getQuantityString(R.plurals.vacancies,
                    item.activeVacanciesQty,
                    item.activeVacanciesQty));
        }
    }
}
