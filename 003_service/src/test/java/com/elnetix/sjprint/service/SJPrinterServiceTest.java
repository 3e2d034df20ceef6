/*
 * Checks what SJPrinterService prints and reports when given a config.jsprint derived from the
 * shipped one, found relative to the module's working folder. Three tests launch the service in a
 * child JVM inside a temporary folder. The last one calls StartService and StopService twice in
 * this JVM and expects every timer thread to end.
 */
package com.elnetix.sjprint.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elnetix.sjprint.backend.SJPrinter.PrintedPdfs;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the service as users start it: its own JVM, in a working folder with conf/config.jsprint.
 */
public class SJPrinterServiceTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String SHIPPED = "conf/config.jsprint";

	/**
	 * Writes the configuration, then launches the service's main class with this JVM's java and
	 * class path in the temporary folder; stderr is merged into stdout, so a single stream holds
	 * all the output.
	 */
	private Process start(String config) throws Exception {
		new File(tmp.getRoot(), "conf").mkdir();
		Files.write(new File(tmp.getRoot(), SHIPPED).toPath(), config.getBytes("UTF-8"));
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), SJPrinterService.class.getName())
				.directory(tmp.getRoot()).redirectErrorStream(true).start();
	}

	private static String shipped() throws Exception {
		return new String(Files.readAllBytes(new File(SHIPPED).toPath()), "UTF-8");
	}

	/** Starts the service, waits for its JVM to end and returns what it printed. */
	private String outputOnceEnded(String config) throws Exception {
		Process service = start(config);
		assertTrue(service.waitFor(60, TimeUnit.SECONDS));
		return new String(service.getInputStream().readAllBytes(), "UTF-8");
	}

	@Test
	public void printsWhatLandsInTheActiveConfigurationsFolder() throws Exception {
		String shipped = shipped();
		// Copies the last configuration element of the shipped file, sets it inactive and points
		// it at "off", then appends it, so spool is the only folder with an active configuration.
		String inactive = shipped.replaceAll("(?s).*(<configuration .*</configuration>).*", "$1")
				.replace("active=\"true\"", "active=\"false\"").replace("inputPath=\"spool\"", "inputPath=\"off\"");
		String config = shipped.replace("</configurations>", inactive + "\n</configurations>");
		File spool = tmp.newFolder("spool");
		File pdf = PrintedPdfs.samplePdf(spool, "dropped.pdf");
		File other = PrintedPdfs.textFile(spool, "other.txt");
		File off = PrintedPdfs.samplePdf(tmp.newFolder("off"), "off.pdf");
		PrintedPdfs out = new PrintedPdfs();
		Process service = start(config);
		try {
			out.awaitOne();
			assertFalse(pdf.exists());
			// Only the PDF is expected to be taken; the text file in spool and the PDF in the
			// inactive folder must stay.
			assertTrue(other.exists() && off.exists());
		} finally {
			// The service does not stop on its own, so it is destroyed here even when an assertion
			// fails.
			service.destroy();
			service.waitFor();
		}
	}

	@Test
	public void noActiveConfigurationMakesTheStartFail() throws Exception {
		String output = outputOnceEnded(shipped().replace("active=\"true\"", "active=\"false\""));
		assertTrue(output, output.contains("Error starting JSPrint service. Please check log files No suitable configurations found !"));
	}

	@Test
	public void aConfigurationThatCannotStartLeavesNoTimerRunning() throws Exception {
		// No spool folder in the working folder, so the only configuration gets no worker.
		String output = outputOnceEnded(shipped());
		assertTrue(output, output.contains("The input path for the configuration does not exists!"));
	}

	@Test
	public void stopAfterARestartCancelsEveryTimer() throws Exception {
		// After two start and stop rounds, every thread whose name starts with Timer- must end
		// within ten seconds, so a timer left over from the first start would fail the test.
		SJPrinterService.StartService();
		SJPrinterService.StopService();
		SJPrinterService.StartService();
		SJPrinterService.StopService();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getName().startsWith("Timer-")) {
				t.join(10000);
				assertFalse(t.getName(), t.isAlive());
			}
		}
	}
}
