/*
 * Gathers the text, an optional tagged session and an optional photo for a new feed post, then
 * sends it one of two ways. A post without a photo goes through CreatePostViewModel.createPost; on
 * success the activity posts a feed event and closes. A post with a photo goes to
 * PhotoPostUploadTask, which reports back through handlePhotoUploadResponse and loadImage. Picking
 * a photo fills the bitmap field and loads the album spinner, and the tag-session screen sets
 * sessionTag; submit reads these fields to pick the path.
 */
package com.sydato.android.feed.create_post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.android.R;
import com.sydato.android.feature.interact.tag_sesion.TagSessionActivity;
import com.sydato.android.feed.misc.PhotoPostUploadTask;
import com.sydato.android.feed.ui.PhotoPostUploaderTaskHelper;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.repo.datasource.CreatePostRequestType;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.PhotoAlbumUtil;
import com.sydato.android.util.PhotoUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guideset.guide.Guide;

import org.greenrobot.eventbus.EventBus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dagger.hilt.android.AndroidEntryPoint;
import kotlin.Unit;

/**
 * A new post in the guide's feed: a text, optionally on a tagged session, or a photo with a
 * caption posted to one of the guide's albums (its upload's progress shown in place). A post with
 * neither text nor photo is not sent.
 */
@AndroidEntryPoint
public class CreatePostActivity extends Hilt_CreatePostActivity implements PhotoPostUploaderTaskHelper {

    public static final String EXTRA_PICK_PHOTO = "pickPhoto";
    /**
     * The two request codes only tell the picker's result and the tag-session result apart in
     * onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_TAG_SESSION = 2;

    private Guide guide;
    private CreatePostViewModel viewModel;
    private EditText text;
    private TextView taggedSession;
    private ImageView photo;
    private Spinner album;
    private ProgressBar progress;
    private TextView error;
    private View submit;
    private Bitmap bitmap;
    private Tag sessionTag;
    /**
     * Null until the first photo upload is attempted; after that, every PhotoPostUploadTask from
     * this screen gets the same id.
     */
    private Integer tempPostId;
    /**
     * Kept in the same order as the spinner's names, so spinner position i is albums.get(i).
     */
    private final List<GuideMenuItem> albums = new ArrayList<>();

    /** Opens a new post in the guide; with [pickPhoto] the photo picker opens first. */
    public static void start(Context context, Guide guide, boolean pickPhoto) {
        Intent intent = new Intent(context, CreatePostActivity.class).putExtra(EXTRA_PICK_PHOTO, pickPhoto);
        // Only the guide id travels in the extras; onCreate rebuilds the Guide from them.
        new GuideParams(guide.getGuideId()).setAsExtras(intent);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_post);
        guide = new GuideParams(getIntent().getExtras()).getGuide();
        viewModel = new ViewModelProvider(this).get(CreatePostViewModel.class);
        text = findViewById(R.id.createPostText);
        text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(FeedUtil.FEED_POSTING_MAX_CHARS)});
        taggedSession = findViewById(R.id.createPostTaggedSession);
        photo = findViewById(R.id.createPostPhoto);
        album = findViewById(R.id.createPostAlbum);
        progress = findViewById(R.id.createPostProgress);
        error = findViewById(R.id.createPostError);
        submit = findViewById(R.id.createPostSubmit);
        findViewById(R.id.createPostAddPhoto).setOnClickListener(v -> pickPhoto());
        findViewById(R.id.createPostTagSession).setOnClickListener(v -> {
            Intent intent = new Intent(this, TagSessionActivity.class);
            new GuideParams(guide.getGuideId()).setAsExtras(intent);
            startActivityForResult(intent, REQUEST_TAG_SESSION);
        });
        submit.setOnClickListener(v -> submit());
        // The null check opens the picker only on first creation, not again when the activity is
        // recreated with saved state.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_PICK_PHOTO, false)) {
            pickPhoto();
        }
    }

    private void pickPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the photo and the tag as they were.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_PHOTO && data.getData() != null) {
            showPhoto(data.getData());
        } else if (requestCode == REQUEST_TAG_SESSION) {
            // A tag result without the extra clears sessionTag and hides the label.
            sessionTag = data.getParcelableExtra(TagSessionActivity.EXTRA_TAG);
            taggedSession.setText(sessionTag != null ? sessionTag.getBackupTitle() : null);
            taggedSession.setVisibility(sessionTag != null ? View.VISIBLE : View.GONE);
        }
    }

    private void showPhoto(Uri uri) {
        // The stream is closed by try-with-resources; any exception while reading leaves bitmap
        // null, and the error is shown.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap == null) {
            showError(R.string.ERROR);
            return;
        }
        photo.setImageBitmap(bitmap);
        photo.setVisibility(View.VISIBLE);
        // The callback replaces the album list and the spinner adapter together, so their
        // positions keep matching.
        viewModel.loadAlbums(items -> {
            albums.clear();
            albums.addAll(items);
            List<String> names = new ArrayList<>();
            for (GuideMenuItem item : items) {
                names.add(item.getName());
            }
            album.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
            album.setVisibility(View.VISIBLE);
            return Unit.INSTANCE;
        });
    }

    private void submit() {
        String caption = text.getText().toString().trim();
        error.setVisibility(View.GONE);
        // Because the caption is trimmed, a caption of only spaces with no photo is rejected as
        // empty.
        if (caption.isEmpty() && bitmap == null) {
            showError(R.string.feed_post_empty);
            return;
        }
        // With a photo, the caption and any session tag go with the upload instead of a text post.
        if (bitmap != null) {
            uploadPhotoPost(caption);
            return;
        }
        // A tagged session makes a Session request carrying that one tag; otherwise an Interact
        // request goes to the guide with an empty tag list.
        CreatePostRequestType type = sessionTag != null
                ? new CreatePostRequestType.Session(sessionTag) : new CreatePostRequestType.Interact(guide);
        List<Tag> tags = sessionTag != null ? Collections.singletonList(sessionTag) : Collections.emptyList();
        // Disabled so a second tap cannot send again while the request runs; the callback enables
        // it again on success or failure.
        submit.setEnabled(false);
        viewModel.createPost(type, caption, guide.getProductIdentifier(), tags, post -> {
            submit.setEnabled(true);
            if (post == null) {
                showError(R.string.ERROR);
            } else {
                FeedUtil.trackCreatedPost(post.getId());
                EventBus.getDefault().post(new FeedEvent(post, FeedEvent.EventType.CREATED));
                finish();
            }
            return Unit.INSTANCE;
        });
    }

    private void uploadPhotoPost(String caption) {
        // Before the albums have loaded, or while the spinner has no selection (position -1), no
        // upload starts.
        if (albums.isEmpty() || album.getSelectedItemPosition() < 0) {
            showError(R.string.feed_no_album);
            return;
        }
        // Each listed album came through GetEditablePhotoAlbumsUseCase, which kept only items
        // whose URL already parses to an album id.
        Long albumId = PhotoAlbumUtil.parseAlbumIdFromUrl(albums.get(album.getSelectedItemPosition()).getUrl());
        Map<String, Tag> tags = new HashMap<>();
        if (sessionTag != null) {
            tags.put(sessionTag.getTagRepresentation(), sessionTag);
        }
        // A retry after a failed upload keeps the post's temporary id.
        if (tempPostId == null) {
            tempPostId = PhotoUtil.addPhotoPostTempIdToList();
        }
        // The button stays disabled until handlePhotoUploadResponse; the progress bar is
        // indeterminate when it is handed to the task.
        submit.setEnabled(false);
        progress.setIndeterminate(true);
        progress.setVisibility(View.VISIBLE);
        // The activity is passed both as the context and as the helper that gets the task's
        // callbacks.
        new PhotoPostUploadTask(this, progress, guide.getProductIdentifier(), albumId.intValue(), caption, bitmap,
                this, tags, tempPostId, null).execute();
    }

    private void showError(int message) {
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    /** A successful upload has recycled the bitmap: it leaves the preview before the screen closes. */
    @Override
    public void handlePhotoUploadResponse(boolean success) {
        progress.setVisibility(View.GONE);
        if (success) {
            photo.setImageDrawable(null);
            finish();
        } else {
            // After a failure, tempPostId is kept, so the next submit retries with the same
            // temporary id.
            submit.setEnabled(true);
            showError(R.string.UPLOAD_FAILED);
        }
    }

    /** The uploaded photo's post: the feed shows it with its image. */
    @Override
    public void loadImage(Post post) {
        EventBus.getDefault().post(new FeedEvent(post, FeedEvent.EventType.CREATED));
    }
}
