/*
 * Recursive delete and parent-creating mkdir for java.io.File, with their failures ignored.
 */
package com.ixsanor.apps.zoo.mi.util;

import java.io.File;

public class FileUtil {
	/** 删除文件或文件夹(含其内容) */
	public static void deleteFile(File file) {
		if (!file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, which ends the recursion. Children go first
		// because a directory can only be deleted once it is empty.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		file.delete();
	}

	/** 创建文件夹(含上级) */
	public static void createDir(File dir) {
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
