/*
 * Tencent X5 WebView implementing the app's `IWebView` calls. Settings come from `WebViewManager`.
 * The web client logs page events and, after a page loads, runs `fetchPexRTCSource` with the
 * manager's fetch host. It decides SSL errors by comparing a SHA-256 digest of the server
 * certificate with one kept in `SharedData`. The chrome client grants every resource a page asks
 * for. `destroyWebview` detaches and tears the view down and sets the flag returned by
 * `isDestroy`.
 */
package com.norveto.cloudp.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.norveto.cloudp.util.SharedData;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.Arrays;

/**
 * PexView on the Tencent X5 WebView.
 */
public class X5WebView extends WebView implements IWebView {

    public final String TAG = this.getClass().getSimpleName();
    private WebViewManager manager = WebViewManager.getInstance();
    /**
     * Set only by `destroyWebview`, so callers can tell a torn-down view from a live one.
     */
    private boolean isDestroy = false;

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean back() {
        // Always false, so this view never handles a back press itself.
        return false;
    }

    @Override
    public void initWebClient() {
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d(TAG, "shouldOverrideUrlLoading:" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e(TAG, "init onPageFinished");
                // With fetch host h the script run is fetchPexRTCSource('h'). With no host no
                // script is run.
                if (manager.getFetchHost() != null) {
                    view.evaluateJavascript("fetchPexRTCSource(" + (manager.getFetchHost() != null ? "'" + manager.getFetchHost() + "'" : "") + ")", null);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "init onPageStarted");
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                Log.e(TAG, "onReceivedError:" + error);
                // The certificate is read back as X.509 bytes from the bundle that
                // `SslCertificate.saveState` fills.
                SslCertificate sslCert = error.getCertificate();
                Bundle bundle = SslCertificate.saveState(sslCert);
                byte[] bytes = bundle.getByteArray("x509-certificate");
                String outStr = null;
                String publicKey = null;
                try {
                    CertificateFactory cf = CertificateFactory.getInstance("X.509");
                    Certificate ca = cf.generateCertificate(new ByteArrayInputStream(bytes));
                    // Digest of the whole encoded certificate, not only its key, so any change to
                    // the certificate gives a different value.
                    byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(ca.getEncoded());
                    Log.e(TAG, "Key = " + Arrays.toString(keyBytes));
                    // The digest bytes, decoded as UTF-8 text, are the value that gets stored and
                    // compared.
                    outStr = new String(keyBytes, "UTF-8");
                    // The first certificate that fails validation is stored under this key and
                    // accepted. Later errors proceed only if the digest matches that stored value.
                    publicKey = SharedData.readString(view.getContext(), "KEY_PEXIP_CERTIFICATE");
                    // Pin the certificate on first use; afterwards only the pinned one is accepted
                    if (TextUtils.isEmpty(publicKey)) {
                        SharedData.addString(view.getContext(), "KEY_PEXIP_CERTIFICATE", outStr);
                        publicKey = outStr;
                    }
                } catch (NoSuchAlgorithmException localNoSuchAlgorithmException) {
                    localNoSuchAlgorithmException.printStackTrace();
                } catch (CertificateException localCertificateException) {
                    localCertificateException.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // If parsing or hashing throws, `outStr` stays null and the load is cancelled,
                // even when a digest is already stored.
                if (!TextUtils.isEmpty(publicKey) && publicKey.equals(outStr)) {
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                Log.e(TAG, "onReceivedError:" + error.getErrorCode() + "," + error.getDescription());
                super.onReceivedError(view, request, error);
            }
        });
    }

    @Override
    public void initChromeWebClient(ProgressBar progressBar) {
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants all requested resources, such as camera or microphone, without asking the
                // user.
                request.grant(request.getResources());
            }

            @Override
            public void onPermissionRequestCanceled(PermissionRequest request) {
                super.onPermissionRequestCanceled(request);
            }
        });
    }

    @Override
    public void initConfigWebSetting(Activity activity) {
        // All WebView settings are applied by the shared manager.
        manager.setupWebView(this);
    }

    @Override
    public void initDownloadListener(Activity activity) {

    }

    @SuppressLint("JavascriptInterface")
    public void addJsInterface(Object jsInterface, String interfaceName) {
        addJavascriptInterface(jsInterface, interfaceName);
    }

    public void loadMyUrl(String url) {
        loadUrl(url);
    }

    @Override
    public void setOnWebStateChangeListener(OnWebStateChangeListener listener) {

    }

    @Override
    public void destroyWebview() {
        Log.d(TAG, "x5webview destroyWebview:" + this);
        ViewParent parent = this.getParent();
        // Removed from its parent first so the view is off screen before it is destroyed.
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        stopLoading();
        getSettings().setJavaScriptEnabled(false);
        clearHistory();
        clearView();
        removeAllViews();
        destroy();
        // Set last, after `destroy()`, so `isDestroy` reports true only once teardown has run.
        isDestroy = true;
    }

    @Override
    public boolean isDestroy() {
        return isDestroy;
    }
}
