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
        AppState state = appState;
        if (AboutDialog.mode == 0) {
            if (!state.exitButton.isEnabled()) {
                return;
            }
            appState.state = 15;
            state = appState;
        }
        AppState.accessShowPage(state, appState.state);
    }
}
