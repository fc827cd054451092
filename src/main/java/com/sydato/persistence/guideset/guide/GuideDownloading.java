package com.sydato.persistence.guideset.guide;

import android.app.Application;
import android.content.BroadcastReceiver;

import com.sydato.models.ImageSet;
import com.sydato.persistence.GuideBundle;

/**
 * A guide whose bundle is still being downloaded: listed in the guide set, but not openable.
 */
public class GuideDownloading extends Guide {
    // What the list shows while the bundle is not unpacked yet: the listing's size and images.
    private long size;
    private ImageSet icon;
    private ImageSet iconRaw;
    private ImageSet cover;

    public GuideDownloading(GuideBundle bundle, GuideSummary summary, Application application,
                            Class<? extends BroadcastReceiver> eventReminderReceiver) {
        super(bundle, summary, application, eventReminderReceiver);
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public ImageSet getIcon() {
        return icon;
    }

    public void setIcon(ImageSet icon) {
        this.icon = icon;
    }

    public ImageSet getIconRaw() {
        return iconRaw;
    }

    public void setIconRaw(ImageSet iconRaw) {
        this.iconRaw = iconRaw;
    }

    public ImageSet getCover() {
        return cover;
    }

    public void setCover(ImageSet cover) {
        this.cover = cover;
    }
}
