/*
 * Runs the first stage of a photo upload through AsyncTask. doInBackground scales the bitmap down
 * to a notification-icon-sized preview and posts an "uploading photo" notification built from that
 * preview and the caption. It then writes the full bitmap to a PNG in the app cache directory.
 * onPostExecute runs after that, on the main thread, and reads the fields filled in
 * doInBackground. It starts PhotoUploadTask with the file, the notification builder and id, the
 * preview and the tag map, so the next stage can work with the same notification.
 */
package com.sydato.android.feed.create_post.domain;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.android.feature.photos.upload.PhotoUploadTask;
import com.sydato.models.feed.Tag;
import com.sydato.util.BitmapUtil;
import com.sydato.util.NextNotificationId;
import com.sydato.util.NotificationChannelManager;

import java.io.File;
import java.util.Map;

public class PhotoCompressionTask extends AsyncTask<Void, Void, Bitmap> {

    private Context context;

    private File mImageFileToUpload;

    private String productIdentifier;

    private int albumId;

    private String caption;

    private NotificationCompat.Builder notifBuilder;

    /**
     * The id is taken once per task, when the field is initialised. Because PhotoUploadTask
     * receives this id, it can address the notification posted here.
     */
    private int notificationId = NextNotificationId.get();

    private Bitmap bitmap;

    private Map<String, Tag> tagMap;

    public PhotoCompressionTask(Context context, String productIdent, int albumId, String caption, Bitmap bitmap, Map<String, Tag> tagMap) {
        this.context = context;
        this.productIdentifier = productIdent;
        this.caption = caption;
        this.albumId = albumId;
        this.bitmap = bitmap;
        this.tagMap = tagMap;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // The one dimension value is used as both the target width and the target height of the
        // preview.
        int defaultSize = context.getResources().getDimensionPixelSize(R.dimen.notification_icon);

        Bitmap photoForPreview = BitmapUtil.createAspectSafeScaledBitmap(bitmap, defaultSize, defaultSize);

        // The content intent wraps an empty Intent. FLAG_IMMUTABLE is set because recent Android
        // versions require a mutability flag on every PendingIntent.
        notifBuilder = new NotificationCompat.Builder(context, NotificationChannelManager.getInteractUploadsChannelId())
                .setSmallIcon(R.drawable.ic_stat_image_photo)
                .setColor(context.getResources().getColor(R.color.navbar_icon_primary))
                .setTicker(context.getString(R.string.UPLOADING_PHOTO))
                .setContentTitle(context.getString(R.string.UPLOADING_PHOTO))
                .setContentText(caption)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(caption))
                .setAutoCancel(true)
                .setLargeIcon(photoForPreview)
                .setContentIntent(PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, notifBuilder.build());

        // Putting the current millisecond time in the name keeps cache files from separate uploads
        // apart.
        String fileName = "image" + System.currentTimeMillis() + ".png";
        File imageFile = new File(context.getCacheDir(), fileName);
        // The full-size bitmap is saved here, not the preview. Whatever saveBitmapToPngFile
        // returns is the file the next stage gets.
        mImageFileToUpload = BitmapUtil.saveBitmapToPngFile(bitmap, imageFile);

        return photoForPreview;
    }

    @Override
    protected void onPostExecute(Bitmap photoForPreview) {
        // Uses notifBuilder and mImageFileToUpload, which doInBackground set earlier.
        new PhotoUploadTask(
                context,
                productIdentifier,
                albumId,
                caption,
                mImageFileToUpload,
                notifBuilder,
                notificationId,
                photoForPreview,
                tagMap
        ).execute();
    }
}
