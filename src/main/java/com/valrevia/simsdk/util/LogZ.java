/*
 * Routes log messages to logcat and, at higher levels, to a file named by RCC_LOG, based on one
 * process-wide level set by the first getInstance call. The static debug, info, warning and error
 * methods each check mLogLevel, so they print nothing until getInstance runs with a level above 0.
 * File writes go through writrInfo, which opens, writes and closes the file for each message.
 */
package com.valrevia.simsdk.util;

import android.util.Log;

public final class LogZ
{
    private static LogZ  mLogZ      = null;

    private static final String RCC_LOG               = "Rcc.log";

    private static final int LOG_LEVEL_NULL        = 0;

    private static final int LOG_LEVEL_LOGCAT      = 1;

    private static final int LOG_LEVEL_ERRORFILE   = 2;

    private static final int LOG_LEVEL_ALLFILE     = 3;

    /**
     * Starts at 0, so every logging method is silent before getInstance; it becomes nonzero only
     * in the same branch that creates mFileUtil, so the file paths below find mFileUtil set.
     */
    private static       int    mLogLevel = LOG_LEVEL_NULL;

    private static FileUtil mFileUtil;     //日志文件的操作类

    private LogZ()
    {
        mFileUtil = new FileUtil(RCC_LOG);
    }

    /*
     *
     * 获取LogZ的单例，初始化日志的级别
     * logLevel = 1 日志信息会在终端打印出来
     * logLevel = 2 日志信息会把Error日志存入到外部文件中
     * logLevel = 3 日志信息会把全部日志存入到外部文件中
     * logLevel <= 0 产品版本（不会产生日志信息）
     *
     */
    public static LogZ getInstance(int logLevel)
    {
        // Only the first call sets the level; later calls return the same instance and ignore
        // their argument, so BleUtil.onCreate's level 0 takes effect only if it runs first.
        if( null == mLogZ )
        {
            mLogZ = new LogZ();
            mLogLevel = logLevel;
        }
        return mLogZ;
    }

    /*
     * 系統信息打印
     */
    public static void debug(String tag, String info)
    {
        // Tests for exactly 1, so debug output disappears at levels 2 and 3, unlike info and
        // warning.
        if( mLogLevel == LOG_LEVEL_LOGCAT )
        {
            Log.d(tag, info);
        }
    }

    /*
     * 系統信息打印
     */
    public static void info(String tag, String info)
    {
        // Any positive level prints to logcat; only level 3 also writes to the file, as one
        // tab-separated, newline-ended line.
        if( mLogLevel > LOG_LEVEL_NULL )
        {
            Log.i(tag, info);
            if( mLogLevel == LOG_LEVEL_ALLFILE )
            {
                StringBuilder mTag = new StringBuilder();
                mTag.append(tag);
                mTag.append("\t");
                mTag.append(info);
                mTag.append("\n");
                writrInfo(mTag.toString());
            }
        }
    }

    /*
     * 系統警告信息打印
     */
    public static void warning(String tag, String info)
    {
        if( mLogLevel > LOG_LEVEL_NULL )
        {
            Log.w(tag, info);
            if( mLogLevel == LOG_LEVEL_ALLFILE )
            {
                StringBuilder mTag = new StringBuilder();
                mTag.append(tag);
                mTag.append("\t");
                mTag.append(info);
                mTag.append("\n");
                writrInfo(mTag.toString());
            }
        }
    }

    /*
     * 系統錯誤信息打印
     */
    public static void error(String tag, String info)
    {
        if( mLogLevel > LOG_LEVEL_NULL )
        {
            Log.e(tag, info);
            // Errors reach the file from level 2, one level earlier than info and warning.
            if( mLogLevel >= LOG_LEVEL_ERRORFILE )
            {
                StringBuilder mTag = new StringBuilder();
                mTag.append(tag);
                mTag.append("\t");
                mTag.append(info);
                mTag.append("\n");
                writrInfo(mTag.toString());
            }
        }
    }

    /*
     * 把日志信息写入到本地文件中
     */
    public static void writrInfo(String mInfo)
    {
        // Reopens the file for every message; mFileUtil exists only after getInstance has built
        // the singleton.
        mFileUtil.openFile();
        mFileUtil.writeFile(mInfo);
        mFileUtil.closeFile();
    }

    /*
     * 日志以Hex16进制的形式打印出来
     */
    public static void printHexByte(String tag, byte[] printByte)
    {
        String mByteStr = "";
        try
        {
            for( int liv_Count = 0;liv_Count < printByte.length;liv_Count++ )
            {
                // %02X prints each byte as two uppercase hex digits and a negative byte as its
                // unsigned value, so {0x0A, (byte) 0xFF} becomes "0A FF ".
                mByteStr += String.format("%02X", printByte[liv_Count]) + " ";
            }
            info(tag, mByteStr);
        }
        catch( Exception e )
        {
            // A null array throws inside the try and is reported through error instead.
            e.printStackTrace();
            error(tag, "write Hex Byte error");
        }
    }
}
