/*
 * Uploads one photo as a multipart post and shows upload progress in a status-bar notification. A
 * task is built either from explicit values or from a Bundle with the keys declared below, and
 * createBundle writes the same keys back so that a failed upload can be retried. doInBackground
 * builds the request and enqueues it. PhotoUploadCallback then handles the result: on success it
 * cancels the notification and posts PhotoEvent and FeedEvent, and on failure it turns the
 * notification into a tap-to-retry entry that carries the backup bundle. The progress listener and
 * the callback share the task's notification builder and id.
 */
package com.sydato.android.feature.photos.upload;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.PhotoEvent;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.android.rest.request.FileRequestBodyWithProgress;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.util.NextNotificationId;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The type parameters are all Void, so the task reports nothing through AsyncTask; outcomes reach
 * the rest of the app only through the notification, broadcasts and EventBus.
 */
public class PhotoUploadTask extends AsyncTask<Void, Void, Void> {
    /**
     * These keys are read by the Bundle constructor and written by createBundle; both sides must
     * use the same names, or a retry rebuilds an incomplete upload.
     */
    public static final String ALBUM_ID = "albumId";
    public static final String CAPTION = "caption";
    public static final String CONTENT_TYPE = "contentType";
    public static final String FILE_PATH = "filePath";
    public static final String NOTIF_BITMAP = "notifBitmap";
    public static final String NOTIF_ID = "notificationId";
    public static final String NOTIF_TAGS = "notificationTags";
    public static final String OBJECT_ID = "objectId";
    public static final String PROD_IDENT = "prodIdent";
    private PhotoApi api;
    private String caption;
    private Context context;
    private int albumId;
    private File imageFileToUpload;
    /**
     * Stays null until doInBackground runs and assigns it.
     */
    public PhotoUploadCallback photoUploadCallback;

    private NotificationCompat.Builder notifBuilder;
    private NotificationManager notifManager;
    private int notificationId;
    private Bitmap notifBitmap;
    /**
     * Holds the tags as JSON for the last part of the request, or an empty string when there are
     * no tags.
     */
    private String tagsJson;
    /**
     * The map constructor leaves this null for a null or empty map; the Bundle constructor takes
     * whatever list was stored, which may be null.
     */
    private List<Tag> tags;
    private String prodIdent;

    /**
     * Redraws the shared notification on each progress tick. For example, 42 sets the title to the
     * UPLOADING_PHOTO text followed by " 42%" and fills the bar to 42 of 100.
     */
    FileRequestBodyWithProgress.UploadCallback progressListener = new FileRequestBodyWithProgress.UploadCallback() {
        @Override
        public void onProgressUpdate(int percentage) {
            String percentageValue = String.valueOf(percentage) + "%";
            notifBuilder.setContentTitle(context.getString(R.string.UPLOADING_PHOTO) + " " + percentageValue);
            notifBuilder.setProgress(100, percentage, false);
            notifManager.notify(notificationId, notifBuilder.build());
        }

        @Override
        public void onError() {
            // do nothing
        }

        @Override
        public void onFinish() {
            // do nothing
        }
    };

    /**
     * Takes a prepared notification builder and tag map from the caller and gets the
     * NotificationManager itself.
     */
    public PhotoUploadTask(Context context, String prodIdent, int albumId, String imageCaption, File imageFileToUpload, NotificationCompat.Builder notifBuilder, int notificationId, Bitmap notifBitmap, Map<String, Tag> tagMap) {
        this.context = context;
        this.prodIdent = prodIdent;
        this.albumId = albumId;
        this.caption = imageCaption;
        this.imageFileToUpload = imageFileToUpload;
        this.notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifBuilder = notifBuilder;
        this.notificationId = notificationId;
        this.notifBitmap = notifBitmap;

        final Gson gson = new Gson();
        // The map values are stored twice: as JSON for the request and as a list for caption tag
        // replacement and createBundle.
        if (tagMap != null && !tagMap.isEmpty()) {
            this.tagsJson = gson.toJson(tagMap.values());
            this.tags = new ArrayList<>(tagMap.values());
        } else {
            this.tagsJson = "";
        }
    }

    /**
     * Rebuilds a task from a Bundle written by createBundle, for example one carried by a retry
     * intent, and creates its own notification builder because a builder cannot travel in the
     * Bundle.
     */
    public PhotoUploadTask(Context context, Bundle customData) {
        this.context = context;
        this.caption = customData.getString(CAPTION);
        this.prodIdent = customData.getString(PROD_IDENT);
        this.albumId = customData.getInt(ALBUM_ID);
        // FILE_PATH must be present, because new File(null) throws NullPointerException.
        this.imageFileToUpload = new File(customData.getString(FILE_PATH));
        // When the Bundle has no NOTIF_ID, a new id is taken from NextNotificationId, so the
        // upload gets a separate notification.
        this.notificationId = customData.getInt(NOTIF_ID, NextNotificationId.get());
        this.notifManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notifBitmap = customData.getParcelable(NOTIF_BITMAP);
        this.tags = customData.getParcelableArrayList(NOTIF_TAGS);
        // The list is re-serialized so the request gets the same tag JSON the map constructor
        // would have produced.
        this.tagsJson = (tags != null && !tags.isEmpty()) ? new Gson().toJson(tags) : "";


        // The caption is used as both the short and the expanded text, and the stored bitmap as
        // the large icon.
        notifBuilder = new NotificationCompat.Builder(context, NotificationChannelManager.getInteractUploadsChannelId())
                .setSmallIcon(R.drawable.ic_stat_image_photo)
                .setColor(context.getResources().getColor(R.color.navbar_icon_primary))
                .setTicker(context.getString(R.string.UPLOADING_PHOTO))
                .setContentTitle(context.getString(R.string.UPLOADING_PHOTO))
                .setContentText(caption)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(caption))
                .setAutoCancel(true)
                .setLargeIcon(notifBitmap);
    }

    /**
     * Snapshots every field that the Bundle constructor reads, so the Bundle alone is enough to
     * rebuild this upload.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(CAPTION, this.caption);
        bundle.putString(PROD_IDENT, this.prodIdent);
        bundle.putInt(ALBUM_ID, this.albumId);
        bundle.putString(FILE_PATH, this.imageFileToUpload.getAbsolutePath());
        bundle.putInt(NOTIF_ID, this.notificationId);
        bundle.putParcelable(NOTIF_BITMAP, this.notifBitmap);
        // This cast needs tags to be an ArrayList or null; the map constructor creates an
        // ArrayList, and the Bundle getter returns one.
        bundle.putParcelableArrayList(NOTIF_TAGS, (ArrayList<? extends Parcelable>) this.tags);
        return bundle;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The callback is created before the request and gets a fresh backup Bundle, so a failure
        // path can always offer a retry with the current values.
        photoUploadCallback = new PhotoUploadCallback(context, notifBuilder, notificationId, createBundle(), imageFileToUpload);

        api = RetrofitProvider.newBuilderApi(PhotoApi.class);

        // If there is no session data, an empty string is sent instead of null.
        String sessionData = BaseSessionState.getInstance().getData();

        if (sessionData == null) {
            sessionData = "";
        }

        // The request carries the session value, the prodIdent and caption as text parts, the
        // album id, the file as the "image" part and the tag JSON. The file body reports progress
        // to progressListener as bytes are written. The caption has tags substituted by FeedUtil,
        // and an empty caption is sent as an empty string.
        api.uploadPhotoCard(
                        sessionData,
                        RequestBody.create(MediaType.get("text/plain"), prodIdent),
                        albumId,
                        MultipartBody.Part.createFormData(
                                "image",
                                imageFileToUpload != null ? imageFileToUpload.getName() : "",
                                new FileRequestBodyWithProgress(
                                        imageFileToUpload,
                                        "image/*",
                                        progressListener
                                )
                        ),
                        RequestBody.create(MediaType.get("text/plain"), !TextUtils.isEmpty(caption) ? FeedUtil.replaceTextWithTags(caption, tags) : ""),
                        RequestBody.create(MediaType.get("text/plain"), tagsJson)
                )
                .enqueue(photoUploadCallback);
        // enqueue returns at once, so the task ends here while the upload continues; every result
        // goes to photoUploadCallback.
        return null;
    }

    /**
     * A static class that holds its own copies of the values it needs, so it can finish after the
     * task object is done.
     */
    private static class PhotoUploadCallback implements Callback<Post> {

        private Context context;
        private NotificationCompat.Builder notifBuilder;
        private int notificationId;
        private Bundle backupBundle;
        private File imageFileToUpload;

        private PhotoUploadCallback(Context context, NotificationCompat.Builder notifBuilder,
                                    int notificationId, Bundle backupBundle, File imageFileToUpload) {
            // Keeps the application context, so a pending request does not hold a shorter-lived
            // context.
            this.context = context.getApplicationContext();
            this.notifBuilder = notifBuilder;
            this.notificationId = notificationId;
            this.backupBundle = backupBundle;
            this.imageFileToUpload = imageFileToUpload;
        }

        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {
            // There are three outcomes: a 2xx response with a body publishes the post, a 2xx
            // response with no body only shows an error toast and leaves the notification as it
            // is, and any other status takes the retry path.
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    final Post photoPostObj = response.body();

                    // The card type is set before the post reaches the feed cache and the
                    // FeedEvent.
                    photoPostObj.setCardType("comment");

                    FeedUtil.trackCreatedPost(photoPostObj.getId());

                    NotificationManager notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // On success the progress notification is removed rather than updated.
                    notifManager.cancel(notificationId);

                    BroadcastMessageManager broadcastMessageManager = new BroadcastMessageManager(context);
                    broadcastMessageManager.sendMessage("PHOTO");

                    if (context != null) {
                        FeedUtil.updateFeedCache(context.getApplicationContext(), photoPostObj);
                    }

                    EventBus.getDefault().post(new PhotoEvent(imageFileToUpload, PhotoEvent.EventType.UPLOAD_SUCCESS));
                    EventBus.getDefault().post(new FeedEvent(photoPostObj, FeedEvent.EventType.CREATED));

                    // The backup data is no longer needed after a successful upload, so the Bundle
                    // is emptied.
                    backupBundle.clear();
                } else {
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                }
            } else {
                onFailure();
            }
        }

        @Override
        public void onFailure(Call<Post> call, Throwable t) {
            // Transport errors, such as network failures, share the retry handling used for
            // non-2xx responses.
            onFailure();
        }

        private void onFailure() {
            // The retry broadcast carries the full backup Bundle as extras, which the Bundle
            // constructor can read back.
            Intent intent = new Intent("com.google.android.app.receiver.PhotoUploadRetryReceiver.RETRY");
            intent.putExtras(backupBundle);
            // Using notificationId as the request code keeps each upload's PendingIntent separate,
            // so one retry does not replace another upload's extras.
            PendingIntent notifPendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);

            // Update the status bar notification to show an error message on upload-failure and add a pending-intent resend-on-tap
            notifBuilder.setContentTitle(context.getString(R.string.UPLOAD_FAILED))
                    .setTicker(context.getString(R.string.UPLOAD_FAILED))
                    .setContentText(context.getString(R.string.FAILED_TAP))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(context.getString(R.string.FAILED_TAP)))
                    .setContentIntent(notifPendingIntent);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationId, notifBuilder.build());

            // The failure event carries no file, unlike the success event.
            EventBus.getDefault().post(new PhotoEvent(null, PhotoEvent.EventType.UPLOAD_FAILURE));
        }
    }
}
