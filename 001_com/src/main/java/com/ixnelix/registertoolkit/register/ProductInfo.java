package com.ixnelix.registertoolkit.register;

/**
 * 产品信息 (ProductInfo)
 * 1. 为注册引擎提供机器ID、产品名与版本
 */
public interface ProductInfo {
	/**
	 * 获取机器ID(激活ID)
	 */
	public String getSerial();
	
	/**
	 * 获取产品名
	 */
	public String getName();
	
	/**
	 * 获取产品版本
	 */
	public String getVersion();
}
