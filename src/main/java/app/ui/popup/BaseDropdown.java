package app.ui.popup;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.view.ViewGroup;

/**
 * базовый класс для дропдаунов
 */
public abstract class BaseDropdown<T> {

    // слушатель выбора на дропдауне
    public interface SelectionListener<T> {
        void onItemSelected(T item);
    }

    // конфигурация при wrapContent или matchParent
    public static class LayoutConfig {
        /**
         * The defaults mean wrap content with no size cap.
         */
        public int width = WRAP_CONTENT;
        public int height = WRAP_CONTENT;
        public int maxWidth = Integer.MAX_VALUE;
        public int maxHeight = Integer.MAX_VALUE;
    }

    // контекст
    private final Context context;

    public BaseDropdown(Context context) {
        this.context = context;
    }

    // сконфигурировать расположение
    protected abstract LayoutConfig createConfig();

    // фабрика вьюх
    protected abstract ViewGroup createContentView();

    // попроси список с данными почистить
    protected abstract void clearContent();

    // есть ли контент
    protected abstract boolean hasItems();

    /**
     * Called through resetContent, where subclasses refresh their content.
     */
    protected abstract void onAttach();

    // задать сообщение при пустом дропдауне
    protected abstract void setEmptyMessage(CharSequence text);

    // обработчик нажатий на список
    protected abstract void setSelectionListener(SelectionListener<T> listener);

    // метод для получения контекста
    protected final Context getContext() {
        return this.context;
    }

    // использовать внутри для очистки данных
    final void releaseContent() {
        // These package-private wrappers let the popup code reach the protected hooks without
        // making them public.
        this.clearContent();
    }

    final void resetContent() {
        this.onAttach();
    }
}
