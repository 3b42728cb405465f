/*
 * Builds a bottom sheet around a given child view and keeps it in step with the shared event
 * stream. When the sheet's view is created, subscribeEvents listens for two things:
 * SearchParamsHolder events, which show or hide the toolbar item, and CloseSearchEvent events,
 * which dismiss the sheet. Both subscriptions live in one CompositeDisposable, which is cleared at
 * the start of each subscribe, so a recreated view replaces the listeners instead of stacking
 * copies. The end button clears the child view's search params through SearchParamsClickHandler,
 * and callers open the sheet with show.
 */
package search;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.vk.core.extensions.DisposableExtKt;
import com.vk.core.extensions.RxExtKt;
import com.vk.core.ui.bottomsheet.internal.SnapStrategy;

import app.logging.Logger2;
import app.events.SharedSubject;
import dialog2.BottomSheetFragment;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import io.reactivex.rxjava3.core.Observable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchBottomSheet {
    private BottomSheetFragment bottomSheet;
    /**
     * Owned by this object, and cleared and refilled by subscribeEvents.
     */
    private final CompositeDisposable subscriptions;

    public SearchBottomSheet(Activity activity, final View childView) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(childView, "childView");
        // Starts listening to bus events once the sheet's view is created
        final class ViewCreatedHandler extends Lambda implements Function1 {
            ViewCreatedHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                // The cast rejects a non-View argument with ClassCastException. The view itself is
                // not used; only the fact that it now exists matters.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                subscribeEvents();
                return Unit.INSTANCE;
            }
        }
        // Each setter's result is cast back to DefaultBuilder so the chain can continue. The
        // view-created listener is what calls subscribeEvents, so events are observed only once
        // the sheet's view exists.
        this.bottomSheet = ((BottomSheetFragment.DefaultBuilder) ((BottomSheetFragment.DefaultBuilder) ((BottomSheetFragment.DefaultBuilder) ((BottomSheetFragment.DefaultBuilder) ((BottomSheetFragment.DefaultBuilder) new BottomSheetFragment.DefaultBuilder(activity, null).setView(childView, false))
                .setMessageRes(SearchStringIds.title).setBottomOffset(SearchAttrIds.bottomOffset))
                .setOnEndClickListener(new SearchParamsClickHandler(childView)))
                .setOnViewCreatedListener(new ViewCreatedHandler()).setEndText(SearchStringIds.endText))
                .setSnapStrategy(new SnapStrategy(false))).build();
        this.subscriptions = new CompositeDisposable();
    }

    private final void subscribeEvents() {
        // clear disposes the current subscriptions but keeps the container usable. A second
        // view-created callback therefore replaces the listeners rather than adding duplicates.
        this.subscriptions.clear();
        SearchBottomSheet searchBottomSheet = this;
        // Filters by event type first, then moves delivery to the main thread, because the handler
        // changes the sheet's views.
        Observable searchParamsEvents = SharedSubject.getInstance().asObservable().filter(o -> isSearchParamsEvent(o)).observeOn(AndroidSchedulers.mainThread());
        Consumer<Object> onSearchParams = o -> onSearchParamsEvent(searchBottomSheet, o);
        Logger2 logger = Logger2.INSTANCE;
        // Errors go to the logger. In RxJava an error ends the subscription, so after one, no
        // further events of this kind are handled until subscribeEvents runs again.
        Disposable searchParamsSubscription = searchParamsEvents.subscribe(onSearchParams, (Consumer<Throwable>) error -> logger.logError(error));
        Intrinsics.checkNotNullExpressionValue(searchParamsSubscription, "RxBus.instance.events\n  …         }, WebLogger::e)");
        RxExtKt.addTo(searchParamsSubscription, this.subscriptions);
        Disposable closeSubscription = SharedSubject.getInstance().asObservable().filter(o -> isCloseEvent(o)).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> onCloseEvent(searchBottomSheet, o), error -> logger.logError(error));
        Intrinsics.checkNotNullExpressionValue(closeSubscription, "RxBus.instance.events\n  …ebLogger::e\n            )");
        DisposableExtKt.addTo(closeSubscription, this.subscriptions);
    }

    /**
     * The filter guarantees the event is a SearchParamsHolder, so the cast holds. For example,
     * empty params give View.GONE, and any non-empty params give View.VISIBLE.
     */
    private static final void onSearchParamsEvent(SearchBottomSheet this$0, Object t_) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(t_, "t");
        this$0.bottomSheet.setToolbarItemVisibility(((SearchParamsHolder) t_).getSearchParams().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static final boolean isSearchParamsEvent(Object obj) {
        return obj instanceof SearchParamsHolder;
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        this.bottomSheet.show(null, fragmentManager);
    }

    /**
     * The event's contents are ignored: any CloseSearchEvent dismisses the sheet.
     */
    private static final void onCloseEvent(SearchBottomSheet this$0, Object t_) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.bottomSheet.dismissSheet();
    }

    private static final boolean isCloseEvent(Object obj) {
        return obj instanceof CloseSearchEvent;
    }
}
