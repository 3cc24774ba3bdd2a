/*
 * Launches the system camera app with an ACTION_IMAGE_CAPTURE intent and tells it to write the
 * photo into a new timestamped .jpg file under a given directory. takePhoto first checks
 * isCameraAvailable, then createImageFile sets the shared imageFile field. The caller reads that
 * field back with getImageFile once the launched activity returns; a toast is shown when no camera
 * app or no file is available.
 */
package com.mimedex.hxxt.util;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mimedex.hxxt.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CameraCapture {
	/**
	 * 从相册勾选图片的请求码
	 * */
	public static final int REQUEST_PICK_IMAGE = 0x1111;
	/**
	 * 使用照相机拍照的请求码
	 * */
	public static final int REQUEST_CAPTURE_IMAGE = 0x1112;
	
	/**
	 * 拍照生成图片文件的后缀名
	 * */
	public static final String IMAGE_SUFFIX = ".jpg";
	/**
	 * 拍照生成图片文件名的生成格式
	 * */
	private static final String DATE_FORMAT_PATTERN  = "yyyy_MM_dd_HH_mm_ss";
	/**
	 * Target of the current capture; it is null before any takePhoto, and also after the directory
	 * was null or the file could not be created.
	 */
	private File imageFile;
	private Activity activity;
	private File directory;

	/**
	 * When this is non-null, the capture is started from the fragment instead of the activity, so
	 * the fragment receives the result.
	 */
	private Fragment fragment;
	
	
	public CameraCapture(Activity activity,Fragment fragment,File directory) {
		super();
		this.activity = activity;
		this.directory = directory;
		this.fragment = fragment;
	}



	public CameraCapture(Activity activity, File directory) {
		super();
		this.activity = activity;
		this.directory = directory;
	}



	/** 调用系统相机拍照 */
	public void takePhoto(){
		if (isCameraAvailable()) { //系统中有照相部件		
			createImageFile();
			// createImageFile leaves imageFile null on failure, so no intent is sent without a
			// file to write to.
			if(imageFile == null){
				Toast.makeText(activity, R.string.camera_open_error,Toast.LENGTH_SHORT).show();
				return ;
			}
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera app save the full image into imageFile instead of
			// returning a thumbnail.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			if(fragment != null){
				fragment.startActivityForResult(intent, REQUEST_PICK_IMAGE);
			}else{
				activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
			}		
		}else{
			Toast.makeText(activity, R.string.camera_open_error, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	/**
	 * 创建目标文件名 </br>
	 * 创建目标文件夹 <br>
	 */
	

	private void createImageFile(){

		if(directory!=null){
			if(!directory.exists()){
				directory.mkdirs();
			}

			// Names follow yyyy_MM_dd_HH_mm_ss, so two captures in the same second map to the same
			// file, which the exists check below deletes and recreates empty.
			SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT_PATTERN);
			String time = df.format(new Date());
			String strImageFile = time + IMAGE_SUFFIX;
			/* 创建目标文件存储空间 */
			imageFile = new File(directory,strImageFile);
			
			if(imageFile.exists()){    	
				imageFile.delete();
			}
			try {
				imageFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
				imageFile = null;
			}
		}else{
			imageFile = null;
			
			Toast.makeText(activity, R.string.not_specify_a_directory, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 查看系统中是否有拍照的部件
	 */
	public boolean isCameraAvailable(){

		PackageManager pm = activity.getPackageManager();
		final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		List<ResolveInfo> list = pm.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}


	public File getImageFile() {
		return imageFile;
	}

	public void setImageFile(File imageFile) {
		this.imageFile = imageFile;
	}
	
	

}
