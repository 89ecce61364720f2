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
    protected HashMap<Object,Object> settings = new HashMap<Object,Object>();
    
    //授權文件
    protected File file;
    
    //公鑰
    protected String pubKey;
    
    //產品名
    protected String productName;
    
    //載入狀態標誌
	protected boolean loaded = false;
	
	//用戶名
    protected String userName;
    
    //Session Key
    protected String sessionKey = "";
    
	
	/**
	 * <h3>建構時初始化成員</h3>
	 * @param file 授權文件
	 * @param pubKey 公鑰
	 * @param productName 產品名
	 */
	public LicenseBase(File file, String pubKey, String productName){
		boolean flag = RegisterBase.flag;
		
		this.file = file;
        this.pubKey = pubKey;
        this.productName = productName;
        
        //1.初始化
        init();
        
        //2.重新載入
        reload();
        
        if(AppState.flag){
        	RegisterBase.flag = !flag;
        }
	}
	
	/**
	 * 返回載入狀態
	 */
	public boolean isLoaded(){
		return loaded;
	}
	
	/**
	 * 設置用戶名
	 * @param usr 用戶名
	 */
	public void setUserName(String usr){
		this.userName = usr;
		
		this.reload();
	}
	
	/**
	 * 返回用戶名
	 */
	public String getUserName(){
		return this.userName;
	}
	
	/**
	 * 設置Session Key值
	 */
	public void setSessionKey(String sessionKey){
		this.sessionKey = sessionKey;
		
		this.reload();
	}
	
	/**
	 * 返回Session Key值
	 */
	public String getSessionKey(){
		return this.sessionKey;
	}
		
	/**
	 * 重新載入
	 */
	public abstract boolean reload();
	
	/**
	 * 初始化
	 */
	public abstract void init();
	
	/**
	 * 保存
	 */
	public abstract void save();
}
