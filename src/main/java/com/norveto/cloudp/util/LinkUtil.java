package com.norveto.cloudp.util;

/**
 * Gives the link to put in invitations. No link-shortening service is known to the app, so the
 * link comes back unchanged.
 */
public class LinkUtil {

    public static void getShortLink(String url, ShortLinkInterface shortLinkInterface) {
        // Calls back at once on the caller's thread; onFailed is never called from here.
        shortLinkInterface.onSuccess(url);
    }

    public interface ShortLinkInterface {
        void onSuccess(String shortLink);

        void onFailed(Exception e);
    }
}
