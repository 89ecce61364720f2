package com.jt.dog.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;

// Remote interface of the dongle server: RemoteClient calls it, each part's ServerProvideImpl_Stub implements it.
public interface ServerProvide extends Remote {
    // Reads the value stored under key for this host and user.
    Object get(String host, String user, Object key) throws RemoteException;

    // Opens a session for this host and user; the server calls back through client.
    void login(String host, String user, String userName, String password, ClientProvide client) throws RemoteException;

    // Closes the session of this host and user.
    void logout(String host, String user) throws RemoteException;

    // Stores value under key for this host and user.
    void put(String host, String user, Object key, Object value) throws RemoteException;

    // Checks that the session of this host and user is still valid.
    void verify(String host, String user) throws RemoteException;
}
