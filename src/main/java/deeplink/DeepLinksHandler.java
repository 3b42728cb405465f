/*
 * Turns incoming links into app navigation. toAppDeepLink first maps a recognised external web
 * link to an app-scheme URI with a fixed path and query. handleDeepLink then dispatches on that
 * path and builds a list of activity intents, which it launches together; some paths instead open
 * a browser, a web view or a token login. Several branches that need a signed-in user or a given
 * role store the link in the single DEEP_LINK setting when the check fails. handleSavedDeepLink
 * later replays that stored link with autoOpen set, which skips token login, and then deletes it.
 */
package deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;

import com.bellalor.android.auth.ui.activity.LoginActivity;
import com.bellalor.android.candidate.ui.activity.CompanyInfoActivity;
import com.bellalor.android.candidate.ui.activity.MainActivity;
import com.bellalor.android.candidate.ui.activity.VacancyForCandidateActivity;
import com.bellalor.android.recruter.ui.activity.CandidateActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterSettingsActivity;
import com.bellalor.android.recruter.ui.activity.RecruiterVasConstructorActivity;
import com.bellalor.android.recruter.ui.activity.VacancyEditActivity;
import com.bellalor.android.recruter.ui.activity.VacancyForRecruiterActivity;
import com.bellalor.android.ui.activity.RecruiterMainActivity;
import com.bellalor.android.ui.activity.SplashActivity;
import com.bellalor.core.ApiConfig;
import com.bellalor.core.ApiConfig.Environment;
import com.bellalor.core.App;
import com.bellalor.core.data.local.AuthDelegate;
import com.bellalor.core.data.local.DeeplinkStorage;
import com.bellalor.core.data.local.Salary;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.local.VacancyStat;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.ui.activity.WebViewActivity;
import com.bellalor.core.ui.notificationSettings.presentation.view.NotificationSettingsActivity;
import com.bellalor.core.util.IntentUtils;
import com.bellalor.core.util.Logger2;
import com.bellalor.core.util.TextHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import browser.LinkOpener;

import events.CandidateEvents;

import login.TokenLogin;

import maps.wrapper.LatLng;

/**
 * Stateless helper: every member is static, and the only persisted state is the DEEP_LINK string
 * in App settings.
 */
public class DeepLinksHandler {

    /**
     * Removes the pending saved link only when it contains the given fragment, so a caller that
     * opened a link by another route stops it from being replayed later. An empty or null fragment
     * does nothing, because every stored link would contain an empty string.
     */
    public static void clearDeepLink(String deepLink) {
        if (TextHelper.isEmpty2(deepLink)) return;
        // Only one link can be pending at a time, since saveDeepLink overwrites this key.
        String alreadyHave = App.getSettings().getString("DEEP_LINK");
        if (alreadyHave != null && alreadyHave.contains(deepLink)) {
            App.getSettings().removeAll("DEEP_LINK");
        }
    }

    /**
     * Converted links get only the app scheme and no host, so handleDeepLink must dispatch on the
     * path and query alone.
     */
    private static Uri.Builder createAppUriBuilder() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("vkrabota");
        return builder;
    }

    /**
     * Maps a web link to an app link by substring checks on the whole URI string, including host
     * and query, and returns null when nothing matches. The first matching branch wins, so order
     * matters: "/profile-views" must be tested before "/profile", which would also match it.
     * Path-segment branches index into getPathSegments(), hence the size guards.
     */
    private static Uri toAppDeepLink(Uri uri) {
        // Guards the segment lookups below. For example, "/vacancy/abc" gives segments [vacancy,
        // abc], so size is 2 and index 1 is "abc".
        boolean hasPathSegments = uri.getPathSegments() != null && !uri.getPathSegments().isEmpty();
        if (uri.toString().contains("/applications")) {
            return createAppUriBuilder()
                    .path("/candidate_applications")
                    .build();
        } else if (uri.toString().contains("/chat")) {
            return createAppUriBuilder()
                    .path("/open_screen")
                    .appendQueryParameter("screen", "dialogs")
                    .build();
        } else if (uri.toString().contains("/profile-views")) {
            return createAppUriBuilder()
                    .path("/open_screen")
                    .appendQueryParameter("screen", "new_profile_views")
                    .build();
        } else if (uri.toString().contains("/profile")) {
            return createAppUriBuilder()
                    .path("/open_profile")
                    .build();
        } else if (uri.toString().contains("/nujnarabota")) {
            // Side effect before conversion: the flag is stored even if the later navigation does
            // nothing, and the result is the same open_profile link as "/profile".
            App.getSettings().putBoolean("CAN_HIGHLIGHT_RESUME_BLOCK", true);
            return createAppUriBuilder()
                    .path("/open_profile")
                    .build();
        } else if (uri.toString().contains("vacansii")) {
            // A saved-search id takes priority over the listing filters: "?jobSearchId=7" becomes
            // open_job_search with job_search_id=7, and all other parameters are dropped.
            if (uri.getQueryParameter("jobSearchId") != null) {
                return createAppUriBuilder()
                        .path("/open_job_search")
                        .appendQueryParameter("job_search_id", uri.getQueryParameter("jobSearchId"))
                        .build();
            }
            Uri.Builder builder = createAppUriBuilder()
                    .path("/open_search");
            // Every query parameter is copied with its name passed through
            // TextHelper.camelToSnake. The open_search branch of handleDeepLink reads snake_case
            // names, and it also accepts keyWord directly for the query text.
            uri.getQueryParameterNames().stream().forEach(name -> copyQueryParameter(builder, uri, name));
            return builder.build();
        } else if (hasPathSegments && uri.getPathSegments().size() > 1 && uri.toString().contains("/vacancy")) {
            return createAppUriBuilder()
                    .path("/open_job")
                    .appendQueryParameter("hash_id", uri.getPathSegments().get(1))
                    .build();
        } else if (hasPathSegments && uri.getPathSegments().size() > 1 && uri.toString().contains("/company")) {
            // "/company/acme" gives company_path=acme, which the "/company" branch of
            // handleDeepLink passes to CompanyInfoActivity.
            return createAppUriBuilder()
                    .path("/company")
                    .appendQueryParameter("company_path", uri.getPathSegments().get(1))
                    .build();
        } else if (hasPathSegments && uri.getPathSegments().size() > 2 && uri.toString().contains("/resume")) {
            return createAppUriBuilder()
                    .path("/open_candidate")
                    .appendQueryParameter("candidate_id", uri.getPathSegments().get(2))
                    .build();
        } else if (uri.toString().contains("/notification-settings")) {
            return createAppUriBuilder()
                    .path("/open_notification_settings")
                    .build();
        } else if ("/jobs/not_paid".equals(uri.getPath())) {
            return createAppUriBuilder()
                    .path("/open_screen")
                    .appendQueryParameter("screen", "not_paid_vacancies")
                    .build();
        }
        return null;
    }

    /**
     * Resolves a screen name to an intent. An unknown name, or a registration screen for a user
     * already signed in, returns the navigator's default intent unchanged. args is positional and
     * depends on the screen: company_page expects a company path and an optional Boolean,
     * saved_search expects an id, and job_selection expects an id and a source.
     */
    public static Intent createScreenIntent(String screen, Object... args) {
        Intent intent = App.getInstance().getNavigator().getDefaultIntent();
        if ("recruiter_jobs".equals(screen)) {
            intent = new Intent(App.getInstance(), RecruiterMainActivity.class)
                    .putExtra("ARG_PAGE", 1)
                    .putExtra("ARG_TAB_POSITION", 0); // Мои вакансии
        } else if ("dialogs".equals(screen)) {
            // The dialogs tab is page 3 in both main activities; the role decides which activity
            // opens.
            intent = UserRole.isRecruiter()
                    ? new Intent(App.getInstance(), RecruiterMainActivity.class).putExtra("ARG_PAGE", 3)
                    : new Intent(App.getInstance(), MainActivity.class).putExtra("ARG_PAGE", 3);
        } else if ("job_searches".equals(screen)) {
            intent = new Intent(App.getInstance(), MainActivity.class)
                    .putExtra("ARG_PAGE", 1)
                    .putExtra("ARG_TAB_POSITION", 0); // Мои поиски
        } else if ("candidate_reg_after_call".equals(screen)) {
            // The intent is replaced only when no user is signed in, and that user is also
            // switched to the candidate role before the candidate main screen opens.
            if (!AuthDelegate.isLoggedIn()) {
                UserRole.setRecruiter(Boolean.FALSE);
                intent = new Intent(App.getInstance(), MainActivity.class)
                        .putExtra("EXTRA_OPEN_FROM", "push")
                        .putExtra("EXTRA_OPEN_VK_CONNECT", true);
            }
        } else if ("candidate_reg_after_app_close".equals(screen)) {
            // Same intent as candidate_reg_after_call, but this branch leaves the stored role
            // unchanged.
            if (!AuthDelegate.isLoggedIn()) {
                intent = new Intent(App.getInstance(), MainActivity.class)
                        .putExtra("EXTRA_OPEN_FROM", "push")
                        .putExtra("EXTRA_OPEN_VK_CONNECT", true);
            }
        } else if ("company_page".equals(screen)) {
            String companyPath = (String) args[0];
            boolean scrollToActiveVacancies = false;
            // The second argument is optional; without it the company page does not scroll to
            // active vacancies.
            if (args.length > 1) {
                scrollToActiveVacancies = (boolean) args[1];
            }
            intent = CompanyInfoActivity.createIntent(App.getInstance(), companyPath, null, null, null, scrollToActiveVacancies, "push");
        } else if ("new_profile_views".equals(screen)) {
            intent = new Intent(App.getInstance(), MainActivity.class).putExtra("ARG_SHOW_PROFILE_VIEWS", true);
        } else if ("not_paid_vacancies".equals(screen)) {
            intent = new Intent(App.getInstance(), RecruiterMainActivity.class)
                    .putExtra("ARG_PAGE", 1)
                    .putExtra("ARG_TAB_POSITION", 2);
        } else if ("saved_search".equals(screen)) {
            intent = new Intent(App.getInstance(), MainActivity.class)
                    .putExtra("ARG_SAVED_SEARCH_ID", (String) args[0]);
        } else if ("job_selection".equals(screen)) {
            intent = new Intent(App.getInstance(), MainActivity.class)
                    .putExtra("ARG_JOB_SELECTION_ID", (String) args[0])
                    .putExtra("ARG_SOURCE_FOR_ANL", (String) args[1]);
        }

        return intent;
    }

    /**
     * @param autoOpen {@code true}, если обрабатывается сохранённая ранее ссылка; авторизация по токену в этом случае не выполняется.
     *
     * @return {@code true}, если по ссылке выполнен переход или авторизация.
     */
    public static boolean handleDeepLink(Context context, Uri uri, boolean autoOpen) {
        // Handles a link in three phases: an optional environment switch, an optional token login
        // that ends handling, and then path dispatch. Any Throwable raised after the path check is
        // caught and logged, so a failed link returns false instead of crashing the caller.
        if (uri == null) return false;

        // конвертируем внешнюю ссылку в ссылку формата, используемого в приложении
        Uri appUri = toAppDeepLink(uri);
        // если конвертация не требуется — обрабатываем исходную ссылку
        if (appUri == null) {
            // Links that are already in app format, or that toAppDeepLink does not recognise, are
            // dispatched as they are; unrecognised web links may still reach the LinkOpener
            // fallback at the end.
            appUri = uri;
        }

        String path = appUri.getPath();
        // A link without a path cannot be dispatched, so it is rejected before anything is saved
        // or switched.
        if (path == null) return false;
        Logger2.info("DeepLinksHandler", "host=" + appUri.getHost() + " path=" + path + " QueryParameterNames=" + appUri.getQueryParameterNames()
                + " PathSegment=" + appUri.getPathSegments());

        try {
            List<Intent> intents = new ArrayList<>();

            // Marketing attribution is saved for every link that reaches this point, even if no
            // screen opens in the end.
            DeeplinkStorage.getInstance().save(appUri.getQueryParameter("source"), appUri.getQueryParameter("campaign"));

            // для авторизации по токену ссылка должна содержать параметры environment и token
            final String environment = appUri.getQueryParameter("environment");
            final boolean forceChangeEnv = appUri.getBooleanQueryParameter("force_change_env", false);
            final String token = appUri.getQueryParameter("token");

            if (!TextHelper.isEmpty2(environment)) {
                if (!ApiConfig.isProduction()) {
                    // The name is upper-cased before lookup, so "stage" and "STAGE" resolve to the
                    // same Environment.
                    Environment targetEnv = Environment.findByName(environment.toUpperCase());
                    // A switch happens when the target differs from the current environment, or
                    // always when force_change_env=true. That lets a link reset the session even
                    // on the same environment.
                    if (!ApiConfig.getCurrentEnvironment().equals(targetEnv) || forceChangeEnv) {

                        // переключаемся на указанное окружение и ждём завершения
                        final CountDownLatch countDownLatch = new CountDownLatch(1);
                        // The switch runs on the background executor, but the calling thread waits
                        // on the latch until switchEnvironment counts down. Dispatch below
                        // therefore always sees the new environment and the logged-out state.
                        App.getBackgroundExecutor().execute(() -> {
                            switchEnvironment(targetEnv, countDownLatch);
                        });

                        try {
                            countDownLatch.await();
                        } catch (InterruptedException e) {
                            // If the wait is interrupted, handling continues even though the
                            // switch may not have finished.
                            Logger2.logException(e);
                        }
                    }
                }
            }

            // Saved links are replayed with autoOpen set, so a stored link that carries a token
            // does not start a second login.
            if (!autoOpen) {
                // авторизация по токену
                if (path.equals("/auth_by_token") || !TextHelper.isEmpty2(environment) && !TextHelper.isEmpty2(token)) {
                    if (!ApiConfig.isProduction()) {
                        final Runnable r = () -> loginByToken(token, environment);
                        if (path.equals("/auth_by_token")) {
                            // авторизуемся сразу
                            r.run();
                            return true;
                        } else {
                            // сохраняем ссылку и авторизуемся
                            saveDeepLink(appUri.toString());
                            r.run();
                            return true;
                        }
                    }
                }
            }

            if (path.equals("/open_job")) {
                String jobId = appUri.getQueryParameter("job_id");
                // job_id is preferred; hash_id is what toAppDeepLink produces from
                // "/vacancy/<hash>" web links.
                if (jobId == null) {
                    jobId = appUri.getQueryParameter("hash_id");
                }
                if (jobId != null) {
                    String src = appUri.getQueryParameter("src");
                    VacancyStat vacancyStat = new VacancyStat();
                    // Records where the view came from; a link without src is marked with a fixed
                    // placeholder source.
                    vacancyStat.source = TextHelper.isEmpty2(src) ? "deeplink_without_src_parameter" : src;

                    // The splash launch intent comes first in the array, ahead of the
                    // role-specific vacancy screen.
                    intents.add(SplashActivity.createLaunchIntent());
                    if (UserRole.isRecruiter()) {
                        intents.add(VacancyForRecruiterActivity.createIntent(jobId, null, vacancyStat, null));
                    } else {
                        intents.add(VacancyForCandidateActivity.createIntent(jobId, null, null, null, null, false, vacancyStat, null));
                    }
                }
            } else if (path.equals("/open_search")) {
                // Anonymous users are treated as candidates for search; a signed-in user's role is
                // left alone.
                if (!AuthDelegate.isLoggedIn()) UserRole.setRecruiter(Boolean.FALSE);
                SearchSettingsModel searchSettingsModel = new SearchSettingsModel();
                // The query text is taken from the first of keyword, key_word or keyWord that is
                // present.
                searchSettingsModel.setQuery(appUri.getQueryParameter("keyword") != null ? appUri.getQueryParameter("keyword") : appUri.getQueryParameter("key_word") != null ? appUri.getQueryParameter("key_word") : appUri.getQueryParameter("keyWord"));
                searchSettingsModel.setLatLng(new LatLng(TextHelper.parseDoubleSafe(appUri.getQueryParameter("lat")), TextHelper.parseDoubleSafe(appUri.getQueryParameter("lng"))));
                // distance_to is read as an integer. 0 (absent or unparsable) means the model
                // default, 1 to 13 is a slider step converted by stepToDistance, and anything
                // above 13 is used as the distance itself. For example, distance_to=5 becomes
                // stepToDistance(5), while distance_to=25 stays 25.
                int distance = TextHelper.parseFirstInt(appUri.getQueryParameter("distance_to"));
                if (distance == 0) {
                    distance = searchSettingsModel.getDefaultDistance();
                } else if (distance <= 13) {
                    distance = SearchSettingsModel.stepToDistance(distance);
                }
                searchSettingsModel.setDistanceWithSelection(distance, true);

                final String category_id = appUri.getQueryParameter("category_id");
                final String category_slug = appUri.getQueryParameter("category_slug");
                // A category is set when either the id or the slug is present; the other may stay
                // empty.
                if (!TextHelper.isEmpty2(category_id) || !TextHelper.isEmpty2(category_slug)) {
                    searchSettingsModel.setCategory(new Category());
                    searchSettingsModel.getCategory().setId(category_id);
                    searchSettingsModel.getCategory().setSlug(category_slug);
                }

                String salary_period = appUri.getQueryParameter("salary_period");
                // salary_from wins; salary is used only when salary_from is missing or not
                // positive.
                int salaryFrom = TextHelper.parseFirstInt(appUri.getQueryParameter("salary_from"));
                if (salaryFrom <= 0) {
                    salaryFrom = TextHelper.parseFirstInt(appUri.getQueryParameter("salary"));
                }
                searchSettingsModel.setSalaryPeriod(salary_period);
                // Values of 50 and above are amounts, and smaller values are 1-based levels for
                // the period. For example, salary=3 becomes getSalaryForLevel(period, 2), and
                // salary=120 is used as is.
                searchSettingsModel.setSalaryFrom(salaryFrom >= 50 ? salaryFrom : Salary.getSalaryForLevel(salary_period, salaryFrom - 1));
                searchSettingsModel.setParttime(appUri.getBooleanQueryParameter("parttime", false));
                String isRemote = appUri.getQueryParameter("remote");
                // Tri-state value: "true" or "1" gives TRUE, "false" or "0" gives FALSE, and a
                // missing or any other value gives null, meaning no filter.
                searchSettingsModel.setRemote(isRemote == null ? null : (Boolean) (isRemote.equals("true") ? Boolean.TRUE : isRemote.equals("1") ? Boolean.TRUE : (isRemote.equals("false") ? Boolean.FALSE : isRemote.equals("0") ? Boolean.FALSE : null)));
                // Also tri-state: an absent watch parameter gives null rather than false.
                searchSettingsModel.setWatch(appUri.getQueryParameter("watch") == null ? null : appUri.getBooleanQueryParameter("watch", false));
                searchSettingsModel.setTemporary(appUri.getBooleanQueryParameter("temporary", false));
                searchSettingsModel.setNoExperience(appUri.getBooleanQueryParameter("no_experience", false));

                searchSettingsModel.setAvailableForMinors((appUri.getBooleanQueryParameter("available_for_minors", false)));
                searchSettingsModel.setDisabilities(appUri.getBooleanQueryParameter("disabilities", false));

                String sort = appUri.getQueryParameter("sort");
                searchSettingsModel.setSort(sort);

                // The starting tab follows the sort: distance opens tab 1, fresh opens tab 2, and
                // any other or missing sort opens tab 0.
                intents.add(new Intent(context, MainActivity.class)
                        .putExtra("ARG_TAB_POSITION", "distance".equals(sort) ? 1 : "fresh".equals(sort) ? 2 : 0)
                        .putExtra("ARG_SEARCH_MODEL", searchSettingsModel));
            } else if (path.equals("/open_job_search")) {
                String jobSearchId = appUri.getQueryParameter("job_search_id");
                if (jobSearchId != null) {
                    // Only a signed-in candidate gets the saved search. Otherwise nothing is
                    // added, so the method returns false and the link is not saved.
                    if (AuthDelegate.isLoggedIn() && !UserRole.isRecruiter()) {
                        intents.add(createScreenIntent("saved_search", jobSearchId));
                    }
                }
            } else if (path.equals("/job_selection")) {
                String jobSelectionId = appUri.getQueryParameter("job_selection_id");
                if (!TextHelper.isEmpty2(jobSelectionId)) {
                    String src = appUri.getQueryParameter("src");
                    // src may be null; it is passed through as the analytics source.
                    intents.add(createScreenIntent("job_selection", jobSelectionId, src));
                }
            } else if (path.equals("/open_category")) {
                String category_id = appUri.getQueryParameter("category_id");
                String category_slug = appUri.getQueryParameter("category_slug");
                // Unlike open_search, this check is a plain null test, so an empty category_id
                // still counts as present.
                if (category_id != null || category_slug != null) {
                    if (!AuthDelegate.isLoggedIn()) UserRole.setRecruiter(Boolean.FALSE);
                    SearchSettingsModel searchSettingsModel = new SearchSettingsModel();
                    searchSettingsModel.setCategory(new Category());
                    searchSettingsModel.getCategory().setId(category_id);
                    searchSettingsModel.getCategory().setSlug(category_slug);

                    intents.add(new Intent(context, MainActivity.class)
                            .putExtra("ARG_TAB_POSITION", 2)
                            .putExtra("ARG_SEARCH_MODEL", searchSettingsModel));
                }
            } else if (path.equals("/open_candidate_reg")) {
                // Registration links act only for anonymous users; they set the role that login
                // will use. For a signed-in user nothing opens.
                if (!AuthDelegate.isLoggedIn()) {
                    UserRole.setRecruiter(Boolean.FALSE);
                    intents.add(new Intent(context, LoginActivity.class).putExtra("EXTRA_OPEN_FROM", "deeplink"));
                }
            } else if (path.equals("/open_recruiter_reg")) {
                if (!AuthDelegate.isLoggedIn()) {
                    UserRole.setRecruiter(Boolean.TRUE);
                    intents.add(new Intent(context, LoginActivity.class).putExtra("EXTRA_OPEN_FROM", "deeplink"));
                }
            } else if (path.equals("/open_notification_settings")) {
                if (AuthDelegate.isLoggedIn()) {
                    intents.add(new Intent(context, NotificationSettingsActivity.class)
                            .putExtra("EXTRA_USER_TYPE_SCREEN", !UserRole.isRecruiter()));
                } else {
                    // Signed-out users get the link stored so the settings screen can be opened
                    // after sign-in.
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/shop_packets")) {
                // Needs a signed-in recruiter. A signed-in candidate also falls to the else branch
                // and gets the link stored.
                if (AuthDelegate.isLoggedIn() && UserRole.isRecruiter()) {
                    // покупка пакетов в приложении работодателя
                    intents.add(RecruiterVasConstructorActivity.createIntent(context, 0, null, "deeplink"));
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/search_cv")) {
                if (AuthDelegate.isLoggedIn() && UserRole.isRecruiter()) {
                    intents.add(new Intent(context, RecruiterMainActivity.class)
                            .putExtra("ARG_PAGE", 2));
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/active_jobs")) {
                if (AuthDelegate.isLoggedIn() && UserRole.isRecruiter()) {
                    intents.add(new Intent(context, RecruiterMainActivity.class)
                            .putExtra("ARG_PAGE", 1)
                            .putExtra("ARG_TAB_POSITION", 0));
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/candidate_applications")) {
                if (AuthDelegate.isLoggedIn() && !UserRole.isRecruiter()) {
                    intents.add(new Intent(context, MainActivity.class)
                            .putExtra("ARG_PAGE", 2));
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/job_publish")) {
                if (AuthDelegate.isLoggedIn() && UserRole.isRecruiter()) {
                    // The recruiter main screen is placed under the vacancy editor in the launched
                    // stack.
                    intents.add(new Intent(App.getInstance(), RecruiterMainActivity.class));
                    intents.add(new Intent(context, VacancyEditActivity.class)
                            .putExtra("EXTRA_SRC_ANL", "deeplink"));
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/open_profile")) {
                if (AuthDelegate.isLoggedIn()) {
                    intents.add(new Intent(context, MainActivity.class).putExtra("ARG_PAGE", 4));// Мой профиль
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/recruiter_profile")) {
                if (AuthDelegate.isLoggedIn()) {
                    intents.add(new Intent(context, RecruiterMainActivity.class).putExtra("ARG_PAGE", 4));// Профиль
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/recruiter_profile_settings")) {
                if (AuthDelegate.isLoggedIn()) {
                    intents.add(new Intent(context, RecruiterSettingsActivity.class));// Настройки
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/open_candidate")) {
                // Only sign-in is checked here, not the recruiter role; the recruiter main screen
                // is placed under the candidate screen.
                if (AuthDelegate.isLoggedIn()) {
                    final String candidateId = appUri.getQueryParameter("candidate_id");
                    intents.add(new Intent(App.getInstance(), RecruiterMainActivity.class));
                    intents.add(CandidateActivity.createIntent(candidateId, null, appUri.getQueryParameter("application_id"), null, false, false, "deeplink", null));
                } else {
                    saveDeepLink(appUri.toString());
                }
            } else if (path.equals("/open_url")) {
                String url = appUri.getQueryParameter("url");
                if (!TextHelper.isEmpty2(url)) {
                    // http and https URLs open in the in-app web view. Other schemes go to an
                    // external ACTION_VIEW intent, which is added only if some activity can
                    // resolve it; otherwise nothing opens.
                    if (URLUtil.isNetworkUrl(url)) {
                        intents.add(WebViewActivity.createIntent(context, url, null));
                    } else {
                        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        browseIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (context.getPackageManager().queryIntentActivities(browseIntent, 0).size() > 0) {
                            intents.add(browseIntent);
                        }
                    }
                }
                // The promo view is logged even when the url is empty or no screen could be
                // opened.
                CandidateEvents.logPromoPageView(url, appUri.getQueryParameter("src"));
            } else if (path.equals("/company_profile") || path.equals("/company")) {
                intents.add(CompanyInfoActivity.createIntent(context, appUri.getQueryParameter("company_path"), null, null, null, appUri.getBooleanQueryParameter("scroll_to_active_vacancies", false), "deeplink"));
            } else if (path.equals("/open_screen")) {
                String screen = appUri.getQueryParameter("screen");
                Intent intent;
                // The favourites tab is handled here; every other screen name goes to
                // createScreenIntent, with company_page receiving company_path as its only
                // argument.
                if ("job_favorites".equals(screen)) {
                    intent = new Intent(App.getInstance(), MainActivity.class)
                            .putExtra("ARG_PAGE", 1)
                            .putExtra("ARG_TAB_POSITION", 1);
                } else {
                    intent = createScreenIntent(screen, "company_page".equals(screen) ? new Object[]{appUri.getQueryParameter("company_path")} : null);
                }
                if (intent != null) {
                    intents.add(intent);
                }
            } else if (!TextHelper.isEmpty2(path) && !path.equals("/") && URLUtil.isNetworkUrl(appUri.toString())) {
                new LinkOpener().open(context, appUri.toString(), true);
                return true;
            }

            // All collected intents are launched together in list order; an empty list means the
            // link was not handled.
            if (!intents.isEmpty()) {
                IntentUtils.sendPendingIntent(context, intents.toArray(new Intent[0]));
                return true;
            }
        } catch (Throwable t) {
            // параметры запроса не логируем: в них может быть токен авторизации
            Logger2.logToCrashlytics("DeepLinksHandler", appUri.buildUpon().clearQuery().build().toString());
            Logger2.logException(t);
        }

        return false;
    }

    /**
     * Обрабатывает сохранённую ссылку и удаляет её из настроек.
     */
    public static boolean handleSavedDeepLink(Context context) {
        // Replays the single stored link with autoOpen=true, so no token login happens. The key is
        // removed afterwards whatever the result, which also deletes any link that handleDeepLink
        // stored again during this call.
        String link = App.getSettings().getString("DEEP_LINK");
        if (TextHelper.isEmpty2(link)) return false;

        final boolean handle = handleDeepLink(context, Uri.parse(link), true);
        App.getSettings().removeAll("DEEP_LINK");

        return handle;
    }

    private static void copyQueryParameter(Uri.Builder builder, Uri uri, String name) {
        // Keeps the value and changes only the name, so that open_search reads it in snake_case.
        builder.appendQueryParameter(TextHelper.camelToSnake(name), uri.getQueryParameter(name));
    }

    private static void switchEnvironment(Environment targetEnv, CountDownLatch countDownLatch) {
        // Logs out, stores the new mode and resets the API services before counting down. The
        // finally block releases the waiting thread in handleDeepLink even if one of these steps
        // throws.
        try {
            AuthDelegate.logout(true);
            App.getSettings().putString("CURRENT_MODE", targetEnv.toString());
            ApiServiceProvider.reset();
        } finally {
            countDownLatch.countDown();
        }
    }

    private static void loginByToken(String token, String env) {
        // The environment name is upper-cased for lookup, as in handleDeepLink, before the token
        // login starts.
        TokenLogin.login(null, token, Environment.findByName(env.toUpperCase()));
    }

    private static void saveDeepLink(String deepLink) {
        // Overwrites any earlier pending link; handleSavedDeepLink reads it and clearDeepLink
        // removes it.
        App.getSettings().putString("DEEP_LINK", deepLink);
    }
}
