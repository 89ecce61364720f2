/*
 * Stores a head string and a code string in a text file encoded with LicenseStore.xorBytes, and
 * checks a user serial against them. loadLicense reads the whole file, decodes it, requires the
 * first line to equal a marker, parses key=value lines into props, and takes head and code from
 * props. saveLicense builds text from fixed strings around head and code, encodes it, and writes
 * it, creating the parent directory if needed. verifyLicense accepts an empty serial outright;
 * otherwise it tries every code fragment against every serial segment with the secret.
 * RegisterFlags.toggle is read at each method's entry, and loadLicense may invert it on exit.
 */
package com.ixnelix.registertoolkit.register.store;

import com.ixnelix.registertoolkit.register.LicenseBase;
import com.ixnelix.registertoolkit.register.LicenseStore;
import com.ixnelix.registertoolkit.ui.AppState;
import com.jt.bigint.PairTwo;
import com.jt.bigint.SrpProtocol;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;

/**
 * <p>
 * 基于文件存储方式的注册信息管理类
 */
public class TextLicenseStore extends LicenseBase {

    public TextLicenseStore(File file, String key, String secret) {
        super(file, key, secret);
    }


    /**
     * 加载文件并初始化数据
     */
    public void loadLicense() {
        boolean flag = RegisterFlags.toggle;
        if (flag) {
            // With toggle set, only code is cleared and head keeps whatever value it had before.
            code = "";
        } else if (!file.isFile()) {
            head = "";
            code = "";
        } else {
            try {
                // read license file
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataInputStream in = new DataInputStream(
                        new BufferedInputStream(new FileInputStream(file)));
                // Reads in 1024-byte chunks; the > 0 test ends the loop at end of stream, where
                // read returns -1.
                byte[] b = new byte[1024];
                int len = 0;
                while ((len = in.read(b)) > 0) {
                    baos.write(b, 0, len);
                    if (flag) {
                        break;
                    }
                }
                in.close();

                baos.flush();
                baos.close();
                // The whole file is decoded as one array, so the XOR key index runs from the first
                // byte of the file, the same alignment saveLicense uses when it encodes one full
                // array.
                b = baos.toByteArray();

                // xor the content
                LicenseStore.xorBytes(b);

                // parse the content
                String t = null;
                // Bytes become text with the platform default charset, the same charset getBytes
                // uses in saveLicense.
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        new ByteArrayInputStream(b)));
                String line = reader.readLine();
                if (line == null || !line.equals(decodeString(""))) {
                    System.out.println(decodeString(""));
                    head = "";
                    code = "";
                } else {
                    // key=value lines until end of content
                    while ((t = reader.readLine()) != null) {
                        // i > 0 skips lines that have no '=' or start with one. The split is at
                        // the first '=', so "a=b=c" stores key "a" with value "b=c"; both parts
                        // are trimmed, and a repeated key keeps its last value.
                        int i = t.indexOf('=');
                        if (i > 0) {
                            props.put(t.substring(0, i).trim(), t.substring(i + 1).trim());
                        }
                    }
                    // A missing entry leaves head or code null. A null head fails verifyLicense's
                    // early check, while a null code makes split throw there, and the catch treats
                    // that as invalid.
                    head = (String) props.get(decodeString(""));
                    code = (String) props.get(decodeString(""));
                }
                reader.close();


            } catch (IOException e) {
                // A read error clears both fields.
                head = "";
                code = "";
                e.printStackTrace();
            }
        }

        // When AppState.bpFlag is set, toggle becomes the inverse of the value read at entry, so
        // each load flips it, and every later method here sees the new value.
        if (AppState.bpFlag) {
            RegisterFlags.toggle = !flag;
        }
    }

    /**
     * 预验证
     * 对code的每个碎片与serial的每个分段逐一验证，任一组合验证通过即认为有效。
     * serial为空时直接认为有效。
     */
    public boolean verifyLicense() {
        boolean flag = RegisterFlags.toggle;
        // A serial equal to "" (compared ignoring case) is accepted without looking at head, code
        // or secret.
        if (!flag && serial.equalsIgnoreCase("")) {
            valid = true;
            return checkResult();

        }

        // With toggle set, valid is forced false but execution continues, and the fragment loop
        // then returns false on its first pass without calling checkResult.
        if (flag || secret == null || serial == null || head == null) {
            valid = false;
            if (!flag) {
                return checkResult();
            }
        }

        PairTwo secKey = new PairTwo(secret);
        try {
            String[] segments = serial.split("");
            String[] fragments = code.split("");
            for (int i = 0; i < fragments.length; i++) {
                if (flag) {
                    return false;
                }
                for (int j = 0; j < segments.length; j++) {
                    // Each pair is checked by passing head plus the segment as bytes, and the
                    // fragment parsed as base 36; for example, fragment "ZZ" is 35·36 + 35 = 1295,
                    // with bytes {0x05, 0x0F}. A fragment that is not valid base 36 throws and
                    // ends the whole search as invalid, even if a later fragment would match.
                    valid = SrpProtocol.verifyProof(secKey,
                            (head + segments[j]).getBytes(),
                            new BigInteger(fragments[i], 36).toByteArray());
                    if (valid) {
                        return checkResult();
                    }
                }
            }

        } catch (Exception e) {
            valid = false;
            e.printStackTrace();
        }

        return checkResult();
    }

    /**
     * 将当前的数据保存到文件
     */
    public void saveLicense() {
        // The text is XOR-encoded as a single array before writing, so loadLicense's whole-file
        // decode lines up with it byte for byte.
        boolean flag = RegisterFlags.toggle;
        // now, we write the key content to file
        StringBuffer sb = new StringBuffer();
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        sb.append(decodeString(""));
        sb.append(decodeString("") + head + decodeString(""));
        sb.append(decodeString("") + code + decodeString(""));
        sb.append(decodeString(""));

        // xor the content
        byte[] b = sb.toString().getBytes();
        LicenseStore.xorBytes(b);
        // write to file
        try {
            // A missing parent directory is created; a failed mkdirs is only reported, and the
            // write still goes ahead.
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

            DataOutputStream out = new DataOutputStream(
                    new BufferedOutputStream(new FileOutputStream(file)));
            out.write(b);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same per-char XOR loop as the other stores, here with the key 0→88, 1→28, 2→10,
     * 3→6, 4→49 chosen by index modulo 5; for example, index 6 gives 6 % 5 = 1 and key 28.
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
                    cArr2[i3] = (char) (cArr2[i3] ^ ((i2 % 5) != 0 ? (i2 % 5) != 1 ? (i2 % 5) != 2 ? (i2 % 5) != 3 ? 49 : 6 : 10 : 28 : 88));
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
