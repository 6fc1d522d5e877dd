/*
 * Static helpers that build absolute paths under the device's storage directories, and that append
 * to or read whole text files relative to the external storage root. writeToFile and readFile both
 * use sdPath, so a name such as "log.txt" resolves to the same file in each. The directory getters
 * only compose path strings and never create the directories. I/O failures are printed and
 * swallowed rather than thrown.
 */
package cn.mivarex.card.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
	/**
	 * Resolved once when the class loads, so a later change of the external storage location is
	 * not picked up.
	 */
	private static String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		public static String getCachePath(Context context){
			// The context argument is not used; the result is always the system download cache
			// directory.
			return Environment.getDownloadCacheDirectory().getAbsolutePath() ;			
		}

		public static void writeToFile(String fileName, String content) {
			FileWriter fw = null ;
			try {
				// 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
				fw = new FileWriter( sdPath+File.separator+fileName, true);
				// Each call adds one line, so content "a" appends "a\n" and repeated calls
				// accumulate in the file.
				fw.write(content+"\n" );
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				// fw stays null when the constructor throws, and then there is nothing to close.
				if (fw!=null) {
					try {
						fw.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

		}

		/**
		 * Returns the whole file as one string, or "" when the file is missing or cannot be read.
		 * The bytes are decoded as a whole with the platform default charset.
		 */
		public static String readFile(String fileName) {
			ByteArrayOutputStream res = new ByteArrayOutputStream();
			File file = new File(sdPath+File.separator+fileName) ;
			  try (FileInputStream fin = new FileInputStream(file)) {
				byte [] buffer = new byte[1024];
				int len = 0;
				// read returns up to 1024 bytes per call and -1 at end of file; only the len bytes
				// actually read are copied.
				while ((len=fin.read(buffer))!=-1) {
					res.write(buffer, 0, len);
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			 // If an IOException occurs mid-read, the bytes already collected are still returned.
			 return res.toString();
		}


		
		/**
		 * 获取手机内部存储器目录
		 * @return
		 */
		public static String getDataDirectory(){
			return Environment.getDataDirectory().getAbsolutePath() ;
		}
		
		/**
		 * 获取外部存储器目录
		 * @return
		 */
		public static   String getExternalStorageDirectory(){
			return Environment.getExternalStorageDirectory().getAbsolutePath() ;
		}
		
		/**
		 * 获取外部存储器/android/data/packageName/cache 目录
		 * @param context
		 * @return
		 */
		public static String getExternalCacheDir(Context context){
			return context.getExternalCacheDir().getAbsolutePath() ;
		}
		
		/**
		 * 获取外部存储器/android/data/packageName/files 目录
		 * @param context
		 * @return
		 */
		public static String getExternalFilesDir(Context context){
			File file = context.getExternalFilesDir(null);
			// getExternalFilesDir returns null when external storage is unavailable, and the
			// fallback then points to a folder directly under the storage root.
			if (file != null) {
				return file.getAbsolutePath() ;
			}else{
				return getExternalStorageDirectory()+ File.separator +"valreviaCardCache";
			}
		}
		
		
		
		/**
		 * 获取外部存储器/android/data/packageName/cache/apk 目录
		 * @param context
		 * @return
		 */
		public static String getCacheApkDir(Context context){
			// Only the path is built here; the apk folder itself is not created.
			return  getExternalCacheDir(context) + File.separator + "apk"  ;
		}
		
		/**
		 * 获取外部存储器/android/data/packageName/cache/image 目录
		 * @param context
		 * @return
		 */
		public static String getCacheImageDir(Context context){
			return getExternalCacheDir(context)  + File.separator + "image"  ;
		}
 
}
