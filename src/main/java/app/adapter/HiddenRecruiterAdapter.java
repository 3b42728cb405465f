/*
 * Shows recruiters hidden from the candidate's profile, each with an avatar, a full name, a
 * countdown until the hiding ends and a contact button. The contact button gets the public
 * recruiterClickListener when each holder is created and is tagged with its HiddenRecruiter on
 * bind, so the listener can read the item from the clicked view.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellalor.core.data.remote.model.response.HiddenRecruiter;
import com.bellalor.core.data.remote.model.response.RecruiterForCandidate;
import com.bellalor.core.ui.widget.MyImageView;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;
import app.R;

public class HiddenRecruiterAdapter extends BaseListAdapter<HiddenRecruiter, HiddenRecruiterAdapter.HiddenRecruiterViewHolder> {

  /**
   * Read only when holders are created, so it must be assigned before the list first lays out;
   * holders created earlier keep the value they received.
   */
  public View.OnClickListener recruiterClickListener;

  @Override
  public HiddenRecruiterAdapter.HiddenRecruiterViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
    HiddenRecruiterViewHolder holder = new HiddenRecruiterViewHolder(
        ViewUtils.inflate(parent, R.layout.card_recruiter_hidden_item), recruiterClickListener);
    return holder;
  }

  static class HiddenRecruiterViewHolder extends BaseListAdapter.BaseViewHolder<HiddenRecruiter> {

    protected MyImageView avatarView;
    protected TextView nameView;
    protected TextView detailView;
    protected TextView contactButton;

    HiddenRecruiterViewHolder(View view, View.OnClickListener listener) {
      super(view);
      avatarView = view.findViewById(R.id.avatarView);
      nameView = view.findViewById(R.id.nameView);
      detailView = view.findViewById(R.id.detailView);
      contactButton = view.findViewById(R.id.contactButton);
      contactButton.setOnClickListener(listener);
    }

    @Override
    public void bind(final HiddenRecruiter hiddenRecruiter, int position) {
      ViewUtils.setTagOnViews(hiddenRecruiter, contactButton);

      // A missing recruiter or avatar passes a null URL, leaving the image to ImageLoader's empty
      // case.
      ImageLoader.loadUrl(avatarView, hiddenRecruiter.recruiter != null && hiddenRecruiter.recruiter.avatar != null ? hiddenRecruiter.recruiter.avatar.small : null);

      RecruiterForCandidate recruiter = hiddenRecruiter.recruiter;
      // Both texts are cleared first, so a recycled row never keeps the previous recruiter's name
      // or countdown when this one has no recruiter or no hiddenTill.
      nameView.setText(null);
      detailView.setText(null);
      if (recruiter != null) {
        nameView.setText(String.format("%s %s", recruiter.firstName, recruiter.lastName));

        // The countdown shows only when hiddenTill is non-empty. The remaining milliseconds are
        // formatted and placed into the can_not_see_your_profile template.
        if (!TextUtils.isEmpty(hiddenRecruiter.recruiter.hiddenTill)) {
          detailView.setText(String.format(itemView.getContext().getString(
              R.string.can_not_see_your_profile),
              DateTimeUtils.formatCountdown(hiddenRecruiter.recruiter.getHiddenTimeLeftMillis(), false)));
        }
      }
    }
  }
}
