/*
 * Creates an AuthVM over the AuthRepository given at construction, for the lifecycle library's
 * view model provider.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.repository.AuthRepository;
import app.viewmodel.AuthVM;

import kotlin.jvm.internal.Intrinsics;

public final class UserViewModelFactory implements ViewModelProvider.Factory {
    private final AuthRepository repository;

    public UserViewModelFactory(@NonNull AuthRepository userRepo) {
        Intrinsics.checkNotNullParameter(userRepo, "userRepo");
        this.repository = userRepo;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Matches AuthVM or any of its supertypes, such as ViewModel.class. Every other requested
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(AuthVM.class)) {
            return (T)(new AuthVM(this.repository));
        } else {
            throw new IllegalArgumentException("Unknown View Model Class");
        }
    }
}
