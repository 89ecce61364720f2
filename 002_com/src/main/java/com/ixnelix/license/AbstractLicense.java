/*
 * Base for a license held as a sign and digest: the constructor calls the subclass's load and then
 * verify, and each setter re-runs verify so valid follows the latest values. Because load and
 * verify run inside this constructor, subclass field initializers have not run yet when they
 * execute.
 */
package com.ixnelix.license;

import com.ixnelix.registertoolkit.common.Counters;

import java.io.File;
import java.util.HashMap;

public abstract class AbstractLicense {

    protected File file;
    protected String version;
    protected String productName;

    protected HashMap entries = new HashMap();
    protected boolean valid = false; //verify after set

    protected String sign;
    protected String digest = "";


    public AbstractLicense(File file, String productName, String version) {
        int counter = LicenseService.activityCounter;

        this.file = file;
        this.productName = productName;
        this.version = version;

        this.load();
        this.verify();
        // The counter was read before loading; if it was nonzero, Counters.sharedCounter is raised
        // once per license built.
        if (counter != 0) {
          Counters.sharedCounter++;
        }
    }

    public boolean isValid() {
      return this.valid;
    }

    public void setSign(String sign) {
        this.sign = sign;
        this.verify();
    }

    public String getSign() {
        return sign;
    }

    public void setDigest(String digest) {
        this.digest = digest;
        this.verify();
    }

    public String getDigest() {
        return digest;
    }


    public abstract boolean verify();

    public abstract void load();

    public abstract void save();
}
