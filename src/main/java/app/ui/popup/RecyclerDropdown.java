/*
 * Dropdown base whose content is a RecyclerView in a FrameLayout, together with a shadow strip and
 * a text view for an empty message. Subclasses supply the layout manager and adapter.
 * createContentView builds the views and reapplies any message set earlier, clearContent drops the
 * view references, and notifySelected forwards a chosen item to the listener given to
 * setSelectionListener.
 */
package app.ui.popup;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bellalor.core.util.ViewUtils;

import app.resources3.ColorRes;
import app.resources3.IconIds;

/**
 * базовый класс для дропдаунов
 */
public abstract class RecyclerDropdown<T> extends BaseDropdown<T> {

    // список
    private RecyclerView recyclerView;

    // адаптер для рекьлера
    RecyclerView.Adapter adapter;

    // расположение айтемов
    RecyclerView.LayoutManager layoutManager;

    // слушатель выбора
    private SelectionListener<T> provider;

    // сообщение при пустом списке
    private TextView emptyView;
    /**
     * Kept so that createContentView can apply a message set before the view existed.
     */
    private CharSequence emptyMessage;

    public RecyclerDropdown(Context context) {
        super(context);
    }

    @Override
    protected LayoutConfig createConfig() {
        LayoutConfig layoutConfig = new LayoutConfig();
        layoutConfig.width = Integer.MAX_VALUE;
        layoutConfig.height = MATCH_PARENT;
        return layoutConfig;
    }

    protected abstract RecyclerView.LayoutManager createLayoutManager();

    protected abstract RecyclerView.Adapter createAdapter();

    // фильтрация списка по введённому тексту; по умолчанию список не фильтруется
    protected void onQuery(CharSequence filter) {
    }

    // список фиксированного размера
    protected boolean isFixedSize() {
        return false;
    }

    @Override
    protected boolean hasItems() {
        // No adapter yet, before createContentView, counts as empty, just like zero items.
        return adapter != null && adapter.getItemCount() > 0;
    }

    /**
     * The message shows in place of the list while the list is empty; null or empty hides it.
     */
    @Override
    protected void setEmptyMessage(CharSequence text) {
        // Before createContentView only this field changes; the view picks it up later.
        emptyMessage = text;
        if (emptyView != null) {
            emptyView.setText(text);
            // Hidden when the text is empty or items exist, so a non-empty message with zero items
            // is the only case that shows it.
            emptyView.setVisibility(TextUtils.isEmpty(text) || hasItems() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected ViewGroup createContentView() {
        // The layout manager and adapter are created anew on each call, so every content view gets
        // fresh instances.
        layoutManager = createLayoutManager();
        FrameLayout root = new FrameLayout(this.getContext());
        recyclerView = new RecyclerView(this.getContext());
        recyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.dropdownBackground));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(isFixedSize());

        // FrameLayout draws children in the order added: the list, then a 4 dp shadow strip at the
        // top, then the empty text on top of both.
        root.addView(recyclerView);
        View view = new View(this.getContext());
        view.setBackground(ContextCompat.getDrawable(getContext(), IconIds.dropdownShadow));
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(MATCH_PARENT, ViewUtils.dpToPx(4));
        view.setLayoutParams(lp);
        root.addView(view);
        emptyView = new TextView(this.getContext());
        int padding = ViewUtils.dpToPx(16);
        emptyView.setPadding(padding, padding, padding, padding);
        root.addView(emptyView);
        // Reapplies the stored message, which sets the empty view's visibility against the new
        // adapter.
        setEmptyMessage(emptyMessage);
        return root;
    }

    @Override
    protected void onAttach() {
    }

    @Override
    protected void clearContent() {
        // After this, getRecyclerView returns null until createContentView runs again; the adapter
        // and layoutManager fields are kept.
        recyclerView = null;
        emptyView = null;
    }

    @Override
    protected final void setSelectionListener(SelectionListener<T> listener) {
        this.provider = listener;
    }

    protected final void notifySelected(T selected) {
        // With no listener set, a selection is dropped.
        if (provider != null) {
            provider.onItemSelected(selected);
        }
    }

    protected final RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
