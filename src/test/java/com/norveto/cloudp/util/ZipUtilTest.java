package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class ZipUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The log folder the feedback screen uploads unzips to the same files. */
    @Test
    public void zippedLogFolderUnzipsToTheSameFiles() throws IOException {
        File logs = tmp.newFolder("cloudp");
        write(new File(logs, "app.log"), "first log line");
        new File(logs, "old").mkdir();
        write(new File(logs, "old/call.log"), "call log");
        File zip = new File(tmp.getRoot(), "cloudpZip/android-1.0.0.zip");

        ZipUtil.zip(logs.getAbsolutePath(), zip.getAbsolutePath());

        Map<String, String> files = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    ByteArrayOutputStream content = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        content.write(buffer, 0, n);
                    }
                    files.put(entry.getName(), content.toString("UTF-8"));
                }
            }
        }
        Map<String, String> expected = new HashMap<>();
        expected.put("cloudp/app.log", "first log line");
        expected.put("cloudp/old/call.log", "call log");
        assertEquals(expected, files);
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
