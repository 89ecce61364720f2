/*
 * Supplies the product name, activation ID and version that the license service uses.
 */
package com.ixnelix.license;

/**
 * 提供产品相关信息给注册服务
 */
public interface ProductInfo {
  public String getProductName();
  public String getActivationId();
  public String getVersion();
}
