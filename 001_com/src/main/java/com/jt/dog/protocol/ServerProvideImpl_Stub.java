package com.jt.dog.protocol;

import com.ixnelix.registertoolkit.ui.AppState;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ServerProvideImpl_Stub
        extends RemoteStub
        implements ServerProvide, Remote {
    private static final long serialVersionUID = 2;

    private static Method $method_get_0;

    private static Method $method_login_1;

    private static Method $method_logout_2;

    private static Method $method_put_3;

    private static Method $method_verify_4;

    static Class clientProvideClass;

    static Class objectClass;

    static Class remoteClass;

    static Class stringClass;

    static {
        try {
            Class implCls = remoteClass;

            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    remoteClass = implCls;
                } else {
                    implCls = remoteClass;
                }
            }

            String host = unscramble("");
            Class[] paramTypes = new Class[3];

            Class stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[0] = stringCls;

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[1] = stringCls;

            Class objectCls = objectClass;
            if (objectCls != null || !RemoteClient.verbose) {
                if (objectCls == null) {
                    objectCls = loadClass(unscramble(""));
                    objectClass = objectCls;
                } else {
                    objectCls = objectClass;
                }
            }

            paramTypes[2] = objectCls;
            $method_get_0 = implCls.getMethod(host, paramTypes);

            implCls = remoteClass;
            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    remoteClass = implCls;
                } else {
                    implCls = remoteClass;
                }
            }

            host = unscramble("");
            paramTypes = new Class[5];

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[0] = stringCls;

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[1] = stringCls;

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[2] = stringCls;

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[3] = stringCls;

            stringCls = clientProvideClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    clientProvideClass = stringCls;
                } else {
                    stringCls = clientProvideClass;
                }
            }

            paramTypes[4] = stringCls;
            $method_login_1 = implCls.getMethod(host, paramTypes);

            Class logoutCls = remoteClass;
            if (logoutCls != null || !RemoteClient.verbose) {
                if (logoutCls == null) {
                    logoutCls = loadClass(unscramble(""));
                    remoteClass = logoutCls;
                } else {
                    logoutCls = remoteClass;
                }
            }

            host = unscramble("");
            paramTypes = new Class[2];

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[0] = stringCls;

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[1] = stringCls;
            $method_logout_2 = logoutCls.getMethod(host, paramTypes);

            implCls = remoteClass;
            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    remoteClass = implCls;
                } else {
                    implCls = remoteClass;
                }
            }

            host = unscramble("");
            paramTypes = new Class[4];

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[0] = stringCls;

            stringCls = stringClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    stringClass = stringCls;
                } else {
                    stringCls = stringClass;
                }
            }

            paramTypes[1] = stringCls;

            stringCls = objectClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    objectClass = stringCls;
                } else {
                    stringCls = objectClass;
                }
            }

            paramTypes[2] = stringCls;

            stringCls = objectClass;
            if (stringCls != null || !RemoteClient.verbose) {
                if (stringCls == null) {
                    stringCls = loadClass(unscramble(""));
                    objectClass = stringCls;
                } else {
                    stringCls = objectClass;
                }
            }

            paramTypes[3] = stringCls;
            $method_put_3 = implCls.getMethod(host, paramTypes);

            Class verifyCls = remoteClass;
            if (verifyCls != null || !RemoteClient.verbose) {
                if (verifyCls == null) {
                    verifyCls = loadClass(unscramble(""));
                    remoteClass = verifyCls;
                } else {
                    verifyCls = remoteClass;
                }
            }

            host = unscramble("");
            paramTypes = new Class[2];

            Class argCls = stringClass;
            if (argCls != null || !RemoteClient.verbose) {
                if (argCls == null) {
                    argCls = loadClass(unscramble(""));
                    stringClass = argCls;
                } else {
                    argCls = stringClass;
                }
            }

            paramTypes[0] = argCls;

            argCls = stringClass;
            if (argCls != null || !RemoteClient.verbose) {
                if (argCls == null) {
                    argCls = loadClass(unscramble(""));
                    stringClass = argCls;
                } else {
                    argCls = stringClass;
                }
            }

            paramTypes[1] = argCls;
            $method_verify_4 = verifyCls.getMethod(host, paramTypes);
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(
                    unscramble(""));
        }
    }

    public ServerProvideImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public Object get(String host, String aliases, Object cls)
            throws RemoteException {
        try {
            Object result =
                    ref.invoke(this, $method_get_0, new Object[]{host, aliases, cls}, 3250305897617897944L);

            return result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void login(String host, String aliasName, String tokenName, String cname, ClientProvide tokens)
            throws RemoteException {

        boolean set = RemoteClient.verbose;
        try {
            ref.invoke(this, $method_login_1, new Object[]{host, aliasName, tokenName, cname, tokens}, -1615508014607897792L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(unscramble(""), e);
        }

        if (AppState.flipVerbose)
            RemoteClient.verbose = !set;
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void logout(String token, String alias)
            throws java.rmi.RemoteException {
        try {
            ref.invoke(this, $method_logout_2, new Object[]{token, alias}, 3682914642747697287L);
        } catch (RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void put(String host, String aliasName, Object tokenName, Object cname)
            throws RemoteException {
        try {
            ref.invoke(this, $method_put_3, new Object[]{host, aliasName, tokenName, cname}, -2832272633777526808L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void verify(String token, String alias)
            throws RemoteException {
        try {
            ref.invoke(this, $method_verify_4, new Object[]{token, alias}, -1585942485945172534L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(unscramble(""), e);
        }
    }

    static Class loadClass(String host) {
        try {
            return Class.forName(host);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rolling key.
    private static String unscramble(String host) {
        char[] chars = host.toCharArray();
        int k = 0;

        while (k < chars.length) {
            char ch = chars[k];
            char key;

            switch (k % 5) {
                case 0:
                    key = 107;
                    break;
                case 1:
                    key = 20;
                    break;
                case 2:
                    key = 94;
                    break;
                case 3:
                    key = 52;
                    break;
                default:
                    key = 23;
                    break;
            }

            chars[k] = (char) (ch ^ key);
            ++k;
        }

        return new String(chars);
    }
}
