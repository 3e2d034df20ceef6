/*
 * Checks that after setDirPathForLogging a QuickPrint writes a file ending in -sjprinter.log into
 * that folder, holding a line that names the printed file and the printer.
 */
package com.elnetix.sjprint.api;

import static org.junit.Assert.assertTrue;

import com.elnetix.sjprint.backend.SJPrinter.PrintedPdfs;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SJPrintApiLoggingTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void printLogLinesGoToTheChosenFolder() throws Exception {
        File logs = tmp.newFolder("logs");
        PrintedPdfs out = new PrintedPdfs();
        SJPrintApiImpl api = new SJPrintApiImpl();
        // The folder is set before any print call, because SJPrinterLogger refuses a new folder
        // once logging has started; this holds only if nothing in this JVM has logged yet.
        api.setDirPathForLogging(logs.getPath());
        api.setPrinterName("SJPDF");
        api.setFilePathToPrint(PrintedPdfs.textFile(tmp.getRoot(), "logged.txt").getPath());
        api.QuickPrint();
        out.awaitOne();
        File[] files = logs.listFiles((dir, name) -> name.endsWith("-sjprinter.log"));
        assertTrue(new String(Files.readAllBytes(files[0].toPath()), "UTF-8").contains("Print job logged.txt queued on printer SJPDF"));
    }
}
