package com.norveto.cloudp;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norveto.cloudp.ui.AppSession;
import com.norveto.cloudp.ui.MainFragmentationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README "Start"), not a test: launches the app's launcher activity in Robolectric as
 * the system does, lets it run for a few seconds against the backend replacement (started by the
 * surefire listener before Robolectric), then prints the texts on screen and draws the screen to
 * target/start.png.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the permissions the launcher asks for, as after the user has allowed them once
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);

        // AppSession.start first puts back the static state a fresh process would have, then
        // builds and resumes the launcher.
        MainFragmentationActivity activity = AppSession.start(null).get();

        // a few seconds of the app's life: frames, and the answers of the backend replacement
        for (int i = 0; i < 60; i++) {
            // idleFor advances the looper's clock and runs what falls due. The sleep gives the
            // HTTP threads real time to answer. 60 rounds of 50 ms make about three seconds of
            // each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }

        View decor = activity.getWindow().getDecorView();
        System.out.println("=== On screen (" + activity.getTopFragment().getClass().getSimpleName() + ") ===");
        printTexts(decor);

        // createBitmap throws on a zero width or height, so the decor must have been laid out by
        // this point.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== Screen drawn to " + png.getAbsolutePath() + " ===");
    }

    private static void printTexts(View view) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Blank texts are left out of the listing.
            if (text != null && text.toString().trim().length() > 0) System.out.println(text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
