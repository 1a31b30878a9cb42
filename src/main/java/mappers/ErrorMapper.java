package mappers;

import app.network.response.ApiResponse;

/**
 * Maps one failed response to another (ResponseMapper.mapResponse).
 */
public interface ErrorMapper {
    /**
     * Handed only failed responses; the result takes the failure's place.
     */
    ApiResponse<?> map(ApiResponse<?> failure);
}
