/*
 * Builds the Swing form whose Print button queues one job through SJPrintApiImpl. Most choice
 * lists are filled once from the API's static lists; media sizes are reloaded from the selected
 * printer whenever the printer combo fires. Print copies every field into a new SJPrintApiImpl
 * through its setters, so checking happens there: the first setter that throws ends the job and
 * its message is shown in a dialog. On success the status bar names the queued file.
 */
package com.elnetix.sjprint.sjprintgui;

import com.elnetix.sjprint.api.SJPrintApiImpl;
import com.elnetix.sjprint.api.SJPrintException;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.FrameView;

/**
 * The application's main frame: a form over SJPrintApiImpl that queues one print job.
 */
public final class SJPrintGUIView extends FrameView {

    /**
     * The components are package-private; SJPrintGUIViewTest reads and sets them directly.
     */
    final JTextField fileField = new JTextField(30);
    final JButton browseButton = new JButton("Browse...");
    /**
     * The printer list is read once here, so a printer added later appears only in a new view.
     */
    final JComboBox<String> printerCombo = new JComboBox<String>(new Vector<String>(SJPrintApiImpl.getAllPrinters()));
    final JComboBox<String> mediaSizeCombo = new JComboBox<String>();
    /**
     * Starts at 1 and stays between 1 and 999, so setNumberOfCopies never receives the zero it
     * rejects.
     */
    final JSpinner copiesSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 999, 1));
    final JComboBox<String> qualityCombo = new JComboBox<String>(new Vector<String>(Collections.list(SJPrintApiImpl.getAllPrintQualities())));
    final JComboBox<String> orientationCombo = new JComboBox<String>(new Vector<String>(Collections.list(SJPrintApiImpl.getAllOrientations())));
    final JComboBox<String> sidesCombo = new JComboBox<String>(new Vector<String>(Collections.list(SJPrintApiImpl.getAllPrintSides())));
    final JComboBox<String> documentTypeCombo = new JComboBox<String>(new Vector<String>(Collections.list(SJPrintApiImpl.getAllDocumentDetectionTypes())));
    final JCheckBox fitToPageCheck = new JCheckBox("Fit to page", true);
    final JPasswordField passwordField = new JPasswordField();
    final JButton printButton = new JButton("Print");
    final JLabel statusLabel = new JLabel(" ");

    public SJPrintGUIView(SingleFrameApplication app) {
        super(app);
        // SJPrintGUIViewTest detects that the frame is up by this exact title.
        getFrame().setTitle("SJPrint");

        JPanel filePanel = new JPanel(new BorderLayout());
        filePanel.add(fileField, BorderLayout.CENTER);
        filePanel.add(browseButton, BorderLayout.EAST);

        // Two columns and as many rows as needed: labels on the left, fields on the right, with
        // the last row holding the check box and Print.
        JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
        form.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        form.add(new JLabel("File"));
        form.add(filePanel);
        form.add(new JLabel("Printer"));
        form.add(printerCombo);
        form.add(new JLabel("Media size"));
        form.add(mediaSizeCombo);
        form.add(new JLabel("Copies"));
        form.add(copiesSpinner);
        form.add(new JLabel("Quality"));
        form.add(qualityCombo);
        form.add(new JLabel("Orientation"));
        form.add(orientationCombo);
        form.add(new JLabel("Sides"));
        form.add(sidesCombo);
        form.add(new JLabel("Document type"));
        form.add(documentTypeCombo);
        form.add(new JLabel("PDF password"));
        form.add(passwordField);
        form.add(fitToPageCheck);
        form.add(printButton);

        setComponent(form);
        statusLabel.setBorder(BorderFactory.createEmptyBorder(2, 10, 2, 10));
        setStatusBar(statusLabel);

        browseButton.addActionListener(e -> browse());
        printerCombo.addActionListener(e -> fillMediaSizes());
        printButton.addActionListener(e -> print());
        // Adding the listener fires no event for the printer selected at start, so the sizes are
        // loaded here once by hand.
        fillMediaSizes();
    }

    private void browse() {
        JFileChooser chooser = new JFileChooser();
        // If the dialog is cancelled, the text stays as it was.
        if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
            fileField.setText(chooser.getSelectedFile().getAbsolutePath());
        }
    }

    /**
     * Fills the media sizes with those of the chosen printer.
     */
    private void fillMediaSizes() {
        // The list is cleared first, so a missing printer or a failed lookup leaves it empty
        // rather than showing the previous printer's sizes.
        mediaSizeCombo.removeAllItems();
        // The selection is null when no printer was found.
        if (printerCombo.getSelectedItem() == null) {
            return;
        }
        try {
            for (String name : SJPrintApiImpl.getAllMediaSizeNameByPrinter((String) printerCombo.getSelectedItem())) {
                mediaSizeCombo.addItem(name);
            }
        } catch (SJPrintException ex) {
            showError(ex);
        }
    }

    private void print() {
        try {
            // A new SJPrintApiImpl on each click, so no setting carries over from an earlier job.
            SJPrintApiImpl api = new SJPrintApiImpl();
            // The setters run in this order and the first one that throws ends the job; an empty
            // file field already fails here with "Path to print file cannot be null or empty!".
            api.setFilePathToPrint(fileField.getText());
            api.setPrinterName((String) printerCombo.getSelectedItem());
            api.setMediaSizeName((String) mediaSizeCombo.getSelectedItem());
            // The spinner's number model holds Integer values, so this cast holds.
            api.setNumberOfCopies((Integer) copiesSpinner.getValue());
            api.setPrintQuality((String) qualityCombo.getSelectedItem());
            api.setOrientationRequested((String) orientationCombo.getSelectedItem());
            api.setSidesToPrint((String) sidesCombo.getSelectedItem());
            api.setDocumentDetectionType((String) documentTypeCombo.getSelectedItem());
            api.setShrinkToPrintableArea(fitToPageCheck.isSelected());
            // An empty password field gives an empty string, not null.
            api.setPDFDocumentPassword(new String(passwordField.getPassword()));
            // Returns once the job is queued, so the status says queued rather than printed.
            api.QeuePrint();
            statusLabel.setText("Print job queued: " + fileField.getText());
        } catch (SJPrintException ex) {
            showError(ex);
        }
    }

    /**
     * Modal error dialog over the frame showing only the exception's message.
     */
    private void showError(SJPrintException ex) {
        JOptionPane.showMessageDialog(getFrame(), ex.getMessage(), "SJPrint", JOptionPane.ERROR_MESSAGE);
    }
}
