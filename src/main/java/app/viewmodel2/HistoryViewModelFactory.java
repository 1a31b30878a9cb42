/*
 * Creates a ContactViewModel over the ContactRepository given at construction, for the lifecycle
 * library's view model provider.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.repository.ContactRepository;
import app.viewmodel.ContactViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryViewModelFactory implements ViewModelProvider.Factory {
    private final ContactRepository repository;

    public HistoryViewModelFactory(@NonNull ContactRepository userRepo) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        this.repository = userRepo;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // True for ContactViewModel or any of its supertypes, such as ViewModel.class. Every other
        // requested class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ContactViewModel.class)) {
            return (T)(new ContactViewModel(this.repository));
        } else {
            throw new IllegalArgumentException("Unknown View Model Class");
        }
    }
}
