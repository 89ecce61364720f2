/*
 * Hands the registration engine the product name and version stored in RegisterToolkit, and a
 * machine serial that SystemProbe.detect computes afresh on each getSerial call.
 */
package com.ixnelix.registertoolkit.register;

import com.ixnelix.registertoolkit.probe.SystemProbe;

/**
 * 产品信息提供类 (ProductInfoProvider)
 * 1. 为注册引擎提供相关产品信息
 */
class ProductInfoProvider implements ProductInfo {
		
	/**
	 * 获取产品名
	 */
	public String getName(){
		return RegisterToolkit.getProductName();
	}
	
	/**
	 * 获取产品版本
	 */
	public String getVersion(){
		return RegisterToolkit.getVersion();
	}
	
	/**
	 * 获取系统信息
	 */
	public String getSerial(){
		return SystemProbe.detect();
	}
}
