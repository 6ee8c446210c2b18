/*
 * An Android service that saves logcat output to a rotating log file. onCreate runs three steps in
 * a fixed order: it builds the log path, kills the logcat processes that "ps logcat" lists, then
 * starts a thread whose run method launches logcat writing to that path. The path is kept in the
 * static mLogPath, so mkLogDir must run before run reads it. The launched process is kept in proc
 * and destroyed in onDestroy. Subclasses can override the size, folder and file-name getters and
 * be started through registerLogService and startService.
 */
package com.norveto.cloudp.app;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * FEATURE: 将logcat log保存到log文件
 */
public class LogService2 extends Service implements Runnable {

    private static final String TAG = "LogService2";
    private static final String PS_CMD = "ps logcat";
    private static final String LOGCAT_CMD = "logcat ";
    private static final String KILL_CMD = "kill";
    //BufferSize = 1024 * 50 = 50kb
    private static final String FILE_SIZE = "51200";
    /**
     * Passed to logcat as the -n value, the number of rotated log files logcat keeps.
     */
    private static final String FILE_COUNT = "2";
    private static final String[] EMPTY_STRING_ARRAY = new String[0];
    private static final String FORMAT = "threadtime";
    //log路径
    public static String mLogPath;
    //log文件folder的名字
    public static final String LOG_FOLDER_NAME = "cloudp";
    //log文件的名字
    public static final String LOG_FILE_NAME = "cloudp.log";
    /**
     * logcat进程
     */
    Process proc = null;

    /**
     * logcat到文件的service
     */
    private static Class<?> registeredLogService = LogService2.class;

    // A Runtime object has methods for dealing with the OS
    private final Runtime mRuntime = Runtime.getRuntime();


    @Override
    public void onCreate() {
        super.onCreate();

        mkLogDir();
        // The kill step runs before startWriteLog, so logcat processes already listed by ps are
        // stopped before this service launches its own.
        killLogcat(queryLogcat());
        startWriteLog();
    }

    @Override
    public void run() {
        // 将logcat log输入到文件里
        if (proc == null) {
            try {
                // buildCmd adds no separators, so each argument carries its own leading space;
                // with the defaults this gives "logcat  -v threadtime -f <mLogPath> -r 51200 -n
                // 2". Runtime.exec(String) splits on whitespace, so the doubled space is harmless.
                String cmd = buildCmd(LOGCAT_CMD, " -v ", FORMAT,
                        " -f ", mLogPath, " -r ", getFileSize(),
                        " -n ", FILE_COUNT);
                // If exec throws, proc stays null and no logcat is running; because proc is
                // checked first, a second run on the same instance does not launch another
                // process.
                proc = mRuntime.exec(cmd);
            } catch (IOException e) {
                Log.e(TAG, "start logcat error: ", e);
            }
        }
    }

    public static void registerLogService(Class<?> serviceClass) {
        // Static, so it changes the class that every later startService call starts, for all
        // callers.
        registeredLogService = serviceClass;
    }

    public static void startService(Context context) {
        context.startService(new Intent(context, registeredLogService));
    }

    private static String[] parseLogCatIds(List<String> processes) {
        if (processes.size() == 0) {
            return EMPTY_STRING_ARRAY;
        }
        Pattern pattern = Pattern.compile("\\s+");
        List<String> logCatIds = new ArrayList<>(processes.size());
        for (String process : processes) {
            String[] fields = pattern.split(process);
            // The second whitespace-separated column of a ps line is taken as the PID; each line
            // must therefore have at least two fields.
            String processId = fields[1];
            logCatIds.add(processId);
        }

        String[] logCatIdsStrings = new String[0];
        // Passing a zero-length array makes toArray allocate a new array of the list's size.
        logCatIdsStrings = logCatIds.toArray(logCatIdsStrings);

        return logCatIdsStrings;
    }

    /**
     * kill log cat process
     */
    private void killLogcat(String[] logCatIds) {
        if (logCatIds.length > 0) {
            // For IDs {"1234", "5678"} this builds "kill 1234 5678".
            String killCmd = buildKillCmd(logCatIds);
            try {
                Process process = mRuntime.exec(killCmd);
                try {
                    // Waits for kill to finish; an interrupt is ignored and the process is
                    // destroyed either way.
                    process.waitFor();
                } catch (InterruptedException e) {
                }
                process.destroy();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }

    private String[] queryLogcat() {
        Process process = null;
        try {
            process = mRuntime.exec(PS_CMD);

        } catch (IOException e) {
            Log.e(TAG, "Query logcat error: ", e);
        }
        if (process == null) return EMPTY_STRING_ARRAY;
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line;
        List<String> processes = new ArrayList<>();
        // The first line of ps output is its column header and is read and discarded before the
        // rows are collected.
        try {
            // Ignore title line
            in.readLine();
            while ((line = in.readLine()) != null) {
                processes.add(line);
            }
        } catch (IOException e) {
            Log.w(TAG, "parse command line error: ", e);
        } finally {
            // Runs whether or not reading failed, and lines read before a failure are still
            // parsed.
            process.destroy();
            try {
                in.close();
            } catch (IOException e) {
            }
        }
        if (processes.size() == 0) {
            return EMPTY_STRING_ARRAY;
        }
        return parseLogCatIds(processes);
    }

    private static String buildKillCmd(String[] processIds) {
        return buildCmdWithSpace(KILL_CMD, processIds);
    }

    /**
     * Unlike buildCmd, this puts a space before every argument.
     */
    private static String buildCmdWithSpace(String command, String... args) {
        StringBuilder sb = new StringBuilder();
        sb.append(command);
        for (String arg : args) {
            sb.append(' ');
            sb.append(arg);
        }
        return sb.toString();
    }

    private static String buildCmd(String command, String... args) {
        StringBuilder sb = new StringBuilder();
        sb.append(command);
        for (String arg : args) {
            sb.append(arg);
        }
        return sb.toString();
    }

    private void startWriteLog() {
        // Runs run on a new thread, so launching logcat does not happen on the thread that calls
        // onCreate.
        new Thread(this).start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can't bind; the service is used only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (proc != null) {
            proc.destroy();
            // Cleared so a later run on this instance would launch logcat again.
            proc = null;
        }
    }

    //get the size of log file
    protected String getFileSize() {
        return FILE_SIZE;
    }

    protected String getLogFolder() {
        return LOG_FOLDER_NAME;
    }

    //get the log file name
    protected String getLogFileName() {
        return LOG_FILE_NAME;
    }

    private void mkLogDir() {
        File file = new File(getExternalFilesDir(""), getLogFolder());
        if (!file.exists()) {
            file.mkdirs();
        }

        File logFile = new File(file, getLogFileName());
        // Static, so the path set by the latest mkLogDir call is the one every later run uses.
        mLogPath = logFile.getAbsolutePath();
    }

}
