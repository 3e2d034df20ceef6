package com.elnetix.sjprint.backend.SJPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Test helper: the PDFs that the SJPDF queue writes into ~/PDF, and the files the tests print.
 */
public final class PrintedPdfs {

	private static final File SALIDA = new File(System.getProperty("user.home"), "PDF");

	private final Set<String> antes = nombres();

	private static Set<String> nombres() {
		String[] n = SALIDA.list();
		return new HashSet<String>(n == null ? Arrays.<String>asList() : Arrays.asList(n));
	}

	private Set<String> nuevos() {
		Set<String> n = nombres();
		n.removeAll(antes);
		return n;
	}

	/** Waits, at most a minute, for one more PDF in ~/PDF than when this object was made. */
	public void awaitOne() throws InterruptedException {
		for (int i = 0; i < 120 && nuevos().isEmpty(); i++) {
			Thread.sleep(500);
		}
		if (nuevos().isEmpty()) {
			fail("No PDF printed on SJPDF into " + SALIDA);
		}
		Thread.sleep(1000);
		assertEquals(1, nuevos().size());
	}

	/** Checks, for a few seconds, that nothing is printed. */
	public void assertNone() throws InterruptedException {
		Thread.sleep(8000);
		assertEquals(new HashSet<String>(), nuevos());
	}

	/** A copy of the test resource sample.pdf, one page, in dir. */
	public static File samplePdf(File dir, String nombre) throws Exception {
		File f = new File(dir, nombre);
		try (InputStream in = PrintedPdfs.class.getResourceAsStream("/sample.pdf")) {
			Files.copy(in, f.toPath());
		}
		return f;
	}

	/** The sample PDF protected by a user password, AES-128, made with qpdf. */
	public static File protectedPdf(File dir, String nombre, String clave) throws Exception {
		File plano = samplePdf(dir, "plano-" + nombre);
		File f = new File(dir, nombre);
		Process p = new ProcessBuilder("qpdf", "--encrypt", clave, "owner", "128", "--use-aes=y", "--",
				plano.getPath(), f.getPath()).inheritIO().start();
		assertEquals(0, p.waitFor());
		return f;
	}

	public static File textFile(File dir, String nombre) throws Exception {
		File f = new File(dir, nombre);
		Files.write(f.toPath(), "SJPrint test page\n".getBytes("UTF-8"));
		return f;
	}
}
