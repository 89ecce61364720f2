/*
 * Client-side RMI stub for ServerProvide. Each interface method packs its arguments into an Object
 * array and forwards them through the RemoteRef given at construction. The Method objects and the
 * parameter classes it needs are resolved once, in the static initializer, from string constants
 * passed through decodeChars and then decodeString, and each resolved Class is cached in a static
 * field. Every call rethrows runtime and remote exceptions as they are and wraps any other
 * exception. After a successful call, login also bumps a shared counter when RegisterFlags.mode is
 * nonzero.
 */
package com.jt.dog.protocol;

import com.ixnelix.registertoolkit.common.RegisterFlags;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class ServerProvideImpl_Stub extends RemoteStub
  implements ServerProvide, Remote
{
  private static final long serialVersionUID = 2L;
  private static Method $method_get_0;
  private static Method $method_login_1;
  private static Method $method_logout_2;
  private static Method $method_put_3;
  private static Method $method_verify_4;
  /**
   * Each of these Class caches stays null until its first lookup through classForName, and later
   * expressions in the static initializer reuse the cached value.
   */
  static Class class$Ljava$lang$String;
  static Class class$Ljava$lang$Object;
  static Class class$com$jt$dog$protocol$ServerProvide;
  static Class class$com$jt$dog$protocol$ClientProvide;
  /**
   * Static initializers run in textual order, so this array is filled before the static block that
   * may read messages[1]. messages[0] is the text of every UnexpectedException these methods
   * throw.
   */
  private static String[] messages = { decodeString(decodeChars("")), decodeString(decodeChars("")) };

  // Resolves the remote interface methods invoked by this stub.
  static
  {
    try
    {
      // The parameter-type array must match the declared signature on ServerProvide exactly, or
      // getMethod throws NoSuchMethodException and class initialization fails with
      // NoSuchMethodError.
      $method_get_0 = (class$com$jt$dog$protocol$ServerProvide != null ? class$com$jt$dog$protocol$ServerProvide : (class$com$jt$dog$protocol$ServerProvide = classForName(decodeString(decodeChars(""))))).getMethod(decodeString(decodeChars("")), new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$Object != null ? class$Ljava$lang$Object : (class$Ljava$lang$Object = classForName(decodeString(decodeChars("")))) });
      $method_login_1 = (class$com$jt$dog$protocol$ServerProvide != null ? class$com$jt$dog$protocol$ServerProvide : (class$com$jt$dog$protocol$ServerProvide = classForName(decodeString(decodeChars(""))))).getMethod(decodeString(decodeChars("")), new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$com$jt$dog$protocol$ClientProvide != null ? class$com$jt$dog$protocol$ClientProvide : (class$com$jt$dog$protocol$ClientProvide = classForName(decodeString(decodeChars("")))) });
      $method_logout_2 = (class$com$jt$dog$protocol$ServerProvide != null ? class$com$jt$dog$protocol$ServerProvide : (class$com$jt$dog$protocol$ServerProvide = classForName(decodeString(decodeChars(""))))).getMethod(decodeString(decodeChars("")), new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))) });
      $method_put_3 = (class$com$jt$dog$protocol$ServerProvide != null ? class$com$jt$dog$protocol$ServerProvide : (class$com$jt$dog$protocol$ServerProvide = classForName(decodeString(decodeChars(""))))).getMethod(decodeString(decodeChars("")), new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$Object != null ? class$Ljava$lang$Object : (class$Ljava$lang$Object = classForName(decodeString(decodeChars("")))), class$Ljava$lang$Object != null ? class$Ljava$lang$Object : (class$Ljava$lang$Object = classForName(decodeString(decodeChars("")))) });
      $method_verify_4 = (class$com$jt$dog$protocol$ServerProvide != null ? class$com$jt$dog$protocol$ServerProvide : (class$com$jt$dog$protocol$ServerProvide = classForName(decodeString(decodeChars(""))))).getMethod(decodeString(decodeChars("")), new Class[] { class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))), class$Ljava$lang$String != null ? class$Ljava$lang$String : (class$Ljava$lang$String = classForName(decodeString(decodeChars("")))) });
    }
    catch (NoSuchMethodException e)
    {
      throw new NoSuchMethodError(messages[1]);
    }
  }

  /**
   * The reference is held by RemoteStub as this.ref, and every remote call below goes through it.
   */
  public ServerProvideImpl_Stub(RemoteRef ref)
  {
    super(ref);
  }

  public Object get(String host, String user, Object key)
    throws RemoteException
  {
    try
    {
      // The long argument is the method hash that RemoteRef.invoke sends to identify the target.
      // It must match the hash the server side computes for the same signature, so it changes
      // whenever the signature changes.
      return this.ref.invoke(this, $method_get_0, new Object[] { host, user, key }, 3250305897617897944L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      // The interface methods declare only RemoteException, so any other checked exception from
      // invoke is wrapped in UnexpectedException, with the original as its cause.
      throw new UnexpectedException(messages[0], e);
    }
  }

  public void login(String host, String user, String userName, String password, ClientProvide client)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_login_1, new Object[] { host, user, userName, password, client }, -1615508014607897792L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException(messages[0], e);
    }
    // This is reached only when invoke returned normally, since each catch clause throws. The
    // increment is guarded by the Flags class lock so concurrent logins are not lost.
    if (RegisterFlags.mode != 0)
      synchronized (Flags.class)
      {
        Flags.counter++;
      }
  }

  public void logout(String host, String user)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_logout_2, new Object[] { host, user }, 3682914642747697287L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException(messages[0], e);
    }
  }

  public void put(String host, String user, Object key, Object value)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_put_3, new Object[] { host, user, key, value }, -2832272633777526808L);
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException(messages[0], e);
    }
  }

  public void verify(String paramString1, String paramString2)
    throws RemoteException
  {
    try
    {
      this.ref.invoke(this, $method_verify_4, new Object[] { paramString1, paramString2 }, -1585942485945172534L);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Exception localException)
    {
      throw new UnexpectedException(messages[0], localException);
    }
  }

  /**
   * Converts the checked ClassNotFoundException into an Error, so the lookup can sit inside the
   * static initializer's expressions without a try block of its own.
   */
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // Single-character input gets its first character flipped; longer input is returned unchanged.
  private static char[] decodeChars(String paramString)
  {
    // The do-while body runs once: a length other than 1 returns the array untouched, including
    // the empty array for empty input. A length of 1 fails the loop condition and falls through to
    // the flip.
    char[] arrayOfChar = paramString.toCharArray();
    int i;
    do
    {
      i = arrayOfChar.length;
      if (i != 1)
        return arrayOfChar;
    }
    while (i == 0);
    // The array from toCharArray is modified in place and returned, so the caller receives the
    // changed characters.
    arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x3);
    return arrayOfChar;
  }

  // XORs every character with a five-value repeating key and interns the result.
  private static String decodeString(char[] paramArrayOfChar)
  {
    int i = paramArrayOfChar.length;
    int j = 0;
    // k is the fixed length and j is the next position to process. The done flag alternates
    // between checking whether j has reached k and processing one more character.
    int k = i;
    char[] arrayOfChar = paramArrayOfChar;
    int done;
    // A one-character array starts in processing mode. For an empty array, done starts at 1 and k
    // <= j holds at once (0 <= 0), so an empty interned string comes back without any XOR.
    if (i == 1)
      done = 0;
    else
      done = 1;
    while (true)
    {
      if (done != 0)
      {
        if (k <= j)
          return new String(arrayOfChar).intern();
        done = 0;
        continue;
      }
      char[] current = arrayOfChar;
      int index = j;
      while (true)
      {
        char c = current[index];
        int key;
        // The key depends only on the position modulo 5. For example, position 7 gives 7 % 5 = 2
        // and uses the third key value, the same one used at position 2.
        switch (j % 5)
        {
        case 0:
          key = 85;
          break;
        case 1:
          key = 95;
          break;
        case 2:
          key = 110;
          break;
        case 3:
          key = 94;
          break;
        default:
          key = 3;
          break;
        }
        // The XOR is written back into the caller's array, so the input array no longer holds its
        // original characters after this call.
        current[index] = (char)(c ^ key);
        j++;
        // k is nonzero whenever this loop is entered, so each pass handles exactly one character
        // and then returns to the outer check, which stops once j reaches k.
        if (k != 0)
        {
          done = 1;
          break;
        }
        current = arrayOfChar;
        index = k;
      }
    }
  }
}
