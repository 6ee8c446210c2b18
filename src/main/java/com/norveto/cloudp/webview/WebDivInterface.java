/*
 * Listener for two page layout events, each carrying a haveOCX flag.
 */
package com.norveto.cloudp.webview;

/**
 * 分享桌面比例变化，图标移动结束
 */
public interface WebDivInterface {
    void onShareResize(boolean haveOCX);

    void onDivMove(boolean haveOCX);
}
