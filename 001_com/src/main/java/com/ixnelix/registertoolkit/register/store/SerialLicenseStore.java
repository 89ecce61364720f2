/*
 * Persists a serial as a sequence of Java-serialized strings and checks it against the key.
 * loadLicense reads a header string and rejects the file unless it matches a marker, then reads
 * three more objects into props and takes the serial from props. saveLicense writes four strings
 * with the serial last. verifyLicense splits the serial at its first dash into a customer part and
 * a base-36 code, then passes both with the key to SrpProtocol.verifyProof. Each method reads
 * RegisterFlags.toggle once at entry, and when it is set the method skips or overrides part of its
 * normal path.
 */
package com.ixnelix.registertoolkit.register.store;

import com.ixnelix.registertoolkit.register.PersistentLicenseBase;
import com.jt.bigint.PairTwo;
import com.jt.bigint.SrpProtocol;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;

/**
 * <p>
 * 基于注册码存储方式的注册信息管理类
 */
public class SerialLicenseStore extends PersistentLicenseBase {


    public SerialLicenseStore(File file, String key) {
        super(file, key);

    }


    /**
     * 加载注册信息文件
     */
    public void loadLicense() {
        boolean flag = RegisterFlags.toggle;

        if (flag || !file.isFile()) {
            serial = "";
            return;

        }

        try {
            ObjectInputStream in = new ObjectInputStream(
                    new BufferedInputStream(new FileInputStream(file)));
            // The filter accepts java.lang.String and rejects every other class, so a file that
            // holds any other object makes readObject throw; the catch then leaves the serial
            // empty.
            in.setObjectInputFilter(ObjectInputFilter.Config.createFilter("java.lang.String;!*"));
            String t = (String) in.readObject();
            // A missing or mismatched header prints a message and leaves the serial empty, and an
            // empty serial has no dash, so verifyLicense fails.
            if (!flag && ((t == null || !t.equals(decodeString(""))))) {
                System.out.println(decodeString(""));
                serial = "";
                in.close();
                return;
            }

            if (flag) {
                serial = (String) props.get(decodeString(""));
                in.close();
                return;

            }

            // The three objects are stored under keys in read order, and the serial is then looked
            // up in props. A missing entry gives null, and a non-String value throws
            // ClassCastException, which the catch below handles.
            props.put(decodeString(""), in.readObject());
            props.put(decodeString(""), in.readObject());
            props.put(decodeString(""), in.readObject());
            serial = (String) props.get(decodeString(""));
            in.close();
        } catch (Exception e) {
            serial = "";
            e.printStackTrace();
        }
    }


    /**
     * 验证注册信息文件内容
     */
    public boolean verifyLicense() {
        boolean flag = RegisterFlags.toggle;
        // A null key or serial sets verified to false and returns at once; with toggle set, the
        // method continues but ends with verified false on every path through the dash check.
        if (flag || key == null || serial == null) {
            verified = false;
            if (!flag) {
                return checkResult();
            }

        }


        PairTwo n = new PairTwo(key);
        // pos > 0 requires at least one character before the first dash; for example, "AB12-1Z-0K"
        // gives cust "AB12" and code "1Z0K", which is 1·36³ + 35·36² + 0·36 + 20 = 92036, whose
        // bytes are {0x01, 0x67, 0x84}.
        int pos = serial.indexOf('-');
        if (pos > 0) {
            String cust = serial.substring(0, pos);
            String code = serial.substring(pos + 1);
            code = stripDashes(code);
            // Characters outside 0-9 and A-Z (either case) make the BigInteger constructor throw
            // NumberFormatException, which is treated as a failed check; cust.getBytes uses the
            // platform default charset.
            try {
                verified = SrpProtocol.verifyProof(n, cust.getBytes(),
                        (new BigInteger(code, 36)).toByteArray());

            } catch (Exception e) {
                verified = false;
                e.printStackTrace();
            }
            if (flag) {
                verified = false;
            }
        } else {
            verified = false;
        }
        return checkResult();
    }


    /**
     * 将注册信息保存到对象文件
     */
    public void saveLicense() {
        boolean flag = RegisterFlags.toggle;
        try {
            // A missing parent directory is created. If mkdirs fails, the method only prints a
            // message and still attempts the write, so the later failure shows up as a printed
            // IOException.
            File f = new File(file.getParent());
            boolean res = f.exists();
            if (flag || !res) {
                if (!flag) {
                    res = f.mkdirs();
                }

                if (!res) {
                    System.out
                            .println(decodeString(""));
                }

                if (flag || res) {
                    System.out
                            .println(decodeString("")
                                    + f.getAbsolutePath());
                }
            }

            ObjectOutputStream out = new ObjectOutputStream(
                    new BufferedOutputStream(new FileOutputStream(file)));
            // The write order must mirror loadLicense: the header, two more strings, then the
            // serial as the fourth object.
            out.writeObject(decodeString(""));
            out.writeObject(decodeString(""));
            out.writeObject(decodeString(""));
            out.writeObject(serial);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * 去掉字符串中的-号
     */
    private String stripDashes(String arg) {
        // Copies every char except '-'; with toggle set it returns the input unchanged, and 45 is
        // only the buffer's initial capacity.
        boolean flag = RegisterFlags.toggle;
        StringBuffer noDashes = new StringBuffer(45);
        for (int i = 0, len = arg.length(); i < len; i++) {
            if (flag) {
                return arg;
            }

            if (arg.charAt(i) != ('-')) {
                noDashes.append(arg.charAt(i));
            }

        }

        return noDashes.toString();
    }


    /**
     * Uses the same per-char XOR loop as the other stores, here with the five-value key 0→56,
     * 1→90, 2→99, 3→42, 4→18 chosen by index modulo 5; for example, index 8 gives 8 % 5 = 3 and
     * key 42.
     */
    private static String decodeString(String i) {
        char[] cArr = i.toCharArray();
        int length = cArr.length;
        boolean z = length == 0;
        int i2 = 0;
        while (true) {
            if (z) {
                if (i2 < length) {
                    z = false;

                } else {
                    return new String(cArr);
                }

            } else {
                char[] cArr2 = cArr;
                int i3 = i2;
                while (true) {
                    cArr2[i3] = (char) (cArr2[i3] ^ ((i2 % 5) != 0 ? (i2 % 5) != 1 ? (i2 % 5) != 2 ? (i2 % 5) != 3 ? 18 : 42 : 99 : 90 : 56));
                    i2++;
                    if (length == 0) {
                        cArr2 = cArr;
                        i3 = length;

                    } else {
                        z = true;
                        break;
                    }
                }

            }
        }
    }
}
