/*
 * Stores an activation record as a masked file of Name=value lines and checks it offline. The
 * constructor passes the file, public key and activation ID to the base class, which runs load and
 * then verify. load fills digest and sign, verify checks sign as a signature over digest plus
 * activation ID and sets valid, and save writes the same layout that load reads.
 */
package com.ixnelix.license.impl;

import com.ixnelix.license.AbstractLicense;
import com.ixnelix.license.LicenseService;

import com.jt.bigint.PairTwo;
import com.jt.bigint.SrpProtocol;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigInteger;
import java.nio.file.Files;

/**
 * AbstractLicense的实现: 激活许可
 */
public class ActivationLicense
    extends AbstractLicense {

	/**
	 * The public key travels in productName and the activation ID in version, because the base
	 * constructor loads and verifies before fields of this class could be set.
	 */
	public ActivationLicense(File file, String key, String activationId) {
		super(file, key, activationId);
	}

	/**verify
	 * @return boolean
	   验证 激活
	 */
	public boolean verify() {
	  // The sign is the base-36 signature of digest + activation ID under the public key.
	  if (productName != null && version != null && digest != null && sign != null) {
	    // Any parse or verification exception marks the activation invalid.
	    try {
	      PairTwo dsa = new PairTwo(productName);
	      // The sign is parsed in base 36, for example "1z3k" = 1·36³ + 35·36² + 3·36 + 20 = 92144
	      // = 0x0167F0, giving bytes 01 67 F0. An empty sign or one with a non-base-36 character
	      // throws here and makes the record invalid.
	      byte[] signature = new BigInteger(sign, 36).toByteArray();
	      // The signed message is the two strings joined with no separator, in the platform
	      // charset: digest "AB-1Z-3K" with ID "machine-1" gives "AB-1Z-3Kmachine-1".
	      valid = SrpProtocol.verifyProof(dsa, (digest + version).getBytes(), signature);
	    } catch (Exception ex) {
	      valid = false;
	    }
	  }
	  else {
	    valid = false;
	  }
	  return this.isValid();
	}

	/**
	 * Reads the masked file: a header line, then Name=value lines ("Digest", "Sign") up to "*end".
	 * A missing file, a wrong header or a read error leaves sign and digest empty.
	 */
	public void load() {
	  if (file.isFile()) {
	    try {
	      byte[] b = Files.readAllBytes(file.toPath());
	      // The mask is applied in place to the raw bytes before any text is decoded, the same
	      // step save takes before writing, so a saved file reads back with its values.
	      LicenseService.xorMask(b);
	      BufferedReader in = new BufferedReader(new StringReader(new String(b)));
	      String magic = in.readLine();
	      if (magic == null || ! magic.equals("Examplesoft Activation License File")) {
	        System.out.println("This file is not Examplesoft Activation License File!");
	        sign = "";
	        digest = "";
	      }
	      else {
	        String line;
	        while ((line = in.readLine()) != null) {
	          int i = line.indexOf('=');
	          // A line whose '=' is at index 0, or which has no '=' at all (such as "*end"), is
	          // skipped. The value is everything after the first '=', so later '=' signs stay in
	          // the value.
	          if (i > 0) {
	            entries.put(line.substring(0, i), line.substring(i + 1));
	          }
	        }
	        // If a key is absent, the field becomes null rather than empty, and verify's null
	        // check then reports the record invalid.
	        sign = (String) entries.get("Sign");
	        digest = (String) entries.get("Digest");
	      }
	      in.close();
	    }
	    catch (IOException ex) {
	      sign = "";
	      digest = "";
	      ex.printStackTrace();
	    }
	  }
	  else {
	    sign = "";
	    digest = "";
	  }
	}

	/**
	 * Writes the layout that load expects, CRLF-separated and masked like the activation request.
	 * Missing parent directories are created first, and failures are only printed.
	 */
	public void save() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("Examplesoft Activation License File\r\n");
		buffer.append("Digest=" + digest + "\r\n");
		buffer.append("Sign=" + sign + "\r\n");
		buffer.append("*end");
		byte[] b = buffer.toString().getBytes();
		LicenseService.xorMask(b);
		try {
			String parent = file.getParent();
			if (parent != null) {
			File f = new File(parent);
			// If the folders cannot be created, only a message is printed. The FileOutputStream
			// below then fails, and its IOException is caught and printed too.
			if(!f.exists() && !f.mkdirs()){
				System.out.println("ActivationLicense : Create dirs error!");
			}
			}
			// FileOutputStream replaces any existing file, so an earlier record is lost even if
			// the write fails partway.
			DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new
			    FileOutputStream(file)));
			out.write(b);
			out.flush();
			out.close();
		}
		catch (IOException ex) {
		  ex.printStackTrace();
		}
	}
}
