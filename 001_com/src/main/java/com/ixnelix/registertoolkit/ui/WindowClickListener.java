/*
 * On a mouse press in mode 0, ignores the click while the exit button is disabled and otherwise
 * switches to STATE_HELP. In any mode it then shows the page for the current state, so other modes
 * just redisplay it.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class WindowClickListener extends MouseAdapter
{
    private final AppState appState;

    WindowClickListener(AppState appState)
    {
        this.appState = appState;
    }

    public void mousePressed(MouseEvent e) {
        if (AboutDialog.mode == 0) {
            if (!appState.exitButton.isEnabled()) {
                return;
            }
            appState.state = AppState.STATE_HELP;
        }
        AppState.accessShowPage(appState, appState.state);
    }
}
