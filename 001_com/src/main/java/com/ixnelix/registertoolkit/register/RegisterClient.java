/*
 * Wraps a RemoteClient session for remote registration and turns each call's outcome into an
 * integer code: CODE_1 on success, or whatever mapErrorCode derives from the thrown exception.
 * open must succeed first, because it creates the session that start, login, stop, set and get all
 * use. A call made without a session throws inside its try block, and that failure is mapped like
 * any other. get is the exception to the pattern, since it returns the stored value or null rather
 * than a code.
 */
package com.ixnelix.registertoolkit.register;

import com.jt.dog.protocol.Killer;
import com.jt.dog.protocol.RemoteClient;

/**
 * 执行远程注册的服务端客户端
 */
public class RegisterClient extends RegisterBase {

    /**
     * Assigned only when the RemoteClient constructor completes; a failed open leaves the previous
     * value in place.
     */
    private RemoteClient session;

    // 异常没有消息
    public static final int CODE_0 = 0;
    // 成功
    public static final int CODE_1 = 1;
    /**
     * Codes 2 to 15 come only from mapErrorCode, one for each message pattern it tests in
     * ascending order.
     */
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    // 未匹配的错误
    public static final int CODE_16 = 16;

    /**
     * 创建远程会话
     *
     * @return 成功返回 CODE_1，失败时返回由异常映射的错误码
     */
    public int open(String serverName, String productId, Killer killer, boolean networkVersion) {
        int res = 0;
        try {
            session = new RemoteClient(serverName, productId, killer, networkVersion);
            res = CODE_1;
        } catch (Exception e) {
            res = mapErrorCode(e);
        }
        return res;
    }

    public int start() {
        int res = 0;
        try {
            session.verify();
            // The literal 1 has the same value as CODE_1.
            res = 1;
        } catch (Exception e) {
            res = mapErrorCode(e);
        }
        return res;
    }


    /**
     * 登录远程会话
     */
    public int login(String userName, String password) {
        int res = 0;
        try {
            session.login(userName, password);
            res = CODE_1;
        } catch (Exception e) {
            res = mapErrorCode(e);
        }
        return res;
    }


    /**
     * 注销远程会话
     */
    public int stop() {
        int res = 0;
        try {
            session.logout();
            res = CODE_1;
        } catch (Exception e) {
            res = mapErrorCode(e);
        }
        return res;
    }


    public int set(Object key, Object value) {
        int res = 0;
        try {
            session.put(key, value);
            res = CODE_1;
        } catch (Exception e) {
            res = mapErrorCode(e);
        }
        return res;
    }

    /**
     * Any exception yields null, so a failed lookup can't be told apart from a key that maps to
     * null.
     */
    public Object get(Object key) {
        Object res = null;
        try {
            res = session.get(key);
        } catch (Exception e) {
            res = null;
        }
        return res;
    }


    /**
     * 根据异常消息，将注册异常和错误码映射起来
     *
     * @param e 注册过程中的异常
     * @return 错误码
     */
    public int mapErrorCode(Exception e) {
        // Patterns are tested in order from CODE_2 to CODE_15 and the first substring match wins,
        // so a message that contains two patterns gets the lower code; a message that matches none
        // gets CODE_16.
        e.printStackTrace();
        String errmsg = e.getMessage();
        // The null-message check applies only while flag is clear.
        if (!flag && errmsg == null) {
            return CODE_0;
        }

        int index = errmsg.indexOf(decodeString(""));
        // With flag set, the raw indexOf result (a position or -1) is returned in place of a code.
        if (flag) {
            return index;
        }
        if (index >= 0) {
            return CODE_2;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_3;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_4;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_5;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_6;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_7;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_8;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_9;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_10;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_11;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_12;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_13;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_14;
        }
        if (errmsg.indexOf(decodeString("")) >= 0) {
            return CODE_15;
        }
        return CODE_16;
    }

    /**
     * XORs each char in place with a key chosen by index modulo 5 (0→113, 1→26, 2→107, 3→36,
     * 4→107) and returns the result; for example, index 7 gives 7 % 5 = 2 and key 107. On each
     * outer pass the inner loop handles one char, sets z and breaks out, and the outer loop
     * returns once i2 reaches the length.
     */
    private static String decodeString(String i) {
        char[] cArr = i.toCharArray();
        int length = cArr.length;
        boolean z = length < 1;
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
                    cArr2[i3] = (char) (cArr2[i3] ^ ((i2 % 5) != 0 ? (i2 % 5) != 1 ? (i2 % 5) != 2 ? (i2 % 5) != 3 ? 107 : 36 : 107 : 26 : 113));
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
