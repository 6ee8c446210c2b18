/*
 * Covers the photo screen as the signed-in user's own and as a contact's. The first test goes from
 * the Me tab to the photo screen, picks the gallery from the menu, and answers the picker with a
 * generated JPEG. It then checks the saved toast, the screen's url, the server's user record, the
 * stored user info, and that the server serves the file. The second test opens a contact's photo
 * and finds no menu.
 */
package com.norveto.cloudp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.norveto.cloudp.R;
import com.norveto.cloudp.util.SharedData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo: one's own changed from the Me tab, a contact's only shown. */
@RunWith(RobolectricTestRunner.class)
public class HeaderImageFragmentTest {

    @Test
    public void aPickedPictureBecomesTheUsersPhoto() throws Exception {
        // The token is kept to read the server's user record after the upload.
        String token = AppSession.loginByPhone("13800000302", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        MainFragment main = (MainFragment) activity.getTopFragment();
        AppSession.clickText(main.getView().findViewById(R.id.bottomBar), activity.getString(R.string.title_mine));
        main.findChildFragment(MineFragment.class).getView().findViewById(R.id.layout_mine_header).performClick();
        AppSession.idle();
        assertTrue(activity.getTopFragment() instanceof HeaderImageFragment);
        HeaderImageFragment image = (HeaderImageFragment) activity.getTopFragment();

        // the menu offers a camera picture or one from the gallery
        View menu = image.getView().findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, menu.getVisibility());
        menu.performClick();
        // The chooser is found by its camera text, then the gallery option is clicked.
        Dialog choose = AppSession.dialogShowing(activity.getString(R.string.take_pic));
        AppSession.clickText(choose.getWindow().getDecorView(), activity.getString(R.string.select_img));

        ShadowActivity.IntentForResult picker;
        // Started activities with no component are skipped until the picker's intent appears or
        // none are left.
        do {
            // (the launcher's permission requests come first)
            picker = shadowOf(activity).getNextStartedActivityForResult();
        } while (picker != null && picker.intent.getComponent() == null);
        assertEquals(ImageGridActivity.class.getName(), picker.intent.getComponent().getClassName());
        // the picker answers with the picture the person chose
        File picture = new File(activity.getCacheDir(), "beach.jpg");
        // A 120×120 blue bitmap is saved as a JPEG at quality 90, so the app has a real file to
        // upload.
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageItem item = new ImageItem(picture.getAbsolutePath());
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // The result code and items extra match what the picker returns.
        shadowOf(activity).receiveResult(picker.intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));

        // The save toast marks the end of the upload and the update.
        AppSession.waitUntil("the photo saved", () -> activity.getString(R.string.save_success).equals(ShadowToast.getTextOfLatestToast()));
        String path = "/public/userAvatar/10302-avatar.jpg";
        // The screen's url is the server host joined with the stored path.
        assertEquals("https://api.sample.example" + path, image.url.get());
        assertEquals(path, AppSession.userInfo(token).getJSONObject("data").getString("avatar"));
        // The stored user info is written after the toast, so the test waits for it before parsing
        // it to compare the avatar exactly.
        AppSession.waitUntil("the stored user info", () -> SharedData.readString(activity, "userInfo").contains("10302-avatar.jpg"));
        assertEquals(path, new JSONObject(SharedData.readString(activity, "userInfo")).getString("avatar"));
        // the server keeps the uploaded picture at that path
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(
                new Request.Builder().url("https://api.sample.example" + path).build()).execute()) {
            // A plain OkHttp request checks that the server returns non-empty bytes at that path.
            assertEquals(200, served.code());
            assertTrue(served.body().bytes().length > 0);
        }
    }

    @Test
    public void aContactsPhotoIsOnlyShown() throws Exception {
        AppSession.login("zhangwei@harborlights.example", "abc123");
        MainFragmentationActivity activity = AppSession.launch();
        MainFragment main = (MainFragment) activity.getTopFragment();
        AppSession.clickText(main.getView().findViewById(R.id.bottomBar), activity.getString(R.string.title_contact));
        View contacts = main.findChildFragment(com.norveto.cloudp.contacts.ContactsFragment.class).getView();
        // The address book loads asynchronously, so the test waits until the contact's name shows.
        AppSession.waitUntil("the address book", () -> AppSession.findText(contacts, "李娜") != null);
        AppSession.clickText(contacts, "李娜");
        AppSession.idle();
        ((com.norveto.cloudp.contacts.ContactsDetailFragment) activity.getTopFragment()).getView()
                .findViewById(R.id.iv_header).performClick();
        AppSession.idle();

        assertTrue(activity.getTopFragment() instanceof HeaderImageFragment);
        View menu = ((HeaderImageFragment) activity.getTopFragment()).getView().findViewById(R.id.iv_right);
        // The menu is gone for a contact; performClick still runs any listener, so the null check
        // proves the click opens no chooser.
        assertEquals(View.GONE, menu.getVisibility());
        menu.performClick();
        assertNull(AppSession.dialogShowing(activity.getString(R.string.take_pic)));
    }
}
