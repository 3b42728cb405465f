/*
 * saveSearch chooses among four outcomes. A model with no search params and no filters only gets a
 * message. A logged-out user has the model stored and is sent to login. Otherwise, a changed or
 * unsaved search is created on the server, and an unchanged saved one is deleted through
 * updateSearch. The static result handlers, reached from SaveSearchResultCallback and
 * SaveSearchSuccessCallback, keep LocalCache.jobSearchState.searchSettings and its list of
 * searches in step with the server.
 */
package app.lists;

import app.callback.ValueCallback2;
import app.resources3.StringRes;
import com.bellalor.core.App;
import com.bellalor.core.data.local.LocalCache;
import com.bellalor.core.data.local.SearchSettingsModel;
import com.bellalor.core.data.local.UserSession;
import com.bellalor.core.data.local.VacancyActionContext;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner.Response2;
import com.bellalor.core.data.remote.model.request.SaveSearchRequest;
import com.bellalor.core.data.remote.model.response.JobSearchResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import events.CandidateEvents;

public class SearchSettingsSaver {


    private static void onSaveSuccess(SearchSettingsModel model, String source, Runnable onSaved, BaseActivity activity, Response2 response) {
        // The deletion is logged with the model as passed in.
        CandidateEvents.logSavedSearchDelete(model, null, null, source);
        onSaved.run();
        // Removes by the cached settings' id, which must be read here before the next line sets it
        // to null.
        LocalCache.jobSearchState.removeJobSearch(LocalCache.jobSearchState.searchSettings.getSavedSearchId());
        LocalCache.jobSearchState.searchSettings.setSavedSearchId(null);
        model.setSavedSearchId(null);
        activity.showMessage(App.getInstance().getString(StringRes.saved_search_deleted));
    }

    private static void onSearchLoaded(String source, ValueCallback2<SearchSettingsModel> callback, Response2 response) {
        // The body is read as a JobSearchResponse; the model built from it replaces the cached
        // settings, and then the search itself joins the cached list.
        SearchSettingsModel model = SearchSettingsModel.fromJobSearch(((JobSearchResponse) response.body).jobSearch);
        LocalCache.jobSearchState.searchSettings = model;
        LocalCache.jobSearchState.addJobSearch(((JobSearchResponse) response.body).jobSearch);
        CandidateEvents.logSavedSearch(model, null, null, source);
        callback.accept(model);
    }

    public void updateSearch(BaseActivity activity, SearchSettingsModel model, Runnable onSaved, String source) {
        // The delete uses the model's saved id, which the success callback later clears.
        activity.executeWithProgress(ApiServiceProvider.getService().deleteJobSearch(model.getSavedSearchId()), new SaveSearchSuccessCallback(model, source, onSaved, activity));
    }

    public void saveSearch(BaseActivity activity, SearchSettingsModel model,
                           String source, ValueCallback2<SearchSettingsModel> callback, Runnable onSaved) {
        if (SearchSettingsModel.hasSearchParams(model) || model.getFiltersCount() > 0) {
             if (!UserSession.isLoggedIn()) {
                // The model's clone is stored before login opens with the SAVE_SEARCH context.
                LocalCache.setSearchModelBeforeAuth(model.clone());
                App.getInstance().getNavigator().openLogin(activity, VacancyActionContext.SAVE_SEARCH, false, false, null, source);
            } else if (!model.isSameAsSaved(LocalCache.jobSearchState.searchSettings) || !LocalCache.jobSearchState.searchSettings.hasSavedSearchId()) {
                SaveSearchRequest request = new SaveSearchRequest();
                request.filters = model.toJobsFilter();
                activity.executeWithProgress(ApiServiceProvider.getService().createJobSearch(request), new SaveSearchResultCallback(source, callback));
            } else {
                // Deletes the cached settings rather than the passed model, using a source name
                // derived from the model.
                updateSearch(activity, LocalCache.jobSearchState.searchSettings, onSaved, SearchSettingsModel.getFeedSourceName(model));
            }
        } else {
            // A model with neither search params nor filters is never sent.
            activity.showMessage(activity.getString(StringRes.set_search_params));
        }
    }


    /**
     * Public entry that lets SaveSearchResultCallback reach the private handler.
     */
    public static void onSearchLoadedResult(String source, ValueCallback2<SearchSettingsModel> callback, Response2 response) {
        onSearchLoaded(source, callback, response);
    }

    public static void onSaveResult(SearchSettingsModel model, String source, Runnable onSaved, BaseActivity activity, Response2 response) {
        onSaveSuccess(model, source, onSaved, activity, response);
    }
}
