/*
 * Lets a recruiter choose how a vacancy is placed, either a plain publication or a package type,
 * and then publishes it. The job, the analytics source and the after-create flag come in as intent
 * extras. Each resume reloads the region and then requests the recruiter balance. The option
 * cards, the balance panel and the place button text are built from that balance, the prices in
 * vasPrices and the admin flag. Pressing place writes the chosen type into the job and hands it to
 * PromotionState. onPublishChecked then shows an in-place success layout or opens the promotion or
 * payment screen with request code 12000, and an OK result from either is passed back to the
 * caller.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.ItemList;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.data.remote.model.response.RecruiterBalance;
import com.bellalor.android.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.android.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.android.data.remote.model.response.Region;
import com.bellalor.android.helpers.PromotionState;
import com.bellalor.android.helpers.RegionLoader;
import com.bellalor.android.databinding.VacancyTypeBinding;
import com.bellalor.android.ui.listener.OnItemSelectedListener;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.SpannableBuilder;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VacancyTypeActivity extends BaseActivity2 {

    Job job;
    RecruiterVasPrices vasPrices;
    Region region;
    /**
     * Defaults to "job_publish", so pressing place before choosing any card publishes plainly;
     * selectType overwrites it together with selectedGroup and selectedIcon.
     */
    String selectedType = "job_publish";
    String analyticsSource;
    /**
     * True when this screen directly follows creating the vacancy; it turns on the back
     * confirmation dialog and picks the "posted" rather than "edited" texts and toolbar title.
     */
    boolean isAfterCreate;
    /**
     * The card highlighted last time, kept so selectType can restore its background; it and
     * selectedIcon stay null until the first selection.
     */
    View selectedGroup;
    View selectedIcon;

    VacancyTypeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAfterCreate = getIntent().getBooleanExtra("EXTRA_VACANCY_AFTER_CREATE", false);
        job = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");
        analyticsSource = getIntent().getStringExtra("EXTRA_ANL_SRC");
        // Without a job every later step would dereference null, so the screen closes before any
        // view is inflated.
        if (job == null) {
            finish();
            return;
        }
        binding = VacancyTypeBinding.inflate(getLayoutInflater());
        super.setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().r(true);
        // Toolbar navigation closes with no result set here, while the back button goes through
        // onBackPressed and may ask for confirmation first.
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.backButton.setOnClickListener(v -> onBackPressed());
        binding.placeButton.setOnClickListener(v -> {
            // The type is copied into the job only at this moment, so the value sent is whichever
            // card was selected last.
            job.vasType = selectedType;
            // Called with the promotion's list result; it starts a VAS prices request for the
            // job's region and passes the activity and that list to li.
            final OnItemSelectedListener<ItemList> onPromotionComplete = (ItemList listResultOfPromote) -> executeRequest(null, new li(this, listResultOfPromote), App.getApiRequests().vasPricesRequest(job.regionId), false, false, null, false, false, null);
            // The second callback receives a job id, reloads that recruiter job and hands the
            // response to qi together with onPromotionComplete.
            new PromotionState(job, false)
                    .publish(this, onPromotionComplete, (String id) -> request(ApiClient.get().getRecruiterJob(id), new qi(this, onPromotionComplete)), analyticsSource);
        });
        // The super and ultra titles are built the same way: a colored badge with the factor text,
        // a separator, then the lowercased "more views" string. Only the badge color differs.
        final SpannableBuilder sb1 = SpannableBuilder.create();
        sb1.appendBadge(this, getString(R.string.super_vas_factor), 14, ContextCompat.getColor(this, R.color.orange8_30), ContextCompat.getColor(this, R.color.black), ViewUtils.dpToPx(24), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4));
        sb1.appendStyled(StringUtils.SEPARATOR, false, 14, 0);
        sb1.appendStyled(getString(R.string.more_views).toLowerCase(), false, 14, ContextCompat.getColor(this, R.color.black_text));
        binding.superVasTitle.setText(sb1.build());
        final SpannableBuilder sb2 = SpannableBuilder.create();
        sb2.appendBadge(this, getString(R.string.ultra_vas_factor), 14, ContextCompat.getColor(this, R.color.green9_30), ContextCompat.getColor(this, R.color.black), ViewUtils.dpToPx(24), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4));
        sb2.appendStyled(StringUtils.SEPARATOR, false, 14, 0);
        sb2.appendStyled(getString(R.string.more_views).toLowerCase(), false, 14, ContextCompat.getColor(this, R.color.black_text));
        binding.ultraVasTitle.setText(sb2.build());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running this on every resume rather than once means the region and balance are fetched
        // again after returning from a child screen.
        loadRegion();
    }

    /**
     * Always reports RESULT_OK; EXTRA_ID_OUTPUT is added only for a non-null id, so callers must
     * accept OK without an id.
     */
    private void finishWithResult(final String jobIdOutput) {
        final Intent res = new Intent();
        if (jobIdOutput != null) {
            res.putExtra("EXTRA_ID_OUTPUT", jobIdOutput);
        }
        setResult(Activity.RESULT_OK, res);
        finish();
    }

    private void loadRegion() {
        // The balance request is sent only inside the region callback, so region is already
        // assigned by the time it starts; the regional balance messages read region.name.
        new RegionLoader().load(this, job.regionId, region -> {
            this.region = region;
            executeRequest(null, new zj(this), App.getApiRequests().balanceRequest, true, true, null, false, false, null);
        });
    }

    /**
     * Replaces the local job with the server copy, starts a prices request for its region handled
     * by oi, then passes null to onComplete. In onPublishChecked a null list leads to the success
     * state for package types.
     */
    public void onJobLoaded(final OnItemSelectedListener<ItemList> onComplete, final ApiCallbacks.ApiResponse<RecruiterJobResponse> response) {
        job = response.data.job;
        executeRequest(null, new oi(this), App.getApiRequests().vasPricesRequest(job.regionId), false, false, null, false, false, null);
        onComplete.onItemSelected(null);
    }

    /**
     * Only records that prices were shown; the prices themselves are not stored here.
     */
    public void onPriceLoaded(final ApiCallbacks.ApiResponse<RecruiterVasPrices> response) {
        AnalyticsTracker2.trackVasPricesShown(response.data, job, analyticsSource);
    }

    /**
     * Decision by selected type. For "job_publish", an admin, or a recruiter whose balance cannot
     * highlight in this region, goes to JobPromotionActivity. Otherwise a null list shows success
     * and a non-null list shows a toast. For any other type, for example "super_job_publish", a
     * non-null list opens PaymentActivity and a null list shows success.
     */
    public void onPublishChecked(final ItemList listResult, final ApiCallbacks.ApiResponse<?> response) {
        if ("job_publish".equals(selectedType)) {
            if (CandidateStore.Settings.isAdmin || !CandidateStore.getRecruiterBalance().canHighlight(job.regionId)) {
                JobPromotionActivity.start(VacancyTypeActivity.this, job, isAfterCreate, 12000, analyticsSource);
            } else if (listResult == null) {
                showSuccessState(job.id);
            } else {
                ViewUtils.showToast(getApplicationContext(), getString(R.string.not_enough_job_publications_desc_for_nonadmin));
            }
        } else if (listResult != null) {
            PaymentActivity.launch(this, listResult, 12000, analyticsSource);
        } else {
            showSuccessState(job.id);
        }
    }

    /**
     * Swaps the options for the success layout inside this activity; from then on toolbar
     * navigation and the continue button both return RESULT_OK with jobId.
     */
    private void showSuccessState(final String jobId) {
        getSupportActionBar().r(true);
        getSupportActionBar().s(R.drawable.toolbar_close_black);
        getSupportActionBar().u(isAfterCreate ? R.string.payment : R.string.vacancy);
        binding.toolbar.setNavigationOnClickListener(v -> finishWithResult(jobId));
        // Hidden so the user can no longer step back into the type choice after placement.
        binding.backButton.setVisibility(View.GONE);
        binding.successLayout.getRoot().setVisibility(View.VISIBLE);
        binding.optionsContainer.setVisibility(View.GONE);
        binding.progress.setVisibility(View.GONE);
        final View.OnClickListener ok = v -> finishWithResult(jobId);
        binding.successLayout.continueButton.setOnClickListener(ok);
        binding.successLayout.continueButton.setText(R.string.continue_);
        binding.successLayout.title.setText(isAfterCreate ? R.string.vacancy_posted : R.string.vacancy_edited);
        // The description is replaced only for jobs on moderation; otherwise the layout's default
        // text stays.
        if (job.isOnModeration()) {
            binding.successLayout.description.setText(isAfterCreate ? R.string.vacancy_posted_desc : R.string.vacancy_edited_desc);
        }
    }

    final void setProgressVisible(final boolean progressVisible) {
        binding.progress.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * After creation, leaving asks for confirmation. Its yes listener finishes with the job id so
     * the caller still receives the created vacancy, and its no listener does nothing.
     */
    @Override
    public void onBackPressed() {
        if (isAfterCreate) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.q(R.string.stop_posting_job_);
            dialogBuilder.h(R.string.stop_posting_job_desc);
            dialogBuilder.d(false);
            dialogBuilder.n(R.string.yes, (dialog, which) -> finishWithResult(job.id));
            dialogBuilder.j(R.string.no, (d, w) -> {});
            final AlertDialog dialog = dialogBuilder.a();
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns a pair: index 0 is the short balance line used on option cards, index 1 the longer
     * text for the balance panel. balanceRes.free picks the free or the regional wording.
     */
    private String[] getBalanceMessages(final String type) {
        final RecruiterBalance.BalanceResult balanceRes = CandidateStore.getRecruiterBalance().getBalance(job.regionId, type);
        return balanceRes.free ? getFreeBalanceMessages(type, balanceRes) : getRegionBalanceMessages(type, balanceRes);
    }

    /**
     * usedDefaultGroup picks the _in_rf strings over the ones naming region.name. Example: amount
     * 3 in a regional group gives on_balance formatted with "3" and, for "job_publish",
     * vac_in_region with the region name. An amount of 0 gives not_on_balance3.
     */
    private String[] getRegionBalanceMessages(String type, RecruiterBalance.BalanceResult balanceRes) {
        if (!balanceRes.free) {
            if (balanceRes.usedDefaultGroup) {
                final String sa = balanceRes.amount > 0 ? String.format(App.getAppContext().getString(R.string.on_balance_in_rf), String.valueOf(balanceRes.amount)) : App.getAppContext().getString(R.string.not_on_balance3);
                final String sb = "job_publish".equals(type) ? App.getAppContext().getString(R.string.vac_in_rf) : String.format(App.getAppContext().getString(R.string.vac_type_in_rf), StringUtils.formatLabel(RecruiterVasPrices.getLabel(type, null, false)));
                return new String[] {sa, sb};
            } else {
                final String sa = balanceRes.amount > 0 ? String.format(App.getAppContext().getString(R.string.on_balance), String.valueOf(balanceRes.amount)) : App.getAppContext().getString(R.string.not_on_balance3);
                final String sb = "job_publish".equals(type) ? String.format(App.getAppContext().getString(R.string.vac_in_region), region.name) : String.format(App.getAppContext().getString(R.string.vac_type_in_region), StringUtils.formatLabel(RecruiterVasPrices.getLabel(type, null, false)), region.name);
                return new String[] {sa, sb};
            }
        } else {
            return new String[] {"", ""};
        }
    }

    /**
     * Same four-way choice as the regional variant but with the free strings; the type label is
     * lowercased instead of passed through formatLabel.
     */
    private String[] getFreeBalanceMessages(String type, RecruiterBalance.BalanceResult balanceRes) {
        if (balanceRes.free) {
            if (balanceRes.usedDefaultGroup) {
                final String sa = balanceRes.amount > 0 ? String.format(App.getAppContext().getString(R.string.s_free_in_rf), String.valueOf(balanceRes.amount)) : App.getAppContext().getString(R.string.not_on_balance3);
                final String sb = "job_publish".equals(type) ? App.getAppContext().getString(R.string.free_vac_in_rf) : String.format(App.getAppContext().getString(R.string.free_vaс_type_in_rf), RecruiterVasPrices.getLabel(type, null, false).toLowerCase());
                return new String[] {sa, sb};
            } else {
                final String sa = balanceRes.amount > 0 ? String.format(App.getAppContext().getString(R.string.s_free), String.valueOf(balanceRes.amount)) : App.getAppContext().getString(R.string.not_on_balance3);
                final String sb = "job_publish".equals(type) ? String.format(App.getAppContext().getString(R.string.free_vac_in_region), region.name) : String.format(App.getAppContext().getString(R.string.free_vac_type_in_region), RecruiterVasPrices.getLabel(type, null, false).toLowerCase(), region.name);
                return new String[] {sa, sb};
            }
        } else {
            return new String[] {"", ""};
        }
    }

    /**
     * Callers receive this screen's outcome through their own onActivityResult under the
     * requestCode they pass.
     */
    public static void start(final BaseActivity2 from, final Job job, final boolean isAfterCreate, final int requestCode, final String analyticsSource) {
        from.startActivityForResult(new Intent(from, VacancyTypeActivity.class).putExtra("EXTRA_VACANCY_INPUT", job).putExtra("EXTRA_ANL_SRC", analyticsSource).putExtra("EXTRA_VACANCY_AFTER_CREATE", isAfterCreate), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 12000 is used for both the promotion and payment launches. Only their OK results
        // are forwarded, with the child's id possibly null; a cancel leaves the user on this
        // screen.
        if (requestCode == 12000 && resultCode == Activity.RESULT_OK) {
            finishWithResult(data.getStringExtra("EXTRA_ID_OUTPUT"));
        }
    }

    /**
     * Fills one option card: the title icon, the description spannable, the click handler and the
     * enabled state. It reads vasPrices, so prices must be loaded before it runs.
     */
    final void bindTypeOption(ViewGroup group, ImageView icon, TextView title, TextView desc, String type) {
        title.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(VacancyTypeActivity.this, RecruiterVasPrices.getIconRes(type, RecruiterVasPrices.IconSize.S28, false)), null, null, null);
        final RecruiterBalance balance = CandidateStore.getRecruiterBalance();
        final boolean hasBalance = balance.hasBalance(job.regionId, type);
        final SpannableBuilder sb = SpannableBuilder.create();
        // Package types start their description with a row of included service icons: two for
        // "super_job_publish" and four for "ultra_job_publish". Other non-publish types get an
        // empty list.
        if (!"job_publish".equals(type)) {
            // icons of the services included in the package
            final List<Drawable> icons = new ArrayList<>();
            if ("super_job_publish".equals(type)) {
                icons.add(ContextCompat.getDrawable(this, RecruiterVasPrices.getIconRes("job_refresh", RecruiterVasPrices.IconSize.S28, false)));
                icons.add(ContextCompat.getDrawable(this, RecruiterVasPrices.getIconRes("youla_publish", RecruiterVasPrices.IconSize.S28, false)));
            } else if ("ultra_job_publish".equals(type)) {
                icons.add(ContextCompat.getDrawable(this, RecruiterVasPrices.getIconRes("job_refresh", RecruiterVasPrices.IconSize.S28, false)));
                icons.add(ContextCompat.getDrawable(this, RecruiterVasPrices.getIconRes("job_highlight", RecruiterVasPrices.IconSize.S28, false)));
                icons.add(ContextCompat.getDrawable(this, RecruiterVasPrices.getIconRes("job_elevate_plus", RecruiterVasPrices.IconSize.S28, false)));
                icons.add(ContextCompat.getDrawable(this, RecruiterVasPrices.getIconRes("youla_publish", RecruiterVasPrices.IconSize.S28, false)));
            }
            sb.appendDrawable(DrawableUtils.combine(icons, ViewUtils.dpToPx(20), false), null);
            sb.append("\n\n");
        }
        sb.appendStyled(CandidateStore.Settings.isAdmin && hasBalance ? String.format(App.getAppContext().getString(R.string.price), StringUtils.formatPrice(vasPrices.getSinglePrice(type))) : getBalanceMessages(type)[0], true, 16, ContextCompat.getColor(VacancyTypeActivity.this, R.color.black_text));
        final long priceWithoutDiscount = vasPrices.getPriceWithoutDiscount(type);
        // The crossed-out old price appears only when it is positive, so a zero means there is no
        // discount to show.
        if (CandidateStore.Settings.isAdmin && hasBalance && priceWithoutDiscount > 0) {
            sb.appendStyled("  ", false, 18, 0);
            sb.appendStrikethrough(String.format(App.getAppContext().getString(R.string.price), StringUtils.formatPrice(priceWithoutDiscount)), true, 14, ContextCompat.getColor(VacancyTypeActivity.this, R.color.cyan_text16), true, ContextCompat.getColor(VacancyTypeActivity.this, R.color.pink_text), null, 0);
        }
        if (!CandidateStore.Settings.isAdmin) {
            final RecruiterBalance.BalanceResult boughtRes = balance.getBoughtBalance(job.regionId, type);
            // Adds a second line for non-admins only when hasBalance is false, some bought balance
            // exists and the regular balance is free. That line uses the regional wording for the
            // bought amount.
            if (!hasBalance && boughtRes.amount > 0 && CandidateStore.getRecruiterBalance().getBalance(job.regionId, type).free) {
                sb.append("\n");
                sb.appendStyled(String.format(App.getAppContext().getString(R.string.and_), getRegionBalanceMessages(type, boughtRes)[0]), false, 14, ContextCompat.getColor(VacancyTypeActivity.this, R.color.cyan_text16));
            }
        }
        desc.setText(sb.build());
        // Tracks the previous type as deselected before switching, then tracks the new one as
        // selected.
        group.setOnClickListener(v -> {
            if (selectedType != null) {
                AnalyticsTracker2.trackVasTypeSelection(job, selectedType, false, analyticsSource);
            }
            selectType(group, icon, type);
            AnalyticsTracker2.trackVasTypeSelection(job, selectedType, true, analyticsSource);
        });
        // View.setForeground needs API 23, so older devices get no ripple.
        if (Build.VERSION.SDK_INT >= 23) {
            group.setForeground(DrawableUtils.createRipple(12, ContextCompat.getColor(group.getContext(), R.color.cyan_text19)));
        }
        // Non-admin cards with hasBalance true are disabled and dimmed to 40%; admins can pick any
        // card.
        group.setEnabled(CandidateStore.Settings.isAdmin || !hasBalance);
        group.setAlpha(CandidateStore.Settings.isAdmin || !hasBalance ? 1f : 0.4f);
    }

    /**
     * Resets the previous card's background and hides its check icon before marking the new one,
     * so only one card looks selected. It then refreshes the balance panel and button.
     */
    final void selectType(ViewGroup group, ImageView icon, String type) {
        if (selectedGroup != null) {
            selectedGroup.setBackgroundResource(R.drawable.button_white_round12cyan_fill_1dp);
        }
        if (selectedIcon != null) {
            selectedIcon.setVisibility(View.GONE);
        }
        selectedGroup = group;
        selectedIcon = icon;
        selectedType = type;

        group.setBackgroundResource(R.drawable.button_green_round_rect_2dp);
        icon.setVisibility(View.VISIBLE);

        updatePriceInfo();
    }

    private void updatePriceInfo() {
        if (CandidateStore.getRecruiterBalance().hasBalance(job.regionId, selectedType)) {
            binding.balanceInfo.setVisibility(View.GONE);
        } else {
            binding.balanceInfo.setVisibility(View.VISIBLE);
            binding.balanceInfo.setTitleAndText(getString(R.string.will_be_deducted_from_balance), getBalanceMessages(selectedType)[1]);
        }
        binding.placeButton.setText(CandidateStore.getRecruiterBalance().hasBalance(job.regionId, selectedType) ? String.format(getString(R.string.to_place_), StringUtils.formatPrice(vasPrices.getSinglePrice(selectedType))) : getString(R.string.to_place));
    }
}
