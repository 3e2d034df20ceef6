/*
 * Runs SJPrintApiImpl end to end on SJPDF: the three print calls, the static name lists together
 * with the setters that take them, and the setters that reject bad input with SJPrintException.
 * The printing tests expect one new PDF in ~/PDF and the source file to be gone.
 */
package com.elnetix.sjprint.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elnetix.sjprint.backend.SJPrinter.PrintedPdfs;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SJPrintApiImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Sets every option using names the static lists provide; the document type is the only value
     * that differs between callers.
     */
    private static SJPrintApiImpl settings(File f, String documentType) throws SJPrintException {
        SJPrintApiImpl api = new SJPrintApiImpl();
        api.setPrinterName("SJPDF");
        api.setFilePathToPrint(f.getPath());
        api.setMediaSizeName("iso-a4");
        api.setNumberOfCopies(1);
        api.setPrintQuality("normal");
        api.setOrientationRequested("landscape");
        api.setSidesToPrint("one-sided");
        api.setDocumentDetectionType(documentType);
        api.setShrinkToPrintableArea(true);
        return api;
    }

    @Test
    public void quickPrintOnNamedAndDefaultPrinter() throws Exception {
        PrintedPdfs out = new PrintedPdfs();
        File pdf = PrintedPdfs.samplePdf(tmp.getRoot(), "quick.pdf");
        SJPrintApiImpl api = new SJPrintApiImpl();
        api.setPrinterName("SJPDF");
        api.setFilePathToPrint(pdf.getPath());
        // Only the printer and the file are set, yet the test expects QuickPrint to print.
        api.QuickPrint();
        out.awaitOne();

        // A fresh PrintedPdfs resets the baseline, because awaitOne asserts exactly one new file
        // since its object was made.
        out = new PrintedPdfs();
        File text = PrintedPdfs.textFile(tmp.getRoot(), "quick.txt");
        // No printer is named this time, so the print must go to the default printer, which has to
        // be SJPDF for awaitOne to see it.
        api = new SJPrintApiImpl();
        api.setFilePathToPrint(text.getPath());
        api.QuickPrint();
        out.awaitOne();
        assertFalse(pdf.exists() || text.exists());
    }

    @Test
    public void printAndWaitPrintsAProtectedPdfBeforeReturning() throws Exception {
        PrintedPdfs out = new PrintedPdfs();
        File f = PrintedPdfs.protectedPdf(tmp.getRoot(), "wait.pdf", "secreto");
        SJPrintApiImpl api = settings(f, "PDF");
        api.setPDFDocumentPassword("secreto");
        // PrintAndWait must have consumed the file on return; in the QeuePrint test the file check
        // comes only after the PDF appears.
        api.PrintAndWait();
        assertFalse(f.exists());
        out.awaitOne();
    }

    @Test
    public void qeuePrintPrintsInBackground() throws Exception {
        PrintedPdfs out = new PrintedPdfs();
        File f = PrintedPdfs.textFile(tmp.getRoot(), "queue.txt");
        settings(f, "AUTOSENSE").QeuePrint();
        out.awaitOne();
        assertFalse(f.exists());
    }

    @Test
    public void everyListedNameIsTakenByItsSetter() throws Exception {
        // Every name each list returns must pass its setter without an exception; the SJPDF sizes
        // and the full size list are each fed through setMediaSizeName.
        assertTrue(SJPrintApiImpl.getAllPrinters().contains("SJPDF"));
        List<String> sizes = SJPrintApiImpl.getAllMediaSizeNameByPrinter("SJPDF");
        assertTrue(sizes.contains("iso-a4"));
        SJPrintApiImpl api = new SJPrintApiImpl();
        for (String name : sizes) {
            api.setMediaSizeName(name);
        }
        for (String name : Collections.list(SJPrintApiImpl.getAllMediaSizeNames())) {
            api.setMediaSizeName(name);
        }
        Enumeration<String> names = SJPrintApiImpl.getAllPrintQualities();
        while (names.hasMoreElements()) {
            api.setPrintQuality(names.nextElement());
        }
        names = SJPrintApiImpl.getAllOrientations();
        while (names.hasMoreElements()) {
            api.setOrientationRequested(names.nextElement());
        }
        names = SJPrintApiImpl.getAllPrintSides();
        while (names.hasMoreElements()) {
            api.setSidesToPrint(names.nextElement());
        }
        names = SJPrintApiImpl.getAllDocumentDetectionTypes();
        while (names.hasMoreElements()) {
            api.setDocumentDetectionType(names.nextElement());
        }
        // An unknown printer must raise SJPrintException instead of returning an empty list.
        try {
            SJPrintApiImpl.getAllMediaSizeNameByPrinter("NO-SUCH-PRINTER");
            fail("media sizes of a printer that does not exist");
        } catch (SJPrintException e) {
        }
    }

    @Test
    public void settersRefuseBadValues() throws Exception {
        SJPrintApiImpl api = new SJPrintApiImpl();
        // Each bad value must be rejected by the setter itself, with no print call made: an empty
        // printer name, an unknown size, zero copies and a missing file.
        try {
            api.setPrinterName("");
            fail("empty printer name taken");
        } catch (SJPrintException e) {
        }
        try {
            api.setMediaSizeName("iso-z9");
            fail("unknown media size taken");
        } catch (SJPrintException e) {
        }
        try {
            api.setNumberOfCopies(0);
            fail("zero copies taken");
        } catch (SJPrintException e) {
        }
        try {
            api.setFilePathToPrint(new File(tmp.getRoot(), "missing.pdf").getPath());
            fail("missing file taken");
        } catch (SJPrintException e) {
        }
    }
}
