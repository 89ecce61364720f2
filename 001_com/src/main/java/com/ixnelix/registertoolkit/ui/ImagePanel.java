/*
 * Panel that paints a fixed image, loaded as a class-path resource, at its top-left corner. The
 * panel has a fixed 155 by 403 minimum and preferred size. The image is found through a Class
 * looked up by name and cached in a static field that all instances share. Any exception during
 * setup is printed rather than thrown from the constructor.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ImagePanel extends JPanel
{
  BorderLayout layout = new BorderLayout();
  private ImageIcon image = null;
  static Class resourceClass;

  public ImagePanel()
  {
    try  {
      init();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  private void init() throws Exception  {
    setLayout(this.layout);

    // the class used to locate the image resource is looked up once and cached
    this.image = new ImageIcon((resourceClass == null
        ? (resourceClass = classForName(decodeString("")))
        : resourceClass).getResource(decodeString("")));
    // Both sizes are set, so layout managers that honour either one keep the panel at 155 by 403.
    setMinimumSize(new Dimension(155, 403));
    setPreferredSize(new Dimension(155, 403));
  }

  public void paintComponent(Graphics g)
  {
    // Draws without calling the superclass, so no background is filled. The panel is the image
    // observer, so it repaints as the image finishes loading.
    g.drawImage(this.image.getImage(), 0, 0, this);
  }

  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked lookup failure into an unchecked error so the call can sit inside the
      // conditional expression in init.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  // XOR-decodes an obfuscated string with a five-value repeating key
  private static String decodeString(String s) {
    char[] ac = s.toCharArray();
    int k = 0;
    while (k < ac.length) {
      char c = ac[k];
      switch (k % 5) {
      case 0:
        c = (char)(c ^ 0x15); break;
      case 1:
        c = (char)(c ^ 0x66); break;
      case 2:
        c = (char)(c ^ 0x6C); break;
      case 3:
        c = (char)(c ^ 0x68); break;
      default:
        c = (char)(c ^ 0x3B);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
