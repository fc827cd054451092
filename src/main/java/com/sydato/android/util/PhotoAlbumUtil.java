/*
 * Resolves photo albums from the current guide: each menu item with purpose "Photos" is an album,
 * and its numeric id is read from an album= parameter in the item's URL. Lookups by id or name
 * scan these items in order and return the first match, while the list helpers collect ids or
 * names and skip null items. Every lookup starts from GlobalsUtil.GUIDE, so results are empty
 * while no guide is loaded.
 */
package com.sydato.android.util;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.models.AlbumPhoto;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhotoAlbumUtil
{
    /**
     * Linear scan returning the first item whose parsed URL id equals albumId; items whose URL has
     * no album= part are passed over.
     */
    public static GuideMenuItem getGuideAlbum(Context context, long albumId)
    {
        List<GuideMenuItem> menuItems = getGuideAlbums(context);

        if ( menuItems != null )
        {
            for (GuideMenuItem menuItem : menuItems)
            {
                if ( menuItem != null )
                {
                    Long menuAlbumId = parseAlbumIdFromUrl(menuItem.getUrl());

                    if ( menuAlbumId != null && menuAlbumId == albumId )
                    {
                        return menuItem;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Ids come back in menu order; two items pointing at the same album give a duplicate entry.
     */
    public static List<Long> getGuideAlbumIds(Context context)
    {
        List<Long> guideAlbumIds = new ArrayList<>();

        List<GuideMenuItem> menuItems = getGuideAlbums(context);

        if ( menuItems != null )
        {
            for ( GuideMenuItem menuItem : menuItems )
            {
                if ( menuItem != null )
                {
                    Long menuAlbumId = parseAlbumIdFromUrl(menuItem.getUrl());

                    if ( menuAlbumId != null )
                    {
                        guideAlbumIds.add(menuAlbumId);
                    }
                }
            }
        }

        return guideAlbumIds;
    }

    /**
     * Items with null or empty names are left out, so this list can be shorter than
     * getGuideAlbumIds and its positions need not line up with it.
     */
    public static List<String> getGuideAlbumNames(Context context)
    {
        List<String> guideAlbumNames = new ArrayList<>();

        List<GuideMenuItem> menuItems = getGuideAlbums(context);

        if ( menuItems != null )
        {
            for ( GuideMenuItem menuItem : menuItems )
            {
                if ( menuItem != null && !TextUtils.isEmpty(menuItem.getName()) )
                {
                    guideAlbumNames.add(menuItem.getName());
                }
            }
        }

        return guideAlbumNames;
    }

    /**
     * Returns an empty list rather than null when no guide is loaded.
     */
    public static List<GuideMenuItem> getGuideAlbums(Context context)
    {
        Guide guide = GlobalsUtil.GUIDE;

        if (guide == null)
            return new ArrayList<>();

        return GuideUtil.getMenuItemsWithPurpose(context, guide, "Photos");
    }

    /**
     * Null when no album has this name.
     */
    public static Long getPhotoAlbumId(Context context, String albumName)
    {
        GuideMenuItem menuItem = PhotoAlbumUtil.getGuideAlbum(context, albumName);
        // A name match whose URL has no album= part also gives null.
        return (menuItem != null ? parseAlbumIdFromUrl(menuItem.getUrl()) : null);
    }

    public static String getPhotoAlbumName(Context context, long albumId)
    {
        GuideMenuItem menuItem = PhotoAlbumUtil.getGuideAlbum(context, albumId);

        return ( menuItem != null ) ? menuItem.getName() : null;
    }

    /**
     * The greedy leading .* makes the last album= in the URL win: "x?album=3&album=7" gives 7, and
     * the value runs to the next & or the end. No boundary is checked before "album", so
     * "photoalbum=5" also matches. A non-numeric or empty value makes Long.parseLong throw
     * NumberFormatException, and url must be non-null.
     */
    public static Long parseAlbumIdFromUrl(String url)
    {
        Pattern pattern = Pattern.compile(".*album=([^&]*).*");
        Matcher matcher = pattern.matcher(url);

        if (matcher.find())
        {
            return Long.parseLong(matcher.group(1));
        }

        return null;
    }

    /**
     * Sorts in place, newest first, by comparing photo2 against photo1; Collections.sort is
     * stable, so photos with equal upload values keep their order.
     */
    public static void sortByMostRecentlyUploaded(List<AlbumPhoto> photos)
    {
        Collections.sort(photos, new Comparator<AlbumPhoto>() {
            @Override
            public int compare(AlbumPhoto photo1, AlbumPhoto photo2) {
                return Long.compare(photo2.getUploaded(), photo1.getUploaded());
            }
        });
    }

    /**
     * Exact, case-sensitive name match; a null or empty name returns null without loading the
     * menu.
     */
    public static GuideMenuItem getGuideAlbum(Context context, String albumName)
    {
        if ( TextUtils.isEmpty(albumName) )
        {
            return null;
        }

        List<GuideMenuItem> menuItems = getGuideAlbums(context);

        if ( menuItems != null )
        {
            // If any menu item's name equals our given `albumName` return the
            // `menuItem` immediately.
            for ( GuideMenuItem menuItem : menuItems )
            {
                if ( menuItem != null
                        && !TextUtils.isEmpty(menuItem.getName())
                        && albumName.equals(menuItem.getName()) )
                {
                    return menuItem;
                }
            }
        }

        return null;
    }
}
