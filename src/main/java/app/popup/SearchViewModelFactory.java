/*
 * Creates view models for a ViewModelProvider; only UserProfileViewModel is supported, built over
 * a ProfileRepository from ApiServiceProvider's service.
 */
package app.popup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.bellalor.core.data.remote.ApiServiceProvider;
import repository.ProfileRepository;
import userprofile.viewmodel.UserProfileViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Any other class, including subclasses, throws IllegalArgumentException.
        if (!Intrinsics.areEqual(modelClass, UserProfileViewModel.class)) {
            throw new IllegalArgumentException(modelClass + " is not registered ViewModel");
        } else {
            // Each call builds a new repository and view model.
            UserProfileViewModel viewModel = new UserProfileViewModel(new ProfileRepository(ApiServiceProvider.getService()));
            return (T) viewModel;
        }
    }
}
