/*
 * Supplies view models to the lifecycle library's provider from one CallLogRepository passed in at
 * construction, creating a new CallLogViewModel over it on each create() call.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.repository.CallLogRepository;
import app.viewmodel.CallLogViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class AccountViewModelFactory implements ViewModelProvider.Factory {
    private final CallLogRepository repository;

    public AccountViewModelFactory(@NonNull CallLogRepository userRepo) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        this.repository = userRepo;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Passes when modelClass is CallLogViewModel or one of its supertypes, for example
        // ViewModel.class. Any other class, such as an unrelated view model, gets
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(CallLogViewModel.class)) {
            return (T)(new CallLogViewModel(this.repository));
        } else {
            throw new IllegalArgumentException("Unknown View Model Class");
        }
    }
}
