/*
 * Holds two license stores behind synchronized methods: machineKey, a SerialLicenseStore on the
 * license file, and fileStore, a TextLicenseStore on the backup file. copyLicense must run first,
 * because every other method reads the stores or product info it sets. checkKey verifies and saves
 * a key through machineKey. checkSerial and exists then copy that key, with a serial, into
 * fileStore and save it. isExpired ties the two together by comparing their keys. The static flag,
 * when true, makes most methods skip verification, saving and file writes.
 */
package com.ixnelix.registertoolkit.register.store;

import com.ixnelix.registertoolkit.register.LicenseStore;
import com.ixnelix.registertoolkit.register.ProductInfo;
import com.ixnelix.registertoolkit.ui.AppState;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RegisterFlags extends LicenseStore
{
    /**
     * Built from licenseFile and key in copyLicense; its key is the reference that fileStore's key
     * must match in isExpired.
     */
    private SerialLicenseStore machineKey;
    /**
     * Built on backupFile; checkSerial and exists fill it with machineKey's key and a serial
     * before saving it.
     */
    private TextLicenseStore fileStore;
    private File licenseFile;
    private File backupFile;
    private String key;
    private ProductInfo info;
    /**
     * Static, so it is shared by every instance; each method copies it once into flagSet and uses
     * that copy throughout.
     */
    public static boolean flag = false;
    public static boolean toggle = false;

    public synchronized String getSerial()
    {
        return info.getSerial();
    }

    public synchronized boolean isValid()
    {
        return machineKey.isValid();
    }

    /**
     * With flag false, a verified key is saved and the result is re-read from isValid(), so the
     * answer reflects machineKey's state after saving. With flag true, the raw verifyLicense
     * result is returned and nothing is saved.
     */
    public synchronized boolean checkKey(String key) {
        machineKey.setKey(key);

        boolean result = machineKey.verifyLicense();

        boolean flagSet = flag;
        if (!flagSet) {
            if (result) {
                machineKey.saveLicense();
            }
            result = isValid();
        }

        return result;
    }

    /**
     * Does nothing unless machineKey is already valid, so checkKey must have succeeded first. On a
     * verified serial, fileStore is saved and isExpired decides the answer. On a failed one, the
     * backup file is deleted and isExpired is still returned.
     */
    public synchronized boolean checkSerial(String serial)
    {
        boolean result = isValid();

        boolean flagSet = flag;
        if (!flagSet) {
            if (result) {
                fileStore.setKey(machineKey.getKey());
                fileStore.setSerial(serial);

                if (!flagSet) {
                    result = fileStore.verifyLicense();

                    if ((!flagSet) && 
                            (result)) {
                        fileStore.saveLicense();

                        if (!flagSet) return isExpired();

                    }

                    if ((!flagSet) && 
                            (backupFile != null)) {
                        backupFile.delete();
                    }

                    return isExpired();
                }

                return result;
            }

            return result;
        }

        return result;
    }

    public synchronized String getKey() {
        return machineKey.getKey();
    }

    /**
     * The parameter shadows the licenseFile field. The temporary store reads the given file using
     * the stored key and serial, and only its key and serial are carried into fileStore.
     */
    public synchronized boolean exists(File licenseFile)
    {
        boolean flagSet = flag;

        boolean result = isValid();

        if ((!flagSet) && 
                (result)) {
            TextLicenseStore source = new TextLicenseStore(
                    licenseFile, key, info.getSerial());

            fileStore.setKey(source.getKey());
            fileStore.setSerial(source.getSerial());

            boolean status = fileStore.isLoaded();

            if ((!flagSet) && (status)) fileStore.saveLicense();

            status = isExpired();

            return status;
        }

        return result;
    }

    /**
     * Initialises all state, so any other method called before it dereferences null fields. When
     * flag is set, each call flips AppState.paused.
     */
    public synchronized void copyLicense(File licensePath, File backupFile, String key, ProductInfo pi)
    {
        boolean flagSet = flag;

        this.licenseFile = licensePath;
        this.backupFile = backupFile;
        this.key = key;
        this.info = pi;

        // The two stores use different files: fileStore uses the backup file and machineKey uses
        // the license path.
        this.fileStore = new TextLicenseStore(backupFile, key, pi.getSerial());
        System.out.println(xorString("") + 
                pi.getSerial());

        this.machineKey = new SerialLicenseStore(licensePath, key);

        if (flagSet) {
            AppState.paused = !AppState.paused;
        }
    }

    /**
     * When machineKey is valid, assembles serial, key, product name, version and a system property
     * between transformed separator strings, then writes the transformed bytes to file. An
     * IOException turns the result into false. An invalid machineKey prints a message and returns
     * false.
     */
    public synchronized boolean isWritable(File file)
    {
        boolean flagSet = flag;

        boolean result = isValid();

        if (!flagSet) {
            if (result) {
                StringBuffer fileContent = new StringBuffer();
                fileContent.append(xorString(""));
                fileContent.append(new StringBuffer().append(xorString("")).append(info.getSerial()).append(xorString("")).toString());
                fileContent.append(new StringBuffer().append(xorString("")).append(machineKey.getKey()).append(xorString("")).toString());
                fileContent.append(new StringBuffer().append(xorString("")).append(info.getName()).append(xorString("")).toString());
                fileContent.append(new StringBuffer().append(xorString("")).append(info.getVersion()).append(xorString("")).toString());
                fileContent.append(new StringBuffer().append(xorString("")).append(System.getProperty(xorString(""))).append(xorString("")).toString());
                fileContent.append(xorString(""));
                // getBytes uses the platform default charset, so the bytes written depend on it.
                byte[] b = fileContent.toString().getBytes();
                // b is written right after this call and no return value is used, so what reaches
                // the file is the array as xorBytes leaves it.
                xorBytes(b);
                try
                {
                    DataOutputStream out = new DataOutputStream(
                            new BufferedOutputStream(new FileOutputStream(file)));

                    out.write(b);
                    out.flush();
                    out.close();
                }
                catch (IOException ex)
                {
                    ex.printStackTrace();
                    result = false;
                }

                return result;
            }

            System.out.println(xorString(""));
            result = false;
        }

        return result;
    }

    /**
     * With flag false, returns true only when fileStore is loaded, its key equals machineKey's key
     * and machineKey is valid. For example, loaded stores with matching keys but an invalid
     * machineKey give false. With flag true, returns fileStore.isLoaded() alone.
     */
    public synchronized boolean isExpired()
    {
        boolean result = fileStore.isLoaded();

        boolean flagSet = flag;

        if ((!flagSet) && (
                (!result) || (!fileStore.getKey().equals(
                machineKey.getKey())))) {
            return false;
        }

        if (!flagSet) {
            result = isValid();
        }

        if ((flagSet) || (result)) {
            return result;
        }

        return false;
    }

    public synchronized File getLicenseFile()
    {
        return licenseFile;
    }

    public synchronized File getBackupFile()
    {
        return backupFile;
    }

    /**
     * Not synchronized itself, but isExpired is; maps true to 1 and false to 0.
     */
    public int start()
    {
        boolean flagSet = flag;

        boolean result = isExpired();

        if (!flagSet) {
            result = result ? true : false;
        }

        return result ? 1 : 0;
    }

    /**
     * The key cycles 7, 17, 71, 23, 109 by position, so index 6 uses 6 % 5 = 1, giving 17.
     * Applying it twice restores the text, so one function both encodes and decodes.
     */
    private static String xorString(String text) {
        char[] chars = text.toCharArray();
        int length = chars.length;
        int index = 0;

        // XOR each character with a key that repeats every five positions
        while (index < length) {
            chars[index] = (char) (chars[index] ^ (index % 5 == 0 ? 7 : index % 5 == 1 ? 17 : index % 5 == 2 ? 71 : index % 5 == 3 ? 23 : 109));
            index++;
        }

        return new String(chars);
    }
}
