package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * User avatar clipped to a circle.
 */
public class CircularUserImageView extends RoundedImageView {

    public CircularUserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOval(true);
    }

    /** Shows a scanned attendee's avatar, or a plain placeholder when they have none. */
    public void setScanAttendeeUser(com.sydato.models.scanning.ScanAttendeeUser user) {
        if (user.getAvatar() != null && !user.getAvatar().isEmpty()) {
            com.squareup.picasso.Picasso.with(getContext()).load(user.getAvatar()).into(this);
        } else {
            setImageDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.LTGRAY));
        }
    }
}
