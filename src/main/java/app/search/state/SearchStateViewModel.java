/*
 * Holds the current search state for the UI as observable LiveData. The state starts at Initial
 * and changes only through setState.
 */
package app.search.state;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import contact.SearchState;
import search.SearchInteractor;

public final class SearchStateViewModel extends ViewModel {

    public SearchStateViewModel(SearchInteractor interactor) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
    }

    private final MutableLiveData<SearchState> state = new MutableLiveData<>(SearchState.Initial.INSTANCE);

    public final LiveData<SearchState> getState() {
        return state;
    }

    public final void setState(SearchState forceState) {
        Intrinsics.checkNotNullParameter(forceState, "forceState");
        // LiveData.setValue must be called on the main thread and notifies active observers right
        // away. A null state is rejected before this point.
        state.setValue(forceState);
    }
}
