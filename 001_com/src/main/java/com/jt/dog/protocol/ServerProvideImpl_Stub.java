/*
 * Client-side RMI stub for ServerProvide with five remote calls: get, login, logout, put and
 * verify. The static initializer resolves one Method per call by looking up a decoded method name
 * and parameter classes on the class cached in serverProvideClass. It caches every Class it loads
 * in the static fields. Each public method packs its arguments into an Object array and sends it,
 * with the cached Method and a fixed hash, through the RemoteRef given to the constructor. After a
 * successful call, login may also invert RemoteClient.verbose, depending on AppState.flipVerbose.
 */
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
    /**
     * Fixed serial version for the stub class, kept constant so serialized stubs of this class
     * stay compatible.
     */
    private static final long serialVersionUID = 2;

    /**
     * One cached Method per remote call, filled by the static initializer and passed to ref.invoke
     * so the server knows which call is meant.
     */
    private static Method $method_get_0;

    private static Method $method_login_1;

    private static Method $method_logout_2;

    private static Method $method_put_3;

    private static Method $method_verify_4;

    /**
     * The four Class fields cache classes loaded by decoded name, so each is loaded at most once
     * and later lookups in the initializer reuse the stored Class.
     */
    static Class clientProvideClass;

    static Class objectClass;

    static Class serverProvideClass;

    static Class stringClass;

    static {
        try {
            Class implCls = serverProvideClass;

            // Each guarded block runs when the field is already set or RemoteClient.verbose is
            // false, and on a miss loads the class and stores it; the same pattern repeats below
            // for every class the lookups need.
            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    serverProvideClass = implCls;
                } else {
                    implCls = serverProvideClass;
                }
            }

            // get takes three parameters, two from stringClass and one from objectClass, matching
            // get(String, String, Object) below; getMethod needs the exact parameter classes, so a
            // different order would throw NoSuchMethodException.
            String methodName = unscramble("");
            Class[] paramTypes = new Class[3];

            Class paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[0] = paramCls;

            // Repeated reads of stringClass hit the cache filled by the first block instead of
            // loading the class again.
            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[1] = paramCls;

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
            // getMethod resolves the public method with this name and these exact parameter types;
            // a mismatch throws NoSuchMethodException, handled at the end of the initializer.
            $method_get_0 = implCls.getMethod(methodName, paramTypes);

            implCls = serverProvideClass;
            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    serverProvideClass = implCls;
                } else {
                    implCls = serverProvideClass;
                }
            }

            // login needs five parameter classes: four from stringClass and a last one from
            // clientProvideClass.
            methodName = unscramble("");
            paramTypes = new Class[5];

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[0] = paramCls;

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[1] = paramCls;

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[2] = paramCls;

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[3] = paramCls;

            // The fifth slot uses clientProvideClass, matching the ClientProvide argument of
            // login.
            paramCls = clientProvideClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    clientProvideClass = paramCls;
                } else {
                    paramCls = clientProvideClass;
                }
            }

            paramTypes[4] = paramCls;
            $method_login_1 = implCls.getMethod(methodName, paramTypes);

            // logout uses its own local for the looked-up class but follows the same cache-or-load
            // rule.
            Class logoutCls = serverProvideClass;
            if (logoutCls != null || !RemoteClient.verbose) {
                if (logoutCls == null) {
                    logoutCls = loadClass(unscramble(""));
                    serverProvideClass = logoutCls;
                } else {
                    logoutCls = serverProvideClass;
                }
            }

            methodName = unscramble("");
            // logout and verify each take two parameters, both from stringClass.
            paramTypes = new Class[2];

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[0] = paramCls;

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[1] = paramCls;
            $method_logout_2 = logoutCls.getMethod(methodName, paramTypes);

            implCls = serverProvideClass;
            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    serverProvideClass = implCls;
                } else {
                    implCls = serverProvideClass;
                }
            }

            methodName = unscramble("");
            // put takes four parameters: two from stringClass for host and user, then two from
            // objectClass for key and value.
            paramTypes = new Class[4];

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[0] = paramCls;

            paramCls = stringClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    stringClass = paramCls;
                } else {
                    paramCls = stringClass;
                }
            }

            paramTypes[1] = paramCls;

            paramCls = objectClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    objectClass = paramCls;
                } else {
                    paramCls = objectClass;
                }
            }

            paramTypes[2] = paramCls;

            paramCls = objectClass;
            if (paramCls != null || !RemoteClient.verbose) {
                if (paramCls == null) {
                    paramCls = loadClass(unscramble(""));
                    objectClass = paramCls;
                } else {
                    paramCls = objectClass;
                }
            }

            paramTypes[3] = paramCls;
            $method_put_3 = implCls.getMethod(methodName, paramTypes);

            Class verifyCls = serverProvideClass;
            if (verifyCls != null || !RemoteClient.verbose) {
                if (verifyCls == null) {
                    verifyCls = loadClass(unscramble(""));
                    serverProvideClass = verifyCls;
                } else {
                    verifyCls = serverProvideClass;
                }
            }

            // verify resolves last; a NoSuchMethodException from any of the five lookups lands in
            // the catch below.
            methodName = unscramble("");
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
            $method_verify_4 = verifyCls.getMethod(methodName, paramTypes);
        } catch (NoSuchMethodException e) {
            // The checked exception is rethrown as an Error, so class initialization fails with an
            // Error instead of a checked exception the initializer cannot declare.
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
    public Object get(String host, String user, Object key)
            throws RemoteException {
        try {
            // Arguments go in the order of the parameter classes resolved for get, and the
            // server's return value comes back unchanged as an Object.
            return ref.invoke(this, $method_get_0, new Object[]{host, user, key}, 3250305897617897944L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            // Checked exceptions other than RemoteException are wrapped here, because get may only
            // declare RemoteException; runtime and remote exceptions above are rethrown as they
            // are.
            throw new UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void login(String host, String user, String userName, String password, ClientProvide client)
            throws RemoteException {

        // The flag is read before the remote call, so the later flip is based on its value at
        // entry even if it changed during the call.
        boolean set = RemoteClient.verbose;
        try {
            // The ClientProvide object travels as the fifth argument, after the four strings.
            ref.invoke(this, $method_login_1, new Object[]{host, user, userName, password, client}, -1615508014607897792L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(unscramble(""), e);
        }

        // Runs only when invoke returned normally, because every catch above rethrows. Example:
        // verbose false at entry and flipVerbose true leave verbose true after login; with
        // flipVerbose false the flag is untouched.
        if (AppState.flipVerbose)
            RemoteClient.verbose = !set;
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void logout(String host, String user)
            throws java.rmi.RemoteException {
        try {
            // The long identifies logout to the server by method hash, so it must change together
            // with the method signature on both sides.
            ref.invoke(this, $method_logout_2, new Object[]{host, user}, 3682914642747697287L);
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
    public void put(String host, String user, Object key, Object value)
            throws RemoteException {
        try {
            // put sends key and value as plain Objects, so RMI must be able to marshal both, or
            // invoke fails with a RemoteException.
            ref.invoke(this, $method_put_3, new Object[]{host, user, key, value}, -2832272633777526808L);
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
            // verify returns nothing, so the result of invoke is ignored and only exceptions
            // report failure.
            ref.invoke(this, $method_verify_4, new Object[]{token, alias}, -1585942485945172534L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * Used by the static initializer; turns ClassNotFoundException into NoClassDefFoundError,
     * because the initializer cannot throw checked exceptions.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    // XOR-decodes an obfuscated string literal with a five-value rolling key.
    private static String unscramble(String host) {
        // Each char is XORed with the key for its index mod 5; for index 7 that is 7%5=2, key 94.
        // XOR is its own inverse, so applying the method twice restores the input.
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
