/*
 * Checks AlignedFlowLayout's preferred size and its placement of components. It uses bare
 * lightweight components with set preferred sizes, so every number follows from those sizes and
 * the gaps.
 */
package com.ixnelix.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import org.junit.jupiter.api.Test;

class AlignedFlowLayoutTest {

    // plain AWT, so no toolkit or display is needed
    private static Component box(int w, int h) {
        Component c = new Component() { };
        c.setPreferredSize(new Dimension(w, h));
        return c;
    }

    private static Container parent(AlignedFlowLayout layout) {
        Container c = new Container();
        c.setLayout(layout);
        return c;
    }

    @Test
    void preferredSizeAddsHeightsAndGaps() {
        // With gaps of 5 on each side, the width is 60 + 10 = 70 and the height is 20 + 5 + 30 +
        // 10 = 65.
        Container parent = parent(new AlignedFlowLayout());
        parent.add(box(40, 20));
        parent.add(box(60, 30));
        // widest 60 + 2 gaps; 20 + gap + 30 + 2 gaps
        assertEquals(new Dimension(70, 65), parent.getPreferredSize());
    }

    @Test
    void layoutStartsSecondColumnOnOverflow() {
        Container parent = parent(new AlignedFlowLayout(false, false));
        Component a = box(40, 50), b = box(60, 50);
        parent.add(a);
        parent.add(b);

        parent.setSize(200, 200);
        parent.doLayout(); // one column, each centred in its width 60
        // a is 40 wide in a column 60 wide, so its x is 5 + (60 - 40) / 2 = 15. b starts below it
        // at 5 + 50 + 5 = 60.
        assertEquals(new Point(15, 5), a.getLocation());
        assertEquals(new Point(5, 60), b.getLocation());

        parent.setSize(200, 100); // 90 inside: 50 + 5 + 50 overflows
        parent.doLayout();
        // After the wrap, b's column starts at 5 + 40 + 5 = 50. a is alone in its column and gets
        // no centring offset.
        assertEquals(new Point(5, 5), a.getLocation());
        assertEquals(new Point(50, 5), b.getLocation());
    }
}
