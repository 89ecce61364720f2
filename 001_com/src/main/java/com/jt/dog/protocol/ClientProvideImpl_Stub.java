/*
 * Client-side RMI stub for ClientProvide. The static initializer resolves the breath and kill
 * Method objects once, and each call sends that Method with a fixed hash through the RemoteRef
 * passed to the constructor. Results come back as boxed objects. Checked exceptions other than
 * RemoteException are wrapped in UnexpectedException, because the interface declares only
 * RemoteException.
 */
package com.jt.dog.protocol;

public final class ClientProvideImpl_Stub
        extends java.rmi.server.RemoteStub
        implements ClientProvide {
    /**
     * Fixed serial version for the stub class, so serialized stubs of it stay compatible.
     */
    private static final long serialVersionUID = 2;

    private static java.lang.reflect.Method $method_breath_0;

    private static java.lang.reflect.Method $method_kill_1;

    /**
     * Caches the class whose methods are looked up, so the decoded name is loaded at most once
     * during initialization.
     */
    static Class implClass;

    static {
        try {
            Class implCls = implClass;

            // The lookup runs when the class is already cached or RemoteClient.verbose is false;
            // on a miss it loads the class by its decoded name and stores it in implClass for the
            // next lookup.
            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    implClass = implCls;
                } else {
                    implCls = implClass;
                }
            }

            $method_breath_0 = implCls.getMethod(unscramble(""), new Class[]{});

            implCls = implClass;

            if (implCls != null || !RemoteClient.verbose) {
                if (implCls == null) {
                    implCls = loadClass(unscramble(""));
                    implClass = implCls;
                } else {
                    implCls = implClass;
                }
            }

            $method_kill_1 = implCls.getMethod(unscramble(""), new Class[]{});
        } catch (java.lang.NoSuchMethodException e) {
            throw new java.lang.NoSuchMethodError(
                    unscramble(""));
        }
    }

    public ClientProvideImpl_Stub(java.rmi.server.RemoteRef ref) {
        super(ref);
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public boolean breath()
            throws java.rmi.RemoteException {
        try {
            // The long is the RMI method hash the server uses to pick the method, so it must match
            // the hash the server side expects for breath.
            Object result =
                    ref.invoke(this, $method_breath_0, null, 4450688733598286049L);

            // A boolean result arrives boxed as a Boolean and is unboxed here.
            return ((Boolean) result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * @throws java.rmi.RemoteException
     * @throws java.rmi.RemoteException
     */
    public void kill()
            throws java.rmi.RemoteException {
        try {
            ref.invoke(this, $method_kill_1, null, -556565808393701815L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException(unscramble(""), e);
        }
    }

    /**
     * Turns ClassNotFoundException into an Error, because a checked exception cannot leave the
     * static initializer that calls this.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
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
                    key = 59;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 82;
                    break;
                case 3:
                    key = 75;
                    break;
                default:
                    key = 78;
                    break;
            }

            chars[k] = (char) (ch ^ key);
            ++k;
        }

        return new String(chars);
    }
}
