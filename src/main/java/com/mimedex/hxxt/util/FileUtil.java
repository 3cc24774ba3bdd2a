/*
 * Finds and creates the app's folders on external storage (the hxxt root, photo and image cache)
 * and does small file jobs: listing, deleting, clearing trees, reading a file into bytes, building
 * an Amr record from a recording, and downloading a splash image. Folder getters create what they
 * return when missing, falling back to null, an empty string or the internal files folder
 * depending on the method. hasSplashFile and downloadSplash agree on one file because both build
 * it from getCachePath plus "splash.2".
 */
package com.mimedex.hxxt.util;

import android.content.Context;
import android.os.Environment;

import com.mimedex.hxxt.AppApplication;
import com.mimedex.hxxt.bean.Amr;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FileUtil {
	/**
	 * Resolved once at class load, so a later storage change does not alter this path.
	 */
	public static String ROOT_DIR = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/hxxt";
	private static final String APP_DIR_NAME = "hxxt";
	private static final String PHOTO_DIR_NAME = "photo";
	public static String IMAGE_SUB_DIR = File.separator+"image";
	public static String TMP_SUB_DIR = File.separator+"tmp";
	/**
	 * 图片缓存文件夹
	 */
	public static String IMAGE_CACHE_DIR_NAME = "image_cache";

	/**
	 * Returns null when external storage is not mounted or the folder cannot be created.
	 */
	public static File getRootDir() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File file = new File(Environment.getExternalStorageDirectory(),
					APP_DIR_NAME);
			return ensureDir(file);
		}
		return null;
	}

	public static File getPhotoDir() {
		File root = getRootDir();
		if (root != null) {
			File file = new File(root, PHOTO_DIR_NAME);
			return ensureDir(file);
		}
		return null;
	}
	
	/**
	 * 获取图片缓存目录
	 * @return
	 */
	public static File getImageCacheDir() {
		// mkdir creates only the last level, and the File is returned whether or not it exists
		// afterwards.
		File file = new File(ROOT_DIR+File.separator+IMAGE_CACHE_DIR_NAME+File.separator);
		if(!file.exists()) {
			file.mkdir();
		}
		return file;
	}

	/**
	 * Null in gives null out; otherwise the folder is returned only if it exists after mkdirs, so
	 * callers test for null instead of calling exists.
	 */
	private static File ensureDir(File file) {
		if (file == null) {
			return null;
		}

		if (!file.exists()) {
			file.mkdirs();
		}
		if (file.exists()) {
			return file;
		} else {
			return null;
		}
	}
	
	/**
	 * 列出文件夹里所有的文件
	 * @param fileDir
	 * @return
	 */
	public static List<File> listFiles(File fileDir) {
		// Unlike the String overload, a missing folder throws here instead of being created; only
		// top-level regular files are kept, and subfolders are not entered.
		if(!fileDir.exists()) {
			throw new RuntimeException("fileDir not exists!");
		}
		List<File> fileList = new ArrayList<File>();
		if(!fileDir.isDirectory()) {
			throw new RuntimeException("fileDir must be a dir!");
		}else {
			File[] files = fileDir.listFiles();
			for(int i = 0;i<files.length;i++) {
				if(files[i].isFile()) {
					fileList.add(files[i]);
				}
			}
		}
		return fileList;
	}
	/**
	 * 列出文件夹里所有的文件
	 * @param path
	 * @return
	 */
	public static List<File> listFiles(String path) {
		File fileDir = new File(path);
		if(!fileDir.exists()) {
			fileDir.mkdirs();
		}
		List<File> fileList = new ArrayList<File>();
		if(!fileDir.isDirectory()) {
			throw new RuntimeException("fileDir must be a dir!");
		}else {
			File[] files = fileDir.listFiles();
			// listFiles gives null on an I/O error, and that null is passed on instead of an empty
			// list.
			if(files == null) {
				fileList = null;
			}else {
				for(int i = 0;i<files.length;i++) {
					if(files[i].isFile()) {
						fileList.add(files[i]);
					}
				}
			}
			
		}
		return fileList;
	}
	/**
	 * 删除文件
	 * @param file
	 */
	public static void deleteFile(File file) {
		// A missing file throws; the result of delete is not checked, so a file that cannot be
		// removed passes silently.
		if(!file.exists()) {
			throw new RuntimeException("file not exists!");
		}else {
			file.delete();
		}
	}
	
	/**
	 * 删除文件
	 * @param path
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		if(!file.exists()) {
			throw new RuntimeException("file not exists!");
		}else {
			file.delete();
		}
	}
	
	/**
	 * 递归删除文件夹里所有的文件
	 * @param fileDir
	 */
	public static void clearDirRecursively(File fileDir) {
		if(fileDir != null) {
			if(!fileDir.isDirectory()) {
				throw new RuntimeException("fileDir must be a dir!");
			}else {
				// Files go at every depth but the folders themselves stay; a null argument does
				// nothing.
				File[] files = fileDir.listFiles();
				if(files != null) {
					for(int i = 0;i<files.length;i++) {
						if(files[i].isFile()) {
							files[i].delete();
						}else {
							clearDirRecursively(files[i]);
						}
					}
				}
			}
		}
	}
	/**
	 * 递归删除所有文件（文件夹保留），指定文件除外
	 * @param fileRootDir  从哪儿开始清除所有文件
	 * @param saveDir 要保留的文件
	 */
	public static void deleteAllExcept(File fileRootDir,File saveDir) {
		if(fileRootDir != null) {
			// A missing root is created, and a root that is a plain file returns at once.
			if(!fileRootDir.exists()) {
				fileRootDir.mkdirs();
			}
			if(!fileRootDir.isDirectory()) {
				return;
			}else {
				File[] files = fileRootDir.listFiles();
				if(files != null) {
					for(int i = 0;i<files.length;i++) {
						// The kept file falls to the else branch, where the recursive call finds
						// it is not a folder and returns, so it survives; folders always recurse.
						if(files[i].isFile() && !files[i].equals(saveDir)) {
							files[i].delete();
						}else {
							deleteAllExcept(files[i],saveDir);
						}
					}
				}
			}
		}
	}
	/**
	 * 判断一个文件夹是否为空文件夹,true为是,false为否
	 * @param fileDir
	 * @return
	 */
	public static boolean isDirEmpty(File fileDir) {
		// A missing folder is created first and so reports true; subfolders count as entries, so a
		// folder holding only an empty subfolder is not empty.
		boolean is = true;
		if(!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File[] files = fileDir.listFiles();
		if(files !=null && files.length !=0) {
			is = false;
		}
		return  is;
	}
	public static boolean hasMultipleFiles(File fileDir) {
		boolean is = false;
		if(!fileDir.exists()) {
			fileDir.mkdirs();
		}
		File[] files = fileDir.listFiles();
		// Counts folders as well as files, e.g. one file plus one subfolder gives true.
		if(files !=null && files.length >= 2) {
			is = true;
		}
		return  is;
	}
	
	
	
	/**
	 * 根据文件创建相关Amr音频信息对象
	 * @param audioFile
	 * @return
	 */
	public static Amr createAmrInfo(File audioFile) {
		if (audioFile == null) {
			return null;
		}
		Amr amrInfo = null;
		int duration = 0;
		// Duration arrives in milliseconds and size in bytes; integer division truncates both,
		// e.g. 2500 ms gives 2 and 1500 bytes gives 1.
		duration = AudioUtil.getMediaDuration(audioFile);
		// A new random id on each call, so the same file gets a different id every time.
		String voiceId = UUID.randomUUID().toString();
		amrInfo = new Amr(voiceId, audioFile.getName(),
				audioFile.getAbsolutePath(), duration / 1000, 0,
				audioFile.length() / 1024);
		return amrInfo;
	}

	/**
	 * 由录音文件路径创建音频信息
	 * @param audioFilePath
	 * @return
	 */
	public static Amr createAmrInfoFromPath(String audioFilePath) {
		File audioFile = new File(audioFilePath);
		return createAmrInfo(audioFile);
	}
	/**
	 * 将一个文件读取为byte[]数组
	 */
	public static byte[] readFileBytes(String fileName) {
		return readFileBytes(new File(fileName));
	}

	public static byte[] readFileBytes(File file) {
		FileInputStream fis = null;
		BufferedInputStream buf = null;
		byte[] data = null;
		
		try {
			fis = new FileInputStream(file);
			buf = new BufferedInputStream(fis);
			// The array is sized from available() and filled by one read call; any exception
			// yields an empty array, so the result is never null.
			data = new byte[buf.available()];
			buf.read(data);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			data = new byte[0];
		} catch (IOException e) {
			e.printStackTrace();
			data = new byte[0];
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (buf != null) {
				try {
					buf.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return data;
	}


	/**
	 * 是否有启动页背景文件
	 * @return
	 */
	public static boolean hasSplashFile(){
		// getCachePath always ends in a separator, so appending the name points inside the cache
		// folder.
		File f = new File(FileUtil.getCachePath(AppApplication.getInstance())+"splash.2");
		if(f.exists()){
			return true;
		}else {
			return false;
		}
	}

	/**
	 * 下载启动页背景文件并保存
	 * @param downLoadUrl
	 */
	public static void downloadSplash(String downLoadUrl){
		if(NetworkUtils.isNetworkAvailable()){
			URL url = null;
			HttpURLConnection connection = null;
			InputStream input = null;
			File splashFile = new File(FileUtil.getCachePath(AppApplication.getInstance()), "splash" + ".2");
			FileOutputStream fileOutputStream = null;
			try{
				url = new URL(downLoadUrl);
				connection = (HttpURLConnection) url.openConnection();
				connection.setConnectTimeout(5000);
				connection.setRequestMethod("GET");
				connection.setDoInput(true);
				// Other response codes never open the file; exceptions are printed and swallowed.
				if(connection.getResponseCode() == 200){
					input = connection.getInputStream();
					fileOutputStream = new FileOutputStream(splashFile);
					int len;
					byte[] buf = new byte[1024];
					while((len = input.read(buf))!=-1){
						fileOutputStream.write(buf, 0, len);
					}
					input.close();
					fileOutputStream.close();
				}
			}catch (Exception e){
				e.printStackTrace();
			}finally {
				if(connection != null){
					connection.disconnect();
				}
				try {
					if(input !=null){
						input.close();
					}
					if(fileOutputStream != null){
						fileOutputStream.close();
					}
				}catch (IOException e){
					e.printStackTrace();
				}
			}
		}
	}

	/******
	 * 缓存文件夹路径
	 * @return
	 */
	public static String getCacheDirPath(){
		// Same folder as getImageCacheDir, but nothing is created: a missing folder gives an empty
		// string.
		File cacheDir = new File(ROOT_DIR+File.separator+IMAGE_CACHE_DIR_NAME+File.separator);
		if(cacheDir.exists()){
			return cacheDir.getAbsolutePath();
		}else{
			return "";
		}
	}

	/**
	 * 获取图片缓存文件夹路径
	 * @param context
	 * @return
	 */
	public static String getCachePath(Context context) {
		return 	getStorageDirPath(context,IMAGE_CACHE_DIR_NAME,false);
	}

	/**
	 * 获取应用缓存文件夹路径
	 *
	 * @param context
	 * @param storageDirectoryName 缓存文件夹名字
	 * @param preferExternal 为true时不使用外部存储
	 * @return
	 */
	public static String getStorageDirPath(Context context, String storageDirectoryName, boolean preferExternal) {
		// E.g. with external storage mounted and writable, getCachePath gives the external root
		// plus "/image_cache/"; otherwise the internal files folder is the base.
		boolean externalStorageEnabled = !preferExternal;

		String storageDirPath = "";
		if (externalStorageEnabled && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& Environment.getExternalStorageDirectory().canWrite()) {
			storageDirPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}

		// 外部存储不可用时使用应用内部文件目录
		if (storageDirPath == null || storageDirPath.length() == 0) {
			File internalFile = context.getFilesDir();
			storageDirPath = internalFile.getAbsolutePath();
		}

		String path = storageDirPath + File.separator + storageDirectoryName;
		File fileThing = new File(path);
		if (!fileThing.exists()) {
			fileThing.mkdirs();
		}
		String ret = fileThing.getAbsolutePath();
		// The trailing separator lets callers append a bare file name, as hasSplashFile does.
		if (!ret.endsWith(File.separator)){
			ret += File.separator;
		}
		return ret;
	}
}
