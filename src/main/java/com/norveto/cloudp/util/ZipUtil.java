/*
 * zip opens one ZipOutputStream on the target path, creating its parent folders first. addEntry
 * then walks the source tree depth first. It writes a "name/" entry for each folder before that
 * folder's children and copies each file's bytes in 8 KB chunks. Entry names join the source
 * folder's name and each relative path with "/".
 */
package com.norveto.cloudp.util;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a folder, with its sub-folders, into a zip file whose entries start with the folder's
 * name.
 */
public class ZipUtil {

    private static final String TAG = "ZipUtil";

    /**
     * Errors are logged, not thrown; the zip file is then incomplete or missing.
     */
    public static void zip(String srcDir, String zipFilePath) {
        File src = new File(srcDir);
        File zipFile = new File(zipFilePath);
        zipFile.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            // Example: srcDir /data/logs holding a.txt gives the entries logs/ and logs/a.txt. A
            // plain file given as srcDir gives a single entry under its own name.
            addEntry(out, src, src.getName());
        } catch (IOException e) {
            Log.e(TAG, "zip " + srcDir + " failed", e);
        }
    }

    private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            out.putNextEntry(new ZipEntry(name + "/"));
            out.closeEntry();
            // listFiles gives null for a folder it cannot read, which leaves that folder's entry
            // empty. Otherwise the children come in listFiles order, which is not sorted.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addEntry(out, child, name + "/" + child.getName());
                }
            }
        } else {
            out.putNextEntry(new ZipEntry(name));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            out.closeEntry();
        }
    }
}
