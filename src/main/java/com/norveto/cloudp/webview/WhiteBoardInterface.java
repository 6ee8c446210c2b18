/*
 * Listener contract for whiteboard notifications, one method per message, from inquiry and
 * creation through joining and page changes to teardown, each delivered as a single string.
 */
package com.norveto.cloudp.webview;

public interface WhiteBoardInterface {

     void onInquire(String data);
     void onCreateWhiteBoard(String data);
     void onGetLoginInfo(String data);
     void onRegister(String data);
     void onUnRegister(String data);
     void onJoin(String data);
     void onNotify(String data);
     void onUploadFiles(String data);
     void onUpLoadImg(String data);
     void onTerminate(String data);
     void onQuit(String data);
     void onDisconnect(String data);
     void onGotoPage(String data);
}
