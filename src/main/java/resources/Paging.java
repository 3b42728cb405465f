package resources;

import com.bellalor.core.App;

/**
 * Paging of the lists loaded page by page.
 */
public final class Paging {

    /**
     * Rows asked for a page after the first one: the app's jobs-per-page setting.
     */
    public static final Integer PAGE_SIZE = App.getInstance().getResources().getInteger(com.bellalor.android.R.integer.jobsPerPage);

    private Paging() {
    }
}
