package mappers;

import app.network.response.ApiResponse;

import kotlin.coroutines.Continuation;

/**
 * A suspending ErrorMapper: answers the mapped response or the coroutine suspension marker.
 */
public interface SuspendingMapper {
    /**
     * The compiled shape of a suspend function: answers the result, or the suspension marker and
     * resumes completion later.
     */
    Object map(ApiResponse<?> failure, Continuation<? super ApiResponse<?>> completion);
}
