/*
 * Client-side RMI stub for the remote ServerProvide interface: each of its five remote methods
 * packs its arguments into an Object array and passes it to RemoteRef.invoke together with a
 * cached Method and a fixed long hash. The static initializer resolves those Method objects once,
 * when the class loads, by loading classes through loadClass and looking each method up by name
 * and parameter types. It caches the Class objects in package-visible static fields so that later
 * lookups reuse them. Class names, method names and error messages all come from decodeChars
 * applied to xorChars output. Runtime and remote exceptions pass through unchanged, and any other
 * exception is wrapped in UnexpectedException.
 */
package com.jt.dog.protocol;

import com.ixnelix.registertoolkit.config.RuntimeFlags;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * This class is extending java.rmi.server.RemoteStub and
 * implementing the ServerProvide interface.
 */
public final class ServerProvideImpl_Stub extends RemoteStub
implements ServerProvide, Remote {
	/**
	 * Serialization compares this value when a stub is deserialized, so changing it makes stubs
	 * serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 2;
	
	/**
	 * Each handle is assigned once in the static block below and then passed to ref.invoke by the
	 * matching stub method.
	 */
	private static Method $method_get_0;
	private static Method $method_login_1;
	private static Method $method_logout_2;
	private static Method $method_put_3;
	private static Method $method_verify_4;

	/**
	 * Each cache stays null until the first check-then-load in the static block fills it;
	 * loadClass either returns a class or throws, so the field is never left null on success.
	 */
	static Class stringClass;
	static Class objectClass;
	static Class serverProvideClass;
	static Class clientProvideClass;
	
	/**
	 * This array must come before the static block, because static initializers run in textual
	 * order and the block reads messages[1]; index 0 is the UnexpectedException message.
	 */
	private static String []messages =	new String[] {
		decodeChars( xorChars( "" ) ),
		decodeChars( xorChars( "" ) ) };
			
	static {
		// Only NoSuchMethodException is caught here; a NoClassDefFoundError from loadClass
		// propagates unchanged.
		try {
			Class paramCls;
			Class serverProvideCls;
			if( serverProvideClass == null )
				serverProvideCls = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				serverProvideCls = serverProvideClass;
			// Parameter types for get: slots 0 and 1 use stringClass and slot 2 uses objectClass,
			// the order in which get passes host, user and key.
			Class paramTypes[] = new Class[3];
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[0] = paramCls;
			
			// stringClass was already set just above, so this branch always reuses the cached
			// value.
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[1] = paramCls;
			
			if( objectClass == null )
				paramCls = objectClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = objectClass;
			paramTypes[2] = paramCls;
			
			// getMethod finds only public methods, and the name and parameter types must match
			// exactly or NoSuchMethodException is raised.
			$method_get_0 = serverProvideCls.getMethod(decodeChars(xorChars("")), paramTypes);
			
			if( serverProvideClass == null )
				serverProvideCls = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				serverProvideCls = serverProvideClass;
			// Parameter types for login: four stringClass slots followed by clientProvideClass, in
			// the order host, user, userName, password, client.
			paramTypes = new Class[5];
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[0] = paramCls;
			
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[1] = paramCls;
			
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[2] = paramCls;
			
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[3] = paramCls;
			
			if( clientProvideClass == null )
				paramCls = clientProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = clientProvideClass;
			paramTypes[4] = paramCls;
			
			$method_login_1 = serverProvideCls.getMethod(decodeChars(xorChars("")), paramTypes);
			if( serverProvideClass == null )
				serverProvideCls = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				serverProvideCls = serverProvideClass;
			// Parameter types for logout: two stringClass slots, one each for host and user.
			paramTypes = new Class[2];
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[0] = paramCls;
			
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[1] = paramCls;
			
			$method_logout_2 = serverProvideCls.getMethod(decodeChars(xorChars("")), paramTypes);
			if( serverProvideClass == null )
				serverProvideCls = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				serverProvideCls = serverProvideClass;
			// Parameter types for put: two stringClass slots then two objectClass slots, in the
			// order host, user, key, value.
			paramTypes = new Class[4];
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[0] = paramCls;
			
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[1] = paramCls;
			
			if( objectClass == null )
				paramCls = objectClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = objectClass;
			paramTypes[2] = paramCls;
			
			if( objectClass == null )
				paramCls = objectClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = objectClass;
			paramTypes[3] = paramCls;
			
			$method_put_3 = serverProvideCls.getMethod(decodeChars(xorChars("")), paramTypes);
			if( serverProvideClass == null )
				serverProvideCls = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				serverProvideCls = serverProvideClass;
			// Parameter types for verify: two stringClass slots.
			paramTypes = new Class[2];
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[0] = paramCls;
			
			if( stringClass == null )
				paramCls = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				paramCls = stringClass;
			paramTypes[1] = paramCls;
			
			$method_verify_4 = serverProvideCls.getMethod(decodeChars(xorChars("")), paramTypes);
		} catch (NoSuchMethodException ex) {
			// Because this is an Error, it leaves the static initializer as is, class
			// initialization fails, and any later use of the class raises NoClassDefFoundError.
			throw new NoSuchMethodError(messages[1]);
		}
	}

	/**
	 * The reference is kept by the superclass in the protected ref field that every remote method
	 * below calls.
	 */
	public ServerProvideImpl_Stub(RemoteRef ref) {
		super(ref);
	}
	
	public Object get(java.lang.String host, java.lang.String user,
			java.lang.Object key)
	throws RemoteException
	{
			{
          
          Object obj;
          // The catch order matters: RuntimeException and RemoteException are rethrown before the
          // catch-all, so only other checked exceptions are wrapped.
          try {
          	// In the RMI stub protocol the long is the method hash that the server uses to pick
          	// the method, so it must change whenever the signature changes.
          	obj = ref.invoke(this, $method_get_0,
          			new Object[] {host, user, key},
          			3250305897617897944L);
          } catch (RuntimeException ex) {throw ex;}
          catch (RemoteException ex) {throw ex;} 
          catch (Exception ex) { throw new UnexpectedException(messages[0], ex);}
          return obj;
      }
			
	}

	public void login(java.lang.String host, java.lang.String user,
			java.lang.String userName, java.lang.String password,
			ClientProvide client)
	throws RemoteException
	{
			try {
          
          // login is void, so the value returned by invoke is discarded.
          ref.invoke(this, $method_login_1,
          			new Object[] {host, user, userName, password, client},
          			-1615508014607897792L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(messages[0], ex);}
			// bump the shared counter only while the toolkit flag is set, one login at a time
			if (RuntimeFlags.counterFlag != 0) {
				// The count is reached only when invoke returned normally, because any exception
				// leaves the method first; the flag itself is read outside the lock.
				synchronized (ProtocolCounters.class) {
					ProtocolCounters.loginCount++;
				}
			}
  
	}

	public void logout(java.lang.String host, java.lang.String user)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_logout_2,
          			new Object[] {host, user},
          			3682914642747697287L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(messages[0], ex);}
  
	}

	public void put(java.lang.String host, java.lang.String user,
			java.lang.Object key, java.lang.Object value)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_put_3,
          			new Object[] {host, user, key, value},
          			-2832272633777526808L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(messages[0], ex);}
  
	}

	/**
	 * arg0 and arg1 are forwarded in that order, matching the two parameter types resolved for
	 * verify.
	 */
	public void verify(java.lang.String arg0, java.lang.String arg1)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_verify_4,
          			new Object[] {arg0, arg1},
          			-1585942485945172534L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(messages[0], ex);}
  
	}

	/**
	 * Class.forName loads and initializes the class through this class's loader, and a missing
	 * class becomes a NoClassDefFoundError.
	 */
	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	/**
	 * The same array is returned and changed in place; strings of any length other than one pass
	 * through untouched.
	 */
	private static char[] xorChars(String s) {
		char[] a = s.toCharArray();
		// single-character strings get an extra mask on their only char
		if (a.length == 1) {
			a[0] = (char)(79 ^ a[0]);
		}
		return a;
	}
		
	/**
	 * Each char is XORed with a key chosen by its index mod 5, in place, so index 7 uses 7 % 5 = 2
	 * and key 6. A single char from xorChars is thus masked twice, by 79 and then by 52, for a net
	 * XOR of 123.
	 */
	private static String decodeChars(char[] a) {
		int j = 0;
		while (j < a.length) {
			switch (j%5) {
				case 0: a[j] = (char)(52 ^ a[j]); break;
				case 1: a[j] = (char)(2 ^ a[j]); break;
				case 2: a[j] = (char)(6 ^ a[j]); break;
				case 3: a[j] = (char)(11 ^ a[j]); break;
				default: a[j] = (char)(79 ^ a[j]); break;
			}
			j++;
		}
		// intern makes equal results share one String instance.
		return (new String(a)).intern();
	}
}
