package com.norveto.cloudp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UploadUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The shared picture reaches the server with the token, and its answer and progress come back. */
    @Test
    public void uploadSendsFileAndParamsAndReportsAnswerAndProgress() throws Exception {
        final AtomicReference<String> received = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/client/v2/conferences/1001/presentation", exchange -> {
            received.set(read(exchange.getRequestBody()));
            byte[] answer = "{\"status\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        File picture = tmp.newFile("cloudpshare.jpg");
        byte[] pixels = new byte[50000];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (byte) ('a' + i % 26);
        }
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(pixels);
        }

        final AtomicInteger size = new AtomicInteger();
        final AtomicInteger progress = new AtomicInteger();
        final AtomicInteger code = new AtomicInteger();
        final AtomicReference<String> message = new AtomicReference<>();
        final CountDownLatch done = new CountDownLatch(1);
        UploadUtil uploadUtil = UploadUtil.getInstance();
        uploadUtil.setOnUploadProcessListener(new UploadUtil.OnUploadProcessListener() {
            @Override
            public void onUploadDone(int responseCode, String msg) {
                code.set(responseCode);
                message.set(msg);
                done.countDown();
            }

            @Override
            public void onUploadProcess(int sent) {
                progress.set(sent);
            }

            @Override
            public void initUpload(int fileSize) {
                size.set(fileSize);
            }
        });
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/client/v2/conferences/1001/presentation";
        uploadUtil.uploadFile(RuntimeEnvironment.getApplication(), "fileupload", url,
                Collections.singletonMap("token", "tok-123"), Uri.fromFile(picture));

        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(1, code.get());
        assertEquals("{\"status\":\"success\"}", message.get());
        assertEquals(pixels.length, size.get());
        assertEquals(pixels.length, progress.get());
        String body = received.get();
        assertTrue(body.contains("name=\"token\"\r\nContent-Length: 7\r\n\r\ntok-123"));
        assertTrue(body.contains("name=\"fileupload\"; filename=\"cloudpshare.jpg\""));
        assertTrue(body.contains(new String(pixels, StandardCharsets.ISO_8859_1)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("ISO-8859-1");
    }
}
