/*
 * Drives SJPrinterSpooler against the SJPDF queue and checks, case by case, whether a new PDF
 * shows up in ~/PDF and whether the spooled file is deleted. A successful spool is expected to
 * delete its file and a failed one to keep it. Each test makes its PrintedPdfs before spooling, so
 * only output written after that counts.
 */
package com.elnetix.sjprint.backend.SJPrinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import javax.print.DocFlavor;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.Sides;

import org.icepdf.core.exceptions.PDFSecurityException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SJPrinterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Every setting except printer, mode, document type and password stays fixed: one copy, ISO
	 * A4, portrait, the boolean true, normal quality and one side.
	 */
	private static void spoolNoThread(String impresora, File f, int modo, DocFlavor tipo, String clave) throws Exception {
		SJPrinterSpooler.SpoolNoThread(impresora, f.getPath(), 1, MediaSizeName.ISO_A4, OrientationRequested.PORTRAIT,
				true, PrintQuality.NORMAL, Sides.ONE_SIDED, modo, tipo, clave);
	}

	@Test
	public void plainTextFileIsPrintedAndDeleted() throws Exception {
		PrintedPdfs salida = new PrintedPdfs();
		File f = PrintedPdfs.textFile(tmp.getRoot(), "texto.txt");
		spoolNoThread("SJPDF", f, SJPrinter.ModosImpresion.MODO_COMPLETO, DocFlavor.INPUT_STREAM.AUTOSENSE, null);
		// SpoolNoThread must have consumed the file by the time it returns, while the PDF may
		// appear later, which is why awaitOne comes after.
		assertFalse(f.exists());
		salida.awaitOne();
	}

	@Test
	public void pdfPrintsThroughIcepdfInCompleteModeOnly() throws Exception {
		PrintedPdfs salida = new PrintedPdfs();
		File f = PrintedPdfs.samplePdf(tmp.getRoot(), "doc.pdf");
		// MODO_SIMPLE and mode 3 must both refuse a PDF with a message containing "disabled" or
		// "not available", leaving the file in place for the MODO_COMPLETO run below.
		for (int modo : new int[] { SJPrinter.ModosImpresion.MODO_SIMPLE, 3 }) {
			try {
				spoolNoThread("SJPDF", f, modo, DocFlavor.INPUT_STREAM.PDF, null);
				fail("mode " + modo + " printed a PDF");
			} catch (Exception e) {
				assertTrue(e.getMessage(), e.getMessage().contains("disabled") || e.getMessage().contains("not available"));
			}
			assertTrue(f.exists());
		}
		spoolNoThread("SJPDF", f, SJPrinter.ModosImpresion.MODO_COMPLETO, DocFlavor.INPUT_STREAM.PDF, null);
		assertFalse(f.exists());
		salida.awaitOne();
	}

	@Test
	public void protectedPdfPrintsWithItsPasswordOnly() throws Exception {
		PrintedPdfs salida = new PrintedPdfs();
		File f = PrintedPdfs.protectedPdf(tmp.getRoot(), "clave.pdf", "secreto");
		try {
			// A wrong password must fail with PDFSecurityException in particular and keep the
			// file; the right password then prints it.
			spoolNoThread("SJPDF", f, SJPrinter.ModosImpresion.MODO_COMPLETO, DocFlavor.INPUT_STREAM.PDF, "otra");
			fail("printed with a wrong password");
		} catch (PDFSecurityException e) {
			assertTrue(f.exists());
		}
		spoolNoThread("SJPDF", f, SJPrinter.ModosImpresion.MODO_COMPLETO, DocFlavor.INPUT_STREAM.PDF, "secreto");
		assertFalse(f.exists());
		salida.awaitOne();
	}

	@Test
	public void spoolPrintsOnTheDefaultPrinterInBackground() throws Exception {
		PrintedPdfs salida = new PrintedPdfs();
		File f = PrintedPdfs.textFile(tmp.getRoot(), "defecto.txt");
		// Spool takes only a path, so this passes only where SJPDF is the default printer; it may
		// return before printing, hence the wait comes before the deletion check.
		SJPrinterSpooler.Spool(f.getPath());
		salida.awaitOne();
		assertFalse(f.exists());
	}

	@Test
	public void unknownPrinterThrowsAndKeepsTheFile() throws Exception {
		PrintedPdfs salida = new PrintedPdfs();
		File f = PrintedPdfs.textFile(tmp.getRoot(), "nada.txt");
		try {
			spoolNoThread("NO-SUCH-PRINTER", f, SJPrinter.ModosImpresion.MODO_COMPLETO, DocFlavor.INPUT_STREAM.AUTOSENSE, null);
			fail("printed on a printer that does not exist");
		} catch (Exception e) {
			assertTrue(f.exists());
		}
		salida.assertNone();
	}

	@Test
	public void rawModeProgramIsExtractedOnce() throws Exception {
		// The extracted program must match ../stubs/resources/DOSPrint.exe byte for byte, and a
		// second call must return the same path.
		File exe = SJPrinter.getProgModoRaw();
		assertTrue(exe.isFile());
		assertArrayEquals(Files.readAllBytes(new File("../stubs/resources/DOSPrint.exe").toPath()),
				Files.readAllBytes(exe.toPath()));
		assertEquals(exe, SJPrinter.getProgModoRaw());
	}
}
