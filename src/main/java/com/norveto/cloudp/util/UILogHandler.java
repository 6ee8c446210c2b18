/*
 * Routes java.util.logging records to Android's Log under the CLOUDP_UI tag. Each message is
 * prefixed with the last segment of the logger name, so logger "a.b.Net" gives "$Net$ ".
 */
package com.norveto.cloudp.util;

import android.util.Log;

import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Custom handler for the logging system, adapted to use Android logging routines.
 */
public class UILogHandler extends Handler {

    public static final String TAG = "CLOUDP_UI";

    @Override
    public void close() {
    }

    @Override
    public void flush() {
    }

    @Override
    public void publish(LogRecord record) {
        String loggerName = record.getLoggerName();
        if (null == loggerName) {
            loggerName = "";
        } else {
            int lastDotPos = loggerName.lastIndexOf(".");
            if (lastDotPos > 0) {
                loggerName = loggerName.substring(lastDotPos + 1);
            }
        }
        String logstr = "$" + loggerName + "$ " + record.getMessage();
        int logLevel = record.getLevel().intValue();
        // FINE and finer levels go to debug, CONFIG and INFO to info, WARNING to warn and SEVERE
        // to error. Levels above SEVERE are not written, and the raw message is logged without
        // parameter formatting.
        if (logLevel <= Level.FINE.intValue()) {
            Log.d(TAG,logstr,record.getThrown());
        } else if (logLevel <= Level.INFO.intValue()) {
            Log.i(TAG,logstr,record.getThrown());
        } else if (logLevel <= Level.WARNING.intValue()) {
            Log.w(TAG,logstr,record.getThrown());
        } else if (logLevel <= Level.SEVERE.intValue()) {
            Log.e(TAG,logstr,record.getThrown());
        }
    }

}
