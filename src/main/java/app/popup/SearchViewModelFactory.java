package app.popup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import api.ApiProvider;
import repository.ProfileRepository;
import userprofile.viewmodel.UserProfileViewModel;
import util.Checks;

/**
 * Builds only UserProfileViewModel, each time with a new ProfileRepository. Any other class throws
 * IllegalArgumentException.
 */
public final class SearchViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Checks.requireParameterNotNull(modelClass, "modelClass");
        if (!Checks.areClassesEqual(modelClass, UserProfileViewModel.class)) {
            throw new IllegalArgumentException(modelClass + " is not registered ViewModel");
        } else {
            UserProfileViewModel viewModel = new UserProfileViewModel(new ProfileRepository(ApiProvider.getApi()));
            return (T) viewModel;
        }
    }
}
