/*
 * Gives subclasses a coroutine context and LiveData channels that wrap each value in an Event, so
 * an observer can consume it only once. Subclasses call postLoadingState and postMessage from any
 * thread. Those calls post to loadingState and messageState, and codes in the error range also
 * post to errorMessage. The static ...Default helpers fill in default values for the shorter
 * overloads.
 */
package app.viewmodel2;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;
import kotlin.Triple;

import kotlin.coroutines.CoroutineContext;

public abstract class BaseViewModel extends ViewModel {
    /**
     * Fills in the omitted message: bit 2 of mask marks the message as defaulted and turns it into
     * an empty string. A non-null marker is rejected with UnsupportedOperationException.
     */
    public static void postLoadingStateDefault(BaseViewModel viewModel, boolean status, String message, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setViewModelLoadingState");
        }
        if ((mask & 2) != 0) {
            message = "";
        }

        viewModel.postLoadingState(status, message);
    }

    /**
     * Uses the same scheme for postMessage: bit 4 of the flags sets dismissible to false before
     * the three-argument overload runs.
     */
    public static void postMessageDefault(BaseViewModel viewModel, int code, String message, boolean dismissible, int vararg, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setViewModelMessage");
        }
        if ((vararg & 4) != 0) {
            dismissible = false;
        }

        viewModel.postMessage(code, message, dismissible);
    }

    private final CoroutineContext scope;
    private final MutableLiveData<Event<Pair<Boolean,String>>> loadingState;
    private final MutableLiveData<Event<Triple<Integer,String,Boolean>>> messageState;
    private final MutableLiveData<Event<String>> errorMessage;


    public BaseViewModel() {
        // Adding Dispatchers.IO replaces the view model scope's dispatcher. Work launched with
        // this context runs on the IO pool but still carries the scope's job, which is cancelled
        // when the view model is cleared.
        this.scope = (CoroutineContext) (ViewModelKt.getViewModelScope(this).getCoroutineContext().plus(Dispatchers.getIO()));
        // Starts with loading off and a default prompt, so an observer receives one event before
        // anything is posted.
        this.loadingState = new MutableLiveData(new Event(new Pair(false, "Please Wait...")));
        this.messageState = new MutableLiveData();
        this.errorMessage = new MutableLiveData();

    }

    protected final CoroutineContext getCoroutineContext() {
        return scope;
    }

    protected final void postLoadingState( boolean status, @NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // postValue hands the value to the main thread, so this can be called from background
        // coroutines. If several posts arrive before the main thread runs, only the last one is
        // delivered.
        loadingState.postValue(new Event(new Pair(status, message)));
    }

    protected final void postLoadingState(boolean status) {
        postLoadingStateDefault(this, status, null, 2, null);
    }

    protected final void postMessage(int code, @NonNull String message) {
        postMessageDefault(this, code, message, false, 4, null);
    }

    protected final void postMessage(int code, @NonNull String message, boolean dismissible) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The range is inclusive: 404, 500 and 600 also go to errorMessage, while 200 or 399 go
        // only to messageState.
        final boolean statusCode = code >= 400 && code <= 600;
        if (statusCode) {
            messageState.postValue(new Event(new Triple(code, message, dismissible)));
            errorMessage.postValue(new Event(message));
        } else {
            messageState.postValue(new Event(new Triple(code, message, dismissible)));
        }

    }

    public final LiveData<Event<Pair<Boolean,String>>> getLoadingState() {
        return loadingState;
    }
    public final LiveData<Event<Triple<Integer,String,Boolean>>> getMessageState() {
        return messageState;
    }

}
