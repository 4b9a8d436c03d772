package app.main.net

import app.main.net.MainRepository

/**
 * Forwards category and lastId unchanged to messageFirstcategory, nulls included.
 */
class MessageFirstCategory(
    private val repository: MainRepository,
    private val category: Int?,
    private val lastId: Long?,
) {
    suspend operator fun invoke() = repository.service.messageFirstcategory(category, lastId)
}
