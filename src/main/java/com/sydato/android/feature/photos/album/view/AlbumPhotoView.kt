/*
 * Draws one album photo as a square, centre-cropped tile loaded from a URL, with a like icon and
 * like count over its bottom-left corner. All data and behaviour come from the AlbumPhotoUiState
 * passed in, and the view keeps no state of its own. So the heart only changes when the caller
 * supplies a new state with isLiked flipped. Taps on the image call onClicked, and taps on the
 * heart call onLikeClicked.
 */
package com.sydato.android.feature.photos.album.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.sydato.android.R
import com.sydato.android.feature.photos.album.model.AlbumPhotoUiState
import com.sydato.ui.compose.theme.ExtendedTheme

import com.sydato.crashlogger.Logger

@Composable
fun AlbumPhotoView(
    photo: AlbumPhotoUiState,
) {
    Box {
        // Copies the theme background colour but sets red, green and blue to 0.9, keeping only its
        // alpha, so the placeholder is a light grey with the same opacity.
        val placeholderColor = ExtendedTheme.colors.appBackground.copy(red = 0.9f, green = 0.9f, blue = 0.9f)
        val placeholder = ColorPainter(placeholderColor)
        val context = LocalContext.current
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(photo.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .wrapContentHeight()
                .clickable {
                    photo.onClicked.invoke()
                },
            placeholder = placeholder,
            error = placeholder,
            onError = {
                Logger.log(it.result.throwable, "Error loading avatar image")
            },
            contentScale = ContentScale.Crop,
        )
        // Box stacks its children, so this row is drawn over the image, and BottomStart pins it to
        // the lower-left corner, 4dp in from the edges.
        Row(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(4.dp)
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The heart reflects isLiked, filled when liked and outlined otherwise, and it is
            // tinted white so it shows over the photo.
            Image(
                painter = painterResource(
                    if (photo.isLiked) {
                        R.drawable.ic_heart_filled_24
                    } else {
                        R.drawable.ic_heart_24
                    },
                ),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        // Passes the requested new state, the negation of isLiked, so tapping an
                        // already liked photo reports false; the count text below is not changed
                        // here.
                        photo.onLikeClicked(photo.albumPhoto, !photo.isLiked)
                    },
                colorFilter = ColorFilter.tint(color = Color.White),
            )
            Spacer(modifier = Modifier.size(4.dp))
            // Shows numLikes exactly as given, with no formatting, so large counts print in full.
            Text(
                text = photo.numLikes.toString(),
                style = MaterialTheme.typography.bodyMedium,
                color = Color.White,
            )
        }
    }
}
