/*
 * Wraps the feed and like REST endpoints as suspend functions. Each one builds a Retrofit call
 * from FeedApi or LikeApi, runs it synchronously with execute() inside handleApi, and returns the
 * outcome as a NetworkResult. Liking, listing likes, deleting and creating posts attach the
 * session token from getJwtHeader; fetching comments and reporting do not. The class keeps no
 * state beyond the two injected APIs, so its calls need no particular order.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.FeedApi
import com.sydato.android.rest.api.LikeApi
import com.sydato.android.rest.payload.LikePayload
import com.sydato.android.rest.payload.PostingPayload
import com.sydato.android.rest.payload.ReportPayload
import com.sydato.android.rest.response.GetCommentsResponse
import com.sydato.android.util.FeedUtil
import com.sydato.models.NaturalKey
import com.sydato.models.WhoLiked
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Comment
import com.sydato.models.feed.card.Post
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

@Singleton
class FeedRemoteDataSource @Inject constructor(
    private val feedApi: FeedApi,
    private val likeApi: LikeApi
) {

    /**
     * postId is narrowed to Int for the request; values beyond Int range wrap, so 2147483648
     * becomes -2147483648.
     */
    suspend fun getLikes(
        postId: Long,
        contentType: String,
        productIdentifier: String
    ): NetworkResult<WhoLiked> {
        return handleApi {
            likeApi.getWhoLikedObject(
                getJwtHeader(),
                productIdentifier,
                contentType,
                postId.toInt()
            ).execute()
        }
    }

    /**
     * One call covers both liking and unliking, with isLiking in the LikePayload telling which;
     * the device id travels as a separate argument.
     */
    suspend fun like(
        postId: Long,
        contentType: NaturalKey.ContentType,
        deviceId: String,
        isLiking: Boolean
    ): NetworkResult<ResponseBody> {
        return handleApi {
            likeApi.like(
                getJwtHeader(),
                deviceId,
                LikePayload(postId, contentType, isLiking)
            ).execute()
        }
    }

    /**
     * No JWT header is sent here; comments are looked up by product, content type and object id
     * alone.
     */
    suspend fun getComments(
        productIdentifier: String,
        contentType: String,
        objectId: Int
    ): NetworkResult<GetCommentsResponse> {
        return handleApi {
            feedApi.getComments(
                productIdentifier,
                contentType,
                objectId
            ).execute()
        }
    }

    /**
     * Only the device id goes with this request, with no JWT header, and the Long id is narrowed
     * with toInt() as in getLikes.
     */
    suspend fun reportPostOrComment(
        deviceId: String,
        postOrCommentId: Long,
        productIdentifier: String
    ): NetworkResult<ResponseBody> {
        return handleApi {
            feedApi.reportComment(
                deviceId,
                postOrCommentId.toInt(),
                ReportPayload(productIdentifier)
            ).execute()
        }
    }

    suspend fun deletePostOrComment(
        postOrCommentId: Long
    ): NetworkResult<ResponseBody> {
        return handleApi {
            feedApi.deletePost(
                getJwtHeader(),
                postOrCommentId.toInt()
            ).execute()
        }
    }

    /**
     * The caller supplies author here, whereas createPost reads it from GlobalsUtil; tags are
     * always null for comments.
     */
    suspend fun createComment(
        productIdentifier: String,
        contentType: NaturalKey.ContentType,
        objectId: Int,
        text: String,
        author: Int
    ): NetworkResult<Comment> {
        return handleApi {
            feedApi.createComment(
                BaseSessionState.getInstance().data,
                PostingPayload(
                    productIdentifier,
                    contentType,
                    objectId,
                    text = text,
                    author = author,
                    tags = null
                )
            ).execute()
        }
    }

    /**
     * The text is rewritten by FeedUtil.replaceTextWithTags using the same tags that go into the
     * payload, and author falls back to -1 when GlobalsUtil.CURRENT_USER is null.
     */
    suspend fun createPost(
        type: CreatePostRequestType,
        text: String,
        productIdentifier: String,
        tags: List<Tag>,
    ): NetworkResult<Post> {
        return handleApi {
            feedApi.createPost(
                getJwtHeader(),
                PostingPayload(
                    productIdentifier,
                    type.postContentType,
                    type.id,
                    text = FeedUtil.replaceTextWithTags(text, tags),
                    author = GlobalsUtil.CURRENT_USER?.id ?: -1,
                    tags = tags
                )
            ).execute()
        }
    }

    /**
     * Gives an empty string instead of null when no session data is stored, so the header argument
     * is never null.
     */
    private fun getJwtHeader() = BaseSessionState.getInstance().data ?: ""
}
