/*
 * Stores and reads app settings as key-value pairs in one private SharedPreferences file,
 * "cloudp_share_2_0_xml", through static methods that each take a Context. Every method except
 * delShareFile fetches that file anew and keeps it in the shared static field, so no setup call is
 * needed first. Writes go through an editor and commit synchronously. Reads return a fixed
 * fallback when the key is absent, and delShareFile removes the backing XML file from disk by
 * path.
 */
package com.norveto.cloudp.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norveto.cloudp.config.ParamConfig;

import java.io.File;
import java.util.Set;

public class SharedData {
	/**
	 * Holds the preferences object fetched by the most recent call. Every call overwrites it, so
	 * its value only means something within the method that just set it.
	 */
	private static SharedPreferences sp;
	
	/**
	 * 写入bool值
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void addBoolean(Context context, String key, boolean value){
		
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 写入boolean类型数据
		editor.putBoolean(key, value);
		// commit writes to disk before returning, but its boolean result is ignored, so a failed
		// write goes unreported.
		editor.commit();
	}

	public static void addFloat(Context context, String key, float value) {
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	/**
	 * 写入int值
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void addInt(Context context, String key, int value){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 写入int类型数据
		editor.putInt(key, value);
		editor.commit();
	}

	public static void addLong(Context context, String key, long value){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	/**
	 * 写入String
	 * @param context
	 * @param key
	 * @param value
	 */
	public static void addString(Context context, String key, String value){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 写入String类型数据
		editor.putString(key, value);
		editor.commit();

	}


	public static void addStringSet(Context context,String key, Set<String> value){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putStringSet(key, value);
		editor.commit();
	}
	
	/**
	 * 读取bool值
	 * @param context
	 * @param key key值
	 */
	public static boolean readBoolean(Context context, String key){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		// Every key falls back to false when absent except "is_first_start", which falls back to
		// true. A fresh install therefore reads as a first start until false is stored.
		if (ParamConfig.IS_MUTE_AUDIO.equals(key)) {
			return sp.getBoolean(key,false);
		}else if (ParamConfig.IS_MUTE_VIDEO.equals(key)) {
			return sp.getBoolean(key, false);
		}
		else if("is_first_start".equals(key))
		{
			return sp.getBoolean(key,true);
		}
		else if("mic_open".equals(key)||"video_open".equals(key))
		{
			return sp.getBoolean(key, false);
		}

		return sp.getBoolean(key, false);
	}


	/**
	 * 读取int值
	 * @param context
	 * @param key
	 */
	public static int readInt(Context context, String key){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		// A missing key gives -1, so a stored -1 cannot be told apart from no value.
		return sp.getInt(key, -1);
	}

	/**
	 * 读取float值
	 * @param context
	 * @param key
	 */
	public static float readFloat(Context context, String key){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		// A missing key gives -1.0f, as in readInt.
		return sp.getFloat(key, -1);
	}

	public static long readLong(Context context, String key){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		return sp.getLong(key, -1);
	}

	/**
	 * 读取String
	 * @param context
	 * @param key
	 */
	public static String readString(Context context, String key){
		// A null context gives null, while a present context with a missing key gives the empty
		// string.
		if(context != null){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		return sp.getString(key, "");
		}
		return null;
	}

	public static Set<String> readStringSet(Context context, String key){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		// Returns null when the key is absent. Under the Android API, callers must not modify the
		// returned set.
		return sp.getStringSet(key, null);
	}
	
	/**
	 * 删除已保存的值
	 * @param context
	 * @param key
	 */
	public static void delValue(Context context, String key){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 删除SharedPreferences中对应的数据
		editor.remove(key);
		editor.commit();
	}
	
	public static void clear(Context context){
		sp = context.getSharedPreferences("cloudp_share_2_0_xml", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// 删除SharedPreferences中所有的数据
		editor.clear();
		editor.commit();
	}
	
	/**
	 * 删除SharedPreferences文件
	 * @param dirName
	 * @param fileName
	 */
	public static void delShareFile(String dirName, String fileName){
		// dirName is the app's data folder and fileName the preferences name, as given to
		// getSharedPreferences.
		String path = dirName + "/shared_prefs/" + fileName + ".xml";
		File file = new File(path);
		if(file.exists()){
			// The boolean result of delete is ignored, and a missing file is simply skipped.
			file.delete();
		}
	}
	
}
