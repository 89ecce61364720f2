package com.jt.dog.protocol;

import com.ixnelix.registertoolkit.core.Config;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ServerProvideImpl_Stub
        extends RemoteStub
        implements ServerProvide, Remote {
    private static Method $method_get_0;
    private static Method $method_login_1;
    private static Method $method_logout_2;
    private static Method $method_put_3;
    private static Method $method_verify_4;
    private static String[] $stub$strings = new String[] { $stub$fixString1($stub$fixString0("")), $stub$fixString1($stub$fixString0("")) };
    private static final long serialVersionUID = 2L;
    static Class class$java$lang$Object;
    static Class class$java$lang$String;
    static Class class$com$jt$dog$protocol$ServerProvide;
    static Class class$com$jt$dog$protocol$ClientProvide;

    static {
        try {
            ServerProvideImpl_Stub.$method_get_0 = ((class$com$jt$dog$protocol$ServerProvide == null) ? (class$com$jt$dog$protocol$ServerProvide = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : class$com$jt$dog$protocol$ServerProvide).getMethod($stub$fixString1($stub$fixString0("")), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$Object == null) ? (ServerProvideImpl_Stub.class$java$lang$Object = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$Object));
            ServerProvideImpl_Stub.$method_login_1 = ((class$com$jt$dog$protocol$ServerProvide == null) ? (class$com$jt$dog$protocol$ServerProvide = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : class$com$jt$dog$protocol$ServerProvide).getMethod($stub$fixString1($stub$fixString0("")), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$com$jt$dog$protocol$ClientProvide == null) ? (ServerProvideImpl_Stub.class$com$jt$dog$protocol$ClientProvide = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$com$jt$dog$protocol$ClientProvide));
            ServerProvideImpl_Stub.$method_logout_2 = ((class$com$jt$dog$protocol$ServerProvide == null) ? (class$com$jt$dog$protocol$ServerProvide = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : class$com$jt$dog$protocol$ServerProvide).getMethod($stub$fixString1($stub$fixString0("")), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String));
            ServerProvideImpl_Stub.$method_put_3 = ((class$com$jt$dog$protocol$ServerProvide == null) ? (class$com$jt$dog$protocol$ServerProvide = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : class$com$jt$dog$protocol$ServerProvide).getMethod($stub$fixString1($stub$fixString0("")), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$Object == null) ? (ServerProvideImpl_Stub.class$java$lang$Object = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$Object), ((ServerProvideImpl_Stub.class$java$lang$Object == null) ? (ServerProvideImpl_Stub.class$java$lang$Object = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$Object));
            ServerProvideImpl_Stub.$method_verify_4 = ((class$com$jt$dog$protocol$ServerProvide == null) ? (class$com$jt$dog$protocol$ServerProvide = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : class$com$jt$dog$protocol$ServerProvide).getMethod($stub$fixString1($stub$fixString0("")), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String), ((ServerProvideImpl_Stub.class$java$lang$String == null) ? (ServerProvideImpl_Stub.class$java$lang$String = ServerProvideImpl_Stub.loadClass($stub$fixString1($stub$fixString0("")))) : ServerProvideImpl_Stub.class$java$lang$String));
        } catch (NoSuchMethodException ex) {
            throw new NoSuchMethodError(ServerProvideImpl_Stub.$stub$strings[1]);
        }
    }

    public ServerProvideImpl_Stub(final RemoteRef remoteRef) {
        super(remoteRef);
    }

    public Object get(final String host, final String user, final Object key) throws RemoteException {
        try {
            return this.ref.invoke(this, ServerProvideImpl_Stub.$method_get_0, new Object[]{host, user, key}, 3250305897617897944L);
        } catch (RuntimeException rx) {
            throw rx;
        } catch (RemoteException rex) {
            throw rex;
        } catch (Exception ex) {
            throw new UnexpectedException(ServerProvideImpl_Stub.$stub$strings[0], ex);
        }
    }

    public void login(final String host, final String user, final String userName, final String password, final ClientProvide client) throws RemoteException {
        try {
            this.ref.invoke(this, ServerProvideImpl_Stub.$method_login_1, new Object[]{host, user, userName, password, client}, -1615508014607897792L);
        } catch (RuntimeException rx) {
            throw rx;
        } catch (RemoteException rex) {
            throw rex;
        } catch (Exception ex) {
            throw new UnexpectedException(ServerProvideImpl_Stub.$stub$strings[0], ex);
        }
        if (Config.mode != 0) {
            synchronized (ProtocolState.class) {
                ProtocolState.counter++;
            }
        }
    }

    public void logout(final String host, final String user) throws RemoteException {
        try {
            this.ref.invoke(this, ServerProvideImpl_Stub.$method_logout_2, new Object[]{host, user}, 3682914642747697287L);
        } catch (RuntimeException rx) {
            throw rx;
        } catch (RemoteException rex) {
            throw rex;
        } catch (Exception ex) {
            throw new UnexpectedException(ServerProvideImpl_Stub.$stub$strings[0], ex);
        }
    }

    public void put(final String host, final String user, final Object key, final Object value) throws RemoteException {
        try {
            this.ref.invoke(this, ServerProvideImpl_Stub.$method_put_3, new Object[]{host, user, key, value}, -2832272633777526808L);
        } catch (RuntimeException rx) {
            throw rx;
        } catch (RemoteException rex) {
            throw rex;
        } catch (Exception ex) {
            throw new UnexpectedException(ServerProvideImpl_Stub.$stub$strings[0], ex);
        }
    }

    public void verify(final String op, final String name) throws RemoteException {
        try {
            this.ref.invoke(this, ServerProvideImpl_Stub.$method_verify_4, new Object[]{op, name}, -1585942485945172534L);
        } catch (RuntimeException rx) {
            throw rx;
        } catch (RemoteException rex) {
            throw rex;
        } catch (Exception ex) {
            throw new UnexpectedException(ServerProvideImpl_Stub.$stub$strings[0], ex);
        }
    }

    static Class loadClass(final String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    // A single-character string gets an extra XOR on its only character; an empty one is returned as is.
    private static char[] $stub$fixString0(final String string) {
        final char[] charArray = string.toCharArray();
        int length;
        do {
            length = charArray.length;
            if (length != 1) {
                return charArray;
            }
        } while (length == 0);
        charArray[0] ^= 0x50;
        return charArray;
    }

    // XORs every character with a repeating five-value key.
    private static String $stub$fixString1(final char[] array) {
        final char[] cs = array;
        int n = 0;
        while (n < cs.length) {
            int key;
            switch (n % 5) {
                case 0: {
                    key = 95;
                    break;
                }
                case 1: {
                    key = 35;
                    break;
                }
                case 2: {
                    key = 89;
                    break;
                }
                case 3: {
                    key = 89;
                    break;
                }
                default: {
                    key = 80;
                    break;
                }
            }
            cs[n] = (char)(cs[n] ^ key);
            n++;
        }
        return new String(cs).intern();
    }
}
