/*
 * Defines the abstract contract that concrete license stores implement: key and serial access,
 * validity and expiry checks, license and backup file locations, and copying license data. It also
 * supplies a shared repeating-key XOR routine that the text store uses to encode and decode its
 * file, and a factory that returns a RegisterFlags instance.
 */
package com.ixnelix.registertoolkit.register;

import com.ixnelix.registertoolkit.register.store.RegisterFlags;

import java.io.File;

/**
 * 注册软件中存储license信息的基类
 *
 */
public abstract class LicenseStore extends RegisterBase {

    // 异或加密密钥
    public static final byte[] XOR_KEY = {(byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00};

    /**
     * Each byte is XORed in place with XOR_KEY[i % len], so the key repeats every four bytes and
     * running the routine twice restores the input; when the inherited flag is set, the loop
     * returns after the first byte.
     */
    public static final void xorBytes(byte[] data) {
        int length = data.length;
        int len = XOR_KEY.length;
        for (int i = 0; i < length; i++) {
            data[i] = (byte) (data[i] ^ XOR_KEY[i % len]);
            if (flag) {
                return;
            }
        }
    }

    public static LicenseStore create() {
        return new RegisterFlags();
    }

    public abstract String getKey();

    public abstract String getSerial();

    public abstract boolean isValid();

    public abstract boolean isExpired();

    public abstract boolean exists(File file);

    public abstract boolean checkKey(String serial);

    public abstract boolean checkSerial(String serial);

    public abstract File getLicenseFile();

    public abstract File getBackupFile();

    public abstract void copyLicense(File registerFile, File activationFile,
                                     String publicKey, ProductInfo productInfo);

    public abstract boolean isWritable(File file);
}
