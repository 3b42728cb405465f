/*
 * Lets a recruiter pick a publication option for a new or existing vacancy, then spends balance or
 * pays for it and returns the job id to the caller. start packs the vacancy or creation request
 * into the intent, and onCreate reads them back. init loads the region, then a chain of status,
 * balance and price requests whose last step binds up to three option cards and preselects one.
 * Submitting first creates the job when only a request was given, then hands it to
 * JobPromoteAction, whose callbacks lead to a payment screen, a promotion screen or a confirmation
 * dialog. Those results may ask for a phone number before finishWithId closes the screen, and
 * getFiasId, isRemote and getProfessionName need either vacancy or request to be non-null.
 */
package com.bellalor.android.recruter.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.callback.ValueCallback2;
import app.chooser.PhotoChooserDelegate;
import app.dialog.VasDialogs;
import app.dialogs.DialogHelper;
import app.pay.JobCreator;
import app.pay.JobPromoteAction;
import app.pay.PhoneRepository;
import app.pay.RecruiterJobLoader;
import app.pay.RegionLoader;
import app.resources3.ColorRes;
import resources.DrawableRes;
import app.resources3.StringRes;
import app.ui.binding.ProfileCardBinding;

import com.bellalor.core.App;
import com.bellalor.core.actions.UploadJobBackgroundAction;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.PayData;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestCallbacks;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.request.CreateJobRequest;
import com.bellalor.core.data.remote.model.response.JobForRecruiter;
import com.bellalor.core.data.remote.model.response.Phone;
import com.bellalor.core.data.remote.model.response.Profession;
import com.bellalor.core.data.remote.model.response.RecruiterBalance;
import com.bellalor.core.data.remote.model.response.RecruiterJobResponse;
import com.bellalor.core.data.remote.model.response.RecruiterStatusResponse;
import com.bellalor.core.data.remote.model.response.RecruiterVasPrices;
import com.bellalor.core.data.remote.model.response.Region;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.util.DrawableUtils;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import analytics2.RecruiterAnalytics;

import recruiter.RecruiterRequestHub;

import java.util.List;

import retrofit2.Call;

public class VacancyTypeActivity extends BaseActivity {

    /**
     * Packs the inputs under the same extra keys that onCreate reads back. vacancy or request may
     * be null, but the screen's lookups need at least one of them. The result, carrying
     * EXTRA_ID_OUTPUT when a job id is known, comes back through the given launcher.
     */
    public static void start(BaseActivity activity, JobForRecruiter vacancy, CreateJobRequest request, boolean isVockUpgrade, boolean afterCreate, boolean hideVacancySavedDialog, ActivityResultLauncher<Intent> launcher, String anlSrc) {
        Intent intent = new Intent(activity, VacancyTypeActivity.class)
                .putExtra("EXTRA_VACANCY_INPUT", vacancy)
                .putExtra("EXTRA_VACANCY_REQUEST", request)
                .putExtra("EXTRA_ANL_SRC", anlSrc)
                .putExtra("EXTRA_IS_IMPROVING", isVockUpgrade)
                .putExtra("EXTRA_VACANCY_AFTER_CREATE", afterCreate)
                .putExtra("EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG", hideVacancySavedDialog);
        launcher.launch(intent);
    }

    ProfileCardBinding binding;
    /**
     * Only passed on to JobPromotionActivity; it does not change this screen's own flow.
     */
    boolean skipSavedDialog;
    /**
     * Set when the screen follows job creation; it changes back handling, dialog titles and texts,
     * and the phone screen subtitle.
     */
    boolean afterCreate;
    /**
     * Upgrade mode: hides the basic card, limits the other cards by the vacancy's current type,
     * and switches titles, button texts and the analytics source.
     */
    boolean isImproving;
    /**
     * Existing job. It is replaced after creation, refresh, phone update or a promotion result,
     * and kept across recreation through the saved state.
     */
    JobForRecruiter vacancy;
    /**
     * Creation request used when there is no job yet. Submitting creates the job from it before
     * payment, and a cropped image is stored on it.
     */
    CreateJobRequest request;

    /**
     * Both launchers are registered in onCreate. Promotion results come from the promotion and
     * payment screens, and phone results come from the phone entry screen.
     */
    ActivityResultLauncher<Intent> promotionLauncher;
    ActivityResultLauncher<Intent> phoneLauncher;

    String anlSource;
    /**
     * Code of the chosen option. It starts as job_publish so the header and button have a code
     * before any card is tapped, and submitVacancy writes it onto the vacancy.
     */
    String selectedVasCode = "job_publish";
    /**
     * Card and check icon of the current selection; selectVasOption resets their look when another
     * card is chosen. selectedGroup stays null in upgrade mode when no card was preselected, and
     * then submit does nothing.
     */
    View selectedGroup;
    View selectedIcon;

    /**
     * Set by RegionLoader before the request chain starts; its name goes into the region-specific
     * balance hints.
     */
    Region region;

    PhotoChooserDelegate photoChooser;

    /**
     * Null until the third request succeeds. bindVasOption and refreshButtons read it, so they
     * must only run after that.
     */
    RecruiterVasPrices vasPrices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The intent values are read first because the toolbar title, the current type text and
        // init all depend on them.
        afterCreate = getIntent().getBooleanExtra("EXTRA_VACANCY_AFTER_CREATE", false);
        skipSavedDialog = getIntent().getBooleanExtra("EXTRA_DONT_SHOW_VACANCY_SAVED_DIALOG", false);
        isImproving = getIntent().getBooleanExtra("EXTRA_IS_IMPROVING", false);
        vacancy = getIntent().getParcelableExtra("EXTRA_VACANCY_INPUT");
        request = getIntent().getParcelableExtra("EXTRA_VACANCY_REQUEST");
        anlSource = getIntent().getStringExtra("EXTRA_ANL_SRC");

        binding = ProfileCardBinding.inflate(getLayoutInflater());
        // Crops chosen photos to a 16:9 rectangle and reports them to onImageCropped. Its state is
        // restored here so a crop in progress survives recreation.
        photoChooser = new PhotoChooserDelegate(this, new int[]{16, 9}, CropImageView.CropShape.RECTANGLE, this::onImageCropped);
        photoChooser.restoreState(savedInstanceState);

        super.setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.toolbar.setNavigationOnClickListener(this::onNavigateUpClicked);
        binding.toolbar.setTitle(isImproving ? StringRes.title_upgrade : StringRes.title_publish);
        // The second icon goes through onBackPressed and its after-create handling. The toolbar's
        // up arrow, by contrast, calls the base back handling directly.
        binding.secondIcon.setOnClickListener(this::onBackClicked);
        binding.actionButton.setOnClickListener(this::onSubmitClicked);

        // Both badge labels use the same layout: a colored badge, then a non-breaking space so the
        // badge and the lower-case suffix stay together on one line.
        binding.thirdLabel.setText(SpanTextBuilder.create()
                .appendBadge(this, getString(StringRes.badge_first_text), 14,
                        ContextCompat.getColor(this, ColorRes.badge_first), ContextCompat.getColor(this, ColorRes.badge_common),
                        ViewUtils.dpToPx(24), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4))
                .appendStyledText(TextHelper.NBSP, false, 14, 0)
                .appendStyledText(getString(StringRes.badge_suffix).toLowerCase(), false, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                .build());

        binding.fifthLabel.setText(SpanTextBuilder.create()
                .appendBadge(this, getString(StringRes.badge_second_text), 14,
                        ContextCompat.getColor(this, ColorRes.badge_second), ContextCompat.getColor(this, ColorRes.badge_common),
                        ViewUtils.dpToPx(24), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4), ViewUtils.dpToPx(8), ViewUtils.dpToPx(4))
                .appendStyledText(TextHelper.NBSP, false, 14, 0)
                .appendStyledText(getString(StringRes.badge_suffix).toLowerCase(), false, 14, ContextCompat.getColor(this, ColorRes.text_primary))
                .build());

        // Shows the vacancy's current publication type. This text and the phone text are visible
        // only in upgrade mode.
        if (vacancy != null) {
            binding.nameText.setText(String.format(getString(StringRes.current_vas_type_format), RecruiterVasPrices.getVasName(vacancy.getPublicationType(), RecruiterVasPrices.VasNameType.VAC_TYPE, true)));
        }
        binding.nameText.setVisibility(isImproving ? View.VISIBLE : View.GONE);
        binding.phoneText.setVisibility(isImproving ? View.VISIBLE : View.GONE);

        // Starts the async loading chain; the option cards stay unbound until the prices arrive.
        init();

        // Launchers are registered during onCreate because the activity result API requires
        // registration before the activity is started.
        promotionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPromotionResult);
        phoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhoneResult);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The vacancy is saved as well because it may have been replaced since the intent was
        // read, for example after the job was created.
        photoChooser.saveState(outState);
        outState.putParcelable("vacancy", vacancy);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the saved vacancy overrides the one read from the intent.
        vacancy = savedInstanceState.getParcelable("vacancy");
    }

    @Override
    public void onBackPressed() {
        // Upgrade mode reports the close with the job id, or with null when there is no vacancy.
        if (isImproving) {
            RecruiterAnalytics.trackUpgradeVacancyAction(vacancy != null ? vacancy.jobId : null, "close", anlSource);
        }
        // After creation, back never falls through to the base handling. Without a vacancy, a
        // dialog is shown whose dismiss creates the job from the request and finishes. With a
        // vacancy, the screen finishes with its id.
        if (afterCreate) {
            if (vacancy == null) {
                VasDialogs.showDialogWithDismissCallback(this, this::createThenFinish);
            } else {
                finishWithId(vacancy.jobId);
            }
            return;
        }
        super.onBackPressed();
    }

    private void init() {
        // Looks up the region for getFiasId() and hands it to loadRegionAndStatus, which keeps it
        // for the hint texts.
        new RegionLoader().loadRegion(this, getFiasId(), this::loadRegionAndStatus);
    }

    // Loads status, then balance, then VAS prices before binding the options
    private void loadRegionAndStatus(Region region) {
        // Each request starts only after the previous one succeeds. A failure at any step marks
        // the error as reported and hides the scroll view, so no options are shown.
        this.region = region;

        executeRequest(null, new RequestRunner.ResponseListener<RecruiterStatusResponse>() {
            @Override
            public void onSuccess(RequestRunner.Response2<RecruiterStatusResponse> response) {
                executeRequest(null, new RequestRunner.ResponseListener<RecruiterBalance>() {
                    @Override
                    public void onSuccess(RequestRunner.Response2<RecruiterBalance> response) {

                        executeRequest(null, new RequestRunner.ResponseListener<RecruiterVasPrices>() {
                            @Override
                            public void onSuccess(RequestRunner.Response2<RecruiterVasPrices> response) {
                                // Prices are stored before any card is bound, since bindVasOption
                                // reads them.
                                vasPrices = response.body;

                                // Shows the scroll view holding the cards now that everything they
                                // need has loaded.
                                setProgressVisible(true);
                                // In upgrade mode the basic card is hidden, and the super card is
                                // shown only for a job_publish vacancy. The ultra card is bound
                                // only for a job_publish or super_job_publish vacancy. So a
                                // job_publish vacancy is offered super and ultra, and a
                                // super_job_publish one only ultra.
                                if (!isImproving) {
                                    bindVasOption(binding.firstCard, binding.firstIcon, binding.firstLabel, binding.bodyText, "job_publish");
                                } else {
                                    binding.firstCard.setVisibility(View.GONE);
                                }
                                if (isImproving) {
                                    if (vacancy == null || !"job_publish".equals(vacancy.getPublicationType())) {
                                        binding.secondCard.setVisibility(View.GONE);
                                    } else {
                                        bindVasOption(binding.secondCard, binding.thirdIcon, binding.thirdValue, binding.secondLabel, "super_job_publish");
                                    }
                                } else {
                                    bindVasOption(binding.secondCard, binding.thirdIcon, binding.thirdValue, binding.secondLabel, "super_job_publish");
                                }
                                if (isImproving) {
                                    if (vacancy != null && ("job_publish".equals(vacancy.getPublicationType()) || "super_job_publish".equals(vacancy.getPublicationType()))) {
                                        bindVasOption(binding.thirdCard, binding.fourthIcon, binding.fourthValue, binding.fourthLabel, "ultra_job_publish");
                                    }
                                } else {
                                    bindVasOption(binding.thirdCard, binding.fourthIcon, binding.fourthValue, binding.fourthLabel, "ultra_job_publish");
                                }
                                // Selects the basic card with no balance check; used both as the
                                // first choice and as the fallback.
                                Runnable selectDefault = () -> selectVasOption(binding.firstCard, binding.firstIcon, "job_publish");
                                // Upgrade preselection traced: type job_publish takes the else
                                // branch and selects the super card. Type super_job_publish enters
                                // the outer branch, passes the inner test and selects the ultra
                                // card. Any other type, or a null vacancy, selects nothing and
                                // leaves selectedGroup null.
                                if (isImproving) {
                                    if (vacancy == null || !"job_publish".equals(vacancy.getPublicationType()) || "super_job_publish".equals(vacancy.getPublicationType())) {
                                        if (vacancy != null && ("job_publish".equals(vacancy.getPublicationType()) || "super_job_publish".equals(vacancy.getPublicationType()))) {
                                            selectVasOption(binding.thirdCard, binding.fourthIcon, "ultra_job_publish");
                                        }
                                    } else {
                                        selectVasOption(binding.secondCard, binding.thirdIcon, "super_job_publish");
                                    }
                                } else {
                                    // For a new job, the first option with a non-empty balance is
                                    // preselected, checked in the order job_publish, super, ultra.
                                    // When all three are empty, the basic card is used. For
                                    // example, an empty job_publish and a non-empty super balance
                                    // select the second card.
                                    final RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(getProfessionName(), isRemote());
                                    if (!LocalCache.getRecruiterBalance().isBalanceEmpty(getFiasId(), jobInfo, "job_publish")) {
                                        selectDefault.run();
                                    } else if (!LocalCache.getRecruiterBalance().isBalanceEmpty(getFiasId(), jobInfo, "super_job_publish")) {
                                        selectVasOption(binding.secondCard, binding.thirdIcon, "super_job_publish");
                                    } else if (!LocalCache.getRecruiterBalance().isBalanceEmpty(getFiasId(), jobInfo, "ultra_job_publish")) {
                                        selectVasOption(binding.thirdCard, binding.fourthIcon, "ultra_job_publish");
                                    } else {
                                        selectDefault.run();
                                    }
                                }
                            }

                            @Override
                            public boolean isCanceled() {
                                // Defers to RequestCallbacks.shouldIgnore on whether this result
                                // is dropped; each step of the chain uses the same check.
                                return RequestCallbacks.shouldIgnore(this);
                            }

                            @Override
                            public void onFailure(RequestRunner.ErrorResult e, Call<RecruiterVasPrices> call) {
                                e.reported = true;
                                setProgressVisible(false);
                            }

                            @Override
                            public void showProgress(Object o, boolean cancellable) {
                                // Progress display goes through the shared default helpers, as in
                                // the other two listeners.
                                RequestCallbacks.showProgressDefault(this, o, cancellable);
                            }

                            @Override
                            public void hideProgress(Object o, boolean cancelled) {
                                RequestCallbacks.hideProgressDefault(this, o, cancelled);
                            }
                        }, RecruiterRequestHub.getInstance2().getVasPricesRequest(getFiasId()), true, true, null, false, false, null);
                    }

                    @Override
                    public boolean isCanceled() {
                        return RequestCallbacks.shouldIgnore(this);
                    }

                    @Override
                    public void onFailure(RequestRunner.ErrorResult e, Call<RecruiterBalance> call) {
                        e.reported = true;
                        setProgressVisible(false);
                    }

                    @Override
                    public void showProgress(Object o, boolean cancellable) {
                        RequestCallbacks.showProgressDefault(this, o, cancellable);
                    }

                    @Override
                    public void hideProgress(Object o, boolean cancelled) {
                        RequestCallbacks.hideProgressDefault(this, o, cancelled);
                    }
                }, RecruiterRequestHub.getInstance2().balanceRequest, true, true, "", false, false, null);
            }

            @Override
            public boolean isCanceled() {
                return RequestCallbacks.shouldIgnore(this);
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult e, Call<RecruiterStatusResponse> call) {
                e.reported = true;
                setProgressVisible(false);
            }

            @Override
            public void showProgress(Object o, boolean cancellable) {
                RequestCallbacks.showProgressDefault(this, o, cancellable);
            }

            @Override
            public void hideProgress(Object o, boolean cancelled) {
                RequestCallbacks.hideProgressDefault(this, o, cancelled);
            }
        }, RecruiterRequestHub.getInstance2().statusRequest, true, true, null, false, false, null);
    }

    /**
     * Fills one option card with an icon beside the value text, a price or balance label, a click
     * handler, a ripple foreground and an enabled state. It reads vasPrices, and the region name
     * through the hints, so it runs only at the end of the loading chain.
     */
    private void bindVasOption(ViewGroup vasGroup, ImageView vasIcon, TextView valueText, TextView labelText, String vasCode) {
        // A null icon resource leaves the value text without a drawable.
        final Integer vasIconRes = RecruiterVasPrices.getVasIconRes(vasCode, RecruiterVasPrices.IconSize.S28, false);
        if (vasIconRes != null) {
            valueText.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, vasIconRes), null, null, null);
        }

        RecruiterBalance recruiterBalance = LocalCache.getRecruiterBalance();
        final RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(getProfessionName(), isRemote());
        final boolean isBalanceEmpty = recruiterBalance.isBalanceEmpty(getFiasId(), jobInfo, vasCode);
        final long price = vasPrices.getBasePrice(getFiasId(), getProfessionName(), vasCode);
        SpanTextBuilder b = SpanTextBuilder.create();
        // The label shows the balance hint title when the recruiter is not an admin or still has
        // balance, and the price is non-zero; otherwise it shows the formatted price. For example,
        // at a price of 1500 cents an admin with an empty balance sees the price, while a
        // non-admin sees the balance title.
        b.appendStyledText(((!LocalCache.getRecruiterStatus().isAdmin || !isBalanceEmpty) && price != 0) ? getBalanceHints(vasCode)[0] : String.format(App.getInstance().getString(StringRes.price_format), TextHelper.formatCents(price)), true, 16, ContextCompat.getColor(this, ColorRes.text_primary));
        final long priceWOD = vasPrices.getBasePriceWithoutDiscount(getFiasId(), getProfessionName(), vasCode);
        // The old price is shown struck through only for an admin with an empty balance whose
        // undiscounted price is higher, for example 70000 against 50000 cents.
        if (LocalCache.getRecruiterStatus().isAdmin && isBalanceEmpty && priceWOD > price) {
            b.appendStyledText("  ", false, 18, 0);
            b.appendSpannedText(String.format(App.getInstance().getString(StringRes.price_format), TextHelper.formatCents(priceWOD)), true, 14,
                    ContextCompat.getColor(this, ColorRes.price_old), true, ContextCompat.getColor(this, ColorRes.price_old_strike), null,
                    0);
        }
        // Adds a second hint line for non-admins who have a free balance and also bought units.
        // buildPaidHints returns empty strings when the bought result is itself marked free.
        if (!LocalCache.getRecruiterStatus().isAdmin) {
            RecruiterBalance.BalanceResult bought = recruiterBalance.getBoughtBalance(getFiasId(), jobInfo, vasCode);
            if (!isBalanceEmpty && bought.count > 0 && LocalCache.getRecruiterBalance().getBalance(getFiasId(), jobInfo, vasCode).free) {
                b.appendText("\n");
                b.appendStyledText(String.format(App.getInstance().getString(StringRes.bought_balance_format), buildPaidHints(vasCode, bought)[0]), false, 14, ContextCompat.getColor(this, ColorRes.text_hint));
            }
        }
        labelText.setText(b.build());

        // Clicks go through onVasOptionClicked so that analytics record both the deselected code
        // and the newly selected one.
        vasGroup.setOnClickListener(v -> onVasOptionClicked(vasGroup, vasIcon, vasCode, v));

        // View.setForeground exists only from API 23, so older devices get no ripple here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            vasGroup.setForeground(DrawableUtils.createRippleBackground(12, ContextCompat.getColor(vasGroup.getContext(), ColorRes.ripple)));
        }

        // A card is usable when the user is an admin, the option costs nothing, or balance
        // remains; disabled cards are dimmed to 40% opacity. For example, a non-admin with an
        // empty balance and a non-zero price gets a dimmed card that does not react to taps.
        final boolean enabled = LocalCache.getRecruiterStatus().isAdmin || price == 0 || !isBalanceEmpty;
        vasGroup.setEnabled(enabled);
        vasGroup.setAlpha(enabled ? 1 : 0.4f);
    }

    /**
     * Tracks the current code as toggled off, then the new one as toggled on. Both events use
     * job_upgrade as the source in upgrade mode.
     */
    private void onVasOptionClicked(ViewGroup vasGroup, ImageView vasIcon, String vasCode, View clickibleView) {
        if (selectedVasCode != null) {
            RecruiterAnalytics.trackOptionsToggle(vacancy != null ? vacancy.jobId : null, selectedVasCode, false, isImproving ? "job_upgrade" : anlSource);
        }
        selectVasOption(vasGroup, vasIcon, vasCode);
        RecruiterAnalytics.trackOptionsToggle(vacancy != null ? vacancy.jobId : null, selectedVasCode, true, !isImproving ? anlSource : "job_upgrade");
    }

    /**
     * Keeps a single selection: the previous card gets the normal background and its check icon is
     * hidden before the new card is highlighted. Header and button are then refreshed for the new
     * code.
     */
    private void selectVasOption(ViewGroup vasGroup, ImageView vasIcon, String vasCode) {
        if (selectedGroup != null) {
            selectedGroup.setBackgroundResource(DrawableRes.option_background);
        }
        if (selectedIcon != null) {
            selectedIcon.setVisibility(View.GONE);
        }
        selectedGroup = vasGroup;
        selectedIcon = vasIcon;
        selectedVasCode = vasCode;
        vasGroup.setBackgroundResource(DrawableRes.option_background_selected);
        vasIcon.setVisibility(View.VISIBLE);

        refreshButtons();
    }

    /**
     * Header and button follow the selected code. With balance left, the header shows the hint
     * (the second element of getBalanceHints) and the button offers publish or upgrade. With an
     * empty balance, the header is hidden and the button shows the price to pay.
     */
    private void refreshButtons() {
        final RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(getProfessionName(), isRemote());
        final boolean isBalanceEmpty = LocalCache.getRecruiterBalance().isBalanceEmpty(getFiasId(), jobInfo, selectedVasCode);
        if (isBalanceEmpty) {
            binding.headerTexts.setVisibility(View.GONE);
        } else {
            binding.headerTexts.setVisibility(View.VISIBLE);
            binding.headerTexts.setTitles(getString(StringRes.balance_header_title), getBalanceHints(selectedVasCode)[1]);
        }
        binding.actionButton.setText(isBalanceEmpty ? String.format(getString(isImproving ? StringRes.button_pay_upgrade : StringRes.button_pay_publish), TextHelper.formatCents(vasPrices.getBasePrice(getFiasId(), getProfessionName(), selectedVasCode))) : getString(isImproving ? StringRes.button_upgrade : StringRes.button_publish));
    }

    private boolean isRemote() {
        // Prefers the existing vacancy; otherwise request.job must be present.
        return vacancy != null ? vacancy.remote : request.job.remote;
    }

    /**
     * Returns the vacancy's first profession name or, for a new job, the jobCategoryUuid of the
     * request's first profession. It returns null when neither exists, including when the first
     * list entry is null.
     */
    private String getProfessionName() {
        String prName = null;
        List<Profession> professions = request == null ? null : request.professionList;
        if (vacancy != null) {
            prName = vacancy.getFirstProfessionName();
        } else if (professions != null && !professions.isEmpty()) {
            if (professions.get(0) != null) {
                prName = professions.get(0).jobCategoryUuid;
            }
        }
        return prName;
    }

    /**
     * Returns a pair of title and hint: the title is used on card labels and the hint in the
     * header. The balance's free flag decides between free and paid wording.
     */
    private String[] getBalanceHints(String vasCode) {
        RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(getProfessionName(), isRemote());
        RecruiterBalance.BalanceResult balanceResult = LocalCache.getRecruiterBalance().getBalance(getFiasId(), jobInfo, vasCode);
        return balanceResult.free ? buildFreeHints(vasCode, balanceResult) : buildPaidHints(vasCode, balanceResult);
    }

    /**
     * The texts vary by whether the default balance was used or the region's own, and by whether
     * the code is the basic job_publish; a count of zero gives the balance_none title. Example: a
     * non-free region balance with count 3 for super_job_publish gives the region count title with
     * 3, and a hint naming the capitalized option and the region.
     */
    private String[] buildPaidHints(final String vasCode, final RecruiterBalance.BalanceResult balanceResult) {
        final String titleText, hintText;
        // A free result yields two empty strings.
        if (!balanceResult.free) {
            if (balanceResult.defaultUsed) {
                titleText = balanceResult.count > 0 ? String.format(App.getInstance().getString(StringRes.paid_balance_default_count), String.valueOf(balanceResult.count)) : App.getInstance().getString(StringRes.balance_none);
                hintText = "job_publish".equals(vasCode) ? App.getInstance().getString(StringRes.paid_hint_default_job) : String.format(App.getInstance().getString(StringRes.paid_hint_default_vas), TextHelper.capitalize(RecruiterVasPrices.getVasName(vasCode, null, false)));
            } else {
                titleText = balanceResult.count > 0 ? String.format(App.getInstance().getString(StringRes.paid_balance_region_count), String.valueOf(balanceResult.count)) : App.getInstance().getString(StringRes.balance_none);
                // Region wording reads region.name, so the region must already be loaded.
                hintText = "job_publish".equals(vasCode) ? String.format(App.getInstance().getString(StringRes.paid_hint_region_job), region.name) : String.format(App.getInstance().getString(StringRes.paid_hint_region_vas), TextHelper.capitalize(RecruiterVasPrices.getVasName(vasCode, null, false)), region.name);
            }
        } else {
            titleText = "";
            hintText = "";
        }
        return new String[]{titleText, hintText};
    }

    /**
     * Mirrors buildPaidHints for free balances, but lower-cases the option names instead of
     * capitalizing them; a non-free result gives empty strings.
     */
    private String[] buildFreeHints(final String vasCode, final RecruiterBalance.BalanceResult balanceResult) {
        final String titleText, hintText;
        if (balanceResult.free) {
            if (balanceResult.defaultUsed) {
                titleText = balanceResult.count > 0 ? String.format(App.getInstance().getString(StringRes.free_balance_default_count), String.valueOf(balanceResult.count)) : App.getInstance().getString(StringRes.balance_none);
                hintText = "job_publish".equals(vasCode) ? App.getInstance().getString(StringRes.free_hint_default_job) : String.format(App.getInstance().getString(StringRes.free_hint_default_vas), RecruiterVasPrices.getVasName(vasCode, null, false).toLowerCase());
            } else {
                titleText = balanceResult.count > 0 ? String.format(App.getInstance().getString(StringRes.free_balance_region_count), String.valueOf(balanceResult.count)) : App.getInstance().getString(StringRes.balance_none);
                hintText = "job_publish".equals(vasCode) ? String.format(App.getInstance().getString(StringRes.free_hint_region_job), region.name) : String.format(App.getInstance().getString(StringRes.free_hint_region_vas), RecruiterVasPrices.getVasName(vasCode, null, false).toLowerCase(), region.name);
            }
        } else {
            titleText = "";
            hintText = "";
        }
        return new String[]{titleText, hintText};
    }

    private void onSubmitClicked(View view) {
        // In upgrade mode nothing happens until a card is selected, because some vacancy types get
        // no preselection.
        if (isImproving && selectedGroup == null) {
            return;
        }
        // A new job is created from the request and then submitted; an existing vacancy is
        // submitted directly.
        if (request != null) {
            createJob(this::submitVacancy);
        } else {
            submitVacancy(vacancy);
        }
    }

    /**
     * Records the chosen code on the vacancy before JobPromoteAction uses it. The action gets
     * fetchPayStatus as its pay callback, plus a second callback that reloads the job by id and
     * then calls that pay callback with null.
     */
    private void submitVacancy(JobForRecruiter job) {
        vacancy = job;
        vacancy.publicationType = selectedVasCode;

        ValueCallback2<PayData> payCallback = this::fetchPayStatus;
        JobPromoteAction jobPromoteAction = new JobPromoteAction(vacancy, false);
        jobPromoteAction.payForBalanceRequest(this, payCallback, jobId -> loadVacancy(payCallback, jobId), isImproving, anlSource);
    }

    /**
     * Loads the job with a progress indicator and passes the response on together with the pay
     * callback.
     */
    private void loadVacancy(final ValueCallback2<PayData> payCallback, final String jobId) {
        executeWithProgress(ApiServiceProvider.getService().getRecruiterJob(jobId), response -> onRefreshed(payCallback, response));
    }

    private void onRefreshed(final ValueCallback2<PayData> payCallback, final RequestRunner.Response2<RecruiterJobResponse> response) {
        // The refreshed job replaces the local one, so showPayDialog and needsPhoneNumber later
        // see its server state.
        vacancy = response.body.job;

        // This prices request only feeds analytics. The pay callback is called right after it is
        // issued, with null pay data.
        executeRequest(null, this::trackVasLoaded, RecruiterRequestHub.getInstance2().getVasPricesRequest(getFiasId()), false, false, null, false, false, null);
        payCallback.accept(null);
    }

    private void trackVasLoaded(RequestRunner.Response2<RecruiterVasPrices> response) {
        RecruiterAnalytics.trackVacancyVas(response.body, vacancy, anlSource);
    }

    /**
     * Reloads prices before choosing the next screen; payData is carried through to
     * onPayDataLoaded unchanged.
     */
    private void fetchPayStatus(final PayData payData) {
        this.<RecruiterVasPrices>executeRequest(null, response -> onPayDataLoaded(payData, response), RecruiterRequestHub.getInstance2().getVasPricesRequest(getFiasId()), false, false, null, false, false, null);
    }

    private void onPayDataLoaded(PayData payData, final RequestRunner.Response2<RecruiterVasPrices> response) {
        // Basic option: a non-admin who can highlight gets the dialog when no pay data came back,
        // or a toast when it did; everyone else goes to JobPromotionActivity. Other options open
        // PaymentActivity when pay data exists and the dialog when it does not.
        if ("job_publish".equals(selectedVasCode)) {
            final RecruiterBalance.JobInfo jobInfo = new RecruiterBalance.JobInfo(getProfessionName(), isRemote());
            if (!LocalCache.getRecruiterStatus().isAdmin && LocalCache.getRecruiterBalance().canHighlight(getFiasId(), jobInfo)) {
                if (payData == null) {
                    showPayDialog(vacancy.jobId);
                } else {
                    ViewUtils.showToast(getApplicationContext(), getString(StringRes.publish_toast));
                }
            } else {
                JobPromotionActivity.start(this, vacancy, afterCreate, skipSavedDialog, promotionLauncher, anlSource);
            }
        } else {
            if (payData != null) {
                PaymentActivity.startPaymentActivity(this, payData, promotionLauncher, false, null, anlSource);
            } else {
                showPayDialog(vacancy.jobId);
            }
        }
    }

    private void showPayDialog(final String jobId) {
        // Moderation status picks the moderation text, otherwise the published text, and
        // afterCreate and isImproving choose the variants. The title prefers the upgrade title
        // over the after-create one.
        String text = vacancy.isOnModeration() ? getString(afterCreate ? StringRes.moderation_text_after_create : StringRes.moderation_text) : getString(isImproving ? StringRes.published_text_improving : StringRes.published_text);
        Drawable icon = ContextCompat.getDrawable(this, DrawableRes.pay_dialog_icon);
        int title = isImproving ? StringRes.pay_dialog_title_improving : afterCreate ? StringRes.pay_dialog_title_after_create : StringRes.pay_dialog_title;
        DialogHelper.showToolbarDialog(this, false, false, false,
                icon, null, getString(title), text, null, null, di -> onPhoneDialogClick(jobId, di));
    }

    /**
     * Closing the dialog either asks for a phone number first or finishes with the job id.
     */
    private void onPhoneDialogClick(final String jobId, DialogInterface di) {
        if (needsPhoneNumber()) {
            requestPhone();
        } else {
            finishWithId(jobId);
        }
    }

    /**
     * A phone is needed only for super_job_publish and ultra_job_publish, and only when the
     * vacancy has no phone or the phone's id is empty.
     */
    private boolean needsPhoneNumber() {
        if (vacancy == null) return false;
        if (!"ultra_job_publish".equals(vacancy.getPublicationType()) && !"super_job_publish".equals(vacancy.getPublicationType()))
            return false;
        return vacancy.userPhone == null || TextHelper.isEmpty2(vacancy.userPhone.id);
    }

    /**
     * The phone screen gets the current number to prefill and shows a later button; its result
     * comes back to onPhoneResult.
     */
    private void requestPhone() {
        phoneLauncher.launch(new Intent(App.getInstance(), EnterPhoneNumberActivity.class)
                .putExtra("EXTRA_TITLE", getString(StringRes.phone_dialog_title))
                .putExtra("EXTRA_SUB_TITLE", getString(afterCreate ? StringRes.phone_subtitle_after_create : StringRes.phone_subtitle))
                .putExtra("EXTRA_PHONE", vacancy.userPhone != null ? vacancy.userPhone.number : null)
                .putExtra("EXTRA_SHOW_LATER_BUTTON", true));
    }

    private void onPhoneResult(ActivityResult result) {
        // Only OK and canceled are handled. OK resolves the entered number through
        // PhoneRepository, and canceled finishes with the current job id and no phone. Other
        // result codes leave the screen open.
        if (result.getResultCode() == RESULT_OK || result.getResultCode() == RESULT_CANCELED) {
            if (result.getResultCode() == RESULT_OK) {
                String phone = result.getData() == null ? null : result.getData().getStringExtra("EXTRA_PHONE");
                new PhoneRepository().requestPhone(this, phone, this::onPhoneSelected);
            } else {
                finishWithId(vacancy.jobId);
            }
        }
    }

    private void onPhoneSelected(Phone phone) {
        vacancy.userPhone = phone;

        CreateJobRequest request = new CreateJobRequest();
        // The update request carries only the phone id, not the rest of the job.
        request.job = new CreateJobRequest.Job().setPhoneId(vacancy.userPhone.id);
        executeCallWithFlags(ApiServiceProvider.getService().updateJob(vacancy.jobId, request), this::onJobUpdated, false, true, null);
    }

    private void onJobUpdated(RequestRunner.Response2<RecruiterJobResponse> response) {
        // The updated job from the server replaces the local vacancy before its id is returned.
        finishWithId((vacancy = response.body.job).jobId);
    }

    private void onPromotionResult(ActivityResult result) {
        // A successful promotion or payment leads to the phone step when needed, or else to
        // finishing. Any other result reloads the job into vacancy and keeps the screen open.
        if (result.getResultCode() == RESULT_OK) {
            if (needsPhoneNumber()) {
                requestPhone();
            } else {
                finishWithId(vacancy.jobId);
            }
        } else {
            new RecruiterJobLoader().loadJob(this, vacancy.jobId, this::setVacancy, null);
        }
    }

    private void setVacancy(JobForRecruiter vacancy) {
        this.vacancy = vacancy;
    }

    /**
     * Used from the back dialog: creates the job and finishes with its id, or without an id when
     * the callback gets no job.
     */
    private void createThenFinish() {
        createJob(this::finishWithRecruiter);
    }

    /**
     * Does nothing without a request. The created job goes to applyBackgroundIfNeeded, which
     * routes it through the background upload action when the request has an image.
     */
    private void createJob(ValueCallback2<JobForRecruiter> afterCreate) {
        if (request == null) return;
        new JobCreator().createJob(this, null,
                request, anlSource, request.fromDraft, request.fromRegistration, request.canReopen, vacancy, jobForRecruiter -> applyBackgroundIfNeeded(afterCreate, jobForRecruiter));
    }

    /**
     * With an image, onFinish is handed to the upload action; without one, it runs at once.
     */
    private void applyBackgroundIfNeeded(ValueCallback2<JobForRecruiter> onFinish, JobForRecruiter jobForRecruiter) {
        if (request.image != null) {
            UploadJobBackgroundAction.execute(VacancyTypeActivity.this, jobForRecruiter, request.image, photoChooser, onFinish);
        } else {
            onFinish.accept(jobForRecruiter);
        }
    }

    /**
     * Same fallback as isRemote: the vacancy's value if present, else the request's.
     */
    private String getFiasId() {
        return vacancy != null ? vacancy.fiasId : request.job.fiasId;
    }

    /**
     * Shows or hides the scroll view holding the option cards; the loading chain uses it to show
     * loaded content or to hide it on failure.
     */
    private void setProgressVisible(boolean visible) {
        binding.scrollView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void finishWithRecruiter(JobForRecruiter jobForRecruiter) {
        // A null job leads to a result without the id extra.
        String id = jobForRecruiter != null ? jobForRecruiter.jobId : null;
        finishWithId(id);
    }

    /**
     * Always reports RESULT_OK, and adds the id extra only when the id is known, so callers must
     * handle a missing EXTRA_ID_OUTPUT. Passing 0 for both animations closes the screen without a
     * transition.
     */
    private void finishWithId(String jobId) {
        Intent i = new Intent();
        if (jobId != null) {
            i.putExtra("EXTRA_ID_OUTPUT", jobId);
        }
        setResult(RESULT_OK, i);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Calls the base back handling directly, skipping the upgrade close tracking and the
     * after-create handling in onBackPressed.
     */
    private void onNavigateUpClicked(final View button) {
        super.onBackPressed();
    }

    private void onImageCropped(Uri uri) {
        // Stores the chooser's crop result on the creation request, so that
        // applyBackgroundIfNeeded uploads it once the job is created.
        request.image = photoChooser.getCropResult();
    }

    private void onBackClicked(final View v) {
        onBackPressed();
    }

    /*
     * Static entry points for the listener classes of this screen; each hands the response to the
     * matching handler.
     */
    public static void handleTypeResponse(VacancyTypeActivity activity, RequestRunner.Response2 response) {
        // Forwards to the handler that stores the updated job and finishes.
        activity.onJobUpdated(response);
    }

    public static void dispatchVasPricesLoaded(VacancyTypeActivity activity, RequestRunner.Response2 response) {
        // Forwards prices to the analytics handler.
        activity.trackVasLoaded(response);
    }

    public static void onPayResult(VacancyTypeActivity activity, PayData payData, RequestRunner.Response2 response) {
        // Forwards pay data and prices to the handler that chooses the next screen or dialog.
        activity.onPayDataLoaded(payData, response);
    }

    public static void onTypeRequestResult(VacancyTypeActivity activity, ValueCallback2<PayData> payCallback, RequestRunner.Response2 response) {
        // Forwards a refreshed job response; the pay callback is then called with null pay data.
        activity.onRefreshed(payCallback, response);
    }
}
