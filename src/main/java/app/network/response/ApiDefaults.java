package app.network.response;

import ranges.CodeRange;

import dispatch.DispatcherProvider;
import dispatch.JobFactory;

import mappers.ErrorConverter;

import coroutines.CoroutineContext;

/**
 * Defaults used by the [ApiResponse] models.
 *
 */
public final class ApiDefaults {
    /**
     * Holder instance; the settings themselves are static fields.
     */
    public static final ApiDefaults INSTANCE;

    /**
     * Never assigned here, so it stays null unless set elsewhere.
     */
    private static ErrorConverter errorConverter;

    private static CodeRange successCodes;

    private static CoroutineContext ioContext;

    public static final ErrorConverter getErrorConverter() {
        return errorConverter;
    }

    public static final CodeRange getSuccessCodes() {
        return successCodes;
    }

    public final CoroutineContext getIoContext() {
        return ioContext;
    }

    private ApiDefaults() {
    }

    static {
        ApiDefaults instance = new ApiDefaults();
        INSTANCE = instance;
        // Codes 200 through 299 inclusive count as success.
        successCodes = new CodeRange(200, 299);
        // Context for IO work, pairing a fresh job with the IO dispatcher.
        ioContext = JobFactory.create().plus(DispatcherProvider.io.get());
    }
}
