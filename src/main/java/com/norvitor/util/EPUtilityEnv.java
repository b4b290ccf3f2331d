/*
 * Supplies line-ending and tab constants, picks the line ending for the running system from
 * os.name, and reads an environment variable by running a shell echo and capturing its first line
 * of output. The two main methods are standalone test runs.
 */
package com.norvitor.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Properties;

public class EPUtilityEnv implements Serializable
{
	public static String Return_0D0A = "\r\n";
	public static String Return_0A = "\n";
	public static String Tab_Value = "\t";
	public static String Operation_Unix = "UNIX";
	public static String Operation_Windwos = "WINDOWS";

	public static String getReturn0D0A()
	{
		return Return_0D0A;
	}

	public static String getReturn0A()
	{
		return Return_0A;
	}

	public static String getTab()
	{
		return Tab_Value;
	}

	/**
	 * A missing os.name defaults to a Windows name, so CRLF is returned; any name not containing
	 * WINDOWS gives LF.
	 */
	public static String getEnvReturn()
	{
		Properties prop = System.getProperties();
		String osname = prop.getProperty("os.name", "WINDOWS")
				.toUpperCase();
		int point = osname.indexOf("WINDOWS");
		if (point == -1)
			return Return_0A;
		return Return_0D0A;
	}

	/**
	 * A '/' file separator selects sh, anything else cmd. Only one read of at most 200 bytes is
	 * taken and cut at the first carriage return or line feed found past position 0; no output or
	 * any exception returns value.
	 */
	public static String getEnv(String env, String value)
	{
		try
		{
			Properties prop = System.getProperties();
			Process pp;
			if (prop.getProperty("file.separator").equals("/"))
			{
				String[] ss =
				{ "sh", "-c", "echo $" + env };
				pp = Runtime.getRuntime().exec(ss);
			}
			else
			{
				String s = "cmd /C echo %" + env + "%";
				pp = Runtime.getRuntime().exec(s);
			}
			InputStream out = pp.getInputStream();
			byte[] b = new byte[200];
			int t = out.read(b);
			pp.destroy();
			if (t > 0)
			{
				String s = new String(b, 0, t);
				t = s.indexOf('\r');
				int t1 = s.indexOf('\n');
				if (t > 0 || t1 > 0)
				{
					if (t <= 0)
						t = t1;
					s = s.substring(0, t);
				}
				return s;
			}
		}
		catch (Exception e)
		{
		}
		return value;
	}


	/**
	 * Lists system properties, reads up to 4096 bytes of a fixed file as UTF-8, and writes the
	 * trimmed text through EPUtilityFile.
	 */
	public static void main1(String[] argv)
	{
		try
		{
			Properties prop = System.getProperties();
			
			prop.list(System.out);
			FileInputStream in = new FileInputStream(new File("d:\\gjszyz4.txt"));
			byte[] data = new byte[4096];
			int len = in.read(data);
			in.close();

			System.out.println("leng = "+len);
			String info = new String(data,"UTF-8").trim();
			System.out.println("info = "+info);

			EPUtilityFile.writeFile(info, "d:\\sample.txt");
		}
		catch (Exception e)
		{
			System.out.println("Failed Decode:" + e.getMessage());
		}

	}


	public static void main(String[] argv)
	{
		
		Properties prop = System.getProperties();
		String osname = prop.getProperty("os.name", "UNIX").toUpperCase();
		System.out.println("OS="+osname);
	}
}
