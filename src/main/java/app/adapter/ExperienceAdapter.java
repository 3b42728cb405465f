/*
 * Lists work experience entries on stats cards and ends the list with an add card. The listener
 * given to the constructor is shared by item and footer holders. A tap on an entry's third text
 * passes the Experience tagged there during bind, and a tap on the footer calls onAddClick.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalor.core.data.remote.model.response.Experience;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;
import app.R;
import app.candidate.ui.CandidateViewHelper;
import app.databinding.CardStatsBinding;

public class ExperienceAdapter extends BaseListAdapter<Experience, ExperienceAdapter.ExperienceViewHolder> {

  static class ExperienceViewHolder extends BaseListAdapter.BaseViewHolder<Experience> {
    CardStatsBinding b;

    ExperienceViewHolder(CardStatsBinding b, ExperienceListener listener) {
      super(b.getRoot());
      this.b = b;
      // The listener is fixed when the holder is created, but the Experience is read from the tag
      // at click time, so each tap gets the currently bound entry.
      b.thirdText.setOnClickListener(v -> dispatchClick(listener, v));
    }

    private static void dispatchClick(ExperienceListener listener, View v) {
      Experience item = (Experience) v.getTag();
      // A null listener makes entry taps do nothing.
      if (listener != null)
        listener.onExperienceClick(item);
    }

    @Override
    public void bind(Experience item, int position) {
      b.thirdText.setTag(item);
      // A missing profession shows as empty text instead of leaving the previous row's value.
      b.sixthText.setText(item.profession == null ? "" : item.profession.getDisplayTitle());
      b.fifthText.setText(item.title);
      b.secondText.setText(CandidateViewHelper.formatPeriod(item));
      b.firstText.setText(item.description);
      // The current-position marker is removed from layout for past experiences.
      b.fourthText.setVisibility(item.isCurrent() ? View.VISIBLE : View.GONE);
    }
  }

  private final ExperienceListener listener;

  public ExperienceAdapter(ExperienceListener listener) {
    // Turns the footer on before any holders exist, so the add card is created through
    // createLoadMoreViewHolder.
    setHasFooter(true, false);
    this.listener = listener;
  }

  @Override
  public ExperienceAdapter.ExperienceViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
    return new ExperienceViewHolder(CardStatsBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), listener);
  }

  @Override
  public void onBindLoadMore(BaseViewHolder holder) {
    // The footer has no data item; binding it with null and -1 only installs its click listener.
    super.onBindLoadMore(holder);
    ((FooterViewHolder) holder).bind(null, -1);
  }

  @Override
  public BaseViewHolder createLoadMoreViewHolder(ViewGroup parent) {
    return new FooterViewHolder(ViewUtils.inflate(parent, R.layout.card_add_item), listener);
  }

  private static class FooterViewHolder extends BaseListAdapter.BaseViewHolder<Object> {

    ExperienceListener listener;

    FooterViewHolder(View view, ExperienceListener listener) {
      super(view);

      this.listener = listener;
    }

    /**
     * Requires a non-null listener, since it is called here without a check.
     */
    private void onFooterClicked(View v) {
      listener.onAddClick();
    }


    @Override
    public void bind(Object item, int position) {
      // The listener is reinstalled on every bind, so each rebinding of the footer keeps it
      // clickable.
      itemView.setOnClickListener(this::onFooterClicked);
    }
  }

  public interface ExperienceListener {

    void onAddClick();

    void onExperienceClick(Experience item);

  }
}
