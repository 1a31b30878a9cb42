/*
 * Holds process-wide defaults for API responses in static fields filled once when the class loads:
 * a range of success status codes and a coroutine context for I/O work.
 */
package app.network.response;

import kotlin.ranges.IntRange;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import mappers.ErrorConverter;

import kotlin.coroutines.CoroutineContext;

/**
 * Defaults used by the [ApiResponse] models.
 *
 */
public final class ApiDefaults {
    public static final ApiDefaults INSTANCE;

    private static ErrorConverter errorConverter;

    private static IntRange successCodes;

    private static CoroutineContext ioContext;

    public static final ErrorConverter getErrorConverter() {
        return errorConverter;
    }

    public static final IntRange getSuccessCodes() {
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
        // IntRange is inclusive at both ends, so both 200 and 299 count as success.
        successCodes = new IntRange(200, 299);
        // A supervisor job lets a failed child leave its siblings running.
        ioContext = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO());
    }
}
