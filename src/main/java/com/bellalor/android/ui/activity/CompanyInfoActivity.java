/*
 * Shows a company page as one vertical list: a company request fills companyPageResponse, header
 * sections are then added based on that response, and vacancies are paged in below them. Every
 * header factory reads companyPageResponse when it builds, binds or handles a click, so the
 * response must be stored before addSections runs. The subscription id in the response meta
 * decides the subscribe controls, the footers and what a subscribe click does, and it is rewritten
 * after each subscribe or unsubscribe call. Loading starts from onResume when the adapter is
 * empty, and PaginationHelper asks for further vacancy pages or a reload.
 */
package com.bellalor.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.data.local.VacancyStat;
import com.bellalor.android.data.local.CandidateStore;
import com.bellalor.android.data.local.UserSession;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.model.response.Company;
import com.bellalor.android.data.remote.model.response.CompanyPageResponse;
import com.bellalor.android.data.remote.model.response.CompanySubscriptionResponse;
import com.bellalor.android.data.remote.model.response.Job;
import com.bellalor.android.logic.FavoritesHelper;
import com.bellalor.android.logic.JobResponseHelper;
import com.bellalor.android.logic.VacanciesLoader;
import com.bellalor.android.logic.CompanyLoader;
import com.bellalor.android.presentation.adapter.ProfessionsAdapter;
import com.bellalor.android.presentation.adapter.BaseRecyclerAdapter;
import com.bellalor.android.presentation.adapter.HolderFactoryDefaults;
import com.bellalor.android.presentation.adapter.VacancyListAdapter;
import com.bellalor.android.presentation.dialog.AuthActions;
import com.bellalor.android.presentation.dialog.DialogHelper;
import com.bellalor.android.presentation.helper.OnlineStatusHelper;
import com.bellalor.android.ui.view.CompaniesView;
import com.bellalor.android.ui.widget.MyTextView;
import com.bellalor.android.ui.widget.SafeClickListener;
import com.bellalor.android.ui.widget.NetworkImageViewWithProgress;
import com.bellalor.android.ui.widget.NpaLinearLayoutManager;
import com.bellalor.android.util.LocationUtils;
import com.bellalor.android.util.DateUtils;
import com.bellalor.android.util.ViewUtils;
import com.bellalor.android.util.analytics.AnalyticsTracker2;
import com.bellalor.android.util.ImageViewerHelper;
import com.bellalor.android.util.FallbackNavigator;
import com.bellalor.android.util.PaginationHelper;
import com.bellalor.android.util.DrawableUtils;
import com.bellalor.android.util.StringUtils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Handles clicks itself only for the complain button; list rows, footers and header controls get
 * their own listeners.
 */
public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {
    ImageView complainButton;
    Toolbar toolbar;
    RecyclerView recyclerView;

    /**
     * Holds the header sections, vacancy rows, footer, loading and error states; the list shows
     * everything through it.
     */
    VacancyListAdapter adapter;
    /**
     * Set once from the intent in onCreate and used as the key for company, vacancy, subscribe and
     * rating requests and for analytics.
     */
    String companyPath;
    String recruiterId;
    String companyName;
    String jobId;
    /**
     * Null until the first successful company load; the methods that read
     * companyPageResponse.companyPage or meta assume it is already set.
     */
    CompanyPageResponse companyPageResponse;
    CompanyLoader companyLoader = new CompanyLoader();
    VacanciesLoader vacanciesLoader = new VacanciesLoader();
    /**
     * Shared by the adapter, the no-vacancies footer and the stats header, so every subscribe or
     * unsubscribe control goes through onSubscribeClick.
     */
    View.OnClickListener subscribeClickListener = v -> onSubscribeClick();
    /**
     * Next index to pass to adapter.addHeader; it only grows during addSections and is set back to
     * 0 only in reloadAll.
     */
    int sectionCount = 0;

    /**
     * Adds the header sections in display order from the loaded response. Worked example: a pro
     * company with a description, no site, no social links and a logged-in user gets about at 0,
     * stats at 1, rating at 2 and opened vacancies at 3.
     */
    private void addSections() {
        adapter.setHeader(headerHolderFactory);
        // Pro companies can get about, site and social sections; non-pro companies get the
        // similar-companies block instead.
        if (companyPageResponse.companyPage.pro) {
            if (!StringUtils.isBlank(companyPageResponse.companyPage.description)) {
                adapter.addHeader(sectionCount++, aboutHolderFactory);
            }
            if (!StringUtils.isBlank(getSiteUrl())) {
                adapter.addHeader(sectionCount++, siteHolderFactory);
            }
            // The social section is added only when webLinks exists and at least one of its four
            // link fields is non-blank.
            if (companyPageResponse.companyPage.webLinks != null && !(StringUtils.isBlank(companyPageResponse.companyPage.webLinks.ok) && StringUtils.isBlank(companyPageResponse.companyPage.webLinks.facebook)
                    && StringUtils.isBlank(companyPageResponse.companyPage.webLinks.vk) && StringUtils.isBlank(companyPageResponse.companyPage.webLinks.instagram)))
                adapter.addHeader(sectionCount++, socialNetsHolderFactory);

        }
        adapter.addHeader(sectionCount++, statsHolderFactory);
        // The rating section needs an auth token, because rating sends a request as the user.
        if (!StringUtils.isBlank(App.getAuthToken())) {
            adapter.addHeader(sectionCount++, ratingHolderFactory);
        }
        if (!companyPageResponse.companyPage.pro) {
            adapter.addHeader(sectionCount++, companiesHolderFactory);
        }
        adapter.addHeader(sectionCount++, openedVacanciesHolderFactory);
    }

    /**
     * Returns null when companyPage or webLinks is missing, which the caller treats as blank.
     */
    private String getSiteUrl() {
        return companyPageResponse.companyPage != null && companyPageResponse.companyPage.webLinks != null ? companyPageResponse.companyPage.webLinks.website : null;
    }

    private void bindViews() {
        complainButton = findViewById(R.id.complain_btn);
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);

        // Sends complain-button taps to onClick in this activity.
        ViewUtils.setClickListener(this, complainButton);
    }

    /**
     * A callback with neither a response nor an error is treated as the loading state. A success
     * stores the response and builds the sections, and only then starts the first vacancy page.
     */
    private void loadCompany() {
        companyLoader.load(this, companyPath, (companyPageResponse, error) -> {
            if (companyPageResponse == null && error == null) {
                // loadingMore is false here and true in loadVacancies, so the adapter can tell a
                // full-page load from a next-page load.
                adapter.loadingMore = false;
                adapter.showLoading();
                return;
            }
            adapter.hideLoading();
            if (companyPageResponse != null) {
                this.companyPageResponse = companyPageResponse;
                // Passes the current subscription to the adapter before any section is bound.
                adapter.setSubscriptionId(this.companyPageResponse.meta.subscriptionId);
                updateComplainButton();
                addSections();
                // reset is true, so the adapter's items are cleared before the first page is
                // added.
                loadVacancies(true);
            } else if (error != null) {
                adapter.showError(error.message);
            }
        });
    }

    /**
     * Without a loaded company there is no subscription state for the footer logic, so nothing is
     * requested.
     */
    private void loadVacancies(boolean reset) {
        if (companyPageResponse == null) {
            return;
        }
        vacanciesLoader.load(this, companyPath, (jobs, hasNext, error) -> {
            if (jobs == null && error == null) {
                adapter.loadingMore = true;
                adapter.showLoading();
                return;
            }
            adapter.hideLoading();
            if (jobs != null) {
                // Captured before clearing, so the range below covers the rows added by this page.
                // Example: with 12 items and 10 new jobs the count becomes 22, so 10 items are
                // inserted from position 12.
                int prevItemCount = adapter.getItemCount();
                if (reset) {
                    adapter.clearItems();
                }
                adapter.addItems(jobs);
                // More pages remain, so the end flag is cleared and the list can keep paging; with
                // no further page, only an unsubscribed user gets the footer.
                if (hasNext) {
                    adapter.setEndReached(false);
                } else if (StringUtils.isBlank(companyPageResponse.meta.subscriptionId)) {
                    // Покажем фут если не подписан на компанию, и загрузили все вакансии
                    adapter.showFooter(true, false);
                }
                // Если ничего не появилось в списке вакансий
                if (jobs.isEmpty()) {
                    // Если ещё ничего не загружено, показываем заглушку, что нет вакансий
                    if (vacanciesLoader.loadedCount == 0) {
                        // An empty page with nothing loaded before it shows the no-vacancies
                        // block, which carries its own subscribe or unsubscribe control.
                        showNoVacanciesFooter();
                    } else {
                        // Иначе покажем фут
                        adapter.showFooter(true, false);
                    }
                }
                adapter.notifyItemRangeInserted(prevItemCount, adapter.getItemCount() - prevItemCount);
            } else if (error != null) {
                // Only reached when jobs is null; the loading indicator is already hidden.
                adapter.showError(error.message);
            }
        });
    }

    /**
     * Reports the click first, then lets FallbackNavigator handle the URL; the in-app
     * WebViewActivity opens only when that call returns false.
     */
    private void openLink(String url, String reference) {
        AnalyticsTracker2.trackLinkClick(url, companyPath, companyName, "company_page", null);
        if (FallbackNavigator.tryOpen(this, url)) {
            return;
        }
        // The page title is the link text when given, otherwise the URL itself.
        startActivity(new Intent(this, WebViewActivity.class)
                .putExtra(WebViewActivity.EXTRA_URL, url)
                .putExtra(WebViewActivity.EXTRA_TITLE, reference != null ? reference : url));
    }

    /**
     * Both loaders and the item list are reset and sectionCount returns to 0, so the next
     * loadCompany builds a fresh set of sections from index 0.
     */
    private void reloadAll() {
        companyLoader.reset();
        vacanciesLoader.reset();
        adapter.clearItems();
        sectionCount = 0;
        loadCompany();
    }

    /**
     * Builds the empty-list view for a company with no open vacancies. A subscribed user sees the
     * unsubscribe link and the subscribed text; an unsubscribed user sees the subscribe button and
     * the invitation text.
     */
    private void showNoVacanciesFooter() {
        boolean showSubscribeControls = !StringUtils.isBlank(companyPageResponse.meta.subscriptionId);
        View footerCommon = ViewUtils.inflateView(this, R.layout.view_footer_company_page_vacancies);
        TextView titleTextView = footerCommon.findViewById(R.id.title_textView);
        TextView descTextView = footerCommon.findViewById(R.id.desc_textView);
        Button subscribeButton = footerCommon.findViewById(R.id.subscribe_to_jobs_button);
        TextView unsubscribeView = footerCommon.findViewById(R.id.unsubscribe_text_view);
        titleTextView.setText(R.string.dont_have_open_vacancies2);
        descTextView.setText(StringUtils.isBlank(companyPageResponse.meta.subscriptionId) ? R.string.subscribe_we_will_send_new_vacancies_of_company_in_mail : R.string.you_are_subscribed_new_company_vacancies_will_come_in_mail);

        subscribeButton.setVisibility(showSubscribeControls ? View.GONE : View.VISIBLE);
        unsubscribeView.setVisibility(showSubscribeControls ? View.VISIBLE : View.GONE);

        // Both controls use the same listener, because onSubscribeClick picks subscribe or
        // unsubscribe from the current subscription id.
        subscribeButton.setOnClickListener(new SafeClickListener(subscribeClickListener));
        unsubscribeView.setOnClickListener(new SafeClickListener(subscribeClickListener));
        adapter.setEmptyView(footerCommon);
    }

    /**
     * For a signed-in user, a blank subscription id means subscribe and a present id means
     * unsubscribe by that id. A guest has the company path saved in CandidateStore and is sent to
     * auth.
     */
    private void onSubscribeClick() {
        if (UserSession.isAuthorized()) {
            if (StringUtils.isBlank(companyPageResponse.meta.subscriptionId))
                executeRequest(ApiClient.getApi().subscribeToCompany(companyPath), this::onSubscribed);
            else
                executeRequest(ApiClient.getApi().unsubscribeFromCompany(companyPageResponse.meta.subscriptionId), this::onUnsubscribed);
        } else {
            CandidateStore.pendingCompanyPath = companyPath;
            openAuth(false, "company_page");
        }
    }

    /**
     * Pro companies have no complain button; for others the icon is red once the company has been
     * reported and gray otherwise.
     */
    private void updateComplainButton() {
        if (companyPageResponse.companyPage.pro) {
            complainButton.setVisibility(View.GONE);
        } else {
            complainButton.setVisibility(View.VISIBLE);
            complainButton.setImageResource(companyPageResponse.companyPage.reported ? R.drawable.report_problem_red24 : R.drawable.report_problem_gray24);
        }
    }

    /**
     * Runs after a successful subscribe request. A user with no email is first offered the
     * subscription dialog, which can lead to the email dialog; each step is reported to analytics.
     */
    public void onSubscribed(ApiCallbacks.ApiResponse response) {
        AnalyticsTracker2.trackCompanySubscribed(null, companyPath, companyName, "company_page");
        if (!UserSession.hasEmail()) {
            DialogHelper.showSubscriptionDialog(this, false,
                    () -> DialogHelper.showEmailDialog(this, null, null, null, false, null,
                            () -> AnalyticsTracker2.trackSubscriptionDialogAction("dismiss", "email", companyPath, companyName, null, "company_page"),
                            (a) -> AnalyticsTracker2.trackSubscriptionDialogAction("start_email_channel", "email", companyPath, companyName, null, "company_page"),
                            "company_page"), true,
                    (a) -> AnalyticsTracker2.trackSubscriptionDialogAction("continue", "company_subscriptions", companyPath, companyName, null, "company_page"), null, null,
                    () -> AnalyticsTracker2.trackSubscriptionDialogAction("close", "company_subscriptions", companyPath, companyName, null, "company_page"), false, null);
        }

        // The body is cast to CompanySubscriptionResponse, the type returned by the subscribe
        // request; its uuid becomes the new subscription id.
        Company company = ((CompanySubscriptionResponse) response.body).companySubscription;
        if (company != null) {
            companyPageResponse.meta.subscriptionId = company.uuid;
            adapter.setSubscriptionId(companyPageResponse.meta.subscriptionId);
            // The unsubscribed footer is hidden once a subscription exists.
            adapter.showFooter(false, false);
        }
        // Rebinds every section so the stats header and the footer pick up the new subscription
        // state.
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears the subscription id locally and shows the footer again, the reverse of onSubscribed.
     */
    public void onUnsubscribed(ApiCallbacks.ApiResponse response) {
        AnalyticsTracker2.trackCompanyUnsubscribed(null, companyPath, companyName, "company_page");
        companyPageResponse.meta.subscriptionId = null;
        adapter.setSubscriptionId(companyPageResponse.meta.subscriptionId);
        adapter.showFooter(true, false);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 1 is the one passed to ComplainActivity.start in onClick.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The complaint is marked locally, so the icon turns red without reloading the
                    // company.
                    companyPageResponse.companyPage.reported = true;
                    updateComplainButton();
                    // The snackbar is anchored to the first child of the content view.
                    showSnackbar(((ViewGroup) ViewUtils.getContentView(this)).getChildAt(0), getString(R.string.thank_you_complaint_was_sent), true);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complain_btn:
                // Passes request code 1 so the complaint result comes back to onActivityResult.
                ComplainActivity.start(this, companyPageResponse.companyPage.companyId, "company_page", ComplainActivity.ComplaintType.COMPANY_COMPLAINT, 1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_company_info);
        bindViews();

        setSupportActionBar(toolbar);
        // The company path, job id, recruiter id and company name come from intent extras; all of
        // them may be absent.
        companyPath = getIntent().getStringExtra("EXTRA_COMPANY_PATH");
        jobId = getIntent().getStringExtra("EXTRA_JOB_ID");
        recruiterId = getIntent().getStringExtra("EXTRA_RECRUITER_ID");
        companyName = getIntent().getStringExtra("EXTRA_COMPANY_NAME");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            DrawableUtils.tint(this, toolbar.getNavigationIcon(), R.color.colorAccent);
        }

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Analytics start activity company page
        AnalyticsTracker2.trackCompanyPageOpened(companyPath, jobId, recruiterId, companyName, getIntent().getStringExtra("EXTRA_OPEN_FROM"));

        // The adapter gets four listeners: subscribe, favorite toggle, respond, and respond by
        // call. Each row listener reads the Job from the tapped view's tag.
        adapter = new VacancyListAdapter(subscribeClickListener, v -> {
            Job job = ((Job) v.getTag());
            VacancyStat vacancyStat = new VacancyStat();
            // The feed position is 1-based: a job at index 4 gives 5, a job missing from the list
            // gives 0, and no item list gives -1.
            vacancyStat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
            vacancyStat.source = "job_favorites_company_page";
            vacancyStat.distance = StringUtils.formatDistance(LocationUtils.getDistance(job.latitude, job.longitude));
            new FavoritesHelper().toggleFavorite(this, job, vacancyStat);
        }, v -> {
            Job job = (Job) v.getTag();
            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
            vacancyStat.source = "company_page";
            vacancyStat.distance = StringUtils.formatDistance(LocationUtils.getDistance(job.latitude, job.longitude));

            // A guest's response is stored in UserSession as pending and the auth screen opens; a
            // signed-in user responds at once and the list is refreshed.
            if (UserSession.isAuthorized()) {
                JobResponseHelper.respond(this, job, vacancyStat, aVoid -> {
                    adapter.notifyDataSetChanged();
                    showMessage(getString(R.string.you_have_responded_to_vacancy));
                }, null);
            } else {
                UserSession.setPendingResponse(job, vacancyStat, false);
                openAuth(false, "company_page");
            }
        }, v -> {
            Job job = (Job) v.getTag();
            // The call response is sent only after the user confirms in the call dialog; the
            // after-call dialog appears only when an application is returned.
            AuthActions.showCallDialog(this, job, a -> {
                VacancyStat vacancyStat = new VacancyStat();
                vacancyStat.feedPosition = adapter.getItems() != null ? adapter.getItems().indexOf(job) + 1 : -1;
                vacancyStat.source = "company_page";
                vacancyStat.distance = StringUtils.formatDistance(LocationUtils.getDistance(job.latitude, job.longitude));

                JobResponseHelper.respondByCall(this, job, (application) -> {
                    if (application != null) {
                        adapter.notifyDataSetChanged();
                        AuthActions.showAfterCallDialog(this, job, false);
                    }
                }, vacancyStat);
            });
        });
        // Posted so the padding is applied only after the RecyclerView has handled the tasks
        // already queued; 40 dp of space goes below the last item.
        recyclerView.post(() -> adapter.setBottomPadding(ViewUtils.dpToPx(40)));
        recyclerView.setLayoutManager(new NpaLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // A reload on an empty list repeats the whole company load, because no sections exist yet;
        // otherwise only the vacancy page is requested again.
        PaginationHelper.attach(recyclerView, adapter, new PaginationHelper.PaginationListener() {
            @Override
            public void onReload() {
                if (adapter.isEmpty()) {
                    reloadAll();
                } else {
                    loadVacancies(false);
                }
            }

            @Override
            public void onLoadMore(boolean isHolder) {
                loadVacancies(false);
            }
        });

        // The job is cached in VacancyActivity.JOB_CACHE under its id before the activity starts,
        // and the same id is sent as both the job and the parent vacancy.
        adapter.setOnItemClickListener(job -> {
            VacancyStat vacancyStat = new VacancyStat();
            vacancyStat.feedPosition = adapter.getItems().indexOf(job) + 1;
            vacancyStat.source = "company_page";
            vacancyStat.distance = StringUtils.formatDistance(LocationUtils.getDistance(job.latitude, job.longitude));
            VacancyActivity.JOB_CACHE.put(job.id, job);
            startActivity(new Intent(App.getContext(), VacancyActivity.class)
                    .putExtra("EXTRA_JOB_ID", job.id)
                    .putExtra("EXTRA_VACANCY_STAT", vacancyStat)
                    .putExtra("EXTRA_PARENT_VACANCY_ID", job.id));
        });
    }

    /**
     * onCreate starts no load itself, so an empty adapter triggers a full reload here. Otherwise
     * the list is only rebound, so changes made elsewhere, such as a response sent after auth,
     * show up.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adapter.isEmpty()) {
            reloadAll();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the top header: company name, a pro-only background image, a pro-only button that
     * scrolls to the vacancies, and the list of professions when there are any.
     */
    private BaseRecyclerAdapter.HeaderFactory headerHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_header);

            NetworkImageViewWithProgress image = view.findViewById(R.id.image);
            TextView companyNameTextView = view.findViewById(R.id.company_name_text_view);
            TextView professionsTitleTextView = view.findViewById(R.id.professions_title_text_view);
            RecyclerView professionsRecyclerView = view.findViewById(R.id.professions_recycler_view);
            MaterialButton viewOpenJobsButton = view.findViewById(R.id.view_open_jobs_button);

            viewOpenJobsButton.setOnClickListener(v ->
                    recyclerView.post(() -> {
                        // SNAP_TO_START makes the scroll stop with the first vacancy row at the
                        // top of the list, not just on screen.
                        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(CompanyInfoActivity.this) {
                            @Override
                            protected int getVerticalSnapPreference() {
                                return LinearSmoothScroller.SNAP_TO_START;
                            }
                        };
                        smoothScroller.setTargetPosition(adapter.getFirstItemPosition());
                        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    })
            );

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    CompanyPageResponse.CompanyPage cp = companyPageResponse.companyPage;
                    // The background appears only for pro companies with a non-blank cropped image
                    // URL; tapping it opens the original image in the viewer.
                    boolean hasBackground = cp.pro && cp.background != null && !StringUtils.isBlank(cp.background.cropped);
                    if (hasBackground) {
                        image.setVisibility(View.VISIBLE);
                        image.setOnClickListener(v -> ImageViewerHelper.open(image, new String[]{companyPageResponse.companyPage.background.original}, 0));
                        image.load(companyPageResponse.companyPage.background.cropped);
                    } else {
                        image.setVisibility(View.GONE);
                    }

                    companyNameTextView.setText(companyPageResponse.companyPage.name);
                    viewOpenJobsButton.setVisibility(companyPageResponse.companyPage.pro ? View.VISIBLE : View.GONE);
                    if (companyPageResponse.companyPage.companyProfessions != null && !companyPageResponse.companyPage.companyProfessions.isEmpty()) {
                        professionsTitleTextView.setVisibility(View.VISIBLE);
                        professionsRecyclerView.setVisibility(View.VISIBLE);
                        // A new ProfessionsAdapter and horizontal layout manager are set on each
                        // bind, so a rebind shows the current response.
                        ProfessionsAdapter professionsAdapter = new ProfessionsAdapter();
                        professionsAdapter.setItems(companyPageResponse.companyPage.companyProfessions);
                        professionsRecyclerView.setLayoutManager(new NpaLinearLayoutManager(CompanyInfoActivity.this, RecyclerView.HORIZONTAL, false));
                        professionsRecyclerView.setAdapter(professionsAdapter);
                    } else {
                        professionsTitleTextView.setVisibility(View.GONE);
                        professionsRecyclerView.setVisibility(View.GONE);
                    }
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    /**
     * Shows the company description; this section is added only for pro companies with a non-blank
     * description.
     */
    private BaseRecyclerAdapter.HeaderFactory aboutHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_about);

            TextView aboutTextView = view.findViewById(R.id.about_textView);

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    aboutTextView.setText(companyPageResponse.companyPage.description);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    private BaseRecyclerAdapter.HeaderFactory siteHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            // The URL is read once, when the holder is created, and kept for both the shown text
            // and the click.
            String siteUrl = getSiteUrl();
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_site);

            MyTextView siteTextView = view.findViewById(R.id.site_textView);

            k.a.a.a.h(1, siteTextView).m((tv, url) -> {
                // Opens the captured site URL with the view's text as the title; returning true
                // reports the click as handled.
                openLink(siteUrl, tv.getText() != null ? tv.getText().toString() : null);
                return true;
            });

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    // The text shown is StringUtils.formatSiteUrl applied to the URL, while the
                    // click still uses the raw URL.
                    siteTextView.setText(StringUtils.formatSiteUrl(siteUrl));
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    /**
     * Icon visibility and listeners are set once, when the view is created, and the holder does
     * not rebind them. Each click reads its link from the current response.
     */
    private BaseRecyclerAdapter.HeaderFactory socialNetsHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_soc_nets);
            ImageView okImageView = view.findViewById(R.id.soc_ok);
            ImageView fbImageView = view.findViewById(R.id.soc_fb);
            ImageView vkImageView = view.findViewById(R.id.soc_vk);
            ImageView instaImageView = view.findViewById(R.id.soc_insta);

            // Each of the four icons is shown only when its link is non-blank; a blank link hides
            // the icon.
            CompanyPageResponse.CompanyPage.WebLinks webLinks = companyPageResponse.companyPage.webLinks;
            if (webLinks != null) {
                if (!StringUtils.isBlank(webLinks.ok)) {
                    okImageView.setVisibility(View.VISIBLE);
                    okImageView.setOnClickListener(v -> openLink(companyPageResponse.companyPage.webLinks.ok, null));
                } else {
                    okImageView.setVisibility(View.GONE);
                }

                if (!StringUtils.isBlank(companyPageResponse.companyPage.webLinks.facebook)) {
                    fbImageView.setVisibility(View.VISIBLE);
                    fbImageView.setOnClickListener(v -> openLink(companyPageResponse.companyPage.webLinks.facebook, null));
                } else {
                    fbImageView.setVisibility(View.GONE);
                }

                if (!StringUtils.isBlank(companyPageResponse.companyPage.webLinks.vk)) {
                    vkImageView.setVisibility(View.VISIBLE);
                    vkImageView.setOnClickListener(v -> openLink(companyPageResponse.companyPage.webLinks.vk, null));
                } else {
                    vkImageView.setVisibility(View.GONE);
                }

                if (!StringUtils.isBlank(companyPageResponse.companyPage.webLinks.instagram)) {
                    instaImageView.setVisibility(View.VISIBLE);
                    instaImageView.setOnClickListener(v -> openLink(companyPageResponse.companyPage.webLinks.instagram, null));
                } else {
                    instaImageView.setVisibility(View.GONE);
                }
            }

            return new BaseRecyclerAdapter.HeaderViewHolder(view);
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    /**
     * Shows the cover image, start date, active vacancy count, recruiter last-online time and the
     * subscribe controls. All of it is refreshed on every bind from the current response.
     */
    private BaseRecyclerAdapter.HeaderFactory statsHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_logo_and_statistics);

            NetworkImageViewWithProgress companyImageView = view.findViewById(R.id.company_image_view);
            TextView atWorkSinceTextView = view.findViewById(R.id.at_worki_since_textView);
            TextView activeJobsCountTextView = view.findViewById(R.id.active_jobs_count_textView);
            TextView onlineTimeTextView = view.findViewById(R.id.online_time_textView);
            Button subForVacsButton = view.findViewById(R.id.subscribe_to_jobs_button);
            TextView getNewVacanciesInMailTextView = view.findViewById(R.id.get_new_company_vacancies_in_mail_textView);
            TextView youAreSubscribedTextView = view.findViewById(R.id.you_are_subscribed_textView);
            TextView unsubscribeView = view.findViewById(R.id.unsubscribe_text_view);
            LinearLayout subscribeContainer = view.findViewById(R.id.subscribe_container);

            subForVacsButton.setOnClickListener(v -> onSubscribeClick());
            unsubscribeView.setOnClickListener(subscribeClickListener);

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    // The cover is shown only when its cropped URL is non-empty; inside that
                    // branch hasImageMedium is true, so the cropped URL and the shadow drawable
                    // are passed.
                    boolean hasImageMedium = companyPageResponse.companyPage.companyCover != null && !TextUtils.isEmpty(companyPageResponse.companyPage.companyCover.cropped);
                    if (hasImageMedium) {
                        companyImageView.setVisibility(View.VISIBLE);
                        companyImageView.setOnClickListener(v -> ImageViewerHelper.open(companyImageView, new String[]{companyPageResponse.companyPage.companyCover.original}, 0));
                        companyImageView.loadWithPlaceholder(hasImageMedium ? companyPageResponse.companyPage.companyCover.cropped : null, hasImageMedium ? R.drawable.bottom_shadow2 : R.drawable.ic_vacancy_placeholder, ViewUtils.dpToPx(12), ContextCompat.getColor(App.getContext(), R.color.image_foreground));
                    } else {
                        companyImageView.setVisibility(View.GONE);
                    }

                    // Отображаем дату начала работы на worki, если она не пуста
                    if (!StringUtils.isBlank(companyPageResponse.companyPage.companyStartDate)) {
                        atWorkSinceTextView.setVisibility(View.VISIBLE);
                        // The start date string is parsed to millis and formatted with
                        // DateUtils.DATE_FORMAT into the localized "since" text.
                        atWorkSinceTextView.setText(String.format(App.getContext().getString(R.string.at_worki_since_s), DateUtils.DATE_FORMAT.get().format(DateUtils.parseMillis(companyPageResponse.companyPage.companyStartDate))));
                    } else {
                        atWorkSinceTextView.setVisibility(View.GONE);
                    }
                    // The vacancy count selects the plural form and also fills the number. For
                    // example, 3 picks the plural form for 3 and prints 3.
                    activeJobsCountTextView.setText(App.getContext().getResources().getQuantityString(R.plurals.active_jobs_count_plurals, companyPageResponse.companyPage.activeVacanciesQty, companyPageResponse.companyPage.activeVacanciesQty));
                    OnlineStatusHelper.bindLastOnline(companyPageResponse.companyPage.recruiterLastOnlineAt, onlineTimeTextView);

                    // Not subscribed shows the subscribe button and the mail hint; subscribed
                    // shows the container holding the unsubscribe link instead.
                    boolean isSubscribed = !StringUtils.isBlank(companyPageResponse.meta.subscriptionId);
                    subForVacsButton.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
                    getNewVacanciesInMailTextView.setVisibility(isSubscribed ? View.GONE : View.VISIBLE);
                    subscribeContainer.setVisibility(!isSubscribed ? View.GONE : View.VISIBLE);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    /**
     * Shows the user's rating of the company; this section is only added when an auth token
     * exists.
     */
    private BaseRecyclerAdapter.HeaderFactory ratingHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_rating);
            MaterialRatingBar ratingBar = view.findViewById(R.id.rating_bar);
            ratingBar.setRating(companyPageResponse.companyPage.companyRate);
            // The rating is truncated to an int for the request, so 3.5 sends 3, while analytics
            // receives the float as text ("3.5").
            ratingBar.setOnRatingChangeListener((ratingBar1, rating) ->
                    executeBackgroundRequest(ApiClient.getApi().rateCompany(companyPath, (int) rating), response -> onRated(rating, response))
            );

            return new BaseRecyclerAdapter.HeaderViewHolder(view);
        }

        // Only reports the rating to analytics; the response is not otherwise used.
        public void onRated(float rating, ApiCallbacks.ApiResponse response) {
            AnalyticsTracker2.trackCompanyRated(String.valueOf(rating), companyPath, companyName, "company_page");
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    /**
     * Lists similar companies; this section is added only for non-pro companies.
     */
    private BaseRecyclerAdapter.HeaderFactory companiesHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            CompaniesView companiesView = new CompaniesView(parent.getContext());

            return new BaseRecyclerAdapter.HeaderViewHolder(companiesView) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                    companiesView.setCompanies(companyPageResponse.similarCompanies);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };

    /**
     * A static title above the vacancy rows; binding adds nothing beyond the base holder.
     */
    private BaseRecyclerAdapter.HeaderFactory openedVacanciesHolderFactory = new BaseRecyclerAdapter.HeaderFactory() {
        @Override
        public BaseRecyclerAdapter.HeaderViewHolder create(ViewGroup parent) {
            View view = ViewUtils.inflate(parent, R.layout.view_company_info_opened_vacancies);

            return new BaseRecyclerAdapter.HeaderViewHolder(view) {
                @Override
                public void bind(Object item, int position) {
                    super.bind(item, position);
                }
            };
        }

        @Override
        public boolean isSticky() {
            return HolderFactoryDefaults.isSticky(this);
        }
    };
}
