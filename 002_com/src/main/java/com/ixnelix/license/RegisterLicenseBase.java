/*
 * Base for a serial-number license: the constructor runs the subclass's load then verify, and
 * setSerial re-runs verify so valid matches the serial just set.
 */
package com.ixnelix.license;

import com.ixnelix.registertoolkit.common.Counters;

import java.io.File;
import java.util.HashMap;

public abstract class RegisterLicenseBase {
	protected File file;
	protected String key;

	protected HashMap entries = new HashMap();
	protected boolean valid = false; //verify after set


	protected String serial = "";
	
	public RegisterLicenseBase(File file, String key) {
	  int comparable = LicenseService.activityCounter;
	  this.file = file;
	  this.key = key;

	  this.load();
	  this.verify();
	  // Raises LicenseService.activityCounter by one when Counters.sharedCounter is nonzero after
	  // loading.
	  if (Counters.sharedCounter != 0) {
	    comparable++;
	    LicenseService.activityCounter = comparable;
	  }
	}

	public boolean isValid() {
	  return this.valid;
	}

	public void setSerial(String serial) {
	  this.serial = serial;
	  this.verify();
	}

	public String getSerial() {
	  return this.serial;
	}

	public abstract boolean verify();

	public abstract void load();

	public abstract void save();


}
