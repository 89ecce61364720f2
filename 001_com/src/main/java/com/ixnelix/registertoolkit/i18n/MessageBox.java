/*
 * Shows localized Swing dialogs whose icon, buttons, title and text all come from resource keys
 * built from one message key. showMessage and showFormattedMessage look up the message's type and
 * option names through Messages, map them to JOptionPane constants and hand off to showDialog.
 * showDialog fills placeholders with formatMessage and breaks long text with wrapText before
 * showing a confirm or a plain message dialog. Messages must have an open bundle before any call,
 * since the looked-up names are compared with equals.
 */
package com.ixnelix.registertoolkit.i18n;

import java.awt.Component;
import java.util.regex.Matcher;

import javax.swing.JOptionPane;

public class MessageBox 
{
  // Option type for which showDialog shows nothing and returns -1
  public static final int UNSET_OPTION = 1028;

  public MessageBox()
  {
  }
  
  public static int showMessage(Component parent, String message)
  {
    return showFormattedMessage(parent, message, null);
  }
  
  public static int showFormattedMessage(Component parent, String message, String[] arguments)
  {
    int messageType;
    // Type and option names are read from keys formed by the message key plus decoded suffixes; a
    // type name matching none of the branches falls back to an information icon.
    String typeName = Messages.getString(message + decode(""));
    
    String optionName = Messages.getString(message + decode(""));
    String[] options = new String[0];
    int defaultVal = 0;

    if (typeName.equals(decode("")))
    {
      messageType = JOptionPane.INFORMATION_MESSAGE;
    }
    else if (typeName.equals(decode("")))
    {
      messageType = JOptionPane.ERROR_MESSAGE;
    }
    else if (typeName.equals(decode("")))
    {
      messageType = JOptionPane.WARNING_MESSAGE;
    }
    else if (typeName.equals(decode("")))
    {
      messageType = JOptionPane.QUESTION_MESSAGE;
    }
    else
    {
      messageType = JOptionPane.INFORMATION_MESSAGE;
    }
    
    // Each recognised option name picks a JOptionPane option type; any other name ends in
    // UNSET_OPTION, so no dialog appears.
    if (optionName.equals(decode("")))
    {
      return showDialog(parent, messageType, JOptionPane.YES_NO_OPTION, message, options, defaultVal, arguments);
    }
    if (optionName.equals(decode("")))
    {
      return showDialog(parent, messageType, JOptionPane.OK_CANCEL_OPTION, message, options, defaultVal, arguments);
    }
    if (optionName.equals(decode("")))
    {
      return showDialog(parent, messageType, JOptionPane.YES_NO_OPTION, message, options, defaultVal, arguments);
    }
    if (optionName.equals(decode("")))
    {
      return showDialog(parent, messageType, JOptionPane.YES_NO_CANCEL_OPTION, message, options, defaultVal, arguments);
    }
    return showDialog(parent, messageType, UNSET_OPTION, message, options, defaultVal, arguments);
  }
  
  /**
   * Returns the confirm dialog's choice for question messages and 0 after any other message type.
   */
  public static int showDialog(Component parent, int messageType, int optionType, String message, Object [] options, int defaultVal, String [] arguments)
  {
    if( optionType == UNSET_OPTION )
    {
      return -1;
    }
    
    switch( messageType )
    {  
        case JOptionPane.QUESTION_MESSAGE:
          // The message key with a decoded suffix prefixes the body, and its length is passed to
          // wrapText so the first wrapped line leaves room for it; the title comes from another
          // key derived from the message key.
          String msg = "";

          msg += message + decode("");
          return JOptionPane.showConfirmDialog(parent, decode("") + msg + wrapText(formatMessage(Messages.getString(message + decode("")), arguments), 80, msg.length()) + decode(""), Messages.getString(message + decode("")), optionType, messageType);
          
        default:
          msg = "";
          msg += message + decode("");
          JOptionPane.showMessageDialog(parent, decode("") + msg + wrapText(formatMessage(Messages.getString(message + decode("")), arguments), 80, msg.length()) + decode(""), Messages.getString(message + decode("")), messageType);
          return 0;
    }
  }
  
  /**
   * Replaces each numbered placeholder, counted from 1, with the matching argument after turning
   * its backslashes into forward slashes, which rewrites the caller's array in place. Because
   * replaceAll treats the built placeholder as a regex, quoteReplacement keeps $ and \ in an
   * argument literal. Example: arguments {"C:\\tmp"} puts C:/tmp wherever placeholder 1 appears.
   */
  private static String formatMessage(String message, String [] arguments)
  {
    if( arguments == null )
    {
      return message;
    }
    
    if( arguments.length == 0 )
    {
      return message;
    }

    for( int i = 0; i < arguments.length; i++ )
    {
      arguments[i] = arguments[i].replace('\\', '/');
      message = message.replaceAll(decode("") + (i+1) + decode(""), Matcher.quoteReplacement(arguments[i]));
    }
    
    return message;
  }

  /**
   * Splits s into pieces of at most width characters at the last space that fits, joined by a
   * decoded separator; only the first piece is shortened by beginOffset, and the space found stays
   * at the end of the earlier piece. Example: width 80, beginOffset 10 and a 100-character string
   * with no spaces give i = 70, so a first piece of 71 characters, then the remaining 29 returned
   * unchanged.
   */
  private static String wrapText( String s, int width, int beginOffset )
  {
      if( s == null )
      {
          return null;
      }
      if( s.length() <= width )
      {
          return s;
      }

      int i = width - beginOffset - 1;
      while( i >= 0 && s.charAt( i ) != ' ' )
      {
          i--;
      }
      if( i < 0 )
      {
          i = width - beginOffset;
      }

      return s.substring( 0, i + 1 ) + decode("") + wrapText( s.substring( i + 1 ), width, 0 );
  }

  // Reverses the XOR encoding of embedded strings
  private static String decode(String s)
  {
    // XOR with a key that repeats every five characters is its own inverse, so the same routine
    // both encodes and decodes; character 7 uses key 113, since 7 % 5 is 2.
    char[] chars = s.toCharArray();
    int i = 0;
    while (i < chars.length)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 71;
          break;
        case 1:
          key = 86;
          break;
        case 2:
          key = 113;
          break;
        case 3:
          key = 79;
          break;
        default:
          key = 26;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
      i++;
    }
    return new String(chars);
  }
}
