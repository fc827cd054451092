package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.api.LikeApi
import com.sydato.models.NaturalKey.ContentType
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.resultOrNull
import com.sydato.stubs.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J24/J25: a post on a session is created with its tags, liked, and read back with its like count. */
@RunWith(RobolectricTestRunner::class)
class FeedRemoteDataSourceTest {
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        BaseSessionState.getInstance().setData("jwt-ann")
    }

    @After
    fun tearDown() {
        BaseSessionState.getInstance().setData(null)
        backend.stop()
        System.clearProperty(Settings.API_HOST_PROPERTY)
    }

    @Test
    fun aSessionPostIsCreatedLikedAndReadBack() = runBlocking {
        val source = FeedRemoteDataSource(RetrofitProvider.newBuilderApi(FeedApi::class.java),
            RetrofitProvider.newBuilderApi(LikeApi::class.java))
        val session = Tag(ContentType.SESSION, 12, "Keynote")
        val ann = Tag(ContentType.USER, 3, "Ann")
        val post = source.createPost(CreatePostRequestType.Session(session), "Keynote with Ann", "guide-1", listOf(session, ann))
            .resultOrNull()!!
        assertEquals("Keynote with <@user:3>", post.text)

        source.like(post.id.toLong(), ContentType.POST, "device-1", true)
        val card = source.getComments("guide-1", "post", post.id).resultOrNull()!!.feedCard as Post
        assertEquals(1, card.likeCount)
        assertEquals("Ann", card.tags["<@user:3>"]!!.backupTitle)
    }
}
