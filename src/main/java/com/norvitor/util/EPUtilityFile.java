/*
 * Wraps java.io file operations in static helpers that catch every exception and report failure
 * through a return value or console output: listing a directory's regular files or subdirectories,
 * moving and renaming with File.renameTo, reading and writing whole files as text or bytes,
 * appending to logs, pruning a directory by name prefix and copying text files. No state is kept
 * between calls, so the methods may be called in any order. Many methods take the directory and
 * the file name separately and join them with File(dir, name).
 */
package com.norvitor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.util.Vector;

public class EPUtilityFile {
	public EPUtilityFile() {
	}

	/**
	 * from a dir get list of files
	 *  
	 */
	public static Vector getFileList(String strDir) {
		// File.list() returns null when strDir is not a readable directory; the resulting
		// NullPointerException lands in the catch, so a bad path yields an empty Vector, not an
		// exception.
		try {
			Vector vc = new Vector();
			File fhome = new File(strDir);
			String[] flist = fhome.list();
			for (int i = 0; i < flist.length; i++) {
				File tf = new File(strDir, flist[i]);
				if (tf.isFile())
					vc.add(flist[i]);
			}
			return vc;
		} catch(Exception e) {
			System.out.println("<EPUtilityFile>getting file list:" + e.getMessage());
			e.printStackTrace();
			return new Vector();
		}
	}

	/**
	 * from a dir get list of directories
	 *  
	 */
	public static Vector getDirList(String strDir) {
		// Lists subdirectories instead of files. Unlike getFileList, any failure here, including a
		// path that is not a directory, returns null, so callers must check for null.
		try {
			Vector vc = new Vector();
			File fhome = new File(strDir);
			String[] flist = fhome.list();
			for (int i = 0; i < flist.length; i++) {
				File tf = new File(strDir, flist[i]);
				if (tf.isDirectory())
					vc.add(flist[i]);
			}
			return vc;
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean moveFile(String strFile, String strFrom, String strTo) {
		try {
			// Identical directories return true without touching the disk, even when the file does
			// not exist.
			if (strFrom.equals(strTo))
				return true;

			File filefrom = new File(strFrom, strFile);
			File fileto = new File(strTo, strFile);
			// renameTo signals failure by returning false, and that value is passed straight to
			// the caller.
			return filefrom.renameTo(fileto);

		} catch (Exception e) {
			System.out.println("can not move :" + e.getMessage());
			return false;
		}
	}

	public static boolean renameFile(String oldFile, String newFile, String fileDir) {
		try {
			// Names are compared after trimming, but the paths below use them untrimmed, so "
			// a.txt" and "a.txt" count as the same name and nothing is renamed.
			if (oldFile.trim().equals(newFile.trim()))
				return true;

			File filefrom = new File(fileDir, oldFile);
			File fileto = new File(fileDir, newFile);
			return filefrom.renameTo(fileto);

		} catch (Exception e) {
			System.out.println("<error>rename file:" + e.getMessage());
			return false;
		}
	}

	public static boolean moveFile(String strFile, String strTo) {
		try {
			// Both arguments are full paths, so this form can also change the file name while
			// moving.
			File filefrom = new File(strFile);
			File fileto = new File(strTo);
			return filefrom.renameTo(fileto);
		} catch (Exception e) {
			System.out.println("can not move :" + e.getMessage());
			return false;
		}
	}

	/**
	 * Decodes with the platform default charset and builds the result by concatenating 512-char
	 * chunks. The loop stops at the first read that returns fewer than 512 chars, and -1 at end of
	 * file also counts. Any I/O error gives "", the same result as an empty file.
	 */
	private static String readFile(File ff) {
		try {
			FileReader fd = new FileReader(ff);
			boolean ok = true;
			String rtn = "";

			while (ok) {
				char[] chs = new char[512];
				int len = fd.read(chs, 0, 512);
				if (len > 0) {
					String ts = new String(chs, 0, len);
					rtn = rtn + ts;
				}
				if (len < 512) {
					ok = false;
				}
			}
			fd.close();
			return rtn;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Copies characters, not bytes, so the text passes through the default charset both ways. It
	 * returns "" on success and the error message on failure.
	 */
	public static String copyFile(String filename, String fromdir, String todir) {
		try {
			File src = new File(fromdir, filename);
			File dst = new File(todir, filename);
			FileReader fsrc = new FileReader(src);
			FileWriter fdst = new FileWriter(dst);

			// A fresh 4096-char buffer is filled on each pass until read returns -1, and only the
			// len chars actually read are written.
			while (true) {
				char[] chs = new char[1024 * 4];
				int len = fsrc.read(chs, 0, 1024 * 4);
				if (len == -1) {
					break;
				} else {
					fdst.write(chs, 0, len);
				}
			}
			fsrc.close();
			fdst.close();
			return "";
		} catch (Exception e) {
			System.out.print("<error><EPUtilityFile>copying file:" + e.getMessage());
			return "<error><EPUtilityFile>copying file:" + e.getMessage();
		}
	}

	public static String readFile(String strFile) {
		try {
			File ff = new File(strFile);

			// A directory, a missing file and an empty file all come back as "", so callers cannot
			// tell them apart.
			if (ff.isDirectory())
				return "";
			return readFile(ff);
		} catch (Exception e) {
			return "";
		}
	}

	public static String readFile(String strFile, String strDir) {
		try {
			File ff = new File(strDir, strFile);
			if (ff.isDirectory())
				return "";
			return readFile(ff);
		} catch (Exception e) {
			System.out.print("<error><EPUtilityFile>reading file:" + e.getMessage());
			return "";
		}
	}

	public static String getFullPath(String strFile, String strDir) {
		try {
			File ff = new File(strDir, strFile);
			// A relative strDir is resolved against the JVM working directory.
			return ff.getAbsolutePath();
		} catch (Exception e) {
			System.out.print("<error><EPUtilityFile>getting full path:" + e.getMessage());
			return "";
		}
	}

	public static boolean writeFile(String str, String strFile) {
		try {
			File ff = new File(strFile);
			char[] md = str.toCharArray();
			// FileWriter truncates an existing file and encodes with the platform default charset.
			FileWriter fw = new FileWriter(ff);
			fw.write(str);
			fw.close();
			return true;

		} catch (Exception e) {
			return false;
		}
	}
	
	public static boolean writeFile(byte[] info, String strFile) {
		try {
			// Overwrites strFile with exactly the given bytes, with no charset involved.
			FileOutputStream out = new FileOutputStream(new File(strFile));			
			out.write(info);		
			out.close();
			return true;

		} catch (Exception e) {
			return false;
		}
	}
	
	public static boolean writeFile(byte[] info, String strFile, String strDir) {
		try {
			FileOutputStream out = new FileOutputStream(new File(strDir, strFile));
			out.write(info);		
			out.close();
			return true;

		} catch (Exception e) {
			return false;
		}
	}
	
	public static boolean readByteFile(String strFile) {
		try {
			File file = new File(strFile);
			
			// The long length is narrowed to int and the bytes are read into a local buffer. The
			// result only says whether the file could be opened and read without an exception.
			int len = (new Long(file.length())).intValue();	
			byte[] info = new byte[len];
			
			FileInputStream in = new FileInputStream(new File(strFile));
			in.read(info);
					
			in.close();
			return true;

		} catch (Exception e) {
			return false;
		}
	}

	public static boolean writeFile(String str, String strFile, String strDir) {
		try {
			FileOutputStream out = new FileOutputStream(new File(strDir, strFile));
			// Encodes with the platform default charset, like the two-argument text form, but
			// writes through a byte stream.
			out.write(str.getBytes());
			out.close();
			return true;

		} catch (Exception e) {
			System.out.println("can not write file:" + e.getMessage());
			return false;
		}
	}

	public static void appendFile(String strDir, String strFile, String strLog) {
		try {
			File file = new File(strDir, strFile);
			// A missing file is created first, and seeking to the current length makes each write
			// land after the existing content. No line separator is added, so strLog must carry
			// its own.
			if (!file.exists())
				file.createNewFile();

			RandomAccessFile rf1 = new RandomAccessFile(file, "rw");
			rf1.seek(rf1.length());
			rf1.write(strLog.getBytes());

			rf1.close();

		} catch (Exception e) {
			System.out.println("can not append file " + strFile + " in " + strDir + " :" + e.getMessage());
			e.printStackTrace();
		}
	}

	public static void appendFile(String strFile, String strLog) {
		try {
			File file = new File(strFile);
			if (!file.exists())
				file.createNewFile();

			RandomAccessFile rf1 = new RandomAccessFile(file, "rw");
			rf1.seek(rf1.length());
			rf1.write(strLog.getBytes());
			rf1.close();

		} catch (Exception e) {
			System.out.println("can not append file:" + strFile + ":" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Deletes regular files in strDir whose name does not start with fileName, ignoring case.
	 * Subdirectories stay.
	 */
	public static void delAllFile(String strDir, String fileName) {
		try {
			File fhome = new File(strDir);
			String[] flist = fhome.list();
			for (int i = 0; i < flist.length; i++) {
				File tf = new File(strDir, flist[i]);
				String fn = tf.getName();
				// An empty fileName matches every name, because regionMatches with length 0 is
				// true, so nothing is deleted. Example: fileName "log" keeps "LOG_1.txt" and
				// deletes "data.txt".
				if (tf.isFile() && !fn.regionMatches(true, 0, fileName, 0, fileName.length())) {
					tf.delete();
				}
			}
		} catch (Exception e) {
			System.out.println("<EPUtilityFile>getting file list:" + e.getMessage());
			e.printStackTrace();
		}
	}

	public static String readJSPFile(String strFile) {
		try{
			File file = new File(strFile);				
			int len = (new Long(file.length())).intValue();	
			byte[] info = new byte[len];
			
			FileInputStream in = new FileInputStream(new File(strFile));
			in.read(info);
					
			in.close();
			
			// Unlike readFile, the bytes are decoded as UTF-8 regardless of the platform charset.
			return new String(info,"UTF-8");						
		}
		catch (Exception e){
			e.printStackTrace();
			return "";
		}			
	}
	
	/**
	 * Prints the PATH environment variable and the parsed value 0 to standard output.
	 */
	public static void main(String[] args) {
		System.out.println(System.getenv("PATH"));
		System.out.println(Integer.parseInt("0"));
	}
}
