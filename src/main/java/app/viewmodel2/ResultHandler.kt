package app.viewmodel2

/**
 * Receives the outcome of a repository call: onSuccess (defaults: Remote, code 0, "Success"; data
 * has no default) or onError.
 */
interface ResultHandler<T> {
    suspend fun onSuccess(dataSource: DataSource = DataSource.Remote, code: Int = 0, message: String = "Success", data: T)

    suspend fun onError(code: Int, message: String)
}
