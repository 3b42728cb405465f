/*
 * Shows one company's page as a single scrolling list: header blocks built from the company page
 * response, followed by that company's vacancies loaded page by page. onResume, or the paginator
 * when the list has no data, calls reloadAll, which resets both loaders and requests the page.
 * handleCompanyResponse stores the result in companyPage, chooses the header blocks in
 * populateDelegates and only then asks for the first vacancy page, so headers and vacancy
 * callbacks can read the loaded page. companyPage is the shared state: every block's bind reads
 * it, and subscribe and unsubscribe results write meta.companySubscriptionId, whose emptiness
 * means "not subscribed" everywhere in the list. Vacancy rows send favorite, apply and
 * confirm-then-apply clicks back here, and users who are not logged in are sent to authorization
 * first.
 */
package com.bellalor.android.candidate.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;
import adapters.ProfessionAdapter;

import app.adapter.HeaderAdapter;
import app.databinding.CoordinatorListBinding;
import app.databinding.DetailRowBinding2;
import app.databinding.IconPairBinding;
import app.databinding.ItemBinding;
import app.databinding.NetworkListBinding;
import app.databinding.RatingBarBinding;
import app.databinding.TextRowBinding;
import app.databinding.TitleRowBinding;
import app.dialog.flow.CandidateDialogs;
import app.dialogs.EmailDialog;
import app.lists.CompanyJobsLoader;
import app.lists.CompanyPageLoader;
import app.lists.VacancyActions;
import app.lists.VacancyApplier;
import app.popup.ChatNavigation;
import res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutIds2;
import app.res.StringIds;
import app.res.StringRes;
import events.CandidateEvents;

import com.bellalor.android.candidate.ui.view.SimilarCompaniesView;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.ApplicationForCandidate;
import com.bellalor.core.data.remote.model.response.CompanyPageResponse;
import com.bellalor.core.data.remote.model.response.CompanySubscriptionResponse;
import com.bellalor.core.data.remote.model.response.JobForCandidate;
import com.bellalor.core.data.remote.model.response.Nationalities;
import com.bellalor.core.service.PushManager;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.ComplainActivity;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.widget.DebouncedClickListener;
import com.bellalor.core.ui.widget.NpaLinearLayoutManager;
import com.bellalor.core.util.DateTimeUtils;
import com.bellalor.core.util.GpsLocationTracker;
import com.bellalor.core.util.ImageLoader;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.RecyclerViewPaginator;
import com.bellalor.core.util.SpanTextBuilder;
import com.bellalor.core.util.TextHelper;
import com.bellalor.core.util.ViewUtils;

import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Intent extras are read once in onCreate. companyPage stays null until the first successful page
 * load and is replaced by every later reload.
 */
public class CompanyInfoActivity extends BaseActivity {

    /**
     * One page loader per activity. reloadAll clears its loading state before each new request.
     */
    private final CompanyPageLoader companyLoader = new CompanyPageLoader();
    /**
     * Keeps the paging position across loadNextPage calls. Its loadedCount decides between the
     * empty state and a footer in handleVacancies, and reloadAll resets it.
     */
    private final CompanyJobsLoader vacancyPager = new CompanyJobsLoader();
    /**
     * A single listener instance is given to the info block buttons, the adapter and the
     * empty-state buttons, so every subscribe control goes through toggleSubscription.
     */
    private final View.OnClickListener subscribeClickListener = this::onSubscribeClick;

    private VacancyApplier applyHelper;
    private CoordinatorListBinding binding;
    private String companyPath;
    private String jobId;
    private String recruiterId;

    private String companyName;
    /**
     * Taken from the intent. When true, populateDelegates scrolls past the headers once they are
     * added.
     */
    private boolean scrollToVacancies;
    /**
     * Null until handleCompanyResponse receives a response, and set back to null when a load
     * fails. Header binds check it before reading.
     */
    private CompanyPageResponse companyPage;
    /**
     * Holds the header blocks and the vacancy rows. Its header count is the position of the first
     * vacancy, which scrollToFirstItem uses as its target.
     */
    private HeaderAdapter adapter;

    /**
     * Top block, installed with setHeaderProvider rather than addHeader. It shows the background
     * image, the name with a verified badge, the professions row and a button that scrolls to the
     * vacancies.
     */
    private final BaseListAdapter.HeaderProvider actionDelegate = new BaseListAdapter.HeaderProvider() {
        private void onActionClick(View view) {
            scrollToVacanciesSection();
        }

        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            NetworkListBinding binding = NetworkListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Inflated once per holder. The retry button of this layout acts as the "go to
            // vacancies" button and posts the scroll.
            binding.retryButton.setOnClickListener(this::onActionClick);
            return new BaseListAdapter.PlaceholderViewHolder(binding.getRoot()) {
                private void onPhotoClick(NetworkListBinding binding, View view) {
                    // Opens a preview of the original background as a one-element array starting
                    // at index 0. The click listener is set only in the bind branch that found a
                    // background.
                    ImageLoader.openImagePreview(binding.photoImage, new String[]{companyPage.companyPage.background.original}, 0);
                }

                @Override
                public void bind(Object unused, int position) {
                    super.bind(unused, position);
                    // The background appears only for pro companies with a non-empty cropped
                    // image. Otherwise the view is hidden, so a recycled holder cannot keep
                    // showing an older image.
                    if (companyPage != null && companyPage.companyPage != null && companyPage.companyPage.pro &&
                            companyPage.companyPage.background != null && !TextHelper.isEmpty2(companyPage.companyPage.background.cropped)) {
                        binding.photoImage.setVisibility(View.VISIBLE);
                        binding.photoImage.setOnClickListener(v -> onPhotoClick(binding, v));
                        binding.photoImage.loadUrl(companyPage.companyPage.background.cropped);
                    } else {
                        binding.photoImage.setVisibility(View.GONE);
                    }


                    // Название + верификация компании
                    SpanTextBuilder spanBuilder = SpanTextBuilder.create()
                            .appendText(companyPage != null && companyPage.companyPage != null ? companyPage.companyPage.name : null);

                    if (companyPage != null && companyPage.companyPage.companyVerified) {
                        // The badge follows a 4 dp gap so it sits right after the name on the same
                        // span.
                        spanBuilder.appendGap(false, ViewUtils.dpToPx(4)).appendDrawable(ContextCompat.getDrawable(CompanyInfoActivity.this, DrawableRes.icVerified), 0, null);
                    }

                    binding.titleText.setText(spanBuilder.build());

                    // для PRO-компании показываем кнопку перехода к вакансиям
                    binding.retryButton.setVisibility(companyPage != null && companyPage.companyPage != null && companyPage.companyPage.pro ? View.VISIBLE : View.GONE);


                    // The professions row needs a non-empty list. emptyText is shown and hidden
                    // together with the list, so it acts as the row's label.
                    if (companyPage != null && companyPage.companyPage != null && companyPage.companyPage.companyProfessions != null && !companyPage.companyPage.companyProfessions.isEmpty()) {
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.emptyText.setVisibility(View.VISIBLE);
                        // A new ProfessionAdapter is built on every bind, so the row always
                        // reflects the current companyPage.
                        ProfessionAdapter professionAdapter = new ProfessionAdapter();
                        professionAdapter.setItems(companyPage.companyPage.companyProfessions);
                        // Horizontal, not reversed, so professions scroll sideways inside this
                        // vertical list.
                        binding.recyclerView.setLayoutManager(new NpaLinearLayoutManager(CompanyInfoActivity.this, RecyclerView.HORIZONTAL, false));
                        binding.recyclerView.setAdapter(professionAdapter);
                    } else {
                        binding.emptyText.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.GONE);
                    }
                }
            };
        }
    };

    /**
     * Added only for pro companies with a non-empty description (see populateDelegates). It binds
     * the text again on every bind.
     */
    private final BaseListAdapter.HeaderProvider descriptionDelegate = new BaseListAdapter.HeaderProvider() {
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            TitleRowBinding binding = TitleRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new BaseListAdapter.PlaceholderViewHolder(binding.getRoot()) {
                @Override
                public void bind(Object unused, int position) {
                    super.bind(unused, position);
                    binding.textView.setText(companyPage != null && companyPage.companyPage != null ? companyPage.companyPage.description : null);
                }
            };
        }
    };

    /**
     * Website row. It is added only for pro companies whose webLinks.web is not empty.
     */
    private final BaseListAdapter.HeaderProvider profileDelegate = new BaseListAdapter.HeaderProvider() {
        private boolean handleTextClick(String url, TextView textView, String str) {
            // Returns true to consume the click, so the link is opened only through openLink,
            // using the shown text as the page title.
            openLink(url, textView.getText() == null ? null : textView.getText().toString());
            return true;
        }

        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            // The URL is read once when the holder is created. Later binds show the host of that
            // same URL, and a click opens the full URL rather than the shown host.
            final String website = getWebsite();
            TextRowBinding binding = TextRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Links in messageText are limited to Linkify.WEB_URLS, and clicks are handled by
            // handleTextClick.
            BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, binding.messageText).setOnLinkClickListener((textView, str) -> handleTextClick(website, textView, str));
            return new BaseListAdapter.PlaceholderViewHolder(binding.getRoot()) {
                @Override
                public void bind(Object unused, int position) {
                    super.bind(unused, position);
                    binding.messageText.setText(TextHelper.extractHost(website));
                }
            };
        }
    };

    /**
     * Two icons for the ok and vk links. Their visibility and listeners are set once at creation,
     * because this holder has no bind override.
     */
    private final BaseListAdapter.HeaderProvider linksDelegate = new BaseListAdapter.HeaderProvider() {
        private void onOkClick(View view) {
            openLink(companyPage.companyPage.webLinks.ok, null);
        }

        private void onVkClick(View view) {
            openLink(companyPage.companyPage.webLinks.vk, null);
        }

        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            IconPairBinding binding = IconPairBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // If webLinks is missing, both icons keep the layout's own visibility.
            // populateDelegates adds this block only when at least one of the two links is
            // non-empty.
            if (companyPage != null && companyPage.companyPage != null && companyPage.companyPage.webLinks != null) {
                if (!TextHelper.isEmpty2(companyPage.companyPage.webLinks.ok)) {
                    binding.leftIcon.setVisibility(View.VISIBLE);
                    binding.leftIcon.setOnClickListener(this::onOkClick);

                } else {
                    binding.leftIcon.setVisibility(View.GONE);
                }
                if (!TextHelper.isEmpty2(companyPage.companyPage.webLinks.vk)) {
                    binding.rightIcon.setVisibility(View.VISIBLE);
                    binding.rightIcon.setOnClickListener(this::onVkClick);
                } else {
                    binding.rightIcon.setVisibility(View.GONE);
                }
            }
            return new BaseListAdapter.PlaceholderViewHolder(binding.getRoot());
        }
    };

    /**
     * Info block: cover image, founding date, active vacancy count, recruiter last-online text,
     * subscribe controls and the pro status note.
     */
    private final BaseListAdapter.HeaderProvider infoDelegate = new BaseListAdapter.HeaderProvider() {
        private void onPhotoClick(DetailRowBinding2 binding, View view) {
            ImageLoader.openImagePreview(binding.photoImage, new String[]{companyPage.companyPage.companyCover.original}, 0);
        }

        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            DetailRowBinding2 binding = DetailRowBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Recruiters see both subscribe controls disabled. Both controls share
            // subscribeClickListener, so each one toggles the subscription.
            binding.actionButton.setEnabled(!UserRole.isRecruiter());
            binding.sixthText.setEnabled(!UserRole.isRecruiter());
            binding.actionButton.setOnClickListener(subscribeClickListener);
            binding.sixthText.setOnClickListener(subscribeClickListener);

            return new BaseListAdapter.PlaceholderViewHolder(binding.getRoot()) {
                @Override
                public void bind(Object unused, int position) {
                    super.bind(unused, position);
                    boolean isCompanyPageLoaded = companyPage != null && companyPage.companyPage != null;
                    // The cover needs a loaded page and a non-empty cropped URL. When shown, it
                    // has 12 dp rounded corners and the imagePlaceholder color while it loads.
                    boolean loadedCover = isCompanyPageLoaded && companyPage.companyPage.companyCover != null && !TextUtils.isEmpty(companyPage.companyPage.companyCover.cropped);
                    if (loadedCover) {
                        binding.photoImage.setVisibility(View.VISIBLE);
                        binding.photoImage.setOnClickListener(v -> onPhotoClick(binding, v));
                        binding.photoImage.loadRoundedImage(loadedCover ? companyPage.companyPage.companyCover.cropped : null, loadedCover ? DrawableRes.coverPlaceholder : DrawableRes.coverPlaceholderEmpty, ViewUtils.dpToPx(12), ContextCompat.getColor(App.getInstance(), ColorRes.imagePlaceholder));
                    } else {
                        binding.photoImage.setVisibility(View.GONE);
                    }


                    if (isCompanyPageLoaded && !TextHelper.isEmpty2(companyPage.companyPage.companyStartDate)) {
                        binding.secondText.setVisibility(View.VISIBLE);
                        // The start date string is parsed to milliseconds, formatted with
                        // fullDateFormat and inserted into the companyStartDate template.
                        binding.secondText.setText(String.format(App.getInstance().getString(StringRes.companyStartDate), DateTimeUtils.fullDateFormat.get().format(DateTimeUtils.parseTimeMillis(companyPage.companyPage.companyStartDate))));

                    } else {
                        binding.secondText.setVisibility(View.GONE);
                    }

                    if (isCompanyPageLoaded) {
                        // activeVacanciesQty is both the plural selector and the format argument.
                        // For example, 1 and 5 select different plural forms, each showing its own
                        // number.
                        binding.firstText.setText(App.getInstance().getResources().getQuantityString(StringIds.stringFirst, companyPage.companyPage.activeVacanciesQty, companyPage.companyPage.activeVacanciesQty));
                    }
                    // Before the page loads, null is passed for the last-online value.
                    ChatNavigation.bindTextOrHide(isCompanyPageLoaded ? companyPage.companyPage.recruiterLastOnlineAt : null, binding.fourthText);

                    // Subscribed means meta.companySubscriptionId is non-empty. toggleSubscription,
                    // handleVacancies and showEmptyState use the same rule. Before the page loads,
                    // companyPage is null, so the subscribe button is hidden while thirdText stays
                    // visible.
                    boolean isSubscribed = companyPage != null && !TextHelper.isEmpty2(companyPage.meta.companySubscriptionId);
                    binding.actionButton.setVisibility(companyPage != null && !isSubscribed ? View.VISIBLE : View.GONE);
                    binding.thirdText.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
                    binding.actionLayout.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);

                    // The pro status note is a drawable, a line break and then the label, built as
                    // one span in fifthText.
                    if (isCompanyPageLoaded && companyPage.companyPage.proStatusIsEnabled) {
                        binding.detailsLayout.setVisibility(View.VISIBLE);
                        binding.fifthText.setText(SpanTextBuilder.create().appendDrawable(ContextCompat.getDrawable(itemView.getContext(), DrawableRes.proStatus), 0, null).appendText("\n").appendText(App.getInstance().getString(StringRes.proStatusText)).build());

                    } else {
                        binding.detailsLayout.setVisibility(View.GONE);
                    }
                }
            };
        }
    };


    /**
     * A named inner class (defined at the end). populateDelegates adds it only when a push token
     * is stored.
     */
    private final BaseListAdapter.HeaderProvider ratingDelegate = new RatingDelegate();

    /**
     * Added only for companies that are not pro.
     */
    private final BaseListAdapter.HeaderProvider similarCompaniesDelegate = new BaseListAdapter.HeaderProvider() {
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            SimilarCompaniesView similarCompaniesView = new SimilarCompaniesView(parent.getContext());

            return new BaseListAdapter.PlaceholderViewHolder(similarCompaniesView) {
                @Override
                public void bind(Object unused, int position) {
                    super.bind(unused, position);
                    // Before the page loads, setCompanies is not called, and the view keeps
                    // whatever it already had.
                    if (companyPage != null) {
                        similarCompaniesView.setCompanies(companyPage.similarCompanies);
                    }
                }
            };
        }
    };

    /**
     * A fixed footer layout, always added last. Its bind adds nothing beyond the base class.
     */
    private final BaseListAdapter.HeaderProvider footerDelegate = new BaseListAdapter.HeaderProvider() {
        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            return new BaseListAdapter.PlaceholderViewHolder(ViewUtils.inflate(parent, LayoutIds2.companyFooter)) {
                @Override
                public void bind(Object unused, int position) {
                    super.bind(unused, position);

                }
            };
        }
    };

    /**
     * Called from handleCompanyResponse after each successful load, so companyPage and its inner
     * page are non-null here. The order of the addHeader calls is the order on screen: pro-only
     * description, website and links, then info, rating, similar companies for non-pro companies,
     * and the footer.
     */
    private void populateDelegates() {
       adapter.setHeaderProvider(actionDelegate);

        CompanyPageResponse.CompanyPage company = companyPage.companyPage;

        if (company.pro) {
            if (!TextHelper.isEmpty2(company.description)) {
                adapter.addHeader(descriptionDelegate);
            }
            if (!TextHelper.isEmpty2(getWebsite())) {
                adapter.addHeader(profileDelegate);
            }
            CompanyPageResponse.CompanyPage.WebLinks webLinks = companyPage.companyPage.webLinks;
            // The links block needs webLinks plus at least one non-empty ok or vk link.
            if (webLinks != null && (!TextHelper.isEmpty2(webLinks.ok) || !TextHelper.isEmpty2(companyPage.companyPage.webLinks.vk))) {
                adapter.addHeader(linksDelegate);
            }
        }

        adapter.addHeader(infoDelegate);

        // The rating block appears only when PushManager holds a non-empty push token.
        if (!TextHelper.isEmpty2(PushManager.getInstance().getPushToken())) {
            adapter.addHeader(ratingDelegate);
        }

        if (!company.pro) {
            adapter.addHeader(similarCompaniesDelegate);
        }

        adapter.addHeader(footerDelegate);

        // scrollToVacanciesSection posts the scroll, so it runs after the list has laid out the
        // new headers.
        if (scrollToVacancies) {
            scrollToVacanciesSection();
        }
    }

    /**
     * Field initializers run before this body, including the registerForActivityResult call for
     * resultLauncher. That registers the launcher before onCreate, as the Activity Result API
     * allows.
     */
    public CompanyInfoActivity() {

    }


    // Метод для создания Intent без запуска активити
    public static Intent createIntent(
            Context context,
            String companyPath,
            String companyName,
            String recruiterId,
            String jobId,
            boolean scrollToVacanciesSection,
            String openFrom
    ) {
        // These keys must match the ones read in onCreate. EXTRA_OPEN_FROM is read only for the
        // view log and is not stored.
        return new Intent(context, CompanyInfoActivity.class)
                .putExtra("EXTRA_COMPANY_PATH", companyPath)
                .putExtra("EXTRA_COMPANY_NAME", companyName)
                .putExtra("EXTRA_RECRUITER_ID", recruiterId)
                .putExtra("EXTRA_JOB_ID", jobId)
                .putExtra("EXTRA_SCROLL_TO_VACANCIES", scrollToVacanciesSection)
                .putExtra("EXTRA_OPEN_FROM", openFrom);
    }

    private String getWebsite() {
        // Null-safe at every level. Returns null if the page, the inner page or webLinks is
        // missing.
        return companyPage != null && companyPage.companyPage != null && companyPage.companyPage.webLinks != null ? companyPage.companyPage.webLinks.web : null;
    }


    public static void start(Context context, String companyPath, String companyName, String recruiterId, String jobId, boolean scrollToVacanciesSection, String openFrom) {
        // Builds the same intent as createIntent and starts the activity right away.
        context.startActivity(createIntent(context, companyPath, companyName, recruiterId, jobId, scrollToVacanciesSection, openFrom));
    }


    /**
     * The stored subscription id decides the action. If it is empty, the app subscribes by
     * companyPath; otherwise it unsubscribes by that id. Both requests run with a progress
     * indicator, and this method reads companyPage.meta, so it expects a loaded page.
     */
    private void toggleSubscription() {
        if (UserSession.isLoggedIn()) {
            if (TextHelper.isEmpty2(companyPage.meta.companySubscriptionId)) {
                executeWithProgress(ApiServiceProvider.getService().subscribeToCompany(companyPath), this::handleSubscribe);
            } else {
                executeWithProgress(ApiServiceProvider.getService().unsubscribeFromCompany(companyPage.meta.companySubscriptionId), this::handleUnsubscribe);
            }

        } else {
            // For a guest, the company path is saved in LocalCache.pendingSubscription and
            // authorization opens in the SUBSCRIBE_TO_COMPANY context with source "company_page".
            LocalCache.pendingSubscription = companyPath;
            App.getInstance().getNavigator().openAuthorization(this, VacancyActionContext.SUBSCRIBE_TO_COMPANY, false, false, null, "company_page");
        }
    }

    /**
     * The toolbar image is the complaint button. It is shown only for companies that are neither
     * pro nor have pro status, and the icon switches to the "sent" variant once reported is true.
     * It is called after each page load and after a successful complaint.
     */
    private void updateFavoriteIcon() {
        CompanyPageResponse.CompanyPage page = companyPage.companyPage;
        if (!page.pro && !page.proStatusIsEnabled) {
            binding.imageView.setVisibility(View.VISIBLE);
            binding.imageView.setImageResource(companyPage.companyPage.reported ? DrawableRes.complaintSent : DrawableRes.complaint);
        } else {
            binding.imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CoordinatorListBinding.inflate(getLayoutInflater());
        // The binding's root becomes the content view, and the toolbar then serves as the action
        // bar.
        super.setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);

        applyHelper = new VacancyApplier();

        // Every extra is read once here. Missing string extras become null, and the scroll flag
        // defaults to false.
        companyPath = getIntent().getStringExtra("EXTRA_COMPANY_PATH");
        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        recruiterId = getIntent().getStringExtra("EXTRA_RECRUITER_ID");
        companyName = getIntent().getStringExtra("EXTRA_COMPANY_NAME");
        scrollToVacancies = getIntent().getBooleanExtra("EXTRA_SCROLL_TO_VACANCIES", false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Wrapped in DebouncedClickListener, so a quick double tap goes through onComplainClick
        // once.
        binding.imageView.setOnClickListener(new DebouncedClickListener(this::onComplainClick));
        // The view is logged once per creation, before any data loads.
        CandidateEvents.logCompanyView(companyPath, jobId, recruiterId, companyName, getIntent().getStringExtra("EXTRA_OPEN_FROM"));

        // The adapter gets the subscribe listener plus three row callbacks. Each callback reads
        // its JobForCandidate from the clicked view's tag.
        adapter = new HeaderAdapter(
                subscribeClickListener,
                this::onFavoriteClick,
                this::onApplyClick,
                this::onApplyClickWithConfirm
        );
        // Posted so the padding is set on a later main-loop pass, once the RecyclerView has been
        // laid out.
        binding.recyclerView.post(this::applyListPadding);
        binding.recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));

        binding.recyclerView.setAdapter(adapter);

        RecyclerViewPaginator.attachPagination(binding.recyclerView, adapter, new RecyclerViewPaginator.PaginationCallback() {

            @Override
            public void onLoadMore() {
                // Before any data has loaded, scrolling triggers a full reload of the page and the
                // vacancies. After that, it requests the next vacancy page.
                if (adapter.isDataEmpty()) {
                    reloadAll();
                } else {
                    fetchVacancies(false);
                }
            }

            @Override
            public void setLoading(boolean loading) {
                // The loading flag is not read. The call requests the next vacancy page, which
                // fetchVacancies skips while companyPage is null.
                fetchVacancies(false);
            }
        });

        // Row taps open the vacancy through onVacancyClick.
        adapter.setItemClickListener(this::onVacancyClick);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // With rows and a page already loaded, every row is rebound so it rereads companyPage and
        // item state. Otherwise, including the first resume, everything is reloaded from scratch.
        if (!adapter.isDataEmpty() && companyPage != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            reloadAll();
        }
    }

    /**
     * Three outcomes. Response and error both null means loading finished without a page, so
     * bottom padding is turned off. A response fills the header, icon and blocks and then requests
     * the first vacancy page. An error shows retry for its error type.
     */
    private void handleCompanyResponse(CompanyPageResponse response, RequestRunner.ErrorResult error) {
        // Assigned before the branch, so after an error companyPage becomes null, which stops
        // fetchVacancies and makes later binds take their "not loaded" branches.
        companyPage = response;
        if (response == null && error == null) {
            adapter.alwaysPadBottom = false;
            adapter.finishLoading();
        } else {
            adapter.removeLoading();
            if (response != null) {
                adapter.setHeaderText(response.meta.companySubscriptionId);
                updateFavoriteIcon();
                populateDelegates();
                // clear is true, so the first vacancy page replaces any rows already in the
                // adapter.
                fetchVacancies(true);
            } else {
                adapter.showRetry(error.errorType);
            }
        }
    }

    /**
     * List and error both null means the pager has nothing more to give, so loading ends with
     * bottom padding kept on. A list is added and can end in paging, a footer or the empty state.
     * An error shows retry.
     */
    private void handleVacancies(boolean clear, List<JobForCandidate> vacancies, boolean hasMore, RequestRunner.ErrorResult error) {
        if (vacancies == null && error == null) {
            adapter.alwaysPadBottom = true;
            adapter.finishLoading();
        } else {
            adapter.removeLoading();

            if (vacancies != null) {
                // The count is taken before clearing or adding. The insertion notice at the end
                // covers every row from this position to the new end.
                int startPosition = adapter.getItemCount();
                if (clear) {
                    adapter.clear();
                }
                adapter.upsertItems(vacancies);

                // If more pages exist, the loading row stays available for the next call. If not,
                // the footer is shown only while the user is not subscribed.
                if (hasMore) {
                    adapter.finishLoadingWithNotify(false);
                } else {
                    if (TextHelper.isEmpty2(companyPage.meta.companySubscriptionId)) {
                        adapter.setHasFooter(true, false);
                    }
                }

                // An empty result chooses by the total loaded so far. With 0 loaded the empty
                // state is shown; after, say, 20 loaded, an empty page just shows the footer.
                if (vacancies.isEmpty()) {
                    if (vacancyPager.loadedCount == 0) {
                        showEmptyState();
                    } else {
                        adapter.setHasFooter(true, false);
                    }
                }
                adapter.notifyItemRangeInserted(startPosition, adapter.getItemCount() - startPosition);

            } else {
                adapter.showRetry(error.errorType);
            }
        }
    }

    private void onSubscribeClick(View view) {
        toggleSubscription();
    }

    private void onComplainResult(ActivityResult activityResult) {
        // A successful complaint marks the company as reported locally, so the toolbar icon
        // changes without reloading.
        if (activityResult.getResultCode() == RESULT_OK) {
            // жалоба отправлена, помечаем компанию как "пожаловался"
            if (companyPage != null) {
                companyPage.companyPage.reported = true;
                updateFavoriteIcon();
            }
        }
    }

    private void applyListPadding() {
        // Gives the bottom-most view 40 dp of padding.
        adapter.setBottomPaddingForBottomView(ViewUtils.dpToPx(40));
    }

    private void onVacancyClick(View view, JobForCandidate data) {
        VacancyStat stat = new VacancyStat();
        // indexOf starts at 0 and returns -1 if the item is absent, so the first row logs 1 and a
        // missing item logs 0.
        stat.feedPosition = adapter.getItems().indexOf(data) + 1;
        stat.source = "company_page";
        // Distance from the device to the vacancy's coordinates, rounded half away from zero.
        stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(data.lat, data.lon));

        String jobId = data.id;
        // The same job id is passed in two argument positions, together with the job object and
        // the stat.
        VacancyForCandidateActivity.start(this, jobId, data, null, null, jobId, false, stat, null);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onComplainClick(View view) {
        // Recruiters only get a message. Others open ComplainActivity through resultLauncher, so
        // onComplainResult receives its result.
        if (UserRole.isRecruiter()) {
            CandidateDialogs.showMessageDialog(this, App.getInstance().getString(StringRes.recruiterCannotComplain));
        } else {
            String companyId = companyPage.companyPage.companyId;
            ComplainActivity.start(this, companyId, "company_page", ComplainActivity.ComplainSource.COMPANY_PAGE, null, null, ComplainActivity.ComplainType.COMPANY_COMPLAINT, resultLauncher);
        }
    }

    private void onFavoriteClick(View view) {
        JobForCandidate data = (JobForCandidate) view.getTag();
        VacancyStat stat = new VacancyStat();
        // Logs -1 when the adapter has no item list, and 0 when the item is not in it.
        stat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(data) + 1 : -1;
        stat.source = "job_favorites_company_page";
        stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(data.lat, data.lon));
        // The favorite is logged with its own source, "job_favorites_company_page", unlike a plain
        // row tap.
        new VacancyActions().toggleFavorite(this, data, stat);
    }

    /**
     * The apiJob argument is not read. Every row is rebound so the applied state shows, and then a
     * confirmation message appears.
     */
    private void refreshAfterApplication(JobForCandidate apiJob) {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        showMessage(getString(StringRes.applicationSent));
    }

    private void onApplyClick(View view) {
        JobForCandidate job = (JobForCandidate) view.getTag();
        VacancyStat stat = new VacancyStat();
        stat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
        stat.source = "company_page";
        // The backend source string comes from the FEED_COMPANY feed type, separate from the
        // analytics source.
        stat.anlSourceToBackendStr = VacancyStat.FeedType.FEED_COMPANY.getSrc();
        stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
        // A logged-in user applies at once. A guest's job and stat are saved for later, and
        // authorization opens in the BEFORE_APPLICATION context.
        if (UserSession.isLoggedIn()) {
            applyHelper.applyVacancy(this, job, stat, this::refreshAfterApplication, null);
        } else {
            UserSession.saveVacancyForApplying(job, stat, false);
            App.getInstance().getNavigator().openAuthorization(this, VacancyActionContext.BEFORE_APPLICATION, false, false, null, "company_page");
        }
    }

    private void onApplicationSent(JobForCandidate job, ApplicationForCandidate application) {
        // A null application changes nothing. Otherwise rows are rebound and the job info dialog
        // opens.
        if (application != null) {
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
            CandidateDialogs.showJobInfoDialog(this, job, false);
        }
    }

    /**
     * Builds the same stat as onApplyClick and applies through callAndApplyAlways. It runs only
     * after the recruiter dialog in onApplyClickWithConfirm is confirmed.
     */
    private void applyForVacancy(JobForCandidate job) {
        VacancyStat stat = new VacancyStat();
        stat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
        stat.source = "company_page";
        stat.distance = TextHelper.roundHalfAway(GpsLocationTracker.distanceFromDevice(job.lat, job.lon));
        stat.anlSourceToBackendStr = VacancyStat.FeedType.FEED_COMPANY.getSrc();
        applyHelper.callAndApplyAlways(this, job, (apiJob) -> onApplicationSent(job, apiJob), stat);
    }

    private void onApplyClickWithConfirm(View view) {
        // The job is captured so the dialog's confirm callback applies for the same vacancy that
        // was clicked.
        final JobForCandidate job = (JobForCandidate) view.getTag();
        CandidateDialogs.showRecruiterDialog(this, job, () -> applyForVacancy(job));
    }

    /**
     * Smoothly scrolls to the first vacancy row. SNAP_TO_START lines its top up with the top of
     * the list.
     */
    private void scrollToFirstItem() {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The header count equals the first vacancy's position. For example, with five header
        // blocks it targets position 5.
        smoothScroller.setTargetPosition(adapter.getHeaderCount());
        binding.recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Only logs a "continue" action. The text and nationality arguments are not read.
     */
    private void onSubscriptionContinue(String s, Nationalities.Nationality nationality) {
        CandidateEvents.logSavedSearchAction("continue", "company_subscriptions", companyPath, companyName, null, "company_page");
    }

    /**
     * Only logs a "close" action for the same subscription flow.
     */
    private void onSubscriptionClose() {
        CandidateEvents.logSavedSearchAction("close", "company_subscriptions", companyPath, companyName, null, "company_page");
    }

    /**
     * Logs the subscription and, for an unverified user, opens the email dialog. It then stores
     * the new subscription id and rebinds every row.
     */
    private void handleSubscribe(RequestRunner.Response2 response) {
        CandidateEvents.logSavedSearch(null, companyPath, companyName, "company_page");

        if (!UserSession.isCurrentUserVerified()) {
            EmailDialog.show(this, null, false, false, new EmailDialog.EmailDialogTexts() {

                @Override
                public String title() {
                    return App.getInstance().getString(StringRes.emailDialogTitle);
                }

                @Override
                public String description(String defValue) {
                    // Verification is checked again each time the text is asked for, so the texts
                    // reflect the user's state at that moment rather than when the dialog opened.
                    return String.format(App.getInstance().getString(UserSession.isCurrentUserVerified() ? StringRes.emailDialogDescriptionVerified : StringRes.emailDialogDescription), UserSession.getCurrentUserPhone());
                }

                @Override
                public String successTitle() {
                    return App.getInstance().getString(UserSession.isCurrentUserVerified() ? StringRes.emailDialogSuccessVerified : StringRes.emailDialogSuccess);
                }

                @Override
                public String successButtonText() {
                    return App.getInstance().getString(StringRes.emailDialogButton);
                }
            }, true, this::onSubscriptionContinue, null, null, this::onSubscriptionClose, false, null, null);
        }
        // The body is cast to CompanySubscriptionResponse. Only a present subscription stores its
        // uuid, which makes the next toggle an unsubscribe, updates the header text and removes
        // the footer.
        if (((CompanySubscriptionResponse) response.body).companySubscription != null) {
            companyPage.meta.companySubscriptionId = ((CompanySubscriptionResponse) response.body).companySubscription.uuid;
            adapter.setHeaderText(companyPage.meta.companySubscriptionId);
            adapter.setHasFooter(false, false);
        }
        // Every row is rebound either way, so the info block switches between its subscribe and
        // subscribed controls.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void handleUnsubscribe(RequestRunner.Response2 response) {
        // Clearing the id makes the next toggle subscribe again, and the footer returns just as it
        // does for unsubscribed users in handleVacancies.
        CandidateEvents.logSavedSearchDelete(null, companyPath, companyName, "company_page");
        companyPage.meta.companySubscriptionId = null;
        adapter.setHeaderText(null);
        adapter.setHasFooter(true, false);
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    private void loadCompanyPage() {
        // The result arrives in handleCompanyResponse.
        companyLoader.loadPage(this, companyPath, this::handleCompanyResponse);
    }

    private void fetchVacancies(boolean clear) {
        // Does nothing before the page has loaded. The clear flag is passed to handleVacancies
        // through the lambda, unchanged.
        if (!(companyPage == null)) {
            vacancyPager.loadNextPage(this, companyPath, (list, hasMore, error) -> handleVacancies(clear, list, hasMore, error));
        }
    }

    private void openLink(String url, String value) {
        CandidateEvents.trackExternalLinkClick(url, companyPath, companyName, "company_page", null);
        // The URL is tried in an external browser first. If that fails, the in-app WebView opens
        // it, titled with value or, when value is null, with the URL itself.
        if (!IntentUtils.openInBrowser(this, url)) {
            WebViewActivity.start(this, url, value == null ? url : value);
        }
    }

    private void reloadAll() {
        // Order matters: the page loader's state and the pager's position are reset before the
        // rows are cleared and the page is requested again, so the next vacancy page starts from
        // the beginning.
        companyLoader.clearLoading();
        vacancyPager.reset();
        adapter.clear();
        loadCompanyPage();
    }

    private void scrollToVacanciesSection() {
        // Posted so the scroll runs after pending layout, once the header count is final.
        binding.recyclerView.post(this::scrollToFirstItem);
    }

    /**
     * Shows a view in place of the loading row. Its title and its choice of button or detail
     * depend on the subscription, and both send taps, debounced, to the subscribe listener.
     */
    private void showEmptyState() {
        boolean isSubscribed = !TextHelper.isEmpty2(companyPage.meta.companySubscriptionId);
        View root = ViewUtils.inflate(this, LayoutIds2.itemLayout);
        ItemBinding binding = ItemBinding.bind(root);
        binding.subtitle.setText(StringRes.emptyVacanciesSubtitle);
        binding.title.setText(TextHelper.isEmpty2(companyPage.meta.companySubscriptionId) ? StringRes.emptyVacanciesSubscribe : StringRes.emptyVacanciesSubscribed);
        binding.button.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
        binding.detail.setVisibility(isSubscribed ? View.VISIBLE : View.GONE);
        binding.button.setOnClickListener(new DebouncedClickListener(subscribeClickListener));
        binding.detail.setOnClickListener(new DebouncedClickListener(subscribeClickListener));
        adapter.showLoadingWithView(root);
    }

    /**
     * Registered as a field, at construction. onComplainClick passes it to ComplainActivity.
     */
    ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onComplainResult);

    // Блок с оценкой компании
    class RatingDelegate implements BaseListAdapter.HeaderProvider {

        /**
         * The rating is logged as String.valueOf of the float, so 4 stars logs "4.0". The response
         * is not read.
         */
        private void onRatingSent(float value, RequestRunner.Response2 response2) {
            CandidateEvents.logRateCompanyClick(String.valueOf(value), companyPath, companyName, "company_page");
        }

        private void onRatingChanged(MaterialRatingBar ratingBar, float value) {
            if (UserRole.isRecruiter()) {
                CandidateDialogs.showMessageDialog(CompanyInfoActivity.this, App.getInstance().getString(StringRes.recruiterCannotRate));
            } else {
                // The rating is sent cast to int, so a value of 3.5 is sent as 3.
                executeWithProgress(ApiServiceProvider.getService().rateCompany(companyPath, (int) value), response2 -> onRatingSent(value, response2));
            }
        }

        @Override
        public BaseListAdapter.PlaceholderViewHolder createPlaceholder(ViewGroup parent) {
            RatingBarBinding binding = RatingBarBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // The initial value comes from companyRate once the page is loaded. The holder has no
            // bind, so it is set only at creation.
            if (companyPage != null) {
                binding.ratingBar.setRating(companyPage.companyPage.companyRate);
            }
            // The listener is attached after setRating, so setting the initial value cannot call
            // onRatingChanged.
            binding.ratingBar.setOnRatingChangeListener(this::onRatingChanged);
            return new BaseListAdapter.PlaceholderViewHolder(binding.getRoot());
        }
    }
}
