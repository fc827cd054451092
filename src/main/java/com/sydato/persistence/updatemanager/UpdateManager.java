/*
 * Checks for and installs newer guide bundles. Both public methods first ask the server, through
 * check, whether the bundle changed since the date saved for the guide. update then downloads the
 * zip into the guide's bundle directory, unpacks it there, deletes the zip and saves the current
 * time as the new bundle date, so the next check compares against it. Results reach the caller
 * through the UpdateHandler rather than return values. init must run before get, which returns
 * null until then.
 */
package com.sydato.persistence.updatemanager;

import android.content.Context;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guide.updater.UpdateApi;
import com.sydato.persistence.guide.updater.UpdateHandler;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.Zip;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Guide bundle updates: set up once at app start with the update API. A guide has an update when
 * the server's bundle changed after the guide's bundle was saved (downloaded or updated).
 */
public class UpdateManager {

    private static final int APP_UPDATE_NEEDED = 426;
    /**
     * An HTTP date in UTC; the US locale keeps the day and month names in English whatever the
     * device language is.
     */
    private static final DateTimeFormatter HTTP_DATE =
            DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC().withLocale(Locale.US);

    private static UpdateManager instance;

    private final UpdateApi api;

    private UpdateManager(UpdateApi api) {
        this.api = api;
    }

    public static void init(UpdateApi api) {
        instance = new UpdateManager(api);
    }

    public static UpdateManager get() {
        return instance;
    }

    /** Asks the server (blocking); false when it can't be reached. */
    public boolean isUpdateAvailable(Context context, Guide guide) {
        try {
            // Only 200 counts as an update; 304, the app-update status and any other code give
            // false.
            return check(context, guide).code() == 200;
        } catch (IOException e) {
            return false;
        }
    }

    /** Downloads and unpacks the newer bundle (blocking), reporting each step to the handler. */
    public void update(Context context, Guide guide, UpdateHandler handler) {
        try {
            // The status of the check picks the outcome: the app-update code and 304 each get
            // their own handler call, any other code but 200 is an error, and only 200 goes on to
            // download.
            int code = check(context, guide).code();
            if (code == APP_UPDATE_NEEDED) {
                handler.sendOnAppUpdateNeeded();
                return;
            }
            if (code != 200) {
                if (code == 304) {
                    handler.sendOnNoUpdateAvailable();
                } else {
                    handler.sendOnError();
                }
                return;
            }
            handler.sendOnUpdatedStarted();
            Response<ResponseBody> response = api.getBundle(guide.getProductIdentifier()).execute();
            if (!response.isSuccessful() || response.body() == null) {
                handler.sendOnError();
                return;
            }
            File zip = new File(GuideBundle.getGuideBundleRootDirectory(guide.getProductIdentifier(), context), "bundle.zip");
            save(response.body(), zip, handler);
            Zip.unzip(zip.getAbsolutePath());
            zip.delete();
            GuideUtil.refreshGuideLastOpenDate(context, guide);
            // Saved only after unpacking, so a download that fails with an IOException leaves the
            // old date and the next check still finds the update.
            GuideUtil.setBundleDate(context, guide, DateTime.now());
            handler.sendOnFinished();
        } catch (IOException e) {
            handler.sendOnError();
        }
    }

    private Response<Void> check(Context context, Guide guide) throws IOException {
        String since = HTTP_DATE.print(GuideUtil.getBundleDate(context, guide));
        return api.checkBundle(guide.getProductIdentifier(), since).execute();
    }

    private static void save(ResponseBody body, File zip, UpdateHandler handler) throws IOException {
        // contentLength is -1 when the server sends no length, and that -1 is then passed as the
        // total with every progress report.
        int total = (int) body.contentLength();
        int read = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                read += n;
                handler.sendOnProgress(read, total);
            }
        }
    }
}
