/*
 * Stand-in for the native library win32com of the Windows serial port driver. The modem classes
 * load it before com.sun.comm.Win32Driver; the driver stand-in in stubs/ needs no native code, so
 * this library is empty. The build makes libwin32com.so from it with gcc.
 */
