/*
 * Unpacks a zip archive into the folder that holds it, going through the entries in the order the
 * archive lists them. Each entry's path is resolved against that folder and made canonical before
 * anything is written, so ".." steps and links are settled before the containment check. Folder
 * entries become folders. File entries have their parent folders made and are then copied in 64
 * KiB chunks.
 */
package com.sydato.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks zip archives.
 */
public class Zip {

    /**
     * Unpacks the zip into the folder that holds it, keeping the entries' folders. An entry that
     * would land outside that folder fails the whole unpack.
     */
    public static void unzip(String zipPath) throws IOException {
        File zipFile = new File(zipPath);
        // The folder is made canonical so that it compares like for like with each entry's
        // canonical path below.
        File target = zipFile.getAbsoluteFile().getParentFile().getCanonicalFile();
        try (ZipFile zip = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(target, entry.getName()).getCanonicalFile();
                // Path.startsWith compares whole name elements: with target /a/b, the path /a/bc/f
                // fails and /a/b/c/f passes. Files already written for earlier entries stay on
                // disk when a later entry throws.
                if (!out.toPath().startsWith(target.toPath())) {
                    throw new IOException("Zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // An archive can list a file without a folder entry for its parent, so the parent
                // is made here.
                out.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
