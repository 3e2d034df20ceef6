/*
 * Scans one configuration's input directory on each timer tick and sends every regular file found,
 * optionally filtered by a glob pattern, to the configured printer through SJPrinterSpooler. The
 * constructor checks the configuration once, so any constructed worker has an existing input path
 * and a non-blank printer name, and run reuses that state on every tick.
 */
package com.elnetix.sjprint.service;

import com.elnetix.sjprint.backend.SJPrinter.ConfigClasses;
import com.elnetix.sjprint.backend.SJPrinter.SJPrinter;
import com.elnetix.sjprint.backend.SJPrinter.SJPrinterSpooler;
import com.elnetix.sjprint.backend.SJPrinter.logger.SJPrinterLogger;
import com.elnetix.sjprint.xml.bindings.ConfigurationType;

import java.io.File;
import java.io.FileFilter;
import java.util.TimerTask;
import java.util.logging.Level;

import org.apache.oro.io.GlobFilenameFilter;

public final class SJPrinterWorker extends TimerTask implements Runnable {
	
	private ConfigurationType conf = null;
	private File path_escaneo = null;
	/**
	 * An empty mask means no filter, so every entry in the directory is listed.
	 */
	private String mascara = "";
	
	
	public SJPrinterWorker( ConfigurationType c ) throws Exception {
		
		conf = c;
		path_escaneo = new File(c.getSpool().getInputPath());
		
		if (! path_escaneo.exists()) {
			
			throw new Exception("The input path for the configuration does not exists!");
			
		}
		
		if (c.getSpool().getExpression()!=null && !c.getSpool().getExpression().equals("")) {
			
			mascara = c.getSpool().getExpression();
			
		}
		
		if (c.getPrinter().getName()==null || c.getPrinter().getName().equals("")) {
			
			throw new Exception("The printer name is null or blank, configuration invalid");
			
		}
		
	}
	
	
	public void run() {
		
		File[] ficheros_a_imprimir = null;
		
		try {
			
			if (mascara.equals("")) {

				// listFiles returns null when the path is not a directory or cannot be read; the
				// null check below then makes the tick do nothing.
				ficheros_a_imprimir = path_escaneo.listFiles();
			
			} else {
				
				// The glob, such as *.pdf, is matched against file names.
				FileFilter filter = new GlobFilenameFilter(mascara);
				ficheros_a_imprimir = path_escaneo.listFiles(filter);
				
			}
			
		} catch ( Exception e ) {
			
			try {
				SJPrinterLogger.getLogger().log(Level.SEVERE, "Error getting files to print, on configuration " + conf.getId() + " path " + path_escaneo, e);
			} catch (Exception ex) {
				/**
				 * Nada
				 */
			}
		
		}
		
		if ( ficheros_a_imprimir != null && ficheros_a_imprimir.length > 0 ) {
			
			for ( File f : ficheros_a_imprimir ) {
				
				if ( f.isFile() ) {
					
					try {
						
						String n_f = f.getCanonicalPath();
						
						// Print options come from the configuration's document section, each
						// converted through a new ConfigClasses instance, and the password is
						// passed through unchanged.
						SJPrinterSpooler.Spool(conf.getPrinter().getName(), 
								n_f, 
								conf.getDocument().getCopies(), 
								new ConfigClasses().getMediaSize(conf.getDocument().getMediaSize()), 
								new ConfigClasses().getOrientation(conf.getDocument().getOrientation()), 
								conf.getDocument().isFitToPage(), new ConfigClasses().
								getPrintQuaility(conf.getDocument().getQuality()), 
								new ConfigClasses().getSides(conf.getDocument().getSides()), 
								SJPrinter.ModosImpresion.MODO_COMPLETO, 
								new ConfigClasses().getDocFlavor(conf.getDocument().getMode()), 
								conf.getDocument().getPassword());
						
					} catch ( Exception e ) {
						
						// Each file's failure is caught here so the remaining files are still
						// spooled and no exception escapes run, since an exception thrown from a
						// TimerTask cancels its whole Timer.
						try {
							SJPrinterLogger.getLogger().log(Level.SEVERE, "Error qeueing job " + f.getCanonicalPath() + " on printer " + conf.getPrinter().getName(), e);
						} catch ( Exception ex ) {
							/**
							 * Nada
							 */
						}
						
					}
					
				} else {
					
					try {
						
						SJPrinterLogger.getLogger().log(Level.INFO, "Discarding file {0} because is a directory", f.getName());
						
					} catch ( Exception ex ) {
						/**
						 * Nada
						 */
					}
					
				}
				
			}
			
		}
		
	}

}
