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
	private static final long serialVersionUID = 2;
	
	private static Method $method_get_0;
	private static Method $method_login_1;
	private static Method $method_logout_2;
	private static Method $method_put_3;
	private static Method $method_verify_4;

	static Class stringClass;
	static Class objectClass;
	static Class serverProvideClass;
	static Class clientProvideClass;
	
	private static String []encodedStrings =	new String[] {
		decodeChars( xorChars( "" ) ),
		decodeChars( xorChars( "" ) ) };
			
	static {
		try {
			Class rmiprxy5;
			Class methodClass;
			if( serverProvideClass == null )
				methodClass = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				methodClass = serverProvideClass;
			Class onStack[] = new Class[3];
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[0] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[1] = rmiprxy5;
			
			if( objectClass == null )
				rmiprxy5 = objectClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = objectClass;
			onStack[2] = rmiprxy5;
			
			$method_get_0 = methodClass.getMethod(decodeChars(xorChars("")), onStack);
			
			if( serverProvideClass == null )
				methodClass = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				methodClass = serverProvideClass;
			onStack = new Class[5];
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[0] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[1] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[2] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[3] = rmiprxy5;
			
			if( clientProvideClass == null )
				rmiprxy5 = clientProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = clientProvideClass;
			onStack[4] = rmiprxy5;
			
			$method_login_1 = methodClass.getMethod(decodeChars(xorChars("")), onStack);
			if( serverProvideClass == null )
				methodClass = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				methodClass = serverProvideClass;
			onStack = new Class[2];
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[0] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[1] = rmiprxy5;
			
			$method_logout_2 = methodClass.getMethod(decodeChars(xorChars("")), onStack);
			if( serverProvideClass == null )
				methodClass = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				methodClass = serverProvideClass;
			onStack = new Class[4];
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[0] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[1] = rmiprxy5;
			
			if( objectClass == null )
				rmiprxy5 = objectClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = objectClass;
			onStack[2] = rmiprxy5;
			
			if( objectClass == null )
				rmiprxy5 = objectClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = objectClass;
			onStack[3] = rmiprxy5;
			
			$method_put_3 = methodClass.getMethod(decodeChars(xorChars("")), onStack);
			if( serverProvideClass == null )
				methodClass = serverProvideClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				methodClass = serverProvideClass;
			onStack = new Class[2];
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[0] = rmiprxy5;
			
			if( stringClass == null )
				rmiprxy5 = stringClass = loadClass( decodeChars( xorChars( "" ) ));
			else
				rmiprxy5 = stringClass;
			onStack[1] = rmiprxy5;
			
			$method_verify_4 = methodClass.getMethod(decodeChars(xorChars("")), onStack);
		} catch (NoSuchMethodException ex) {
			throw new NoSuchMethodError(encodedStrings[1]);
		}
	}

	public ServerProvideImpl_Stub(RemoteRef ref) {
		super(ref);
	}
	
	public Object get(java.lang.String arg0, java.lang.String arg1,
			java.lang.Object arg2)
	throws RemoteException
	{
			{
          
          Object obj;
          try {
          	obj = ref.invoke(this, $method_get_0,
          			new Object[] {arg0, arg1, arg2},
          			3250305897617897944L);
          } catch (RuntimeException ex) {throw ex;}
          catch (RemoteException ex) {throw ex;} 
          catch (Exception ex) { throw new UnexpectedException(encodedStrings[0], ex);}
          return (Object)obj;
      }
			
	}

	public void login(java.lang.String arg0, java.lang.String arg1,
			java.lang.String arg2, java.lang.String arg3,
			ClientProvide arg4)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_login_1,
          			new Object[] {arg0, arg1, arg2, arg3, arg4},
          			-1615508014607897792L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(encodedStrings[0], ex);}
			// bump the shared counter only while the toolkit flag is set, one login at a time
			if (RuntimeFlags.counterFlag != 0) {
				synchronized (ProtocolCounters.class) {
					ProtocolCounters.loginCount++;
				}
			}
  
	}

	public void logout(java.lang.String arg0, java.lang.String arg1)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_logout_2,
          			new Object[] {arg0, arg1},
          			3682914642747697287L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(encodedStrings[0], ex);}
  
	}

	public void put(java.lang.String arg0, java.lang.String arg1,
			java.lang.Object arg2, java.lang.Object arg3)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_put_3,
          			new Object[] {arg0, arg1, arg2, arg3},
          			-2832272633777526808L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(encodedStrings[0], ex);}
  
	}

	public void verify(java.lang.String arg0, java.lang.String arg1)
	throws RemoteException
	{
			try {
          
          ref.invoke(this, $method_verify_4,
          			new Object[] {arg0, arg1},
          			-1585942485945172534L);
      } catch (RuntimeException ex) {throw ex;}
      catch (RemoteException ex) {throw ex;} 
      catch (Exception ex) { throw new UnexpectedException(encodedStrings[0], ex);}
  
	}

	static Class loadClass(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException ex) {
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}

	private static char[] xorChars(String s) {
		char[] a = s.toCharArray();
		// single-character strings get an extra mask on their only char
		if (a.length == 1) {
			a[0] = (char)(79 ^ a[0]);
		}
		return a;
	}
		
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
		return (new String(a)).intern();
	}
}
