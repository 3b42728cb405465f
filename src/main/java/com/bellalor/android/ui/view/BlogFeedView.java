/*
 * Shows a horizontal strip of blog posts for the user's role, fetched through the hosting
 * BaseActivity and ended by an extra item that opens the whole blog. Opened posts are remembered
 * by uuid in a static set shared by every instance. The set is loaded from preferences on attach
 * when it is empty and written back on detach. Each load marks the posts found in the set as
 * viewed.
 */
package com.bellalor.android.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.android.App;
import com.bellalor.android.R;
import com.bellalor.android.Urls;
import com.bellalor.android.data.local.AppPrefs;
import com.bellalor.android.data.remote.ApiCallbacks;
import com.bellalor.android.data.remote.ApiClient;
import com.bellalor.android.data.remote.model.response.GhostBlogResponse;
import com.bellalor.android.recycler.adapter.BlogAdapter;
import com.bellalor.android.ui.activity.BaseActivity;
import com.bellalor.android.ui.activity.WebViewActivity;

import java.util.HashSet;

import retrofit2.d_2;

public class BlogFeedView extends LinearLayout {

    TextView titleView;
    RecyclerView recyclerView;

    /**
     * Created at field initialisation, so it already exists when the constructors call initViews.
     */
    BlogAdapter adapter = new BlogAdapter();

    public BlogFeedView(Context context) {
        super(context);
        initViews();
    }

    public BlogFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Construction itself starts the first load, which runs the API call before the view is
     * attached.
     */
    void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_blog_feed, this);
        titleView = (TextView) findViewById(R.id.title_textView);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        adapter.setOnItemClickListener((v, item) -> {
            onPostClick(v, item);
        });
        adapter.reloadEnabled = true;
        // Only a reload reporting sizeChanged triggers a fresh load, and other reload requests are
        // ignored.
        adapter.setOnReloadListener((item, sizeChanged) -> {
            onReloadRequested(item, sizeChanged);
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        loadPosts();
    }

    /**
     * Items with ignoredFlag are the trailing item added in loadPosts, which open the blog root
     * (buildBlogUrl(null)). A real post is marked, redrawn and has its uuid recorded before its
     * own URL opens.
     */
    void onPostClick(View v, GhostBlogResponse.Post post) {
        if (post.ignoredFlag) {
            WebViewActivity.start(getContext(), Urls.buildBlogUrl(null), post.title);
        } else {
            post.ignoredEnabled = true;
            adapter.updateItem(post, false);
            viewedPostUids.add(post.uuid);
            WebViewActivity.start(getContext(), Urls.buildPostUrl(post.url), post.title);
        }
    }

    void onReloadRequested(int num, boolean sizeChanged) {
        if (sizeChanged) loadPosts();
    }

    void loadPosts() {
        // Clearing first means a reload replaces the list and does not append a second copy of it.
        adapter.clear();
        ((BaseActivity) getContext()).callApi(ApiClient.getApi().getBlogPosts(AppPrefs.isRecruiter() ? "hr" : "candidate"), new ApiCallbacks.ApiCallback<GhostBlogResponse>() {
            @Override
            public void onSuccess(ApiCallbacks.ApiResult<GhostBlogResponse> result) {
                for (GhostBlogResponse.Post post : result.body.posts) {
                    // Recomputed from the shared set, so posts opened in an earlier session or
                    // another instance come back marked.
                    post.ignoredEnabled = viewedPostUids.contains(post.uuid);
                }
                adapter.hideLoading();
                adapter.addItems(result.body.posts);
                // Trailing item that opens the whole blog
                GhostBlogResponse.Post morePost = new GhostBlogResponse.Post();
                morePost.title = getContext().getString(AppPrefs.isRecruiter() ? R.string.hr_blog_show_more_posts : R.string.candidate_blog_show_more_posts);
                morePost.ignoredFlag = true;
                // This field carries a drawable resource id for the trailing item.
                morePost.ignoredCount = R.drawable.ic_show_more_vector;
                adapter.addItem(morePost, true);
            }

            @Override
            public void onFailure(Object errorObj, boolean isServerError) {
                // A failure only ends the loading state, while onError also shows the server's
                // message.
                adapter.setLoadCompleted();
            }

            @Override
            public void onError(ApiCallbacks.ApiError error, d_2<GhostBlogResponse> response) {
                adapter.showError(error.message);
            }
        });
    }

    /**
     * Static, so it outlives any single view and is shared by all instances until the process
     * ends.
     */
    static HashSet<String> viewedPostUids = new HashSet<>();

    private static void restoreViewedPosts() {
        // Reads preferences only while the in-memory set is empty, so uuids added since then are
        // not overwritten.
        if (viewedPostUids.isEmpty()) {
            viewedPostUids = getViewedPostUids();
        }
    }

    private static HashSet<String> getViewedPostUids() {
        // The stored set is copied into a new HashSet, so later add calls change only the copy.
        return new HashSet<>(App.getPreferences().getStringSet("VIEWED_BLOG_POST_UIDS", new HashSet<String>()));
    }

    private static void saveViewedPosts() {
        App.getPreferences().putStringSet("VIEWED_BLOG_POST_UIDS", viewedPostUids);
    }

    public void setTitle(String title, boolean isVisible) {
        // GONE removes the title's space entirely, not just its text.
        titleView.setVisibility(isVisible ? VISIBLE : GONE);
        titleView.setText(title);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skips the preference access in the layout editor preview.
        if (isInEditMode()) return;

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));

        restoreViewedPosts();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Detaching writes the whole set back under the same key that restoreViewedPosts reads.
        saveViewedPosts();
    }
}
