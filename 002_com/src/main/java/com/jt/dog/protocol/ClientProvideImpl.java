/*
 * Serves two remote calls. kill prints the banner and then hands off to the supplied Killer if
 * there is one. breath prints the banner and returns the liveness flag fixed at construction, so
 * its answer never changes over the object's lifetime.
 */
package com.jt.dog.protocol;

import java.rmi.RemoteException;

public class ClientProvideImpl implements ClientProvide {

  Killer killer;
  boolean alive;

  public ClientProvideImpl(Killer killer, boolean alive) throws RemoteException {
    super();
    this.killer = killer;
    this.alive = alive;
  }

  @Override
  public void kill() throws RemoteException {
    System.out.println(banner);
    // A null killer makes kill do nothing beyond printing the banner.
    if (killer == null) {
      return;
    }
    killer.kill();
  }

  @Override
  public boolean breath() throws RemoteException {
    System.out.println(banner);
    return alive;
  }
  
  private static String banner;

  // XOR-decodes the banner text; an empty text stays empty
  static {
    char[] chars = "".toCharArray();
    int i = 0;
    // Each character's key depends on its position modulo 5, so index 7 takes the case-2 value and
    // index 5 the case-0 value.
    while (i < chars.length) {
      switch (i % 5) {
      case 0:
        chars[i] ^= 76;
        break;
      case 1:
        chars[i] ^= 92;
        break;
      case 2:
        chars[i] ^= 64;
        break;
      case 3:
        chars[i] ^= 28;
        break;
      default:
        chars[i] ^= 15;
        break;
      }
      i++;
    }
    banner = new String(chars).intern();
  }

}
