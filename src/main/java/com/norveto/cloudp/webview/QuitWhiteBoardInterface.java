/*
 * Single-method listener that receives a string payload when the whiteboard closes.
 */
package com.norveto.cloudp.webview;

  //退出白板
 public interface QuitWhiteBoardInterface {
     void onClose(String data);
    }
