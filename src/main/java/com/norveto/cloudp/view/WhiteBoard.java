/*
 * Drives a whiteboard held in a web page. Each public method becomes one
 * WebViewManager.evalECSFunction call whose first argument is a JSMethodConfig name and whose
 * arguments are strings, except in setEditable. createWhiteBoard does nothing until the caller has
 * set isRegist through setRegist(true). unregistWB and qiutWB use isJoinWB, wbOwner and username
 * to choose between quit, terminate and unregister. Images are sent as base64 data URLs, built
 * either from a content Uri or from file paths; for file paths the EXIF rotation is applied first.
 */
package com.norveto.cloudp.view;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.norveto.cloudp.util.GetPathFromUri4kitkat;
import com.norveto.cloudp.util.SharedData;
import com.norveto.cloudp.util.UploadUtil;
import com.norveto.cloudp.webview.JSMethodConfig;
import com.norveto.cloudp.webview.WebViewManager;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteBoard {
    public final String TAG = this.getClass().getSimpleName();
    private String currentContent;
    /**
     * Content kinds for createWhiteBoard. Only SHARE_WB is compared, so any other value,
     * SHARE_IMAGE included, sends the id as slidesId.
     */
    public final static String SHARE_IMAGE = "share_image";
    public final static String SHARE_WB = "share_wb";
    private Context context;
    private String conference;
    private String username;
    /**
     * Set only through setWbOwner and matched against username by substring in qiutWB and
     * isSelfWhiteBoard.
     */
    private String wbOwner;
    private Uri uri;
    /**
     * Element id passed first to create, quit and terminate, so all three address the same page
     * element.
     */
    private final String DIV = "whiteboard-content";

    /**
     * Changed only by the setters, except that createWhiteBoard resets isJoinWB to false.
     */
    private boolean isJoinWB = false;
    private boolean isRegist = false;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setJoinWB(boolean joinWB) {
        isJoinWB = joinWB;
    }

    public boolean isJoinWB() {
        return isJoinWB;
    }

    public boolean isRegist() {
        return isRegist;
    }

    public void setRegist(boolean regist) {
        isRegist = regist;
    }

    public WhiteBoard(Context context) {
        this.context = context;
    }

    /**
     * Keeps the part of the id before the first '@' ("abc@def" gives "abc"; an id without '@'
     * stays whole) and reloads the credentials from SharedData. With no stored username it asks
     * the page for login info; otherwise it sends register with conference, username, password and
     * "prd". An empty id only logs.
     */
    public void registWhiteBorad(String conferenceId) {
        if (TextUtils.isEmpty(conferenceId)) {
            Log.e(TAG, "conference  null");
            return;
        }
        Log.d(TAG, "registWhiteBorad");
        this.conference = conferenceId.split("@")[0];
        // Overwrites any username given earlier through setUsername.
        username = SharedData.readString(context, "username");
        String password = SharedData.readString(context, "password");
        if (TextUtils.isEmpty(username)) {
            WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_GET_LOGIN_INFO);
        } else {
            Log.d(TAG, "username：" + username);
            WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_REGISTER, new String[]{conference, username, password, "prd"});
            Log.d(TAG, "BuildConfig.WHITE_BOARD_ENV :prd");
        }
    }

    public void createWhiteBoard(String content, String url) {
        Log.d(TAG, "createWhiteBoard imageId:" + url);
        // Without a prior setRegist(true) the request is only logged and dropped.
        if (isRegist) {
            // After a new create, unregistWB sends unregister instead of quitting until
            // setJoinWB(true) is called again.
            isJoinWB = false;
            currentContent = content;
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject();
                if (SHARE_WB.equals(content)) {
                    jsonObject.put("imgId", url);
                } else {
                    jsonObject.put("slidesId", url);
                }

                // Every create sends the same two extra keys, giving a payload such as
                // {"imgId":"7","inactiveTimeout":0,"createType":"new"}, passed as a single string.
                jsonObject.put("inactiveTimeout", 0);
                jsonObject.put("createType", "new");
                String jsonStr = jsonObject.toString();
                WebViewManager.getInstance().evalECSFunction(JSMethodConfig.METHOD_CREATEWHITEBOARD, new String[]{DIV, jsonStr});
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "wb is not regist");
        }
    }

    /**
     * Terminates when wbOwner contains username and quits otherwise; an empty wbOwner always
     * quits.
     */
    public void qiutWB() {
        if (TextUtils.isEmpty(wbOwner) || !wbOwner.contains(username)) {
            WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_QUIT, new String[]{DIV});
        } else {
            WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_TERMINATE, new String[]{DIV});
        }
    }

    /**
     * Makes exactly one page call: quit or terminate while joined, unregister otherwise.
     */
    public void unregistWB() {
        if (isJoinWB) {
            qiutWB();
        } else {
            WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_UNREGISTER);
        }
    }

    public void sendImgStream(Uri imageUri) {
        uri = imageUri;
        ContentResolver resolver = context.getContentResolver();

        Bitmap bitmap = UploadUtil.getInstance().getBitmap(resolver, imageUri);
        String picUrl = GetPathFromUri4kitkat.getPath(context, imageUri);
        // The suffix is the text after the last '.', so "/x/pic.png" gives "png". A path with no
        // dot yields the whole path and takes the JPEG branch.
        String suffix = picUrl.substring(picUrl.lastIndexOf(".") + 1);
        String image = null;
        if (suffix.equals("png")) {
            image = "data:image/png;base64," + Bitmap2StrByBase64(bitmap, suffix);
        } else {
            image = "data:image/jpeg;base64," + Bitmap2StrByBase64(bitmap, suffix);
        }
        Log.d(TAG, "image：" + image);
        String fileName = "test.jpg";
        WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_UPLOAD_IMAGE, new String[]{fileName});
    }

    /**
     * Builds a JS array literal of quoted data URLs, one per readable path, such as
     * ['data:image/png;base64,…','data:image/jpeg;base64,…'], and sends it to uploadFiles as one
     * string.
     */
    public void sendImgListStream(List<String> imgPathList){
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < imgPathList.size(); i++) {
            // Each element is preceded by exactly one character, '[' or ',', which is the
            // character the catch removes when that image fails.
            if (i == 0) {
                stringBuilder.append("[");
            } else {
                stringBuilder.append(",");
            }
            String imgPath = imgPathList.get(i);
            Bitmap bitmap = null;
            try {
                bitmap = BitmapFactory.decodeFile(imgPath);
                if (bitmap == null) {
                    throw new IllegalStateException("cannot decode image: " + imgPath);
                }
                // When the file has no orientation tag, the orientation defaults to normal.
                ExifInterface exif = new ExifInterface(imgPath);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                int degrees = 0;
                // Only the three plain rotations set degrees. Mirrored or transposed orientations
                // keep the bitmap as decoded.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degrees = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degrees = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degrees = 270;
                        break;
                }
                if(degrees != 0){
                    // The rotated copy replaces bitmap, and the helper recycles the decoded
                    // original.
                    bitmap = rotateBitmapByDegree(bitmap, degrees);
                }
            } catch (Exception e) {
                // drop the separator appended for this unreadable image
                stringBuilder.deleteCharAt(stringBuilder.length()-1);
                e.printStackTrace();
                continue;
            }
            // A null bitmap from decodeFile is treated as an unreadable image and skipped above.
            String suffix = imgPath.substring(imgPath.lastIndexOf(".") + 1);

            // NO_WRAP base64 holds no quotes or line breaks, so it fits inside single quotes.
            stringBuilder.append("'");
            if (suffix.equals("png")) {
                stringBuilder.append("data:image/png;base64,");
                stringBuilder.append(Bitmap2StrByBase64(bitmap, suffix));
            } else {
                stringBuilder.append("data:image/jpeg;base64,");
                stringBuilder.append(Bitmap2StrByBase64(bitmap, suffix));
            }
            stringBuilder.append("'");
            Log.d(TAG, "image：" + imgPath);
            // The closing bracket is written only while handling the element at the last index.
            if (i == imgPathList.size() - 1) {
                stringBuilder.append("]");
            }
        }
        WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_UPLOAD_FILES, new String[]{stringBuilder.toString()});
    }

    /**
     * Returns a rotated copy and recycles bm when the copy is a new bitmap. If createBitmap throws
     * or returns bm itself, bm comes back unchanged and still usable.
     */
    private Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Bitmap returnBm = null;

        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * Compresses at quality 40 and returns base64 without line breaks. PNG is lossless, so the
     * quality only matters for JPEG. The test is case-sensitive, so "PNG" goes the JPEG way.
     */
    public String Bitmap2StrByBase64(Bitmap bit, String suffix) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        if ("png".equals(suffix)) {
            bit.compress(Bitmap.CompressFormat.PNG, 40, bos);
        } else {
            bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        }
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * Sends the flag as a Boolean array element, unlike the string arrays used elsewhere.
     */
    public void setEditable(boolean editable) {
        Log.d(TAG, "setEditable editable:" + editable);
        WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_EDITABLE, new Boolean[]{editable});
    }

    /**
     * Sends the same fixed "prd" value that registWhiteBorad passes.
     */
    public void setEnv() {
        WebViewManager.getInstance().evalECSFunction(JSMethodConfig.WHITE_BOARD_ENV, new String[]{"prd"});
    }

    /**
     * Substring match, so owner "xaby" matches username "ab"; either value being empty gives
     * false.
     */
    public boolean isSelfWhiteBoard() {
        Log.i(TAG, "isSelfWhiteBoard----wbOwner:" + wbOwner + ",username:" + username);
        if (TextUtils.isEmpty(wbOwner) || TextUtils.isEmpty(username)) {
            return false;
        }
        return wbOwner.contains(username);
    }

    public void setWbOwner(String wbOwner) {
        this.wbOwner = wbOwner;
    }

    public String getDIV() {
        return DIV;
    }
}
