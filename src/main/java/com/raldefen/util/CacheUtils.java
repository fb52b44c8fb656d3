/*
 * Measures and clears an app's stored data. getCacheSize adds up, through the recursive
 * getDirSize, the internal cache directory and, only while external storage is mounted, the
 * external cache directory, then formatSize turns the byte count into text. clearAppData removes
 * the cache, external cache and files directories and then each extra path, all through
 * deleteRecursively, which deletes each directory itself as well as its contents.
 */
package com.raldefen.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除缓存工具类
 *
 */
public class CacheUtils {

	/**
	 * Divides by 1024 until the value drops below 1024, then rounds half-up (mode 4) to two
	 * decimals. Example: 1536 bytes gives 1.5 KB, printed as 1.50KB, while 500 bytes is not
	 * rounded and prints as 500.0Byte.
	 */
	private static String formatSize(double size) {
	    String _return;
        double kiloByte = size/1024;
        if(kiloByte<1) {
            _return = size + "Byte";
        } else {
            double megaByte = kiloByte / 1024;
            if (megaByte < 1) {
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                _return = result1.setScale(2, 4).toPlainString() + "KB";
            } else {
                double gigaByte = megaByte / 1024;
                if (gigaByte < 1) {
                    BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                    _return = result2.setScale(2, 4).toPlainString() + "MB";
                } else {
                    double teraBytes = gigaByte / 1024;
                    if (teraBytes < 1) {
                        BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                        _return = result3.setScale(2, 4).toPlainString() + "GB";
                    } else {
                        BigDecimal result4 = new BigDecimal(teraBytes);
                        _return = result4.setScale(2, 4).toPlainString() + "TB";
                    }
                }
            }
        }
        return _return;
    }

	 /**
     * 获取应用程序缓存大小
     *
     * @param context
     * @return
     */
	public static String getCacheSize(Context context)
	{
	    long fileSize = 0;
		// getDirSize catches its own errors, so a directory it cannot list adds 0; anything thrown
		// here still leaves the partial sum to be formatted.
		try {
			fileSize = getDirSize(context.getCacheDir());
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				fileSize += getDirSize(context.getExternalCacheDir());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return formatSize(fileSize);
	}

	/**
	 * 清除应用程序缓存
	 *
	 * @param context
     */
	public static void clearAppData(Context context, String ...filePaths) {
		// The boolean results are not checked, so later steps run even when earlier deletions
		// fail.
		clearCacheDir(context);
		clearExternalCacheDir(context); //清除外部缓存目录
		clearFilesDir(context);
		if(filePaths!=null) {
			for(String path : filePaths) {
                deleteFilePath(path);
            }
		}
	}

	/**
	 * 删除指定文件目录
	 *
	 */
	private static void deleteFilePath(String filePath){
		deleteRecursively(new File(filePath));
	}

	/**
	 * 递归删除
	 *
	 * @param dir
	 * @return
     */
	private static boolean deleteRecursively(File dir){
		// Children are deleted first because File.delete fails on a non-empty directory; the first
		// child that fails returns false at once, leaving its later siblings and the directory in
		// place.
		if (dir != null) {
			if (dir.isDirectory()) {
				String[] children = dir.list();
				if(children != null && children.length > 0) {
					for (int i = 0; i < children.length; i++) {
						boolean success = deleteRecursively(new File(dir, children[i]));
						if (!success) {
							return false;
						}
					}
				}
			}
			return dir.delete();
		}
		return false;
	}

	private static void clearFilesDir(Context context){
		deleteRecursively(context.getFilesDir());
	}

	/**
	 * 清除cache文件夹下所有东西
	 *
	 * @param context
	 */
	private static void clearCacheDir(Context context) {
		deleteRecursively(context.getCacheDir());
	}

	/**
	 * 清除外部缓存目录
	 *
	 * @param context
	 */
	private static void clearExternalCacheDir(Context context) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			deleteRecursively(context.getExternalCacheDir());
		}
	}



	/**
	 * 获取指定文件夹内所有文件大小的和
	 *
	 * @param file file
	 * @return size
	 * @throws Exception
	 */
	private static long getDirSize(File file) throws Exception {
		// Sums regular file lengths recursively; directories add nothing themselves, and an empty
		// or unlistable directory gives 0.
		long size = 0;
		try {
			File flist[] = file.listFiles();
			if (flist != null && flist.length > 0) {
				for (int i = 0; i < flist.length; i++) {
					if (flist[i].isDirectory()) {
						size = size + getDirSize(flist[i]);
					} else {
						size = size + flist[i].length();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return size;
	}
}
