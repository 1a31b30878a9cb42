package app.network.response;

import mappers.ErrorMapper;
import mappers.SuspendingMapper;

import kotlin.coroutines.Continuation;

/**
 * Maps a failed {@link ApiResponse} with a mapper; a success is returned unchanged.
 */
public final class ResponseMapper {
    private ResponseMapper() {
    }

    public static ApiResponse mapResponse(ApiResponse response, ErrorMapper errorMapper) {
        // Only failures reach errorMapper; a Success comes back as the same object.
        return response instanceof ApiResponse.Success ? response : errorMapper.map(response);
    }

    /** May return the coroutine suspension marker instead of the mapped response. */
    public static Object mapResponseSuspend(ApiResponse response, SuspendingMapper errorMapper, Continuation completion) {
        // A Success returns at once without suspending. Otherwise the mapper gets completion and
        // may suspend.
        return response instanceof ApiResponse.Success ? response : errorMapper.map(response, completion);
    }
}
