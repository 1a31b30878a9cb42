package mappers;

import app.network.response.ApiResponse;

/**
 * Converts every failed response of the call adapter (set once in ApiDefaults).
 */
public interface ErrorConverter {
    /**
     * The returned response replaces the failure that the caller receives.
     */
    ApiResponse<?> convert(ApiResponse<?> failure);
}
