package com.ixnelix.license;

import com.ixnelix.license.impl.LicenseServiceImpl;

import java.io.File;

/**
 * 注册服务类
 */

public abstract class LicenseService {
  public static final byte xorKey[] = {
      (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};
  /**
   * While activityCounter is zero, each byte is XORed in place with key byte i % key length. With
   * a 4-byte key, byte 5 uses key byte 1. An empty array is returned unchanged.
   */
  public static final void xorMask(byte[] b) {
    int counter = activityCounter;
    int keySize = xorKey.length;
    int len = b.length;
    int i = 0;
    // with a zero counter the index is checked before each byte is masked
    boolean checkIndex = counter == 0;
    while (true) {
      if (checkIndex) {
        if (i < len) {
          checkIndex = false;
          continue;
        }
        if (counter == 0) {
          return;
        }
      }
      else {
        b[i] = (byte) (b[i] ^ xorKey[i % keySize]);
      }
      i++;
      checkIndex = true;
    }
  }


  /**创建注册服务
   * @return LicenseService
   */
  public static LicenseService create(){
    // Returns a new instance each call; init must run on it before any other method.
    return new LicenseServiceImpl();
  }
  /***
   * 初始化注册许可信息
   * @param registerLicenseFile File 注册许可文件
   * @param activationLicenseFile File 激活许可文件
   * @param publicKey String 公钥
   * @param product ProductInfo 产品信息
   */
  public abstract void init(File registerLicenseFile,
                  File activationLicenseFile,
                  String publicKey,
                  ProductInfo product);
  /***
   * 注册产品
   * @param serial String
   * @return boolean
   */
  public abstract boolean registerSerial(String serial);

  /***
   * 根据服务器的回复信息，激活产品
   * @param replyInfo String 服务器回复
   * @return boolean 激活成功返回true，否则false
   */
  public abstract boolean activate(String replyInfo);

  /***
   * 用户拷贝激活文件并通过该方法装入
   * @param file File 激活文件
   * @return boolean 成功返回true，否则false
   */
  public abstract boolean importActivation(File file);

  /***
   * 判断产品是否已经注册
   * @return boolean 已注册返回true，否则false
   */
  public abstract boolean isValid();

  /***
   * 判断产品是否已经激活
   * @return boolean 已激活返回true，否则false
   */
  public abstract boolean isActivated();

  /*
   * 产生激活请求文件
   * @param file File 激活请求文件
   * @return boolean 成功返回true，否则false
   */
  public abstract boolean exportActivationRequest(File file);

  /***
   * 返回序列文件
   * @return File
   */
  public abstract File getRegisterFile();

  /***
   * 返回激活文件
   * @return File
   */
  public abstract File getActivationFile();

  /***
   * 获取序列号
   * @return String
   */
  public abstract String getSerialNumber();

  public abstract String getActivationId();

  /**
   * Shared counter read by the license constructors and xorMask. RegisterLicenseBase increments it
   * when Counters.sharedCounter is nonzero.
   */
  public static int activityCounter = 0;


}
