/*
 * Implements ClientProvide on the caller's side by passing each call to the RemoteRef together
 * with a reflected Method and a fixed long hash. The static block resolves both Method objects
 * once through loadClass before any call can run. breath unboxes the Boolean reply. Checked
 * exceptions other than RemoteException are wrapped with messages[0]. Every class, method and
 * message name is produced by running its literal through toScrambledChars and then unscramble.
 */
package com.jt.dog.protocol;

import java.rmi.server.RemoteStub;

/**
 * Client-side stub that forwards {@link ClientProvide} calls to the
 * remote object through a remote reference.
 */
public final class ClientProvideImpl_Stub
    extends RemoteStub
    implements com.jt.dog.protocol.ClientProvide {
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_breath_0;
    
    private static java.lang.reflect.Method $method_kill_1;

    static Class implClass;

    private static String[] messages = { unscramble(toScrambledChars("")), unscramble(toScrambledChars("")), };

    static {
	try {
	    // implClass is loaded on the first line and reused on the next. A missing method fails
	    // class initialization with a NoSuchMethodError built from messages[1].
	    $method_breath_0 = (implClass != null ? implClass : (implClass = loadClass(unscramble(toScrambledChars(""))))).getMethod(unscramble(toScrambledChars("")), new java.lang.Class[] {});
	    $method_kill_1 = (implClass != null ? implClass : (implClass = loadClass(unscramble(toScrambledChars(""))))).getMethod(unscramble(toScrambledChars("")), new java.lang.Class[] {});
	} catch (java.lang.NoSuchMethodException e) {
	    throw new java.lang.NoSuchMethodError(messages[1]);
	}
    }
    
    // constructors
    public ClientProvideImpl_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    // methods from remote interfaces
    
    // implementation of breath()
    public boolean breath()
	throws java.rmi.RemoteException
    {
	try {
	    // The reply must be a Boolean. A null or other type makes the unboxing throw a
	    // RuntimeException, which the first catch rethrows.
	    Object $result = ref.invoke(this, $method_breath_0, null, 4450688733598286049L);
	    return ((Boolean) $result).booleanValue();
	} catch (RuntimeException e) {
	    // RuntimeException and RemoteException pass through unchanged, so only the remaining
	    // checked exceptions are wrapped.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException(messages[0], e);
	}
    }
    
    // implementation of kill()
    public void kill()
	throws java.rmi.RemoteException
    {
	try {
	    // kill ignores any returned value and handles exceptions the same way as breath.
	    ref.invoke(this, $method_kill_1, null, -556565808393701815L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException(messages[0], e);
	}
    }
    
    static Class loadClass(String name)
    {
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    // Turning the checked exception into an Error lets it escape the static initializer and
	    // abort class loading.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
    
    // first decoding step: single-character input has its character XORed with 'A'
    private static char[] toScrambledChars(String s) {
	char[] array = s.toCharArray();
	int length;
	// The loop always exits after one pass. Any length other than 1, including 0, returns the
	// array untouched. Length 1 leaves the loop because 1 is not 0.
	do {
	    length = array.length;
	    if (length != 1)
		return array;
	} while (length == 0);
	array[0] ^= 'A';
	return array;
    }

    // second decoding step: XOR with a repeating five-value key; an empty array stays empty
    private static String unscramble(final char[] array) {
	int i = 0;
	// Works on the passed array in place before copying it into the interned String. The key
	// repeats every five characters, so index 6 takes the case-1 value.
	while (i < array.length) {
	    switch (i % 5) {
	    case 0:
		array[i] ^= 12;
		break;
	    case 1:
		array[i] ^= 22;
		break;
	    case 2:
		array[i] ^= 59;
		break;
	    case 3:
		array[i] ^= 97;
		break;
	    default:
		array[i] ^= 65;
		break;
	    }
	    i++;
	}
	return new String(array).intern();
    }
}
