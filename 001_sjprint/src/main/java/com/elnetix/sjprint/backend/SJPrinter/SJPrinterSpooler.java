package com.elnetix.sjprint.backend.SJPrinter;

import com.elnetix.sjprint.backend.SJPrinter.logger.SJPrinterLogger;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.Sides;

public final class SJPrinterSpooler
{
	/**
	 * This class only holds static entry points and is never instantiated.
	 */
	private SJPrinterSpooler()
	{
		
	}
	
	/**
	 * Envía el fichero a la impresora por defecto del sistema.
	 * La impresión se lanza en un hilo separado.
	 * @param fichero_a_imprimir Ruta del fichero a imprimir
	 */
	public static void Spool(String fichero_a_imprimir)
	throws IOException,Exception
	{
		try
		{
			SJPrinter job = new SJPrinter();
			// The default printer's own name is fed back to SJPrinter, so the later exact-name
			// match finds it.
			PrintService default_prn = PrintServiceLookup.lookupDefaultPrintService();
			
			if(default_prn == null)
			{
				// This is thrown in the caller's thread, before any print thread exists.
				throw new NullPointerException("There is no default print service !!");
			}
			
			job.setServicioImpresora(default_prn.getName());
			// A missing file fails here, in the caller's thread. Print errors after LanzaTrabajo
			// are only logged by the thread.
			job.setFicheroAImprimir(new File(fichero_a_imprimir));

			// Returns as soon as the thread has started. The caller never learns whether printing
			// succeeded.
			LanzaTrabajo(job);

		}
		catch (IOException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (Exception e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
	}

	/**
	 * Envía el fichero a la lista de impresión indicado.
	 * La impresión se lanza en un hilo separado.
	 * La impresora del spooler debe ser conocida en el sistema operativo,
	 * presente, y ser lanzada a través del PrintSpooler de Java y debe tener
	 * el nombre de print service exacto en el sistema operativo.
	 * @param nombre_impresora Nombre del servicio de impresión
	 * @param fichero_a_imprimir Ruta del fichero a imprimir
	 * @param clave_pdf Clave del documento PDF protegido
	 */
	public static void Spool(String nombre_impresora, String fichero_a_imprimir, String clave_pdf)
	throws IOException,Exception
	{
		try
		{
			SJPrinter job = new SJPrinter();
			// No DocFlavor is set, so the extension decides between the PDF and plain paths, with
			// the default complex mode.
			job.setServicioImpresora(nombre_impresora);
			job.setFicheroAImprimir(new File(fichero_a_imprimir));
			job.setClaveDPF(clave_pdf);

			LanzaTrabajo(job);

		}
		catch (IOException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (Exception e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
	}
	
	/**
	 * Envía el fichero a la lista de impresión indicado.
	 * La impresión se lanza en un hilo separado.
	 * La impresora del spooler debe ser conocida en el sistema operativo,
	 * presente, y ser lanzada a través del PrintSpooler de Java y debe tener
	 * el nombre de print service exacto en el sistema operativo.
	 * @param nombre_impresora Nombre del servicio de impresión
	 * @param fichero_a_imprimir Ruta del fichero a imprimir
	 * @param numero_copias : Número de copias a imprimir
	 * @param tamano_papel : Tamaño del papel FORMATO PAPEL
	 * @param orientacion_papel : Tipo de orientación
	 * @param ajustar_a_pagina : Escala las páginas a tamaño hoja o no (impresión de PDF solamente)
	 * @param calidad_impresion : Calidad de la impresión
	 * @param lados_impresion : Lados del papel donde se imprime
	 * @param clave_pdf : Clave del documento PDF protegido
	 */
	public static void Spool(String nombre_impresora, String fichero_a_imprimir,
			int numero_copias,
			MediaSizeName tamano_papel,
			OrientationRequested orientacion_papel,
			boolean ajustar_a_pagina,
			PrintQuality calidad_impresion,
			Sides lados_impresion,
			String clave_pdf)
	throws IOException,Exception
	{
		try
		{
			SJPrinter job = new SJPrinter();
			job.setServicioImpresora(nombre_impresora);
			job.setFicheroAImprimir(new File(fichero_a_imprimir));
			// Invalid arguments throw here, before any thread is started.
			job.setNumeroDeCopias(numero_copias);
			job.setTamanoHoja(tamano_papel);
			job.setOrientacionPapel(orientacion_papel);
			job.setAjustarAPagina(ajustar_a_pagina);
			job.setCalidadImpresion(calidad_impresion);
			job.setLadosImpresion(lados_impresion);
			job.setClaveDPF(clave_pdf);
			
			LanzaTrabajo(job);

		}
		catch (IOException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (NullPointerException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (Exception e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
	}

	/**
	 * Envía el fichero a la lista de impresión indicado.
	 * La impresión se lanza en un hilo separado.
	 * La impresora del spooler debe ser conocida en el sistema operativo,
	 * presente, y ser lanzada a través del PrintSpooler de Java y debe tener
	 * el nombre de print service exacto en el sistema operativo.
	 * @param nombre_impresora Nombre del servicio de impresión
	 * @param fichero_a_imprimir Ruta del fichero a imprimir
	 * @param numero_copias : Número de copias a imprimir
	 * @param tamano_papel : Tamaño del papel FORMATO PAPEL
	 * @param orientacion_papel : Tipo de orientación
	 * @param ajustar_a_pagina : Escala las páginas a tamaño hoja o no (impresión de PDF solamente)
	 * @param calidad_impresion : Calidad de la impresión
	 * @param lados_impresion : Lados del papel donde se imprime
	 * @param modo_impresion : Modo de impresión: simple o completo
	 * @param tipo_documento : Tipo de documento según DocFlavor.*
	 * @param clave_pdf : Clave del documento PDF protegido
	 */
	public static void Spool(String nombre_impresora, String fichero_a_imprimir,
			int numero_copias,
			MediaSizeName tamano_papel,
			OrientationRequested orientacion_papel,
			boolean ajustar_a_pagina,
			PrintQuality calidad_impresion,
			Sides lados_impresion,
			int modo_impresion,
			DocFlavor tipo_documento,
			String clave_pdf)
	throws IOException,Exception
	{
		try
		{
			SJPrinter job = new SJPrinter();
			// With automatic detection off, a PDF goes through ICEpdf only when tipo_documento is
			// the DocFlavor.INPUT_STREAM.PDF constant and modo_impresion is 2.
			job.setTipoDocumentoAutomatico(false);
			job.setServicioImpresora(nombre_impresora);
			job.setFicheroAImprimir(new File(fichero_a_imprimir));
			job.setNumeroDeCopias(numero_copias);
			job.setTamanoHoja(tamano_papel);
			job.setOrientacionPapel(orientacion_papel);
			job.setAjustarAPagina(ajustar_a_pagina);
			job.setCalidadImpresion(calidad_impresion);
			job.setLadosImpresion(lados_impresion);
			job.setTipoDocumento(tipo_documento);
			job.setModoImpresion(modo_impresion);
			job.setClaveDPF(clave_pdf);
			
			LanzaTrabajo(job);
		}
		catch (IOException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (NullPointerException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (Exception e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
	}
	
	/**
	 * Envía el fichero a la lista de impresión indicado en el hilo actual
	 * y después borra el fichero original.
	 * La impresora del spooler debe ser conocida en el sistema operativo,
	 * presente, y ser lanzada a través del PrintSpooler de Java y debe tener
	 * el nombre de print service exacto en el sistema operativo.
	 * @param nombre_impresora Nombre del servicio de impresión
	 * @param fichero_a_imprimir Ruta del fichero a imprimir
	 * @param numero_copias : Número de copias a imprimir
	 * @param tamano_papel : Tamaño del papel FORMATO PAPEL
	 * @param orientacion_papel : Tipo de orientación
	 * @param ajustar_a_pagina : Escala las páginas a tamaño hoja o no (impresión de PDF solamente)
	 * @param calidad_impresion : Calidad de la impresión
	 * @param lados_impresion : Lados del papel donde se imprime
	 * @param modo_impresion : Modo de impresión: simple o completo
	 * @param tipo_documento : Tipo de documento según DocFlavor.*
	 * @param clave_pdf : Clave del documento PDF protegido
	 */
	public static void SpoolNoThread(String nombre_impresora, String fichero_a_imprimir,
			int numero_copias,
			MediaSizeName tamano_papel,
			OrientationRequested orientacion_papel,
			boolean ajustar_a_pagina,
			PrintQuality calidad_impresion,
			Sides lados_impresion,
			int modo_impresion,
			DocFlavor tipo_documento,
			String clave_pdf)
	throws IOException,Exception
	{
		try
		{
			SJPrinter job = new SJPrinter();
			job.setTipoDocumentoAutomatico(false);
			job.setServicioImpresora(nombre_impresora);
			job.setFicheroAImprimir(new File(fichero_a_imprimir));
			job.setNumeroDeCopias(numero_copias);
			job.setTamanoHoja(tamano_papel);
			job.setOrientacionPapel(orientacion_papel);
			job.setAjustarAPagina(ajustar_a_pagina);
			job.setCalidadImpresion(calidad_impresion);
			job.setLadosImpresion(lados_impresion);
			job.setTipoDocumento(tipo_documento);
			job.setModoImpresion(modo_impresion);
			job.setClaveDPF(clave_pdf);
			
			// Runs in the caller's thread, so print errors propagate to the caller.
			job.Imprimir();
			
            // The file is deleted only after Imprimir() returns normally. On any exception it is
            // kept.
            if(new File(fichero_a_imprimir).delete()==false)
            {
                    SJPrinterLogger.getLogger().log(Level.WARNING,"Could not delete original file!");
                    // If deletion fails now, it is retried when the JVM exits normally.
                    new File(fichero_a_imprimir).deleteOnExit();
            }
            
		}
		catch (IOException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (NullPointerException e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
		catch (Exception e)
		{
			/*
			 * Lanza la que pidió
			 */
			throw e;
		}
	}
	
	/**
	 * Lanza el trabajo de impresión en un hilo separado.
	 * @param p trabajo de impresión
	 */
	private static void LanzaTrabajo(SJPrinter p)
	throws Exception
	{
		/*
		 * Lanza el trabajo de impresión en un hilo diferente
		 */
		SJPrinterSpoolerThread hebra = new SJPrinterSpoolerThread(p);
		// start() returns at once. Success or failure is visible only in the log.
		hebra.start();
	}
	
}
