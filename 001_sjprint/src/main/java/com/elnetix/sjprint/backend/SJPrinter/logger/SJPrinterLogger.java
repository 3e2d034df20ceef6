/*
 * Sets up one shared java.util.logging logger for the printer backend on the first getLogger call.
 * That call creates the log directory and attaches a file handler, and it turns off ICEpdf's
 * Catalog and Stream loggers. setLogDir works only before that first successful call.
 */
package com.elnetix.sjprint.backend.SJPrinter.logger;

import com.elnetix.sjprint.backend.SJPrinter.SJPrinter;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.icepdf.core.pobjects.Catalog;
import org.icepdf.core.pobjects.Stream;

public class SJPrinterLogger {

	private static final Logger logger = Logger.getLogger(SJPrinter.class.toString());
	private static final Logger catalogLogger = Logger.getLogger(Catalog.class.toString());
	private static final Logger streamLogger = Logger.getLogger(Stream.class.toString());
	/**
	 * Set only after setup succeeds, so a failed mkdirs or FileHandler leaves it false and the
	 * next call retries.
	 */
	private static boolean iniciado = false;
	private static String dir_log = "."+File.separator+"log";


	public static Logger getLogger() throws Exception {

		if (!iniciado) {
			logger.setLevel(Level.ALL);
			// silence ICEpdf's Catalog and Stream loggers
			catalogLogger.setLevel(Level.OFF);
			streamLogger.setLevel(Level.OFF);
			
			if(!new File(dir_log).exists()) {
				if(!new File(dir_log).mkdirs()) {
					throw new Exception("Unable to initialise logging file");
				}
			}
			
			Calendar calendar = new GregorianCalendar();

			// Calendar.MONTH is zero-based and HOUR is 12-hour, so March gives 2 and 15:00 gives
			// 3.
			String logFileName = dir_log +
					File.separator +
					calendar.get(Calendar.YEAR) + "-" +
					calendar.get(Calendar.MONTH) + "-" +
					calendar.get(Calendar.DATE) + "-" +
					calendar.get(Calendar.HOUR) + "-" +
					calendar.get(Calendar.MINUTE) + "-" + 
					calendar.get(Calendar.SECOND) + "-sjprinter.log";

			// Append mode keeps earlier content if the same name recurs.
			logger.addHandler(new FileHandler(logFileName, true));
			
			iniciado = true;
		}

		return logger;

	}
	
	public static void setLogDir(String dir) throws Exception {
		if(!iniciado) {
			dir_log = dir;		
		} else {
			throw new Exception("Unable to set log dir, logging already started!");			
		}		
	}

}
