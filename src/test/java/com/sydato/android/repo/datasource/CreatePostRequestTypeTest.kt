package com.sydato.android.repo.datasource

import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.feed.Tag
import org.junit.Assert.assertEquals
import org.junit.Test

class CreatePostRequestTypeTest {

    @Test
    fun aSessionPostTargetsTheTaggedSession() {
        val type = CreatePostRequestType.Session(Tag(ContentType.SESSION, 42L, "Keynote"))
        assertEquals(42, type.id)
        assertEquals(ContentType.SESSION, type.postContentType)
    }
}
