/*
 * Wraps one file under the external storage directory plus GlobalUtil.DEFAULT_PATH. Writing
 * follows the order openFile, then writeFile any number of times, then closeFile: openFile creates
 * missing folders and opens the file for appending, and writeFile writes and flushes each string
 * at once. readFile works apart from the writer and returns the whole file. Outside that order,
 * writeFile meets a null writer, and its catch prints the trace instead of failing.
 */
package com.valrevia.simsdk.util;

import android.os.Environment;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

/*
 * 外部存储器DEFAULT_PATH目录下的文件：日志、UUID
 */
public final class FileUtil
{
    private File       mFile;

    private FileWriter mWriter;

    public FileUtil(String fileName)
    {
        mFile = new File(Environment.getExternalStorageDirectory() + GlobalUtil.DEFAULT_PATH, fileName);
    }

    /*
     * 以追加形式打开文件
     */
    public void openFile()
    {
        try
        {
            // The result of mkdirs is ignored; if the folder still cannot be made, the FileWriter
            // constructor throws and is caught below.
            mFile.getParentFile().mkdirs();
            mWriter = new FileWriter(mFile, true);
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
    }

    public void writeFile(String info)
    {
        try
        {
            mWriter.write(info);
            mWriter.flush();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }

    public void closeFile()
    {
        try
        {
            mWriter.close();
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        // The writer is cleared even when close throws, so writing again needs another openFile.
        mWriter = null;
    }

    /*
     * 读取整个文件，文件不存在或为空时返回null
     */
    public String readFile()
    {
        if( !mFile.exists() || mFile.length() == 0 )
        {
            return null;
        }
        try( DataInputStream mInput = new DataInputStream(new FileInputStream(mFile)) )
        {
            // The buffer is sized from the length checked above, so readFully throws EOFException
            // if the file shrank in between.
            byte[] mBytes = new byte[(int)mFile.length()];
            mInput.readFully(mBytes);
            return new String(mBytes, "UTF-8");
        }
        catch( IOException e )
        {
            e.printStackTrace();
            return null;
        }
    }
}
