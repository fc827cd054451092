package com.sydato.android.feature.inbox.domain

import android.content.Context
import com.sydato.android.R
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The inbox's name: the name of the guide's menu item that opens it, else "Inbox".
 */
class GetInboxNameUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(guide: Guide?): String = withContext(ioDispatcher) {
        guide?.getDatabase(context)?.session?.guideMenuItemDao?.loadAll()
            ?.firstOrNull { it.url?.substringBefore('?')?.trimEnd('/')?.endsWith("/inbox") == true }
            ?.name?.takeIf { it.isNotEmpty() }
            ?: context.getString(R.string.INBOX)
    }
}
