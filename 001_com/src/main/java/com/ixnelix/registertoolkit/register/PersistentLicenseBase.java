/*
 * Base for a licence file that keeps the file, the public key, a settings table, the code and a
 * verified flag. The constructor loads and then verifies, and setKey verifies again. Both getters
 * return the flag, so overrides of verifyLicense must set it; its return value is dropped here.
 * The overrides run before subclass field initializers, so they must not rely on those fields.
 */
package com.ixnelix.registertoolkit.register;

import java.io.File;
import java.util.HashMap;

/**
 * <h2>註冊碼文件的抽象類型</h2>
 * <p>建構時載入並驗證, 設置註冊碼時重新驗證</p>
 */
public abstract class PersistentLicenseBase {
	//註冊文件
	protected File file;
	
	//公鑰
	protected String key;
	
	//使用Hash表保存設定
	protected HashMap<Object,Object> props = new HashMap<Object,Object>();
	
	//註冊碼
	protected String serial = "";
	
	//驗證狀態標誌
	protected boolean verified = false;
	
	/**
	 * <h3>建構時初始化成員</h3>
	 * @param file 註冊文件
	 * @param key 公鑰
	 */
	public PersistentLicenseBase(File file, String key){
		this.file = file;
		this.key = key;
		
		//1.載入
		loadLicense();
		
		//2.驗證
		verifyLicense();
	}
	
	/**
	 * 返回驗證結果
	 */
	public boolean checkResult(){
		return verified;
	}
	
	/**
	 * 返回驗證狀態
	 */
	public boolean isValid(){
		return verified;
	}
	
	/**
	 * 設置註冊碼並重新驗證
	 */
	public void setKey(String serial){
		this.serial = serial;
		
		this.verifyLicense();
	}
	
	/**
	 * 返回註冊碼
	 */
	public String getKey(){
		return this.serial;
	}
	
	/**
	 * 載入
	 */
	public abstract void loadLicense();
	
	/**
	 * 驗證
	 */
	public abstract boolean verifyLicense();
	
	/**
	 * 保存
	 */
	public abstract void saveLicense();
}
