/*
 * Fetches the category list through the activity's request runner and passes the first matching
 * category, by id or by slug, to a caller's callback. CategoryLookupCallback carries the keys and
 * the callback from the request to the response.
 */
package app.lists;

import android.text.TextUtils;

import app.callback.ValueCallback2;

import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.CategoriesResponse;
import com.bellalor.core.data.remote.model.response.Category;
import com.bellalor.core.ui.activity.BaseActivity;

import requests.RequestManager;

public class CategoryFinder {

    public void findCategory(BaseActivity act, String fallbackKey, String key, ValueCallback2<Category> callback) {

        act.executeRequest(null, new CategoryLookupCallback(key, fallbackKey, callback),
                RequestManager.getInstance().getCategoriesRequest(), true, true, null, false, false, null);
    }

    private static void matchCategory(String fallbackKey, String key, ValueCallback2 callback,
            RequestRunner.Response2 response) {
        Object body = response.body;
        // With no body the callback is never invoked, so the caller gets no answer at all rather
        // than null.
        if (body == null) {
            return;
        }

        Category category = null;
        for(Category cat : ((CategoriesResponse) body).categories) {
            // The id is compared only when fallbackKey is empty and key is not; otherwise a
            // non-empty fallbackKey is compared to the slug. Both comparisons ignore case and skip
            // null entries. With fallbackKey "" and key "7", a category whose id is "7" wins.
            if (TextUtils.isEmpty(fallbackKey) && !TextUtils.isEmpty(key) ? cat !=null && key.equalsIgnoreCase(cat.getId()) :
                    !TextUtils.isEmpty(fallbackKey) && cat != null && fallbackKey.equalsIgnoreCase(cat.getSlug())) {
                category = cat;
                break;
            }
        }
        // Receives the first match, or null when nothing matches or both keys are empty.
        callback.accept(category);
    }

    static void onCategoriesLoaded(String fallbackKey, String key, ValueCallback2 callback,
            RequestRunner.Response2 response) {
        matchCategory(fallbackKey, key, callback, response);
    }
}
