/*
 * Answers the two remote calls of ClientProvide. kill prints a decoded message and passes the
 * request on to the Killer given at construction. breath prints a message and returns the alive
 * flag given at construction.
 */
package com.jt.dog.protocol;

import java.rmi.RemoteException;

public class ClientProvideImpl implements ClientProvide {

    Killer killer;
    boolean alive;

    public ClientProvideImpl(Killer killer, boolean alive) throws RemoteException {
        this.killer = killer;
        this.alive = alive;
    }

    @Override
    public void kill() throws RemoteException {
        System.out.println(unscramble(""));

        // With no Killer the call only prints and returns, so a null killer is allowed.
        if (killer == null)
            return;

        killer.kill();
    }

    @Override
    public boolean breath() throws RemoteException {
        System.out.println(unscramble(""));
        return alive;
    }

    // XOR-decodes an obfuscated string literal with a five-value rolling key.
    private static String unscramble(String host) {
        // Each char is XORed with the key picked by its index mod 5, so index 6 uses key 99;
        // applying the method twice restores the input.
        char[] chars = host.toCharArray();
        int k = 0;

        while (k < chars.length) {
            char ch = chars[k];
            char key;

            switch (k % 5) {
                case 0:
                    key = 35;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 1;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 68;
                    break;
            }

            chars[k] = (char) (ch ^ key);
            ++k;
        }

        return new String(chars);
    }
}
