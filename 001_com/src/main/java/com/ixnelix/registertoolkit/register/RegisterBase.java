/*
 * Picks the registration object for a mode: the dongle mode gets a RegisterClient and every other
 * mode value gets a LicenseStore. Callers then ask that object for a status through start.
 */
package com.ixnelix.registertoolkit.register;

/**
 * 注册操作基类 (RegisterBase)
 * 1. 按注册模式生成注册操作实例(网络版\加密狗版)
 */
public abstract class RegisterBase {
	//运行标志
	public static boolean flag = false;
	
	/**
	 * 生成注册操作实例: 网络版返回LicenseStore, 加密狗版返回RegisterClient
	 */
	static RegisterBase createInstance(int mode){
		if(mode == RegisterToolkit.REGISTER_MODE_DOG){
			return new RegisterClient();
		}
		return LicenseStore.create();
	}
	
	/**
	 * 验证并返回注册状态
	 */
	public abstract int start();
}
