/*
 * Static entry points that forward to ResponseMapper, one plain and one suspending. The suspending
 * form follows Kotlin's calling convention: it takes a Continuation and returns Object.
 */
package app.network.response;

import mappers.ErrorMapper;
import mappers.SuspendingMapper;

import kotlin.coroutines.Continuation;

public final class ResponseMappers {

    public static final ApiResponse mapResponse(ApiResponse response, ErrorMapper errorMapper) {
        return ResponseMapper.mapResponse(response, errorMapper);
    }

    public static final Object mapResponseSuspend(ApiResponse response, SuspendingMapper errorMapper, Continuation completion) {
        return ResponseMapper.mapResponseSuspend(response, errorMapper, completion);
    }
}
