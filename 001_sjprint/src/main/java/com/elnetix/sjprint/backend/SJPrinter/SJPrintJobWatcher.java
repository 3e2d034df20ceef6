package com.elnetix.sjprint.backend.SJPrinter;

import java.io.File;

import org.icepdf.ri.common.PrintJobWatcher;

/**
 * Waits for the print job of one file to be spooled. The waiting itself is done by ICEpdf's
 * {@link PrintJobWatcher}.
 */
public final class SJPrintJobWatcher extends PrintJobWatcher {

	/**
	 * @param fichero the file whose print job is watched
	 */
	public SJPrintJobWatcher(File fichero) {
		super();
	}
}
