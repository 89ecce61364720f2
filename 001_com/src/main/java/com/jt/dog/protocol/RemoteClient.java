/*
 * Connects to a remote service through an RMI registry lookup and exports a local callback object
 * that the server receives at login. The constructor resolves the service. If that lookup fails
 * and networkVersion is not set, it starts a helper process, checks its output and retries. It
 * then creates and exports the callback. Later calls forward the stored host and user with their
 * arguments, and logout always ends with unexporting the callback.
 */
package com.jt.dog.protocol;

import com.ixnelix.registertoolkit.ui.AppState;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.rmi.Naming;
import java.rmi.NoSuchObjectException;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class RemoteClient {
    private String user;
    private String host;
    /**
     * Set by the constructor and cleared by a successful logout, so the other calls belong between
     * construction and logout.
     */
    private ServerProvide service = null;
    private ClientProvide provider = null;
    public static boolean verbose;

    public RemoteClient(String url, String user, Killer killer, boolean networkVersion) throws RemoteException {
        System.setSecurityManager(new RMISecurityManager());
        this.user = user;
        this.host = System.getProperty(decode(""));
        try {
            this.service = (ServerProvide) Naming.lookup(url);
        } catch (Exception e) {
            // With networkVersion set, a failed lookup is final and no helper process is started.
            if (networkVersion) {
                throw new RemoteException(decode(""));
            }
            try {
                // Run the helper process and check the first four lines of its output before retrying the lookup
                Process proc = Runtime.getRuntime().exec(decode(""));
                BufferedReader reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));
                try {
                    // readLine returns null once output ends, and the resulting exception is
                    // handled below like a failed prefix check.
                    for (int i = 0; i < 4 && !verbose; i++) {
                        if (!reader.readLine().startsWith(decode(""))) {
                            throw new Exception(decode(""));
                        }
                        if (verbose) {
                            AppState.toggleFlag = !AppState.toggleFlag;
                            break;
                        }
                    }
                } catch (Exception ex1) {
                    // a helper that fails the check or ends early is not left running
                    proc.destroy();
                    throw ex1;
                } finally {
                    reader.close();
                }
                // Any failure in the helper check or in this second lookup becomes one
                // RemoteException.
                this.service = (ServerProvide) Naming.lookup(url);
            } catch (Exception ex2) {
                throw new RemoteException(decode(""));
            }
        }
        // The callback is only created after a service was found, so a failed constructor exports
        // nothing.
        this.provider = new ClientProvideImpl(killer, networkVersion);
        UnicastRemoteObject.exportObject(this.provider);
    }

    public void login(String userName, String password) throws RemoteException {
        this.service.login(this.host, this.user, userName, password, this.provider);
    }

    public void logout() throws RemoteException {
        try {
            this.service.logout(this.host, this.user);
            this.service = null;
        } finally {
            // Unexporting with force runs even when the server logout throws.
            unexport(true);
        }
    }

    public void verify() throws RemoteException {
        this.service.verify(this.host, this.user);
    }

    public void put(Object key, Object value) throws RemoteException {
        this.service.put(this.host, this.user, key, value);
    }

    public Object get(Object key) throws RemoteException {
        return this.service.get(this.host, this.user, key);
    }

    /**
     * A callback that is not currently exported is ignored rather than reported.
     */
    public void unexport(boolean force) {
        try {
            UnicastRemoteObject.unexportObject(this.provider, force);
        } catch (NoSuchObjectException ex0) {
        }
    }

    // XOR-decodes a string with a repeating five-value key
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        int len = chars.length;
        int i = 0;
        while (i < len) {
            // The key repeats every five characters. For example, index 7 gives 7 % 5 = 2 and uses
            // 'x'. XOR with the same key restores the input.
            switch (i % 5) {
                case 0:
                    chars[i] = (char) (chars[i] ^ 16);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 'Z');
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 'x');
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ ']');
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 'f');
                    break;
            }
            i++;
        }
        return new String(chars);
    }
}
