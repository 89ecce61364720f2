/*
 * Stores a serial number in a file of serialized strings and checks it against a public key. load
 * reads the layout save writes. verify splits the serial at its first dash into a prefix and a
 * base-36 number and asks SrpProtocol whether that number is a valid proof for the prefix;
 * malformed input leaves the license invalid.
 */
package com.ixnelix.license.impl;

import com.ixnelix.license.RegisterLicenseBase;

import com.jt.bigint.PairTwo;
import com.jt.bigint.SrpProtocol;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.math.BigInteger;

/**
 * RegisterLicenseBase的实现
 */
public class RegisterLicense
    extends RegisterLicenseBase {


  public static boolean enabled;

	public RegisterLicense(File file, String key) {
		super(file, key);
	}

	


	/**verify
	 * @return boolean
	   验证 序列号
	 */
	public boolean verify() {

	  // A null key or serial, no dash, a dash at index 0, or a number that does not parse all set
	  // valid to false.
	  if (key != null && serial != null) {
	    PairTwo dsa = new PairTwo(key);
	    int index = serial.indexOf('-');
	    if (index > 0) {
	      String prefix = serial.substring(0, index);
	      String number = serial.substring(index + 1);
	      // Example: "AB-1Z-3K" gives prefix "AB" and number "1Z3K", which is read in base 36 and
	      // passed on as the big-endian two's-complement bytes of that value.
	      number = removeDashes(number);
	      try {
	        BigInteger bi = new BigInteger(number, 36);
	        byte[] signature = bi.toByteArray();
	        valid = SrpProtocol.verifyProof(dsa, prefix.getBytes(), signature);
	      } catch (Exception ex) {
	        valid = false;
	      }
	    }
	    else {
	      valid = false;
	    }
	  }
	  else {
	    valid = false;
	  }
	  return this.isValid();
	}

	public void load() {
	  if (file.isFile()) {
	    try {
	      ObjectInputStream in = new ObjectInputStream(new
	          BufferedInputStream(new FileInputStream(file))) {
	        // Only String objects may be read; any other class or a proxy aborts loading, which
	        // the outer catch turns into an empty serial.
	        protected Class resolveClass(ObjectStreamClass desc) throws
	            IOException, ClassNotFoundException {
	          if (!String.class.getName().equals(desc.getName())) {
	            throw new InvalidClassException(desc.getName(),
	                "Unexpected class in license file");
	          }
	          return super.resolveClass(desc);
	        }

	        protected Class resolveProxyClass(String[] interfaces) throws
	            IOException, ClassNotFoundException {
	          throw new InvalidClassException(
	              "Unexpected proxy class in license file");
	        }
	      };
	      String magic = (String) in.readObject();
	      // The file must start with this header; the next three strings fill Sign, Digest and
	      // Serial Number in that order, matching save.
	      if (magic == null || ! magic.equals("Examplesoft Register License File")) {
	        System.out.println("This file is not Examplesoft Register License File!");
	        serial = "";
	      }
	      else {
	        entries.put("Sign", in.readObject());
	        entries.put("Digest", in.readObject());
	        entries.put("Serial Number", in.readObject());
	        serial = (String) entries.get("Serial Number");
	      }
	      in.close();
	    }
	    catch (Exception ex) {
	      serial = "";
	      ex.printStackTrace();
	    }
	  }
	  else {
	    serial = "";
	  }
	}

	public void save() {
		try {
			  // if dirs not exits
			String parent = file.getParent();
			if (parent != null) {
			File f = new File(parent);
			if(!f.exists()){
			if( !f.mkdirs()){
				System.out.println("ECRegisterLicense : Create dirs error!");
			}else{
				System.out.println("ECRegisterLicense : Create dirs : "+f.getAbsolutePath());
			}
			}
			}
			ObjectOutputStream out = new ObjectOutputStream(new
			    BufferedOutputStream(new FileOutputStream(file)));
			// Writes the four strings load expects; Sign and Digest get the fixed text "ec", and
			// only the serial varies.
			out.writeObject("Examplesoft Register License File");
			out.writeObject("ec");
			out.writeObject("ec");
			out.writeObject(serial);
			out.flush();
			out.close();
		}
		catch (IOException ex) {
		  // Failures, including a parent directory that could not be created, are only printed;
		  // the caller gets no result.
		  ex.printStackTrace();
		}

	}

	/**
	 * 将序列号中的'-'除去
	 * @param s
	 * @return 除去'-'后的字符串
	 */
	private String removeDashes(String s){
		// The capacity is only a starting size; longer input still works.
		StringBuffer buffer = new StringBuffer(45);
		int sLen = s.length();
		for(int i =0;i<sLen;i++){
			if(s.charAt(i) !='-'){
				buffer.append(s.charAt(i));
			}
		}
		return buffer.toString();
	}
}
