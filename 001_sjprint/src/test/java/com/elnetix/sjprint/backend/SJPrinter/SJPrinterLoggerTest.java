/*
 * Checks that SJPrinterLogger takes a log folder until logging starts and refuses a new one
 * afterwards with a fixed message. The steps must run in this order: setLogDir, then getLogger
 * with one log line, then a second setLogDir. The logger state is static, so this passes only if
 * nothing in the same JVM has obtained a logger before.
 */
package com.elnetix.sjprint.backend.SJPrinter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.elnetix.sjprint.backend.SJPrinter.logger.SJPrinterLogger;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SJPrinterLoggerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void logDirCanBeSetOnlyBeforeTheFirstLogger() throws Exception {
		File dir = new File(tmp.getRoot(), "logs");
		SJPrinterLogger.setLogDir(dir.getPath());
		SJPrinterLogger.getLogger().info("hola");
		// The first log line must already have created a file in the folder; sorting fixes which
		// entry is read as the first.
		String[] ficheros = dir.list();
		Arrays.sort(ficheros);
		assertTrue(ficheros[0].endsWith("-sjprinter.log"));
		try {
			SJPrinterLogger.setLogDir(tmp.getRoot().getPath());
			fail("log dir changed after logging started");
		} catch (Exception e) {
			assertEquals("Unable to set log dir, logging already started!", e.getMessage());
		}
	}
}
