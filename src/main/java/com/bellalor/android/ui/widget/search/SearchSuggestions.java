/*
 * Debounces query changes into background suggestion lookups and shows the results in an attached
 * ListView. Each restart resets the offset, cancels any running task and drops queued requests,
 * then posts a request that fires 400 ms later. The handler clears the list and starts a
 * SuggestionTask, which asks the SearchCallback for suggestions off the UI thread and appends them
 * on completion. The listener must be set before a search starts, because the task calls it
 * directly.
 */
package com.bellalor.android.ui.widget.search;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class SearchSuggestions implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private String query;
    private ArrayList<String> items;
    private ArrayAdapter adapter;
    private ListView listView;
    private Handler handler;
    private SuggestionTask searchTask;

    private SearchCallback listener;
    private boolean searchPending;
    private int offset;

    public SearchSuggestions(final Context context, String from) {
        this.query = from;
        this.items = new ArrayList<>();
        // The adapter is backed by items, so clear and addAll on it also change that list.
        this.adapter = new ArrayAdapter(context, android.R.layout.simple_list_item_1, items);

        this.handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // A message with what 1 is a delayed search request, and its obj holds the query
                // as it was when posted.
                if(msg.what == 1) {
                    clearResults();
                    String query = (String)msg.obj;
                    searchTask = new SuggestionTask();
                    searchTask.execute(new String[]{query});
                }
                return false;
            }
        });
    }

    public void attachListView(ListView lv) {
        listView = lv;
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
        listView.setAdapter(adapter);

        // Attaching starts a search for the current query, initially the constructor's from value.
        restartSearch();
    }

    public void setQuery(String query) {
        this.query = query;
        restartSearch();
    }

    private void restartSearch() {
        offset = 0;
        searchPending = true;
        if(searchTask != null) {
            // cancel(false) does not interrupt a running lookup; publishResults then discards its
            // output by checking isCancelled.
            searchTask.cancel(false);
        }
        if(handler != null) {
            // Dropping the queued request means only the last change within 400 ms searches:
            // changes at 0 and 300 ms give one search at 700 ms.
            handler.removeMessages(1);
        }

        if(!query.isEmpty()) {
            Message message = new Message();
            message.what = 1;
            message.obj = query;
            handler.sendMessageDelayed(message, 400);
        } else {
            searchPending = false;
            // A cancelled task never turns loading off itself, so it is done here for a task that
            // was cancelled or has not finished.
            if(searchTask != null && (searchTask.isCancelled() || searchTask.getStatus() != AsyncTask.Status.FINISHED)) {
                listener.setLoading(false);
            }
            clearResults();
        }
    }

    public void clearResults() {
        adapter.clear();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked row's text is read back from the adapter by position.
        listener.onItemSelected((String)adapter.getItem(position));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // Only touch scrolls and flings are reported, not the return to idle.
            listener.onScrolling();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Trigger suggestion fetch of this query
     */
    private ArrayList<String> fetchSuggestions(String query, int offset) {
        // call back to the caller and trigger request
        return listener.getSuggestions(query);
    }

    public void setListener(SearchCallback listener) {
        this.listener = listener;
    }

    private class SuggestionTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on a worker thread, so getSuggestions on the listener is called off the UI
            // thread.
            return loadSuggestions((String[])params);
        }

        @Override
        protected void onPostExecute(Object results) {
            publishResults((ArrayList<String>)results);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before the lookup starts.
            listener.setLoading(true);
        }

        protected ArrayList<String> loadSuggestions(String... params) {
            String query = params[0];
            return fetchSuggestions(query, offset);
        }

        protected void publishResults(ArrayList<String> results) {
            super.onPostExecute(results);
            if(!isCancelled()) {
                listener.setLoading(false);
                // An empty first page reports no results instead of touching the list, which the
                // handler already cleared.
                if(offset == 0 && results.isEmpty()) {
                    // nothing found: notify listener
                    listener.onNoResults();
                } else {
                    // Results are appended, so earlier entries stay unless clearResults ran first.
                    adapter.notifyDataSetInvalidated();
                    adapter.addAll(results);
                    adapter.notifyDataSetChanged();
                }
            }
        }

    }
}
