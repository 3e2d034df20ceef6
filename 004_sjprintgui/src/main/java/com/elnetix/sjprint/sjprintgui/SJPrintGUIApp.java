package com.elnetix.sjprint.sjprintgui;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public final class SJPrintGUIApp extends SingleFrameApplication {

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        // The view's frame is shown as the application's single main frame.
        show(new SJPrintGUIView(this));
    }

    /**
     * Performs no additional configuration of the specified window.
     */
    @Override protected void configureWindow(Window root) {
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of SJPrintGUIApp
     */
    public static SJPrintGUIApp getApplication() {
        // Returns the application instance by its class, so callers need not hold a reference to
        // it.
        return Application.getInstance(SJPrintGUIApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(SJPrintGUIApp.class, args);
    }

    /**
     * Launch the SJPrint GUI
     */
    public static void launchGUI()
    {
        // Starts the application the same way main does, but with no command-line arguments.
        launch(SJPrintGUIApp.class,null);
    }
}
