package com.ixnelix.registertoolkit.register;

import com.ixnelix.registertoolkit.ui.AppState;

import java.io.File;
import java.util.HashMap;

/**
 * <h2>授權文件的抽象類型</h2>
 * <p>以Map的數據結構保存設定</p>
 */
public abstract class LicenseBase {
	//使用Hash表保存設定
    protected HashMap<Object,Object> props = new HashMap<Object,Object>();
    
    //授權文件
    protected File file;
    
    //公鑰
    protected String secret;
    
    //激活ID(機器ID)
    protected String serial;
    
    //載入狀態標誌
	protected boolean valid = false;
	
	//激活碼
    protected String code;
    
    //註冊碼
    protected String head = "";
    
	
	/**
	 * <h3>建構時初始化成員</h3>
	 * @param file 授權文件
	 * @param secret 公鑰
	 * @param serial 激活ID
	 */
	public LicenseBase(File file, String secret, String serial){
		boolean flag = RegisterBase.flag;
		
		this.file = file;
        this.secret = secret;
        this.serial = serial;
        
        //1.初始化
        loadLicense();
        
        //2.重新載入
        verifyLicense();
        
        if(AppState.flag){
        	RegisterBase.flag = !flag;
        }
	}
	
	/**
	 * 返回載入狀態
	 */
	public boolean isLoaded(){
		return valid;
	}
	
	/**
	 * 返回驗證結果
	 */
	public boolean checkResult(){
		return valid;
	}
	
	/**
	 * 設置激活碼
	 * @param usr 激活碼
	 */
	public void setSerial(String usr){
		this.code = usr;
		
		this.verifyLicense();
	}
	
	/**
	 * 返回激活碼
	 */
	public String getSerial(){
		return this.code;
	}
	
	/**
	 * 設置註冊碼
	 */
	public void setKey(String head){
		this.head = head;
		
		this.verifyLicense();
	}
	
	/**
	 * 返回註冊碼
	 */
	public String getKey(){
		return this.head;
	}
		
	/**
	 * 重新載入
	 */
	public abstract boolean verifyLicense();
	
	/**
	 * 初始化
	 */
	public abstract void loadLicense();
	
	/**
	 * 保存
	 */
	public abstract void saveLicense();
}
