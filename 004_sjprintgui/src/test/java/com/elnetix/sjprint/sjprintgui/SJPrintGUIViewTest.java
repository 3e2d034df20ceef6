/*
 * Launches the GUI application once for the whole class, waits for its frame and takes its view,
 * then drives that view on the event thread. One test prints a sample PDF to SJPDF; the other
 * clicks Print with an empty file field and reads the error dialog. The view is static and shared,
 * so each test sets the fields it depends on.
 */
package com.elnetix.sjprint.sjprintgui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elnetix.sjprint.backend.SJPrinter.PrintedPdfs;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The GUI as users start it, under a display (xvfb-run in .ci/run).
 */
public class SJPrintGUIViewTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static SJPrintGUIView view;

    @BeforeClass
    public static void launch() throws Exception {
        SJPrintGUIApp.main(new String[0]);
        // Polls up to 60 times at half-second intervals, about 30 seconds, for a showing frame
        // titled SJPrint.
        for (int i = 0; i < 60 && !showing(); i++) {
            Thread.sleep(500);
        }
        assertTrue(showing());
        view = (SJPrintGUIView) SJPrintGUIApp.getApplication().getMainView();
    }

    private static boolean showing() {
        for (Frame f : Frame.getFrames()) {
            if (f.isShowing() && "SJPrint".equals(f.getTitle())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void printQueuesTheChosenFile() throws Exception {
        PrintedPdfs out = new PrintedPdfs();
        File f = PrintedPdfs.samplePdf(tmp.getRoot(), "gui.pdf");
        // invokeAndWait returns only after the click handler has run, so the status label is
        // already set when awaitOne returns.
        SwingUtilities.invokeAndWait(() -> {
            view.fileField.setText(f.getPath());
            view.printerCombo.setSelectedItem("SJPDF");
            view.mediaSizeCombo.setSelectedItem("iso-a4");
            view.documentTypeCombo.setSelectedItem("PDF");
            view.printButton.doClick();
        });
        out.awaitOne();
        assertTrue(view.statusLabel.getText().contains("gui.pdf"));
    }

    @Test
    public void printWithNoFileShowsTheError() throws Exception {
        PrintedPdfs out = new PrintedPdfs();
        SwingUtilities.invokeAndWait(() -> view.fileField.setText(""));
        // invokeLater is used because the modal error dialog would block invokeAndWait until
        // closed; the test polls the open windows for the dialog instead.
        SwingUtilities.invokeLater(() -> view.printButton.doClick());
        JDialog dialog = null;
        for (int i = 0; i < 60 && dialog == null; i++) {
            Thread.sleep(500);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    dialog = (JDialog) w;
                }
            }
        }
        // The first component of the dialog's content pane is taken to be the JOptionPane that
        // holds the message.
        JOptionPane pane = (JOptionPane) dialog.getContentPane().getComponent(0);
        assertEquals("Path to print file cannot be null or empty!", pane.getMessage());
        SwingUtilities.invokeAndWait(dialog::dispose);
        // The refused click must not produce any PDF.
        out.assertNone();
    }
}
