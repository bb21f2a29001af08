package com.es.tjl.util.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
	
	/** buffer size */
	private static final int BUFFER_SIZE = 1024*1024;
	
	/**
     * Packs a collection of files in a Zip archive file
     *
     * @param files The collection of files to pack in zip file
     * @param destZipFile Archive file.
     * @throws java.io.IOException when fails
     */
	public static void zipFiles(Collection<File> files, File destZipFile) throws IOException {  
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(destZipFile), BUFFER_SIZE));  

        try {
        for (File file : files) {
        	// Each given file becomes an entry at the archive root, and a directory's files go
        	// below its name.
        	addToZip(file, zos, "");
        }
        } finally {
        zos.close(); 
        }
	}
	
    /**
     * Packs a collection of files in a Zip archive file with comment
     *
     * @param files The collection of files to pack in zip file
     * @param destZipFile Archive file.
     * @param zipComment 
     * @throws IOException when fails
     */  
    public static void zipFilesWithComment(Collection<File> files, File destZipFile, String zipComment) throws IOException {  
        ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(destZipFile), BUFFER_SIZE));  

        try {
        for (File file : files) {
        	addToZip(file, zos, "");
        }

        // The comment is set before close because ZipOutputStream writes it with the central
        // directory when the stream finishes.
        zos.setComment(zipComment);
        } finally {
        zos.close(); 
        }
    }

    /**
     * Decompattes all entries in the provided input file
     * to a provided destination.
     *
     * @param srcFile
     *          source archive containing the files to decompress
     * @param destDir
     *          destination directory for files
     * @throws IOException when fails
     */
    public static void unzip(File srcFile, String destDir)
            throws IOException {
    	
    	File file = new File(destDir);
		if (!file.exists()) {
			file.mkdirs();
		}
		ZipFile zipFile = new ZipFile(srcFile);
		try {
		Enumeration<?> emu = zipFile.entries();
		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) emu.nextElement();			
			
			// The name as the archive holds it (UTF-8), non-Latin characters included.
			String filepath = destDir + File.separator + entry.getName();
			// An entry whose canonical path falls outside destDir, such as ../x, aborts the whole
			// extraction with an IOException. Entries already written stay on disk.
			File outputFile = resolveEntryFile(destDir, filepath);
			if (entry.isDirectory()) {
				outputFile.mkdirs();
				continue;
			}
			InputStream is = zipFile.getInputStream(entry);
			try {
			if (!outputFile.exists()) {
				File dir = outputFile.getParentFile();
				if (!dir.exists()) {
				    // create any necessary parent dirs of the decompressed dirs/files
					dir.mkdirs();
				}				
				outputFile.createNewFile();
			}
			// An existing file is overwritten from the start.
			OutputStream os = new FileOutputStream(outputFile);
			try {
			byte[] buffer = new byte[BUFFER_SIZE];
			int length;
			while ((length = is.read(buffer)) > 0) {
				os.write(buffer, 0, length);
			}
			} finally {
				os.close();
			}
			} finally {
				is.close();
			}

		}
		} finally {
			zipFile.close();
		}
    }    
    
    /**
     * Decompattes entries in the provided input file matching nameFilter
     * to a provided path.
     *
     * @param srcFile
     *          source archive containing the files to decompress
     * @param destDir
     *          destination directory for files
     * @param nameFilter filename filter
     * @throws IOException when fails
     * @return decompressed files
     */
    public static ArrayList<File> unzipMatching(File srcFile, String destDir, String nameFilter)
    		throws IOException {
    	ArrayList<File> result = new ArrayList<File>();
    	
    	File file = new File(destDir);
		if (!file.exists()) {
			// Only the last path segment is created here, unlike unzip, which uses mkdirs.
			file.mkdir();
		}
		ZipFile zipFile = new ZipFile(srcFile);
		try {
		Enumeration<?> emu = zipFile.entries();
		while (emu.hasMoreElements()) {
			ZipEntry entry = (ZipEntry) emu.nextElement();
			// The filter is a plain substring test on the stored name.
			if (entry.getName().contains(nameFilter)) {
				
				String filepath = destDir + File.separator + entry.getName();
				File outputFile = resolveEntryFile(destDir, filepath);
				if (entry.isDirectory()) {
					outputFile.mkdirs();
					continue;
				}
				InputStream is = zipFile.getInputStream(entry);
				try {

				if (!outputFile.exists()) {
					File dir = outputFile.getParentFile();
					if (!dir.exists()) {
					    // create any necessary parent dirs of the decompressed dirs/files
						dir.mkdirs();
					}				
					outputFile.createNewFile();
				}
				OutputStream os = new FileOutputStream(outputFile);
				try {
				byte[] buffer = new byte[BUFFER_SIZE];
				int length;
				while ((length = is.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				} finally {
					os.close();
				}
				} finally {
					is.close();
				}
				result.add(outputFile);
			}

		}
		} finally {
			zipFile.close();
		}
    	
    	return result;
    }

    /**
     * Returns a list of entry names for the input file
     *
     * @param srcFile
     *          source archive
     * @throws IOException when fails
     * @return All the entry names of the zip file
     */
    public static ArrayList<String> listEntryNames(File srcFile)
    		throws IOException {
    	ArrayList<String> entryNames = new ArrayList<String>();
    	Enumeration<?> entries = entries(srcFile);
    	while (entries.hasMoreElements()) {
    		ZipEntry entry = (ZipEntry)entries.nextElement();
    		entryNames.add(getEntryName(entry));
    	}
    	
    	return entryNames;
    }
    
    /**
     * Returns a list of entries for the input file
     *
     * @param srcFile
     *          source archive
     * @throws IOException when fails
     * @return All the entries of the zip file
     */
    public static Enumeration<?> entries(File srcFile)
    		throws IOException {
    	ZipFile zipFile = new ZipFile(srcFile);
    	
    	try {
    		return Collections.enumeration(Collections.list(zipFile.entries()));
    	} finally {
    		zipFile.close();
    	}
    }

    /**
     * Returns the comment of the specified zip file entry, its GB2312 bytes read as 8859_1.
     * @param ze the specified zip file entry
     * @return the re-encoded entry comment
     * @throws UnsupportedEncodingException 
     */
    public static String getEntryComment(ZipEntry ze) throws UnsupportedEncodingException {
          
    	// ZipEntry.getComment returns null for an entry without a comment, so the entry passed in
    	// must have one.
    	return new String(ze.getComment().getBytes("GB2312"), "8859_1"); 
    }  

    /**
     * Returns the name of the specified zip file entry.
     * @param ze the specified zip file entry
     * @return the entry name
     * @throws UnsupportedEncodingException 
     */
    public static String getEntryName(ZipEntry ze) throws UnsupportedEncodingException {   
        return ze.getName();   
    } 
    
    /**
     * Canonical paths resolve ".." and symlinks. Adding the trailing separator stops a sibling
     * such as /out2/a from passing the prefix test for /out.
     */
    private static File resolveEntryFile(String destDir, String filepath) throws IOException {
    	String basePath = new File(destDir + File.separator).getCanonicalPath();
    	if (!basePath.endsWith(File.separator)) {
    		basePath += File.separator;
    	}
    	File outputFile = new File(filepath);
    	if (!outputFile.getCanonicalPath().startsWith(basePath)) {
    		throw new IOException("Entry is outside of the target dir: " + filepath);
    	}
    	return outputFile;
    }
    
	private static void addToZip(File source, ZipOutputStream zos,
			String path) throws IOException {
		
		// build the entry name; the archive stores it in UTF-8, non-Latin characters included
		String entryName = path + (path.trim().length() == 0 ? "" : File.separator) + source.getName();
        
		// Directories get no entry of their own; only files are stored, so empty directories leave
		// nothing in the archive.
		if (!source.isDirectory()) {

			byte[] buf = new byte[BUFFER_SIZE];
			int readLen = 0;
			BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(source), BUFFER_SIZE);

			// The entry must be opened before its bytes are written and closed before the next
			// putNextEntry.
			try {
			zos.putNextEntry(new ZipEntry(entryName));  
			while ((readLen = bis.read(buf)) != -1) {
				zos.write(buf, 0, readLen);
			}
			} finally {
			bis.close();
			}
			
			zos.flush();
			zos.closeEntry();  

		} else {
			
			File[] files = source.listFiles();
			
			if (files != null) {
				for (File file : files) {
					addToZip(file, zos, entryName);
				}
			}
		}
	}
}
