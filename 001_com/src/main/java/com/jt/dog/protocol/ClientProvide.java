/*
 * Remote interface a peer calls over RMI to trigger kill or to poll breath for a boolean flag.
 */
package com.jt.dog.protocol;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClientProvide extends Remote {
    void kill() throws RemoteException;

    boolean breath() throws RemoteException;
}
