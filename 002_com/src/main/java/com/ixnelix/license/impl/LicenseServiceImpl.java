/*
 * Ties a serial-number license and an activation license to their files and a public key. init
 * must run first, since it builds both license objects every other method uses. Registration
 * stores a serial; activation counts only when its digest equals that serial and the registration
 * is still valid. Every public method is synchronized on the instance, so these steps do not
 * interleave across threads.
 */
package com.ixnelix.license.impl;

import com.ixnelix.license.LicenseService;
import com.ixnelix.license.ProductInfo;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * LicenseService接口的实现
 */

public class LicenseServiceImpl extends LicenseService {
  private String key;
  private ProductInfo productInfo;


  private File registerFile;
  private File activationFile;
  private ActivationLicense activation;
  private RegisterLicense register;

  public LicenseServiceImpl(){
  }

  public synchronized void init(File registerLicenseFile,
                   File activationLicenseFile,
                   String publicKey,
                   ProductInfo product) {
  	this.registerFile = registerLicenseFile;
    this.activationFile = activationLicenseFile;
    this.key = publicKey;
    this.productInfo = product;
    System.out.println("init registerLicense");
    // The register license loads and verifies its file during construction, so a saved serial is
    // in effect once init returns.
    register = new RegisterLicense(registerLicenseFile, publicKey);
    System.out.println("init activationLicense");
    activation = new ActivationLicense(activationLicenseFile, publicKey, product.getActivationId());
    System.out.println("AID = " + product.getActivationId());
  }

  /**
   * 登记序列号
   * @return boolean
   */
  public synchronized boolean registerSerial(String serial) {
    register.setSerial(serial);
    // The serial is written only if it verifies; an invalid one stays in memory, so isValid
    // reports false until a valid serial is set.
    if (register.verify()) {
      register.save();
    }
    return isValid();
  }

  /**
   * 激活产品
   * @return boolean
   */
  public synchronized boolean activate(String sign) {
    if (! this.isValid()) {
      return false;
    }
    // The digest becomes the registered serial, which isActivated later compares against.
    activation.setDigest(register.getSerial());
    activation.setSign(sign);
    if (activation.verify()) {
      activation.save();
    }
    else {
      // On failure the configured activation file is deleted, while the in-memory activation keeps
      // the rejected values.
      if (activationFile != null){
				activationFile.delete();
			}
    }

    return isActivated();
  }

  /**
   * 导入激活文件进行激活
   * @return boolean
   */
  public synchronized boolean importActivation(File file) {
    if (! isValid()) {
      return false;
    }
    // The imported file is read only to copy its digest and sign into the service's own
    // activation, which is then saved to the configured activation file, not the imported one.
    ActivationLicense actLicense = new ActivationLicense(file, key, productInfo.
        getActivationId());
    activation.setDigest(actLicense.getDigest());
    activation.setSign(actLicense.getSign());
    if (activation.isValid()) {
      activation.save();
    }
    return isActivated();
  }

  /**
   * 判断注册是否有效
   * @return boolean
   */
  public synchronized boolean isValid() {
    return register.isValid();
  }

  /**
   * 判断激活是否有效
   * @return boolean
   */
  public synchronized boolean isActivated() {
    // Requires a verified activation whose digest matches the current serial and a valid
    // registration, so setting a different serial voids an earlier activation.
    if ( (activation.isValid())
        && (activation.getDigest().equals(register.getSerial()))) {
      return isValid();
    }
    return false;
  }

  /**
   * 导出激活请求文件，用于请求生成激活文件
   * @return boolean
   */
  public synchronized boolean exportActivationRequest(File file) {
    boolean ok = true;

    if (!isValid()){
      System.out.println("Software is not registered!");
      return false;
    }
	// Plain key=value lines ending with *end; the bytes use the platform default charset and pass
	// through xorMask before writing.
	StringBuffer buffer = new StringBuffer();
	buffer.append("Examplesoft Activation Request File\r\n");
	buffer.append("ActivationID=" + productInfo.getActivationId() + "\r\n");
	buffer.append("SerialNumber=" + register.getSerial() + "\r\n");
	buffer.append("ProductName=" + productInfo.getProductName() + "\r\n");
	buffer.append("Version=" + productInfo.getVersion() + "\r\n");
	buffer.append("SystemInfo="+System.getProperty("os.name")+"\r\n");
	buffer.append("*end");
	byte[] b = buffer.toString().getBytes();
    LicenseService.xorMask(b);
    try {
    	DataOutputStream out = new DataOutputStream(new BufferedOutputStream(new
              FileOutputStream(file)));
    	out.write(b);
    	out.flush();
    	out.close();
    }
    catch (IOException ex) {
        ok = false;
        ex.printStackTrace();
    }
    return ok;
  }

  /**
   * 获取序列号文件
   * @return File
   */
  public synchronized File getRegisterFile(){
    return this.registerFile;
  }

  /**
   * 获取激活文件
   * @return File
   */
  public synchronized File getActivationFile(){
    return this.activationFile;
  }

  /**
   * 获取序列号
   * @return String
   */
  public synchronized String getSerialNumber(){
  	if(register == null) {
  		System.out.println("registerLicense == null");
  	}
  	return register.getSerial();
  }

  public synchronized String getActivationId(){
  	return productInfo.getActivationId();
  }
}
