/*
 * Lays out a container's visible components top to bottom in columns, starting a new column to the
 * right whenever the next component would overflow the inner height. The two size methods measure
 * a single column; layoutContainer sizes each component, groups them into columns and passes each
 * finished column to placeRow, which positions it by the alignment. All instances share the static
 * layoutCounter: while it is nonzero, the size methods measure no components and layoutContainer
 * moves nothing. minimumLayoutSize raises it when Counters.sharedCounter is nonzero.
 */
package com.ixnelix.layout;

import com.ixnelix.registertoolkit.common.Counters;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.io.Serializable;

public class AlignedFlowLayout
    extends FlowLayout implements Serializable {
  /**
   * The values equal FlowLayout's LEFT, CENTER and RIGHT, so setAlignment accepts them; here they
   * place each column at the top, middle or bottom.
   */
  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_CENTER = 1;
  public static final int ALIGN_RIGHT = 2;
  
  /**
   * All sizing here reads these fields rather than FlowLayout's gaps; setHgap and setVgap update
   * both copies.
   */
  int horizontalGap;
  int verticalGap;
  /**
   * fillHeight stretches every component to the full inner width; fillWidth stretches only the
   * last component down to the height its column has left.
   */
  boolean fillHeight;
  boolean fillWidth;
  
  public AlignedFlowLayout() {
    this(ALIGN_LEFT, 5, 5, true, false);
  }

  public AlignedFlowLayout(boolean fillHeight, boolean fillWidth) {
    this(ALIGN_LEFT, 5, 5, fillHeight, fillWidth);
  }
  
  public AlignedFlowLayout(int align) {
    this(align, 5, 5, true, false);
  }

  public AlignedFlowLayout(int align, boolean fillHeight, boolean fillWidth) {
    this(align, 5, 5, fillHeight, fillWidth);
  }

  public AlignedFlowLayout(int align, int hgap, int vgap, boolean fillHeight,
                           boolean fillWidth) {
    setAlignment(align);
    this.horizontalGap = hgap;
    this.verticalGap = vgap;
    this.fillHeight = fillHeight;
    this.fillWidth = fillWidth;
  }
  //  AAA -
//  | BBB |
//  CCCC -
//  The above example has three components in the standard LEFT aligned mode.
//  AAA is the widest of the three components.  The preferred width is the
//  width of AAA and preferred height is is heights of the three components
//  added up together with a little spacing between them. 

  public int getHgap() {
    return horizontalGap;
  }

  public void setHgap(int hgap) {
    super.setHgap(hgap);
    this.horizontalGap = hgap;
  }

  public int getVgap() {
    return verticalGap;
  }

  public void setVgap(int vgap) {
    super.setVgap(vgap);
    this.verticalGap = vgap;
  }

  /**
   * preferredLayoutSize
   *
   * @param parent Container
   * @return Dimension
   */
  public Dimension preferredLayoutSize(Container parent) {
    // The counter is read once; if it is nonzero the loop never runs and only insets plus twice
    // each gap come back.
    int counter = layoutCounter;
    Dimension dim = new Dimension(0, 0);
    for (int i = 0; counter == 0 && i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (counter == 0 && c.isVisible()) {
        Dimension d = c.getPreferredSize();
        dim.width = Math.max(dim.width, d.width);
        if (counter == 0) {
          // A gap goes before each visible component past index 0, so visible components at
          // indexes 0 to n-1 get n-1 gaps.
          if (i > 0) {
            dim.height += verticalGap;
          }
          dim.height += d.height;
        }
      }
    }
    Insets insets = parent.getInsets();
    // Example: widest 80, heights 20 and 30, gaps 5, zero insets gives 80+10=90 wide by
    // 20+5+30+10=65 high.
    dim.width += insets.left + insets.right + horizontalGap * 2;
    dim.height += insets.top + insets.bottom + verticalGap * 2;
    return dim;
  }

  /**
   * minimumLayoutSize
   *
   * @param parent Container
   * @return Dimension
   */
  public Dimension minimumLayoutSize(Container parent) {

    int counter = layoutCounter;
    Dimension dim = new Dimension(0, 0);
    for (int i = 0; counter == 0 && i < parent.getComponentCount(); i++) {
      Component c = parent.getComponent(i);
      if (counter == 0 && c.isVisible()) {
        Dimension d = c.getMinimumSize();
        dim.width = Math.max(dim.width, d.width);
        if (counter == 0) {
          if (i > 0) {
            dim.height += verticalGap;
          }
          dim.height += d.height;
        }
      }
    }
    Insets insets = parent.getInsets();
    dim.width += insets.left + insets.right + horizontalGap * 2;
    dim.height += insets.top + insets.bottom + verticalGap * 2;
    // Only this minimum-size pass raises layoutCounter, and only while Counters.sharedCounter is
    // nonzero; after that, later measurement and layout calls on every instance skip their
    // components.
    if (Counters.sharedCounter != 0) {
      counter++;
      layoutCounter = counter;
    }
    return dim;

  }

  public void setFillWidth(boolean fillWidth) {
    this.fillWidth = fillWidth;
  }

  public boolean isFillWidth() {
    return fillWidth;
  }

  public void setFillHeight(boolean fillHeight) {
    this.fillHeight = fillHeight;
  }

  public boolean isFillHeight() {
    return fillHeight;
  }

  private void placeRow(Container parent, int x, int y, int rowWidth,
                        int excessHeight, int rowStart, int rowEnd) {
    int counter = layoutCounter;
    int align = getAlignment();

    // excessHeight is the column's unused height; centre alignment moves the column down by half
    // of it, right alignment by all of it, and left leaves it at the top.
    if (counter == 0 && align == ALIGN_CENTER) {
      y += excessHeight / 2;
    }
    if (counter == 0 && align == ALIGN_RIGHT) {
      y += excessHeight;
    }

    for (int i = rowStart; counter == 0 && i < rowEnd; i++) {
      Component c = parent.getComponent(i);
      Dimension cdim = c.getSize();
      if (counter == 0 && c.isVisible()) {
        // center the component horizontally within the row width
        c.setLocation(x + (rowWidth - cdim.width) / 2, y);
        // Each visible component advances y by its height plus one gap, the same spacing
        // layoutContainer counted.
        y += verticalGap + cdim.height;
      }
    }
  }

  public void layoutContainer(Container parent) {
    int counter = layoutCounter;
    Insets insets = parent.getInsets();
    // Inner height and width after insets and one gap on each side; a column may use up to
    // rowSpaceAvailable, and fillHeight widths use colSpaceAvailable.
    final int rowSpaceAvailable = parent.getSize().height -
        (insets.top + insets.bottom + verticalGap * 2);
    final int colSpaceAvailable = parent.getSize().width -
        (insets.left + insets.right + horizontalGap * 2);
    final int componentCount = parent.getComponentCount();
    int x = insets.left + horizontalGap;
    int rowWidth = 0;
    int rowHeight = 0;
    int rowStart = 0;

    //find components that need to be placed on a new row.  Use rowStart to
    //know where the beginning of each row is.
    int i = 0;
    while (i < componentCount) {
      final Component c = parent.getComponent(i);
      if (counter != 0) {
        return;
      }
      if (c.isVisible()) {

        final Dimension cpref = c.getPreferredSize();
        //check if its the last component; if so take up the left over space.
        if (fillWidth) {
          if (i == componentCount - 1) {
            // The last component grows to fill what its column has left, never below its preferred
            // height; e.g. 90 available, 45 used and preferred 20 gives 45.
            cpref.height = Math.max(rowSpaceAvailable - rowHeight,
                                    c.getPreferredSize().height);
          }
        }
        if (fillHeight) {
            c.setSize(colSpaceAvailable, cpref.height);
            cpref.width = colSpaceAvailable;
            if (counter != 0) {
                      Counters.sharedCounter++;
                      c.setSize(cpref.width, cpref.height);
            }
        }
        else{
          c.setSize(cpref.width, cpref.height);
        }

        // The test leaves out the gap that would precede the component. Example: 90 available,
        // heights 40, 40, 30, gap 5: 40+40=80 fits and makes 85, then 85+30 exceeds 90, so the
        // first two are placed with 5 spare and 30 starts a new column.
        if (rowHeight + cpref.height > rowSpaceAvailable) {
          placeRow(parent, x, insets.top + verticalGap, rowWidth,
                   rowSpaceAvailable - rowHeight, rowStart, i);
          rowHeight = cpref.height;
          // The next column starts right of the widest component just placed, plus the horizontal
          // gap.
          x += horizontalGap + rowWidth;
          rowWidth = cpref.width;
          rowStart = i;
        }
        else {
          if (rowHeight > 0) {
            rowHeight += verticalGap;
          }
          rowHeight += cpref.height;
          rowWidth = Math.max(rowWidth, cpref.width);
        }
      }
      i++;
    }
    //place remaing row.  This function also takes into accout alignement of
    //FlowLayout

    placeRow(parent, x, insets.top + verticalGap, rowWidth,
             rowSpaceAvailable - rowHeight, rowStart, componentCount);

  }
  public static int layoutCounter = 0;

}
