/*
 * Tests whiteboard and picture sharing inside a connected call. Before each test the call is
 * joined, one second passes so the whiteboard login request is sent, and the account returned is
 * checked in registerWhiteBoard and in SharedData; registration is then reported and the recorded
 * scripts are cleared. The tests drive the share dialog and answer whiteboard events, asserting
 * the evalECSFunction scripts for creating, joining, editing, terminating and uploading. In the
 * last test a gateway participant makes the call point-to-point, so the picture is presented to
 * the node instead of going through the whiteboard. picture() writes each chosen picture as a real
 * PNG file.
 */
package com.norveto.cloudp.ui;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.norveto.cloudp.R;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.webview.EditorJSInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 37 and 38: sharing a whiteboard and editing it, and sharing pictures (through the whiteboard, or uploaded in a point-to-point call). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class WhiteboardAndShareTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private MainFragmentationActivity activity;
    private View screen;
    private CallPage page;

    @Before
    public void joinAndRegisterTheWhiteboard() {
        // The @node number reaches the whiteboard as plain 9002.
        activity = CallPage.openLink("conference_no=9002@node&password=220002");
        screen = activity.findFragment(VideoFragment.class).getView();
        page = CallPage.current();
        page.connect("uuid-me", "GUEST");
        // The login request is sent a moment after connect, so one second of looper time passes
        // before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the whiteboard service asks for an account once, then registers the meeting
        assertEquals("(function() { return evalECSFunction('getLoginInfo') })();", page.lastCall("getLoginInfo"));
        page.whiteboardEvent("onGetLoginInfo", "{\"status\":\"success\",\"username\":\"wb-7\",\"password\":\"wb-secret\"}");
        assertEquals("(function() { return evalECSFunction('registerWhiteBoard',['9002', 'wb-7', 'wb-secret', 'prd']) })();",
                page.lastCall("registerWhiteBoard"));
        assertEquals("wb-7", SharedData.readString(app, "username"));
        // Registration is reported before the scripts are cleared, so each test starts with a
        // registered whiteboard.
        page.whiteboardEvent("onRegister", "{\"status\":4}");
        page.clear();
    }

    @After
    public void close() {
        CallPage.closeAll();
    }

    @Test
    public void sharedWhiteboardIsEditedAndStopped() {
        screen.findViewById(R.id.shareBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wb).performClick();
        // A new board has an empty imgId, inactiveTimeout 0 and createType new, and its options
        // are passed as a JSON string in single quotes.
        assertEquals("(function() { return evalECSFunction('createWhiteBoard',['whiteboard-content', "
                + "'{\"imgId\":\"\",\"inactiveTimeout\":0,\"createType\":\"new\"}']) })();", page.lastCall("createWhiteBoard"));
        // Notify status 2 with an owner id makes the fragment join that owner's board in the same
        // whiteboard-content container and shows the edit button.
        page.whiteboardEvent("onNotify", "{\"status\":2,\"ownerId\":\"wb-7@prd\"}");
        assertEquals("(function() { return evalECSFunction('joinWhiteBoard',['wb-7@prd', 'whiteboard-content']) })();", page.lastCall("joinWhiteBoard"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.edit_wb).getVisibility());

        screen.findViewById(R.id.edit_wb).performClick();
        // Entering edit mode is delayed, so 300 ms of looper time runs it before setEnEditable and
        // the full-screen script are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("setEnEditable(true)", page.lastCall("setEnEditable"));
        assertEquals("isFullScreen('show')", page.lastCall("isFullScreen"));
        // Full-screen editing hides the portrait layout.
        assertEquals(View.GONE, screen.findViewById(R.id.portait).getVisibility());

        // the page's editor closes itself
        ((EditorJSInterface) page.bridge("whiteBoardClose")).onClose("success");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("setEnEditable(false)", page.lastCall("setEnEditable"));
        assertEquals("isFullScreen('hide')", page.lastCall("isFullScreen"));

        // While a board is shared, a tap on share sends terminate for it instead of opening the
        // dialog.
        screen.findViewById(R.id.shareBtn).performClick();
        assertEquals("(function() { return evalECSFunction('terminate',['whiteboard-content']) })();", page.lastCall("terminate"));
        // The edit button is hidden and the board view is turned off only after onTerminate
        // reports status 0.
        page.whiteboardEvent("onTerminate", "{\"status\":0}");
        assertEquals(View.GONE, screen.findViewById(R.id.edit_wb).getVisibility());
        assertEquals("showWhiteboard(false)", page.lastCall("showWhiteboard"));
    }

    @Test
    public void picturesAreSharedThroughTheWhiteboard() throws Exception {
        screen.findViewById(R.id.shareBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_img).performClick();
        // The picker's result is returned with request code 1004 and the chosen items under
        // extra_result_items.
        Intent picker = CallPage.started(activity, ImageGridActivity.class);
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(picture("one.png", Color.RED)));
        picked.add(new ImageItem(picture("two.png", Color.BLUE)));
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        AppSession.idle();

        String upload = page.lastCall("uploadFiles");
        // Each picture is inlined as a base64 PNG data URL inside one array argument.
        assertTrue(upload, upload.startsWith("(function() { return evalECSFunction('uploadFiles',[['data:image/png;base64,"));
        // Two separators split the string into three parts, and three minus one gives one data URL
        // per chosen file.
        assertEquals(2, upload.split("data:image/png;base64,").length - 1);
        // The returned slidesId takes the place of imgId in the new board's options.
        page.whiteboardEvent("onUploadFiles", "{\"slidesId\":\"slides-31\"}");
        assertEquals("(function() { return evalECSFunction('createWhiteBoard',['whiteboard-content', "
                + "'{\"slidesId\":\"slides-31\",\"inactiveTimeout\":0,\"createType\":\"new\"}']) })();", page.lastCall("createWhiteBoard"));
    }

    @Test
    public void pointToPointCallUploadsThePictureToTheNode() throws Exception {
        // A participant with service_type gateway over sip makes the call point-to-point, which
        // hides the whiteboard option in the share dialog.
        page.event("onParticipantCreate", "{\"uuid\":\"uuid-gw\",\"display_name\":\"Room 7\",\"service_type\":\"gateway\",\"protocol\":\"sip\"}");
        screen.findViewById(R.id.shareBtn).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_wb).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_img).performClick();
        Intent picker = CallPage.started(activity, ImageGridActivity.class);
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(new ImageItem(picture("slide.png", Color.GREEN)));
        shadowOf(activity).receiveResult(picker, 1004, new Intent().putExtra("extra_result_items", picked));
        AppSession.idle();
        // Rather than uploading to the whiteboard, the fragment asks to present with screen_http.
        assertEquals("(function() { return evaluateFunction('present', 'screen_http') })();", page.lastCall("present"));

        // the node accepts the presentation: the picture goes up, and the page shows it when the node has it
        page.event("onScreenshareConnected");
        // The reload event is sent again on each poll until loadImg appears, because the upload
        // that must come first finishes at an unknown time.
        AppSession.waitUntil("the upload", () -> {
            page.event("onPresentationReload", "https://node.meeting.example/presentation/9002.jpg");
            return !page.calls("loadImg").isEmpty();
        });
        assertEquals("loadImg('https://node.meeting.example/presentation/9002.jpg')", page.lastCall("loadImg"));
        page.lastCall("showImage");
    }

    /**
     * Writes a 40 by 30 image filled with one colour to the cache dir as a PNG and returns its
     * path, so each picked item is a real file that can be read and encoded.
     */
    private String picture(String name, int color) throws Exception {
        File file = new File(app.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream, so the file is complete before its path is
        // returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }
}
