package com.sydato.android.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.auth.view.AuthActivity;
import com.sydato.android.auth.view.AuthRoute;
import com.sydato.android.factory.AlbumPhotoFactory;
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.LikeUpdatedEvent;
import com.sydato.android.rest.api.LikeApi;
import com.sydato.android.rest.payload.LikePayload;
import com.sydato.common.chameleon.ThemeColor;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.Attendee;
import com.sydato.models.Like;
import com.sydato.models.NaturalKey;
import com.sydato.models.WhoLiked;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.util.ModelUtil;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.cache.AlbumPhotoCache;
import com.sydato.persistence.cache.LikeCache;
import com.sydato.persistence.cache.WhoLikedCache;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DeviceUtil;
import com.sydato.util.ToastUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Utils for Like
 */
public class LikeUtil {

    /**
     * Request codes for the SSO login started when a gated SSO client gets 401 or 403 on a like.
     * The result reaches the activity with these codes, so they must differ from its other request
     * codes.
     */
    public static final int LOGIN_REQUEST_CODE_LIKE_POST = 11;
    public static final int LOGIN_REQUEST_CODE_LIKE_PHOTO = 12;

    /**
     * Checks the cache for whether the current user has liked the given object.
     *
     * @param context       the context
     * @param likedObject   a FeedCard or a Photo
     * @return  whether the the current user has liked the given object
     */
    public static boolean isLiked(Context context, Object likedObject) {
        // A null context or object counts as not liked, as does a missing like cache.
        if (context == null || likedObject == null) {
            return false;
        }

        LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(context);

        //If the cache is not inited properly, return false
        boolean isLiked = false;
        if (likeCache != null) {
            if (likedObject instanceof Post && ((Post) likedObject).getPhoto() != null) {
                //If the FeedCard contains a Photo, check the Photo instead so that the FeedCard and the Photo
                //always report the same like state.
                Post post = (Post) likedObject;
                isLiked = likeCache.isLiked(post.getPhoto());
            }
            else {
                isLiked = likeCache.isLiked(likedObject);
            }
        }

        return isLiked;
    }

    /**
     * Gets the like count for the given object
     *
     * @param context           the context
     * @param likedObject       a FeedCard or a Photo
     * @return  the like count for the given object
     */
    public static int getLikeCount(Context context, Object likedObject) {
        // Types other than Posting, Photo and AlbumPhoto report 0. A Photo prefers the album photo
        // cache, because like actions write their new counts there.
        int likeCount = 0;

        if (likedObject instanceof Posting) {
            Posting posting = (Posting) likedObject;
            likeCount = posting.getLikeCount();

        } else if (likedObject instanceof Photo) {
            Photo photo = (Photo) likedObject;

            int cachedLikeCount = getLikeCountForPhoto(context, photo.getAlbumId(), photo.getId());

            //If the photo does not exist in the cache, return the default LikeCount
            likeCount = cachedLikeCount == -1 ? photo.getLikeCount() : cachedLikeCount;

        } else if (likedObject instanceof AlbumPhoto) {
            AlbumPhoto albumPhoto = (AlbumPhoto) likedObject;
            likeCount = albumPhoto.getLikeCount();
        }

        return likeCount;
    }

    /**
     * Gets the like count for a photo directly from the cache
     *
     * @param context           the context
     * @param albumId           the albumId for the photo
     * @param photoId           the photoId for the photo
     * @return the like count for the photo that matches the albumId and photoId pair
     *         -1 returned if there is no photo match the albumId and photoId pair
     */
    public static int getLikeCountForPhoto(Context context, int albumId, int photoId) {
        // A new cache instance is built for every call. -1 is the "not cached" signal, so callers
        // must treat it separately from a real count.
        AlbumPhotoCache albumPhotoCache = new AlbumPhotoCache(context, albumId);
        AlbumPhoto albumPhoto = albumPhotoCache.getPhoto(photoId);

        //If the photo does not exist in the cache, return -1
        return albumPhoto != null ? albumPhoto.getLikeCount() : -1;
    }

    /**
     * Gets the like count for a photo directly from the cache
     *
     * @param context           the context
     * @param photo             the Photo object
     * @return the like count for the photo that matches the albumId and photoId pair
     *         -1 returned if there is no photo match the albumId and photoId pair
     */
    public static int getLikeCountForPhoto(Context context, Photo photo) {
        // A null photo is looked up as album -1, photo -1 rather than returning early.
        int albumId = photo != null ? photo.getAlbumId() : -1;
        int photoId = photo != null ? photo.getId() : -1;

        return getLikeCountForPhoto(context, albumId, photoId);
    }

    /**
     * Like or Unlike a FeedCard or a Photo
     *
     * @param v                         the view to disable when network request is sent
     * @param likedObject               the object that user is liking or unliking. This could a FeedCard or a Photo
     * @param likeIcon                  the icon for this object
     * @param likeText                  the like text view
     * @param isPhotoCommentView        whether this is photo comment view
     *
     */
    public static void like(final View v, final Object likedObject, final ImageView likeIcon, final TextView likeText,
                            final boolean isPhotoCommentView) {
        // No containing card is passed. A photo liked this way therefore posts a photo-level
        // FeedEvent and does not re-cache any feed card.
        like(v, likedObject, NaturalKey.getContentTypeForObject(likedObject), likeIcon, likeText, null, isPhotoCommentView);
    }

    /**
     * Like or Unlike a FeedCard or a Photo
     *
     * @param v                     the view to disable when network request is sent
     * @param objectToLike          the object that user is liking or unliking. This could a FeedCard or a Photo
     * @param contentType           the content type for input likedObject
     * @param likeIcon              the icon for this object
     * @param likeText              the like text view
     * @param card                  the card  that contains a photo that user is liking / unliking
     * @param isPhotoCommentView    whether this is photo comment view
     */
    public static void like(final View v,
                            final Object objectToLike,
                            final NaturalKey.ContentType contentType,
                            final ImageView likeIcon,
                            final TextView likeText,
                            final Object card,
                            final boolean isPhotoCommentView) {

        // Flow: require login unless this is a gated SSO client, disable v, send the toggled
        // state, then on success update caches, views and listeners and re-enable v. Only Posting,
        // Photo and AlbumPhoto do anything; other types are ignored.
        if (v == null) {
            return;
        }

        if (objectToLike == null || contentType == null) {
            return;
        }

        if (objectToLike instanceof Posting || objectToLike instanceof Photo || objectToLike instanceof AlbumPhoto) {
            // v's context must resolve to an ObservableActivity; any other activity type makes
            // this cast throw ClassCastException.
            final ObservableActivity activity = (ObservableActivity) FragmentComponentManager.findActivity(v.getContext());
            if( activity == null ){
                return;
            }

            int cardIconPrimaryColor;
            int cardIconSecondaryColor;

            // Colours are resolved before the request and captured as finals for use inside the
            // callback.
            if (activity.getCurrentTheme() != null) {
                cardIconPrimaryColor = activity.getCurrentTheme().get(ThemeColor.CARD_ICON_PRIMARY);
                cardIconSecondaryColor = activity.getCurrentTheme().get(ThemeColor.CARD_ICON_SECONDARY);
            } else {
                cardIconPrimaryColor = ContextCompat.getColor(activity, R.color.card_icon_primary);
                cardIconSecondaryColor = ContextCompat.getColor(activity, R.color.card_icon_secondary);
            }

            final int primaryColorInt = cardIconPrimaryColor;
            final int secondaryColorInt = cardIconSecondaryColor;

            // Gated SSO clients skip this prompt. Their auth failures are handled in onResponse
            // through the 401/403 branch.
            if( !AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn() ){

                int message = R.string.LOGIN_TO_LIKE_POST;
                if( objectToLike instanceof Photo || objectToLike instanceof AlbumPhoto ){
                    message = R.string.LOGIN_TO_LIKE_PHOTO;
                }

                new AlertDialog.Builder(activity)
                        .setMessage(activity.getResources().getString(message))
                        .setPositiveButton(R.string.LOG_IN, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                AuthActivity.start(FragmentComponentManager.findActivity(activity), new AuthRoute.AuthLanding(), null, null, "activity_feed");
                            }
                        })
                        .setNegativeButton(R.string.CANCEL, null)
                        .show();
                return;
            }

            //disable until the request completes (set back to true from the callbacks)
            v.setEnabled(false);

            // The requested state is the inverse of the cached state at tap time. If the cache is
            // out of date, the request goes the wrong way.
            final boolean isLiking = !(isLiked(activity, objectToLike));

            // An id of -1 is still sent, but the cache writes in the callback are then skipped.
            final int id = ModelUtil.getIdForObject(objectToLike);

            //Assign like/unlike to the given object
            final Object likedObject = objectToLike;

            // A missing session token is sent as an empty string rather than null.
            String userAccessToken = "";
            if (BaseSessionState.getInstance().getData() != null) {
                userAccessToken = BaseSessionState.getInstance().getData();
            }

            LikeApi likeApi = RetrofitProvider.newBuilderApi(LikeApi.class);
            Callback<ResponseBody> callback = new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    if (response.isSuccessful()) {
                        ResponseBody likeResponse = response.body();

                        // The body is only checked for null. The new count is computed locally
                        // from cached values, not read from the response.
                        if (likeResponse != null) {

                            Posting post = null;
                            Photo photo = null;
                            AlbumPhoto albumPhoto = null;

                            // A post that wraps a photo sets both post and photo. The count, the
                            // caches and the icon then follow the photo path.
                            if (likedObject instanceof Posting) {

                                if (likedObject instanceof Post && ((Post) likedObject).getPhoto() != null) {
                                    photo = ((Post) likedObject).getPhoto();
                                    //The likedObject is a FeedCard and contains a Photo
                                    post = (Posting) likedObject;
                                } else {
                                    post = (Posting) likedObject;
                                }
                            } else if (likedObject instanceof Photo) {
                                //The likedObject is a Photo
                                photo = (Photo) likedObject;
                            } else if (likedObject instanceof AlbumPhoto) {
                                //The likedObject is a AlbumPhoto
                                albumPhoto = (AlbumPhoto) likedObject;
                            }

                            //Default likeCount base on the result from server
                            int likeCount = -1;

                            //Exact likeCount fetched from cache
                            int cachedLikeCount;

                            //The updated likedObject
                            Object updatedLiked = likedObject;

                            // Photos always yield a count here, cached or their own. So likeCount
                            // stays -1 only for a plain post.
                            if (photo != null) {
                                //Attempt to fetch the photo cached like count
                                cachedLikeCount = LikeUtil.getLikeCount(activity, photo);
                                likeCount = cachedLikeCount;

                                //The likedObject is a processed photo
                                updatedLiked = photo;

                            } else if (albumPhoto != null) {
                                //Attempt to fetch the photo cached like count
                                cachedLikeCount = LikeUtil.getLikeCount(activity, albumPhoto);
                                likeCount = cachedLikeCount;

                                //The likedObject is a processed photo
                                updatedLiked = albumPhoto;
                            }

                            // Plain posts take the card count. Example: a count of 3 becomes 4 on
                            // like and 2 on unlike, and unliking at 0 gives -1, which is clamped
                            // to 0.
                            if (likeCount == -1 && post != null) {
                                //No photo like count is known, fall back to the card's like count
                                likeCount = LikeUtil.getLikeCount(activity, post);
                            }

                            //Increment or Decrement the like count based on the like action
                            likeCount = likeCount + (isLiking ? 1 : -1);

                            //Don't want to have a negative likeCount
                            likeCount = likeCount < 0 ? 0 : likeCount;

                            // With no valid id every cache write is skipped, but the views, the
                            // models and the events below still change.
                            if (id != -1) {
                                if (photo != null || albumPhoto != null) {
                                    AlbumPhotoCache albumPhotoCache = null;
                                    if (photo != null) {

                                        //Fetch the photo from photo cache
                                        albumPhotoCache = new AlbumPhotoCache(activity, photo.getAlbumId());
                                        // The Photo is mirrored into the album photo cache. Later
                                        // getLikeCount calls then read the new count instead of
                                        // the photo's stale one.
                                        albumPhoto = albumPhotoCache.getPhoto(photo.getId());

                                        if (albumPhoto == null) {
                                            //The photo is not saved in the album photo cache? Create it
                                            albumPhoto = AlbumPhotoFactory.createAlbumPhoto(photo);
                                        }

                                    } else if (albumPhoto != null) {
                                        albumPhotoCache = new AlbumPhotoCache(activity, albumPhoto.getAlbumId());
                                    }

                                    //Cache the like count
                                    if (albumPhotoCache != null && albumPhoto != null) {
                                        // Count and liked flag are written together so both cached
                                        // values agree.
                                        albumPhoto.setLikeCount(likeCount);
                                        albumPhoto.setIsLiked(isLiking);
                                        albumPhotoCache.write(albumPhoto);
                                    }
                                }

                                // For a post with a photo, updatedLiked is the photo. The like
                                // cache entry is therefore keyed by the photo, which is what
                                // isLiked checks.
                                LikeUtil.updateLikeCache(activity, updatedLiked, isLiking);
                                LikeUtil.updateWhoLikedCache(activity, updatedLiked, isLiking);
                            }

                            //update the like text if available
                            if(likeText != null){
                                // With no card and outside the comment view, the text is a bare
                                // number hidden at 0. Otherwise it is the "Like" label or the
                                // plural text.
                                if(card == null && !isPhotoCommentView){
                                    LikeUtil.setPhotoLikeCount(likeText, likeCount);
                                }else{
                                    LikeUtil.setLikeCount(likeText, likeCount);
                                }
                            }

                            if (photo != null || albumPhoto != null) {
                                //Update the likeCount for the Photo
                                if (photo != null) {
                                    photo.setLikeCount(likeCount);
                                } else {
                                    albumPhoto.setLikeCount(likeCount);
                                }

                                if (likeIcon != null) {
                                    // The comment view tints by theme colour and liked state.
                                    // Elsewhere the icon always uses the fixed lightOverDark
                                    // colour.
                                    if(isPhotoCommentView){
                                        likeIcon.setImageDrawable(DrawableUtil.tintColorInt(
                                                activity,
                                                isLiking ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                                                isLiking ? primaryColorInt : secondaryColorInt));
                                    }else{
                                        likeIcon.setImageDrawable(DrawableUtil.tintColorInt(
                                                activity,
                                                isLiking ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                                                activity.getResources().getColor(R.color.lightOverDark)));
                                    }
                                }

                                // With a containing FeedCard, the card is re-cached and announced.
                                // Otherwise a photo-level event carries the new liked state.
                                if (card instanceof FeedCard) {
                                    //Sync the cached FeedCard that contains the Photo and notify listeners
                                    FeedUtil.updateFeedCache(activity, (FeedCard) card);
                                    EventBus.getDefault().post(new FeedEvent((FeedCard) card, FeedEvent.EventType.UPDATED_POST));
                                } else if (photo != null) {
                                    EventBus.getDefault().post(new FeedEvent(photo, isLiking));
                                } else if (albumPhoto != null) {
                                    EventBus.getDefault().post(new FeedEvent(albumPhoto, isLiking));
                                }

                            } else {

                                // The post model is changed in place, so views bound to the same
                                // instance show the new state after the UPDATED_POST event.
                                if (post != null) {

                                    if (likeIcon != null) {
                                        likeIcon.setImageDrawable(DrawableUtil.tintColorInt(
                                                activity,
                                                isLiking ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24,
                                                isLiking ? primaryColorInt : secondaryColorInt));
                                    }

                                    //Update the underlying data
                                    post.setLiked(isLiking);
                                    post.setLikeCount(likeCount);

                                    EventBus.getDefault().post(new FeedEvent(post, FeedEvent.EventType.UPDATED_POST));
                                    FeedUtil.trackCardLike(post.getCardType(), post.getId(), likeCount);
                                }
                            }

                            // Posted after all cache writes, so listeners that reload from the
                            // caches see the new values.
                            EventBus.getDefault().post(new LikeUpdatedEvent());

                            //Analytics purpose to distinguished between like or unlike action
                            FeedEvent.EventType likeActionEvent = isLiking ? FeedEvent.EventType.LIKED : FeedEvent.EventType.UNLIKED;
                            // This card-less event only marks whether the action was a like or an
                            // unlike.
                            EventBus.getDefault().post(new FeedEvent(null, likeActionEvent));

                            //The like callback is finished
                            v.setEnabled(true);
                        } else {
                            ToastUtil.showToastBottom(activity, R.string.ERROR);
                            v.setEnabled(true);
                        }
                    } else {
                        // The object type picks which login request code is used. The toast shows
                        // for every unsuccessful response, whether or not login was started.
                        if( (response.code() == HttpURLConnection.HTTP_FORBIDDEN || response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) &&
                                AccountUtil.isGatedSSOClient()){
                            SSOLoginSplashActivity.startForResultCurrentSpace(activity, (objectToLike instanceof Posting) ? LOGIN_REQUEST_CODE_LIKE_POST : LOGIN_REQUEST_CODE_LIKE_PHOTO);
                        }
                        Toast.makeText(activity, response.message(), Toast.LENGTH_SHORT).show();
                        v.setEnabled(true);
                    }
                }

                /**
                 * Invoked when a network exception occurred talking to the server or when an unexpected exception
                 * occurred creating the request or processing the response.
                 *
                 * @param call the Call object
                 * @param t    the Throwable exception
                 */
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {


                    // A transport or processing failure only shows the exception message.
                    Toast.makeText(activity, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    v.setEnabled(true);
                }
            };

            // The payload carries the intended final state, not a toggle, so the server is told
            // explicitly whether to like or unlike.
            LikePayload likePayLoad = new LikePayload(id, contentType, isLiking);
            Call<ResponseBody> call = likeApi.like(userAccessToken, DeviceUtil.getDeviceId(activity), likePayLoad);
            call.enqueue(callback);
        }
    }

    /**
     * Updates WhoLiked cache for the given object.
     *
     * @param context
     * @param likedObject
     * @param likedByCurrentUser
     */
    public static void updateWhoLikedCache(Context context, Object likedObject, boolean likedByCurrentUser) {
        // With no current user, guide, object or context nothing is written.
        if (context == null || GlobalsUtil.CURRENT_USER == null || GlobalsUtil.GUIDE == null || likedObject == null) {
            return;
        }

        WhoLikedCache whoLikedCache = new WhoLikedCache(context, GlobalsUtil.GUIDE.getProductIdentifier());
        WhoLiked whoHasLiked = whoLikedCache.getWhoHasLiked(likedObject);

        //If the cache is not updated for whatever reason, create one
        if (whoHasLiked == null) {
            // A missing record is built from the object's content type and id so it can still be
            // written.
            whoHasLiked = new WhoLiked();
            whoHasLiked.setContentType(NaturalKey.getContentTypeForObject(likedObject));
            whoHasLiked.setObjectId(ModelUtil.getIdForObject(likedObject));
        }

        List<Attendee> whoLikedList = whoHasLiked.getUserList();
        Attendee currentAttendee = null;
        // The current user is wrapped as an Attendee for both insert and remove. List.remove
        // relies on Attendee equality to find the entry.
        currentAttendee = new Attendee(GlobalsUtil.CURRENT_USER);

        if (whoLikedList != null && !whoLikedList.isEmpty()) {
            //Whether the current user is included in this list
            if (likedByCurrentUser && !whoLikedList.contains(currentAttendee)) {
                //Add the current user to the top of the whoLikedList
                whoLikedList.add(0, currentAttendee);

            } else if (!likedByCurrentUser && whoLikedList.contains(currentAttendee)) {
                //The current user now unliked the given object, remove the current user from the list
                whoLikedList.remove(currentAttendee);
            }
        } else {
            // An unlike with a null or empty list adds nobody. The record is still written with
            // that list, null included.
            if (likedByCurrentUser) {
                //The whoHasLike list is null or empty
                whoLikedList = new ArrayList<>();
                whoLikedList.add(currentAttendee);
            }
        }

        whoHasLiked.setUserList(whoLikedList);
        whoLikedCache.write(whoHasLiked);
        // The check time is refreshed on every write, even when the list did not change.
        whoLikedCache.updateLastTimeChecked();
    }

    /**
     * Updates Like cache for the given object.
     *
     * @param context
     * @param likedObject
     * @param isLiked
     */
    public static void updateLikeCache(Context context, Object likedObject, boolean isLiked) {
        LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(context);

        //If the cache is not inited properly or the given likedObject is null, just return
        if (likeCache == null || likedObject == null) {
            return;
        }

        // An existing record is reused so only its liked flag changes.
        Like like = likeCache.getLike(likedObject);

        if (like == null) {
            //Create the Like object and save to cache
            like = new Like();
            like.setContentType(NaturalKey.getContentTypeForObject(likedObject));
            like.setObjectId(ModelUtil.getIdForObject(likedObject));
        }

        like.setLiked(isLiked);
        likeCache.write(like);
    }

    /**
     * Updates the like count value for the given Photo in the album photo cache,
     * creating the cached photo if it is missing.
     *
     * @param context       the context
     * @param likedPhoto    the photo that contains the likeCount field
     * @param likeCount     the total like count to save
     */
    public static void updateLikeCountForPhoto(Context context, Photo likedPhoto, int likeCount) {
        // A null photo writes nothing.
        if (likedPhoto == null) {
            return;
        }

        AlbumPhotoCache albumPhotoCache = new AlbumPhotoCache(context, likedPhoto.getAlbumId());
        AlbumPhoto albumPhoto = albumPhotoCache.getPhoto(likedPhoto.getId());

        if (albumPhoto == null) {
            // A cache miss builds the entry from the photo, then overwrites only its like count.
            albumPhoto = new AlbumPhoto(likedPhoto);
        }

        albumPhoto.setLikeCount(likeCount);
        albumPhotoCache.write(albumPhoto);
    }

    /**
     * Set like text for photo comment view
     *
     * @param textView          the TextView of like text
     * @param photo             the photo to set
     * @param cardLikeCount     the like count fetched from feed object, will be set if
     *                          no valid photo like count is found
     */
    public static void setLikeCount(final TextView textView, Photo photo, int cardLikeCount){
        if(textView == null || photo == null){
            return;
        }

        //Try to get the cached like count for the photo
        int likeCount = getLikeCountForPhoto(textView.getContext(), photo);

        //No cached like count for the photo, cache the likeCount from the card
        if (likeCount == -1) {
            // On a cache miss, the card count is written to the cache so later lookups return it
            // instead of -1.
            updateLikeCountForPhoto(textView.getContext(), photo, cardLikeCount);
        }

        //If the like count is valid, set the text, otherwise, set the default
        //cardLikeCount value because at this point the cached photo likeCount
        //has been updated before this call.
        likeCount = likeCount != -1 ? likeCount : cardLikeCount;

        setPhotoLikeCount(textView, likeCount);
    }

    /**
     * Set like text for photo comment view
     *
     * @param textView          the TextView of like text
     * @param likeCount         the like count to set
     */
    public static void setPhotoLikeCount(final TextView textView, int likeCount){
        if(textView != null){
            // Zero or negative counts hide the view instead of showing "0".
            if(likeCount <= 0){
                textView.setVisibility(View.GONE);
            }else{
                textView.setText(String.valueOf(likeCount));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Set like text for general card
     *
     * @param textView      the TextView of like text
     * @param likeCount     the like count to set
     */
    public static void setLikeCount(final TextView textView, int likeCount){
        if(textView != null){
            // Zero or less shows the "Like" label. Otherwise the plural resource picks its wording
            // by count, so 1 and 3 can read differently, and formats the number in.
            String result = likeCount <= 0 ? textView.getResources().getString(R.string.LIKE)
                    : textView.getResources().getQuantityString(R.plurals.LIKES, likeCount, likeCount);
            textView.setText(result);
        }
    }

    /**
     * Update the tint of the heart icon
     *
     * @param imageView     the ImageView of the heart icon
     * @param isLiked       whether the view is in like state
     */
    public static void updateHeartDrawable(final ImageView imageView, boolean isLiked){
        if(imageView != null){
            //Note that we are always using the hardcoded color here, which means all the icons will not be personalized.
            imageView.setImageDrawable(DrawableUtil.tintColorInt(imageView.getContext(),
                    isLiked ? R.drawable.ic_heart_filled_24 : R.drawable.ic_heart_24, imageView.getResources().getColor(R.color.lightOverDark)));
        }
    }

    /**
     * Update the tint of the heart icon
     *
     * @param likeIcon      the ImageView of the heart icon
     * @param object        the Object that contains the heard icon
     */
    public static void updateHeartDrawable(final ImageView likeIcon, Object object){
        if(likeIcon != null && object != null){
            LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(likeIcon.getContext());
            // With no like cache, the icon shows as not liked.
            boolean isLiked = likeCache != null ? likeCache.isLiked(object) : false;
            updateHeartDrawable(likeIcon, isLiked);
        }
    }


}
