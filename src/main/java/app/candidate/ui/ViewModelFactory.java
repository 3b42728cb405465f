/*
 * Builds the two view models this factory supports, each given an interactor created on the
 * dispatcher from DispatcherProvider. Any other class requested makes it throw
 * IllegalArgumentException.
 */
package app.candidate.ui;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.search.state.SearchStateViewModel;

import concurrency.DispatcherProvider;

import search.SearchInteractor;

import notificationsettings.NotificationSettingsViewModel;

import notificationsettings.interactors.NotificationSettingsInteractor;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        ViewModel viewModel;
        // Classes are matched with equals, so a subclass of a supported model is rejected.
        if (modelClass.equals(NotificationSettingsViewModel.class)) {
            viewModel = new NotificationSettingsViewModel(
                    new NotificationSettingsInteractor(DispatcherProvider.getDispatcher())
            );
        } else if (modelClass.equals(SearchStateViewModel.class)) {
            viewModel = new SearchStateViewModel(
                    new SearchInteractor(DispatcherProvider.getDispatcher())
            );
        } else {
            throw new IllegalArgumentException(modelClass + " is not registered ViewModel");
        }

        // The unchecked cast holds because each branch builds an instance of exactly modelClass.
        return (T) viewModel;
    }
}
