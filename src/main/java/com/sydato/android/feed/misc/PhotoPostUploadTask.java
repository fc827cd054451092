/*
 * Uploads a photo post. doInBackground writes the bitmap to a PNG in the cache directory. It then
 * builds a multipart request from the product identifier, the album id, the caption with tags
 * substituted, the tag list as JSON and the image file, and enqueues it through PhotoApi. Because
 * the call is asynchronous, the task finishes before the reply comes back. PhotoPostCallback later
 * reports success or failure to PhotoPostUploaderTaskHelper. On success it also reloads the image,
 * updates the feed cache and drops the temporary post id. Upload progress moves the optional
 * ProgressBar through progressListener.
 */
package com.sydato.android.feed.misc;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.sydato.android.R;
import com.sydato.android.feed.ui.PhotoPostUploaderTaskHelper;
import com.sydato.android.rest.api.PhotoApi;
import com.sydato.android.rest.request.FileRequestBodyWithProgress;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.BaseSessionState;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.BitmapUtil;
import com.sydato.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhotoPostUploadTask extends AsyncTask<Void, Void, Void> {

    /**
     * These are the keys createBundle uses for the bundle handed to PhotoPostCallback as
     * backupBundle.
     */
    public static final String PROD_IDENT = "prodIdent";
    public static final String ALBUM_ID = "albumId";
    public static final String CAPTION = "caption";
    public static final String FILE_PATH = "filePath";
    public static final String BITMAP_TO_UPLOAD = "bitmapToUpload";

    private Context context;

    private String prodIdent;
    private Integer albumId;

    private PhotoPostUploaderTaskHelper postViewHelper;
    private String captionText;
    private Bitmap uploadBitmap;
    private ProgressBar progressBar;
    private File imageFileToUpload;
    private PhotoPostCallback photoPostCallback;
    private List<Tag> tags;
    private String tagsJson;
    private Integer tempPostId;
    private Post oldPost;

    public PhotoPostUploadTask(Context context,
                               ProgressBar progressBar,
                               String prodIdent,
                               Integer albumId,
                               String captionText,
                               Bitmap uploadBitmap,
                               PhotoPostUploaderTaskHelper postViewHelper,
                               Map<String, Tag> tags,
                               Integer tempPostId,
                               Post oldPost) {
        this.context = context;
        this.prodIdent = prodIdent;
        this.albumId = albumId;
        this.captionText = captionText;
        this.uploadBitmap = uploadBitmap;
        this.progressBar = progressBar;
        this.postViewHelper = postViewHelper;

        // Tags are used twice: they are serialised to JSON for the request part, and copied to a
        // list for caption substitution. When the map is null or empty, the JSON part is an empty
        // string and the list stays null.
        Gson gson = new Gson();
        if(tags != null && !tags.isEmpty()) {
            this.tagsJson = gson.toJson(tags.values());
            this.tags = new ArrayList<>(tags.values());
        } else {
            this.tagsJson = "";
        }

        this.tempPostId = tempPostId;
        this.oldPost = oldPost;
    }

    /**
     * Call this only after doInBackground has set imageFileToUpload, or getAbsolutePath throws
     * NullPointerException. putInt also unboxes albumId, so albumId must not be null.
     */
    public Bundle createBundle() {
        Bundle outState = new Bundle();
        outState.putString(CAPTION, this.captionText);
        outState.putString(PROD_IDENT, this.prodIdent);
        outState.putInt(ALBUM_ID, this.albumId);
        outState.putString(FILE_PATH, imageFileToUpload.getAbsolutePath());
        outState.putParcelable(BITMAP_TO_UPLOAD, this.uploadBitmap);
        return outState;
    }

    @Override
    protected Void doInBackground(Void... params) {

      String fileName = "image" + System.currentTimeMillis() + ".png";
      File imageFile = new File(context.getCacheDir(), fileName);
      imageFileToUpload = BitmapUtil.saveBitmapToPngFile(uploadBitmap, imageFile);


      // The bundle is created here, once the image file exists, so that FILE_PATH can be read.
      photoPostCallback = new PhotoPostCallback(context, createBundle(), postViewHelper, uploadBitmap, tempPostId, oldPost);

      PhotoApi api = RetrofitProvider.newBuilderApi(PhotoApi.class);

      // Session data becomes the first argument of uploadPhotoCard. A missing value is sent as an
      // empty string.
      String preamble = BaseSessionState.getInstance().getData();
      if(preamble == null) {
        preamble = "";
      }

      // String.valueOf turns a null prodIdent into the text "null" instead of throwing.
      RequestBody prodIdentBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(prodIdent));

      // A null or empty caption is sent as "". Otherwise FeedUtil.replaceTextWithTags applies the
      // tag list to it.
      String captionValue = !TextUtils.isEmpty(PhotoPostUploadTask.this.captionText)
            ? FeedUtil.replaceTextWithTags(PhotoPostUploadTask.this.captionText, tags)
              : "";

      RequestBody caption = RequestBody.create(MediaType.parse("text/plain"), captionValue);
      // From this line on, the local name tags means the RequestBody, which hides the List field
      // of the same name.
      RequestBody tags = RequestBody.create(MediaType.parse("text/plain"), tagsJson);
      Integer albumId = this.albumId;

      // If saving returned null, the part gets an empty file name.
      MultipartBody.Part body = MultipartBody.Part.createFormData("image",
              imageFileToUpload!=null?imageFileToUpload.getName():"",
              new FileRequestBodyWithProgress(imageFileToUpload,
                      "image/*", progressListener));

      Call<Post> call = api.uploadPhotoCard(preamble,
              prodIdentBody,
              albumId,
              body,
              caption,
              tags);

      // enqueue returns at once and doInBackground ends. The reply is handled later in
      // PhotoPostCallback.
      call.enqueue(photoPostCallback);

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onPreExecute() {

    }

    /**
     * A static nested class, so a pending request keeps no reference to the outer task.
     */
    private static class PhotoPostCallback implements Callback<Post> {

        private static final int LOGIN_REQUEST_CODE = 11;

        private Context context;
        private Bundle backupBundle;
        private PhotoPostUploaderTaskHelper postViewHelper;
        private Bitmap bitmap;
        private Integer tempPostId;
        private Post oldPost;

        private PhotoPostCallback(Context context, Bundle backupBundle, PhotoPostUploaderTaskHelper postViewHelper, Bitmap bitmap, Integer tempPostId, Post oldPost) {
            // Holding only the application context means a pending request does not keep the
            // caller's Context alive.
            this.context = context.getApplicationContext();
            this.backupBundle = backupBundle;
            this.postViewHelper = postViewHelper;
            this.bitmap = bitmap;
            this.tempPostId = tempPostId;
            this.oldPost = oldPost;
        }

        private void onFailure() {
            postViewHelper.handlePhotoUploadResponse(false);
        }

        @Override
        public void onResponse(Call<Post> call, Response<Post> response) {

            // Only a 2xx reply with a body counts as success. A 2xx with no body shows a toast and
            // is reported as a failure.
            if(response.isSuccessful()) {
                if(response.body() != null) {
                    Post post = response.body();

                    // The card type is set before loadImage and the cache update see the post.
                    post.setCardType("comment");
                    FeedUtil.trackCreatedPost(post.getId());

                    // Once recycled, the bitmap can no longer be drawn, so the image is reloaded
                    // from the returned post instead.
                    bitmap.recycle();
                    postViewHelper.handlePhotoUploadResponse(true);
                    // Reload image
                    postViewHelper.loadImage(post);
                    // Handle updating cache
                    if(context != null) {
                        FeedUtil.updateFeedCache(context.getApplicationContext(),post);
                    }
                    // The temporary id is removed only on success. Every failure path leaves it in
                    // place.
                    PhotoUtil.removePhotoPostTempIdFromList(tempPostId);
                } else {
                    ToastUtil.showToastBottom(context, R.string.ERROR);
                    onFailure();
                }

            } else {
                // Any non-2xx status takes this path. The body is not read.
                onFailure();
            }
        }

        @Override
        public void onFailure(Call<Post> call, Throwable t) {
            // Network or conversion errors reach the helper the same way a bad status does.
            onFailure();
        }
    }

    /**
     * Each progress report turns an indeterminate bar into a determinate one and sets its value.
     * onError and onFinish do nothing.
     */
    @SuppressWarnings("ConstantConditions")
    FileRequestBodyWithProgress.UploadCallback progressListener = new FileRequestBodyWithProgress.UploadCallback() {

        @Override
        public void onProgressUpdate(int percentage) {

            if (progressBar != null) {
                if (progressBar.isIndeterminate()) {
                    progressBar.setIndeterminate(false);
                }

                progressBar.setProgress(percentage);
            }
        }

        @Override
        public void onError() {
        }

        @Override
        public void onFinish() {
        }

    };
}
