/*
 * Builds a text pane from a string and puts marked lines in bold. The constructor first reads the
 * whole string into the document through the pane's editor kit. It then walks the same string line
 * by line and applies bold attributes to each line that contains the marker, using positions in
 * the original text as document offsets. When AboutDialog.mode is non-zero, only the first line is
 * examined and nothing is bolded.
 */
package com.ixnelix.registertoolkit.ui;

import java.io.StringReader;
import java.util.StringTokenizer;

import javax.swing.JTextPane;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class BoldTextPane extends JTextPane
{
  String text;

  public BoldTextPane(String text)
  {
    this.text = text;
    // loadText must run before applyBoldLines, because the attribute offsets refer to text already
    // in the document.
    loadText();
    applyBoldLines();
  }

  private void loadText() {
    try {
      // Reading at position 0 into the new document makes document offsets line up with indices in
      // this.text. A read failure is only printed.
      getEditorKit().read(new StringReader(this.text), getDocument(), 0);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  // makes every line that contains the marker string bold
  private void applyBoldLines() {
    int mode = AboutDialog.mode;

    StyledDocument doc = (StyledDocument)getDocument();
    SimpleAttributeSet boldStyle = new SimpleAttributeSet();
    StyleConstants.setBold(boldStyle, true);
    StringTokenizer tokenizer = new StringTokenizer(this.text, "\n");
    int linePos = 0;
    while (tokenizer.hasMoreTokens())
    {
      String line = tokenizer.nextToken();
      // Searching from linePos finds this occurrence rather than an earlier identical line; e.g.
      // for "a\na" the second "a" is found at 2, not 0.
      linePos = this.text.indexOf(line, linePos);
      int markerPos = line.indexOf(decodeString(""));
      if ((mode == 0) && (markerPos != -1))
        doc.setCharacterAttributes(linePos, line.length(), boldStyle, false);
      // The extra one skips the newline delimiter. StringTokenizer yields no empty tokens for
      // repeated newlines, so the next indexOf call brings the position back into step.
      linePos += (line.length() + 1);
      if (mode != 0)
        break;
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
        c = (char)(c ^ 0x11); break;
      case 1:
        c = (char)(c ^ 0x5A); break;
      case 2:
        c = (char)(c ^ 0x22); break;
      case 3:
        c = (char)(c ^ 0x3); break;
      default:
        c = (char)(c ^ 0x76);
      }
      ac[k] = c;
      k++;
    }
    return new String(ac);
  }
}
