/*
 * Renders jobs for a candidate on application cards. bind fills the title, profession and salary,
 * shows a remote label or the address and distance, styles highlighted jobs, and shows either the
 * existing application or an apply or call button. The listener and the action-button flag are
 * copied into each holder when it is created, so both setters must run before the list creates
 * holders. The button is tagged with its job on each bind, and a tap passes that job to
 * onJobSelected.
 */
package app.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardLinearLayout;
import androidx.core.content.ContextCompat;

import adapters.BaseListAdapter;
import app.callback.JobForCandidateListener;
import common.R;
import app.databinding.JobApplicationCardBinding;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

public class JobForCandidateAdapter extends BaseListAdapter<JobForCandidate, JobForCandidateAdapter.CandidateViewHolder> {

  public static class CandidateViewHolder extends BaseListAdapter.BaseViewHolder<JobForCandidate> {

    JobApplicationCardBinding b;
    /**
     * Copied from the adapter at creation; later calls to setShowActionButton do not reach this
     * holder.
     */
    boolean showActionButton;

    CandidateViewHolder(JobApplicationCardBinding b,
                        JobForCandidateListener candidateClickListener,
                        boolean showActionButton) {
      super(b.getRoot());
      this.b = b;
      this.showActionButton = showActionButton;

      b.applyButton.setOnClickListener(v -> onActionClicked(candidateClickListener, v));
    }

    /**
     * The job comes from the button's tag, so a tap reports the job bound at that moment. A null
     * listener makes the tap do nothing.
     */
    private static void onActionClicked(JobForCandidateListener listener, View v) {
      if (listener != null)
        listener.onJobSelected((JobForCandidate) v.getTag());
    }

    @Override
    public void bind(JobForCandidate item, int position) {
      b.nameText.setText(item.getTitle());
      b.infoText.setText(item.getProfessionLabel());
      b.noteText.setText(item.getSalaryText());
      // Salary text is bold only when the job has a salary.
      b.noteText.setTypeface(item.hasSalary() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
      // getViewType's value is used directly as a color resource id for the salary text.
      b.noteText.setTextColor(ContextCompat.getColor(itemView.getContext(), item.getViewType()));

      if (item.remote) {
        b.statusText.setText(itemView.getContext().getString(R.string.remote_work));
        b.dateText.setVisibility(View.GONE);
      } else {
        b.statusText.setText(item.address);
        // A negative distance means none is available and hides the label. Otherwise, a distance
        // at or under the nearby threshold shows the nearby text; for example, with a 5 km
        // threshold, 5.0 shows nearby and 12.7 shows the formatted count of 12.7.
        float km = GpsLocationTracker.distanceFromDevice(item.lat, item.lon);
        if (km >= 0) {
          b.dateText.setVisibility(View.VISIBLE);
          if (km <= LocalCache.getNearDistanceKm())
            b.dateText.setText(R.string.nearby);
          else
            b.dateText.setText(TextHelper.formatCount(km));
        } else {
          b.dateText.setVisibility(View.GONE);
        }
      }

      ((CardLinearLayout) itemView).setCardBackgroundColor(
          ContextCompat.getColor(itemView.getContext(), item.highlighted ? R.color.highlighted_card_background : R.color.card_background));
      // Highlighted jobs get an end icon, an 8 dp instead of 11 dp title margin and a zero instead
      // of 4 dp profession margin. The margins are changed on the existing layout params, so
      // requestLayout is needed for them to take effect.
      b.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.highlighted ? R.drawable.ic_highlighted : 0, 0);
      ((ViewGroup.MarginLayoutParams) b.nameText.getLayoutParams()).topMargin = ViewUtils.dpToPx(item.highlighted ? 8 : 11);
      b.nameText.requestLayout();
      ((ViewGroup.MarginLayoutParams) b.infoText.getLayoutParams()).topMargin = item.highlighted ? 0 : ViewUtils.dpToPx(4);
      b.infoText.requestLayout();

      // Tagged on every bind so a tap on a recycled card reports the current job.
      b.applyButton.setTag(item);
      // A job that already has an application or status always hides the button and shows the
      // application view. Otherwise, the button appears only when showActionButton was set.
      if (item.hasApplicationOrStatus()) {
        b.applyButton.setVisibility(View.GONE);
        b.applicationView.setVisibility(View.VISIBLE);
        b.applicationView.bind(item, true);
      } else {
        b.applyButton.setVisibility(showActionButton ? View.VISIBLE : View.GONE);
        b.applicationView.setVisibility(View.GONE);
      }
      // The label is chosen even when the button is hidden, so it is correct if the button becomes
      // visible later.
      b.applyButton.setText(item.callOnly ? R.string.call : R.string.apply);
    }
  }

  private JobForCandidateListener candidateClickListener;
  private boolean showActionButton;

  @Override
  public CandidateViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
    CandidateViewHolder holder = new CandidateViewHolder(
        JobApplicationCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false),
        candidateClickListener, showActionButton);
    return holder;
  }

  public void setCandidateClickListener(JobForCandidateListener candidateClickListener) {
    this.candidateClickListener = candidateClickListener;
  }

  public void setShowActionButton(boolean showActionButton) {
    this.showActionButton = showActionButton;
  }
}
