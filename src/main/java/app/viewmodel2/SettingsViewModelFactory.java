/*
 * Creates a ChatViewModel backed by the ChatRepository given at construction, for the lifecycle
 * library's view model provider.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.network.repository.ChatRepository;
import app.viewmodel.ChatViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
    private final ChatRepository repository;

    public SettingsViewModelFactory(@NonNull ChatRepository userRepo) {
    Intrinsics.checkNotNullParameter(userRepo, "userRepo");
    this.repository = userRepo;
}

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Matches ChatViewModel or any of its supertypes, such as ViewModel.class. Any other class
        // throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(ChatViewModel.class)) {
            return (T)(new ChatViewModel(this.repository));
        } else {
            throw new IllegalArgumentException("Unknown View Model Class");
        }
    }
}
