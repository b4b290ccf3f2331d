/*
 * Turns a password string into encoded text and back by streaming its bytes through
 * EPBase64Encoder into an in-memory buffer, or through EPBase64Decoder out of an in-memory stream.
 * Both directions convert between strings and bytes with the platform default charset, so encoding
 * and decoding must run under the same charset for a value to round-trip. On any failure, each
 * method closes whatever streams are still open and rethrows as EPExceptionEncrypt, keeping only
 * the original message.
 */
package com.norvitor.util;

import com.norvitor.util.base64.EPBase64Decoder;
import com.norvitor.util.base64.EPBase64Encoder;
import com.norvitor.util.exception.EPExceptionEncrypt;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class EPPasswordEncrypt {
  /**
   * encrypt one pwd
   * @param pwd String
   * @throws EPExceptionEncrypt
   * @return String
   */
  public static String encryptPwd(String pwd) throws EPExceptionEncrypt{
		// Only null is rejected here, so an empty password is encoded, whereas decryptPwd refuses
		// blank input.
		if (pwd == null){
			throw new EPExceptionEncrypt("Password is null");
    }
    
		EPBase64Encoder encoder = null;
		BufferedInputStream in = null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = null;
		int bytes_read = 0;
		try{
			encoder = new EPBase64Encoder(out);
			in = new BufferedInputStream(new ByteArrayInputStream( pwd.getBytes()));
			buf = new byte[4096];
			
			while ((bytes_read = in.read(buf)) != -1){
        encoder.write(buf, 0, bytes_read);
      }
			
			// The encoder is closed before out.toString() is read, so anything it writes on close
			// is part of the returned text.
			if (encoder != null){
				encoder.close();
				encoder = null;
			}
			if (in != null){
				in.close();
				in = null;
			}
			
			String strPwd = out.toString();
			if (out != null){
				out.close();
				out = null;
			}
			
			return strPwd;
		}catch (Exception e){
			try{
				if (encoder != null){
					encoder.close();
					encoder = null;
				}
				 
				if (in != null){
					in.close();
					in = null;
				}
				
				if (out != null){
					out.close();
					out = null;
				}
			}catch (Exception ex){
      }
      
			// Only the message is carried over; the original exception and its stack trace are
			// dropped.
			throw new EPExceptionEncrypt(e.getMessage());
		}
	}
	
	
  /**
   * decrypt one pwd
   * @param pwd String
   * @throws EPExceptionEncrypt
   * @return String
   */
  public static String decryptPwd(String pwd) throws EPExceptionEncrypt{
		// Blank or whitespace-only input is rejected with the same message as null.
		if (pwd == null || pwd.trim().length() <= 0){
			throw new EPExceptionEncrypt("Password is null");
    }
    
		EPBase64Decoder decoder = null;
		byte[] buf = null;
		int bytes_read = 0;
		try{
			decoder = new EPBase64Decoder(	new BufferedInputStream(new ByteArrayInputStream(pwd.getBytes())));

			buf = new byte[4096];
      String strPwd = "";
			while ((bytes_read = decoder.read(buf)) != -1){
        // Each chunk of up to 4096 decoded bytes is turned into text separately and appended.
        strPwd += new String(buf, 0, bytes_read);
      }
			if (decoder != null){
				decoder.close();
				decoder = null;
			}
      
			return strPwd;
		}catch (Exception e){
			try{
				if (decoder != null){
					decoder.close();
					decoder = null;
				}
			}catch (Exception ex){
      }
			throw new EPExceptionEncrypt(e.getMessage());
		}
	}

  /**
   * main
   * @param args String[]
   */
  public static final void main(String[] args){
    try {
      System.out.println(encryptPwd("abcdefg"));
    }catch(Exception e){
		  e.printStackTrace();
		}
  }
}
