/*
 * Shows the user's followed companies as swipeable cards, each with a notification switch and a
 * badge that unsubscribes from the company. Each bind tags the card, switch and badge with the
 * bound Company. The listeners, set once per holder in createItemViewHolder, read that tag back,
 * so a recycled view acts on the item it currently shows. A switch toggle sends a request whose
 * CompanySubscribeCallback returns the response through dispatchFavoriteResponse, and the returned
 * company is upserted. A badge tap sends an unsubscribe request whose CompanyUnsubscribeCallback
 * returns success through dispatchFavoriteRemoved, which drops the row and the cached entry.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardRelativeLayout;

import com.bellalor.core.App;
import com.bellalor.core.data.local.CompanyCache;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.Company;
import com.bellalor.core.data.remote.model.response.CompanySubscriptionResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.widget.MySwitch;
import com.bellalor.core.util.ViewUtils;

import adapters.BaseListAdapter;
import app.R;
import app.callback.VoidCallback;
import swipe.SelectionState;
import swipe.SwipeableHolder;

public class CompanyAdapter extends BaseListAdapter<Company, CompanyAdapter.CompanyViewHolder> {

  /**
   * Holder for one card_company card; as a SwipeableHolder it reports how far its card may slide
   * to expose the badge.
   */
  public static class CompanyViewHolder extends BaseListAdapter.BaseViewHolder<Company> implements SwipeableHolder {
    public CardRelativeLayout cardView;
    public FrameLayout badgeContainer;
    MySwitch alertSwitch;
    TextView title;
    TextView employeeCountView;

    protected CompanyViewHolder(View view) {
      super(view);
      TextView receiptDatePat = view.findViewById(R.id.receipt_date_pat);
      badgeContainer = view.findViewById(R.id.badgeContainer);
      title = view.findViewById(R.id.title);
      employeeCountView = view.findViewById(R.id.employeeCount);
      alertSwitch = view.findViewById(R.id.alertSwitch);
      cardView = view.findViewById(R.id.card_view);
    }

    @Override
    public void bind(final Company search, int position) {
      // The adapter's click, toggle and badge listeners find their Company only through these
      // tags, so all three must be set on every bind or a recycled row would act on its previous
      // item.
      ViewUtils.setTagOnViews(search, cardView, alertSwitch, badgeContainer);

      title.setText(search.name);

      // jobsCount selects the plural form and also fills the number, so a count of 1 picks the
      // singular text showing 1.
      employeeCountView.setText(App.getInstance().getResources().getQuantityString(
          R.plurals.jobs,
          search.jobsCount,
          search.jobsCount));

      // Reflects the server's notificationsEnabled flag on the switch each time the row is bound.
      alertSwitch.setCheckedSilently(search.notificationsEnabled, false);
    }

    @Override
    public float getSwipeWidth() {
      // The swipe distance is the badge's current width less 4 dp; for example, a 100 px badge at
      // density 2 allows 92 px. The width is 0 until the badge has been laid out.
      return badgeContainer.getWidth() - ViewUtils.dpToPx(4);
    }
  }

  private ItemClickListener<Company> clickListener;
  private VoidCallback removeListener;
  /**
   * Must be set through setActionGuard before a card is tapped or a removal succeeds, because both
   * use it without a null check.
   */
  SelectionState actionGuard;

  @Override
  public void setItemClickListener(BaseListAdapter.ItemClickListener<Company> listener) {
    this.clickListener = listener;
  }

  @Override
  public CompanyAdapter.CompanyViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
    CompanyAdapter.CompanyViewHolder holder = new CompanyAdapter.CompanyViewHolder(ViewUtils.inflate(parent, R.layout.card_company));
    holder.cardView.setClickable(true);
    // A tap that only closes an open swiped row is consumed by that and does not open the company.
    holder.cardView.setOnClickListener(view -> {
      if (actionGuard.closeSwipedItem())
        return;
      if (clickListener != null)
        clickListener.onItemClick(view, (Company) view.getTag());
    });

    // isChecked is not sent; the request names only the company uuid, and the returned company
    // then drives the switch through upsertItem.
    holder.alertSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onFavoriteToggled(parent, buttonView, isChecked));

    holder.badgeContainer.setOnClickListener((v) -> onSubscriptionClicked(parent, v));

    return holder;
  }

  public void setActionGuard(SelectionState actionGuard) {
    this.actionGuard = actionGuard;
  }

  public void setRemoveListener(VoidCallback removeListener) {
    this.removeListener = removeListener;
  }
  /**
   * The body is cast to CompanySubscriptionResponse, and its companySubscription replaces the
   * matching row or is inserted, so the row shows the server's state.
   */
  private void onFavoriteResponse(RequestRunner.Response2 response) {
      upsertItem(((CompanySubscriptionResponse) response.body).companySubscription);
  }

  /**
   * The parent's context is cast to BaseActivity, so this adapter must be used inside one.
   */
  private void onFavoriteToggled(ViewGroup group, CompoundButton buttonView, boolean isChecked) {
      Company item = (Company) buttonView.getTag();

      ((BaseActivity) group.getContext()).executeWithProgress(ApiServiceProvider.getService().toggleCompanyNotifications(item.uuid), new CompanySubscribeCallback(CompanyAdapter.this));
  }

  /**
   * The row is removed, the swipe is closed and removeListener is told only when removeItem
   * reports success. The cache entry for companyPath is dropped in every case, even if the row was
   * already gone.
   */
  private void onFavoriteRemoved(Company item, RequestRunner.Response2 response) {
      if (removeItem(item)) {
          actionGuard.closeSwipedItem();

          if (CompanyAdapter.this.removeListener != null)
              CompanyAdapter.this.removeListener.onDone();
      }

      CompanyCache.companyList.removeByPath(item.companyPath);
  }

  /**
   * The Company is read from the badge tag at tap time and handed to the callback, so removal
   * later targets the tapped company even if the view is rebound before the response arrives.
   */
  private void onSubscriptionClicked(ViewGroup parent, View v) {
      final Company item = (Company) v.getTag();

      ((BaseActivity) parent.getContext()).executeWithProgress(ApiServiceProvider.getService().unsubscribeFromCompany(item.uuid), new CompanyUnsubscribeCallback(CompanyAdapter.this, item));
  }

  // Entry points for the request callbacks
  public static void dispatchFavoriteResponse(CompanyAdapter inst, RequestRunner.Response2 resp) {
      inst.onFavoriteResponse(resp);
  }

  public static void dispatchFavoriteRemoved(CompanyAdapter inst, Company company, RequestRunner.Response2 resp) {
      inst.onFavoriteRemoved(company, resp);
  }
}
