package com.es.tjl.util.file;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public class FileUtils {

	/**
	 * Iterate all files under search path and print their absolute paths
	 * 
	 * @param strPath search file path
	 * @return the directory work list, empty once the traversal has finished
	 */
	public static LinkedList<File> listAllFiles(String strPath) {
		/** directories still to be visited */
		LinkedList<File> listResult = new LinkedList<File>();
		
		File dir = new File(strPath);
		// strPath must name a listable directory. listFiles returns null otherwise, and only the
		// nested listings below are checked for null.
		File file[] = dir.listFiles();
		for (int i = 0; i < file.length; i++) {
			if (file[i].isDirectory()) {
				listResult.add(file[i]);
			}
			else {
				System.out.println(file[i].getAbsolutePath());
			}
		}
		File tmp;
		// Breadth-first walk. Directories are queued and taken from the front, so files print
		// level by level.
		while (!listResult.isEmpty()) {
			tmp = listResult.removeFirst();
			if (tmp.isDirectory()) {
				file = tmp.listFiles();
				if (file == null)
					continue;
				for (int i = 0; i < file.length; i++) {
					if (file[i].isDirectory()) {
						listResult.add(file[i]);
					}
					else {
						System.out.println(file[i].getAbsolutePath());
					}
				}
			}
			else {
				System.out.println(tmp.getAbsolutePath());
			}
		}

		return listResult;
	}
	/**
	 * Iterate all txt files under search path
	 * 
	 * @param strPath search file path
	 * @return all txt files in the search path
	 */
	public static ArrayList<File> listTxtFiles(String strPath) {
		
		/** all the files under strPath */
	  	ArrayList<File> result = collectTxtFiles(strPath);
	   
		return result;
	}
	
	/**
	 * collect txt files from the path
	 * 
	 * @param strPath search file path
	 * 
	 * @return all txt files in the search path, or null if the path cannot be listed
	 */
	private static ArrayList<File> collectTxtFiles(String strPath) {
		
		ArrayList<File> result = new ArrayList<File>();

		File dir = new File(strPath);
		File file[] = dir.listFiles();
		
		// An unlistable path gives null. Recursive calls skip such a subdirectory, but for the top
		// path the null goes back to listTxtFiles.
		if (file == null) {
			return null;
		}

		for (int i = 0; i < file.length; i++) {
			if (file[i].isDirectory()) {
				ArrayList<File> listResult = collectTxtFiles(file[i].getAbsolutePath());
				
				if (listResult != null) {
					if(listResult.size() > 0) {
						result.addAll(listResult);
					}
				}
			}
			else {
				// keep only files whose name ends with "txt"
				if (file[i].getName().toLowerCase().endsWith("txt")) {
					result.add(file[i]);	
				}
			}
		}

		return result;
	}
	
	/**
     * recursively delete directory and the child files
     * @param file
     */
    public static void deleteRecursively(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory. Failed
        // deletes are ignored, and paths that are neither file nor directory are left alone.
        if (file.isFile()) {
            file.delete();
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
            	for (File child : files) {
                    deleteRecursively(child);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }
    
    /**
     * delete path and the child files
     * @param path
     */
    public static void deletePath(String path) {
        File rootPath = new File(path);
        if (rootPath != null)
            deleteRecursively(rootPath);
    }
}
