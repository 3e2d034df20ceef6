/*
 * Runs one configured SJPrinter job on its own thread: it prints, logs the queued job, then
 * deletes the printed file, and logs any failure at SEVERE instead of passing it back to the
 * thread that called start().
 */
package com.elnetix.sjprint.backend.SJPrinter;

import com.elnetix.sjprint.backend.SJPrinter.logger.SJPrinterLogger;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Hilo de impresión de JvPrinter
 * @see SJPrinterSpooler
 * @see Thread
 *
 */
public final class SJPrinterSpoolerThread
extends Thread
{
	private SJPrinter obj_printer_trabajo = null;
	private Logger log = null;

	/**
	 * A null job is rejected here, in the caller's thread, before any thread is started.
	 */
	public SJPrinterSpoolerThread(SJPrinter trabajo_impresion)
	throws Exception
	{
		if(trabajo_impresion==null)
		{
			throw new NullPointerException("JvPrinter object cannot be null");
		}
		log = SJPrinterLogger.getLogger();
		obj_printer_trabajo=trabajo_impresion;
	}

	@Override
	public void run()
	{
		try
		{
			obj_printer_trabajo.Imprimir();
			log.log(Level.FINEST,"Print job {0} queued on printer {1}",new Object[]{obj_printer_trabajo.getPrintJobName(),obj_printer_trabajo.getServicioImpresora()});
			
            // Deletion is reached only when Imprimir returns normally, so a failed job leaves the
            // file in place; if deleting fails, removal is deferred to JVM exit.
            if(obj_printer_trabajo.getFicheroImprimir().delete()==false)
            {
                    log.log(Level.WARNING,"Could not delete original file!");
                    obj_printer_trabajo.getFicheroImprimir().deleteOnExit();
            }
		}
		catch (IOException e)
		{
			log.log(Level.SEVERE,"Error on print job!" + " :" + obj_printer_trabajo.getPrintJobName() + " on printer " + obj_printer_trabajo.getServicioImpresora(),e);
		}
		catch (Exception e)
		{
			log.log(Level.SEVERE,"Error on print job!" + " :" + obj_printer_trabajo.getPrintJobName() + " on printer " + obj_printer_trabajo.getServicioImpresora(),e);
		}
	}
}
