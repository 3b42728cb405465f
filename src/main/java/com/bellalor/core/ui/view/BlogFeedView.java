/*
 * Shows a horizontally scrolling feed of blog posts for the current user role, built in initView
 * and loaded at once through the hosting BaseActivity. Tapping a post opens it in WebViewActivity
 * and records its uuid in a static set shared by every instance. Each load uses that set to mark
 * posts already opened. The set is read from app settings on attach when empty and written back on
 * each detach. Every successful load ends with an extra "more" item that opens the blog's main
 * page.
 */
package com.bellalor.core.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BlogPostAdapter;

import com.bellalor.core.ApiConfig;
import com.bellalor.core.App;
import com.bellalor.core.data.local.UserRole;
import com.bellalor.core.data.remote.ApiServiceProvider;
import com.bellalor.core.data.remote.RequestRunner;
import com.bellalor.core.data.remote.model.response.GhostBlogResponse;
import com.bellalor.core.ui.activity.BaseActivity;
import com.bellalor.core.ui.activity.WebViewActivity;

import java.util.HashSet;

import app.resources3.ColorRes;
import app.resources3.IconIds;
import app.resources3.LayoutIds;
import app.resources3.ResourceIds;
import app.resources3.StringRes;

public class BlogFeedView extends LinearLayout {

    /**
     * Static, so every feed in the process shares one set; loadViewedPostUids may replace it
     * wholesale.
     */
    static HashSet<String> viewedPostUids = new HashSet<>();

    RecyclerView recyclerView;
    BlogPostAdapter adapter = new BlogPostAdapter();
    TextView messageView;

    public BlogFeedView(Context context) {
        super(context);

        initView();
    }

    public BlogFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    /**
     * The extra last item has ignoredFlag set and opens the blog root. A real post is marked
     * opened, refreshed in the adapter, recorded in viewedPostUids and opened with tracking
     * parameters added.
     */
    private void onPostClicked(View v, GhostBlogResponse.Post post) {
        if (post.ignoredFlag) {
            WebViewActivity.start(getContext(), ApiConfig.getBlogUrl(null), post.title);
        } else {
            post.ignoredToggle = true;
            adapter.updateOrRemove(post, false);
            viewedPostUids.add(post.uuid);
            WebViewActivity.start(getContext(), ApiConfig.addTrackingParams(post.url), post.title);
        }
    }

    /**
     * Only a first-page request reloads; the feed comes from one request, so later page numbers
     * are ignored.
     */
    private void onPageChanged(int nextPageNumber, boolean isFirstPage) {
        if (isFirstPage) {
            loadBlogPosts();
        }
    }

    private void loadBlogPosts() {
        // Clearing first keeps a reload from appending to old items. The request category is "hr"
        // for recruiters and "candidate" otherwise, and the context must be a BaseActivity or the
        // cast throws.
        adapter.clear();
        ((BaseActivity) getContext()).executeWithProgress(ApiServiceProvider.getService().getBlogPosts(UserRole.isRecruiter() ? "hr" : "candidate"), new RequestRunner.ResponseListener<GhostBlogResponse>() {
            @Override
            public void showProgress(Object tag, boolean progress) {
                // The progress flag is ignored; any progress callback ends the adapter's loading
                // state.
                adapter.finishLoading();
            }

            @Override
            public void onFailure(RequestRunner.ErrorResult errorResult, retrofit2.Call<GhostBlogResponse> call) {
                adapter.showRetry(errorResult.errorType);
            }

            @Override
            public void onSuccess(RequestRunner.Response2<GhostBlogResponse> response) {
                // Обновим поле ignoredToggle для всех постов, на которые уже перешли
                for (GhostBlogResponse.Post post : response.body.posts) {
                    post.ignoredToggle = viewedPostUids.contains(post.uuid);
                }
                adapter.removeLoading();
                adapter.appendItems(response.body.posts);

                // This item has no url. Its ignoredFlag routes clicks to the blog-root branch of
                // onPostClicked, and ignoredCounter carries its icon.
                GhostBlogResponse.Post viewMoreItem = new GhostBlogResponse.Post();
                viewMoreItem.title = getContext().getString(UserRole.isRecruiter() ? StringRes.blogMoreForRecruiter : StringRes.blogMoreForCandidate);
                viewMoreItem.ignoredFlag = true;
                viewMoreItem.ignoredCounter = IconIds.blogMore;
                adapter.appendItem(viewMoreItem, true);
            }
        });
    }

    /**
     * Loads from settings only while the set is empty, so uuids already added in memory are not
     * overwritten. The copy into a new HashSet keeps the live set apart from the instance settings
     * returned.
     */
    private static void loadViewedPostUids() {
        if (viewedPostUids.isEmpty()) {
            viewedPostUids = getViewedPostUids();
        }
    }

    private static HashSet<String> getViewedPostUids() {
        return new HashSet<>(App.getSettings().getStringSet("VIEWED_BLOG_POST_UIDS", new HashSet<String>()));
    }

    /**
     * The whole set is written each time, so the stored value grows with every opened post.
     */
    private static void saveViewedPostUids() {
        // сохраняет все но вроде не критично
        App.getSettings().putStringSet("VIEWED_BLOG_POST_UIDS", viewedPostUids);
    }

    /**
     * Loading starts here, on the constructor path, before attachment runs loadViewedPostUids. The
     * first load therefore marks posts from whatever the set held at that moment.
     */
    void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.viewBlogFeed, this);
        messageView = (TextView) findViewById(ResourceIds.blogFeedTitle);
        recyclerView = (RecyclerView) findViewById(ResourceIds.blogFeedList);
        this.adapter.setItemClickListener(this::onPostClicked);
        adapter.fullScreen = true;
        adapter.setLoadMoreListener(this::onPageChanged);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        loadBlogPosts();
    }

    public void showMessage(String text, boolean show) {
        messageView.setVisibility(show ? VISIBLE : GONE);
        messageView.setText(text);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Edit mode stops here, so the layout preview never touches settings.
        if (isInEditMode()) return;
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.background));
        loadViewedPostUids();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        saveViewedPostUids();
    }
}
