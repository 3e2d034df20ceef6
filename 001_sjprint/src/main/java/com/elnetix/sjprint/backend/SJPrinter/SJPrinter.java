package com.elnetix.sjprint.backend.SJPrinter;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.Sides;

import org.icepdf.core.SecurityCallback;
import org.icepdf.core.exceptions.PDFException;
import org.icepdf.core.exceptions.PDFSecurityException;
import org.icepdf.core.pobjects.Document;
import org.icepdf.ri.common.PrintHelper;
import org.icepdf.ri.common.SwingController;
import org.icepdf.ri.common.views.DocumentViewController;
import org.icepdf.ri.common.views.DocumentViewControllerImpl;

/**
 * Impresión API wrapper for the javax.print printing API
 */
public final class SJPrinter {

	/**
	 * Permanent static internal EXE file to print DOS/RAW files
	 */
	private static volatile File dos_print = null;

	/**
	 * Valored to true by default. Used for PDF complex printing
	 */
	private boolean ajustar_a_pagina = true;

	/**
	 * The print mode selected. By default is complex
	 */
	private int modo_impresion = ModosImpresion.MODO_COMPLETO;

	/**
	 * The print quality of the print job, by default NORMAL
	 */
	private PrintQuality calidad_impresion = PrintQuality.NORMAL;

	/**
	 * The printer service name. This is CRITICAL for print jobs<br />
	 * <br />
	 * <strong><i>The name must exactly match with the one known by the
	 * operative system !!!</i></strong>
	 */
	private String servicio_impresora = null;

	/**
	 * The file which is subject of print job
	 */
	private File fichero_a_imprimir = null;

	/**
	 * The document type of the file to print, used when the document flavor
	 * is not handled automatically
	 */
	private DocFlavor tipo_fichero = null;

	/**
	 * Whether this library handles the document flavor by itself.<br />
	 * <br />
	 * By default this is true.
	 */
	private boolean doc_flavor_automatico = true;

	/**
	 * To access PDF protected files.
	 */
	private String clave = "";

	/**
	 * The number copies to be printed
	 */
	private int num_copias = 1;

	/**
	 * The size of media to be printed.
	 */
	private MediaSizeName papel = MediaSizeName.ISO_A4;

	/**
	 * Will print on both sides of paper or just on one.
	 */
	private Sides lados = Sides.ONE_SIDED;

	/**
	 * The orientation of paper or page to be printed. The default paper is
	 * PORTRAIT
	 */
	private OrientationRequested orientacion_papel = OrientationRequested.PORTRAIT;

	/**
	 * Print modes. Simple mode is disabled for PDF documents; complex mode
	 * prints them through ICEpdf. Other kinds of file formats are spooled
	 * directly.
	 */
	public final class ModosImpresion {
		/**
		 * Any value other than these two is rejected by Imprimir() for PDF files. For other files
		 * the mode is not consulted.
		 */
		public static final int MODO_SIMPLE = 1;
		public static final int MODO_COMPLETO = 2;
	}

	/**
	 * Current job object printing classes needs an implementation of {@link SecurityCallback}
	 * to handle PDF encrypted/protected documents. This implementation does provide that facility
	 *
	 */
	public final class ClavePDFIce implements SecurityCallback {
		/**
		 * Holds the same password for the whole document. An empty string is stored when no
		 * password was given.
		 */
		private String passwd = "";

		public ClavePDFIce(String clave) {
			this.passwd = clave;
		}

		@Override
		public String requestPassword(Document documento) {
			// Called by ICEpdf whenever the document asks for a password. It always answers with
			// the stored value and never prompts.
			return passwd;
		}
	}

	/**
	 * Tool to handle currently executing print jobs. This enables the program
	 * to wait for the spooling to end.
	 */
	SJPrintJobWatcher w = null;
	
	public File getFicheroImprimir()
	{
		return fichero_a_imprimir;
	}

	/**
	 * Change the default paper or print orientation. By default is PORTRAIT
	 * 
	 * @param orent
	 *            see 'javax.api.print....OrientationRequested' for parameter
	 *            values
	 * @throws NullPointerException
	 *             on wrong or null parameter
	 */
	public void setOrientacionPapel(OrientationRequested orent)
			throws NullPointerException {
		if (orent == null) {
			throw new NullPointerException(
					"Paper Orientation object cannot be null");
		}
		orientacion_papel = orent;
	}

	/**
	 * Extracts the bundled DOSPrint.exe program used to perform DOS/RAW
	 * spooling. The method will extract a temporary EXE file (only once).
	 * 
	 * @return File object with internal DOSPrint.exe
	 * @throws IOException
	 *             on JAVA I/O file problems
	 * @throws Exception
	 *             on general error of bad DOSPrint usage
	 */
	public static File getProgModoRaw() throws IOException, Exception {
		/* The program cannot be extracted more than one time */
		if (dos_print == null) {
			// The second null check inside the lock stops two threads that both saw null from
			// extracting the program twice.
			synchronized (SJPrinter.class) {
				if (dos_print == null) {
					InputStream in = SJPrinter.class
							.getResourceAsStream("/resources/DOSPrint.exe");

					// Every JVM gets its own temporary copy. A name made only of a prefix and
					// ".exe" is not unique enough on its own.
					File copia = File.createTempFile("DOSPrint", ".exe");
					// The copy lives only as long as the JVM, so it is extracted again on the next
					// run.
					copia.deleteOnExit();

					OutputStream out = new FileOutputStream(copia);

					byte[] buf = new byte[1024];
					int len;

					try {
						// Copies in 1024-byte chunks until read() signals end of stream.
						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
							out.flush();
						}
					} finally {
						out.close();
						in.close();
					}

					// Published only once the copy is complete, so no caller gets a partial program.
					dos_print = copia;
				}
			}

		}

		// All callers in this JVM get the same extracted file.
		return dos_print;
	}

	/**
	 * Sets the scale to pagina or not when printing. The default scale is 'to
	 * page' or to true
	 * 
	 * @param ajustar
	 *            : TRUE or FALSE
	 */
	public void setAjustarAPagina(boolean ajustar) {
		ajustar_a_pagina = ajustar;
	}

	/**
	 * Sets the paper size for print job the size can be for example A4 or 32 x
	 * 24 whateverxwhatever
	 * 
	 * @param nom
	 *            MediaSizeName object
	 * @throws NullPointerException
	 *             on wrong or null parameter
	 */
	public void setTamanoHoja(MediaSizeName nom) throws NullPointerException {
		if (nom == null) {
			throw new NullPointerException("MediaSizeName values cannot be null");
		}
		papel = nom;
	}

	/**
	 * Set how this paper will be handled, this means if the paper or page will
	 * be printed on one side of the paper, two sides...one sheet or several
	 * 
	 * @param l
	 *            The Sides enum object are: <br>
	 *            ONE_SIDED, TWO_SIDED_SHORT_EDGE, TWO_SIDED_LONG_EDGE;
	 * @throws NullPointerException
	 *             on wrong or null parameter
	 */
	public void setLadosImpresion(Sides l) throws NullPointerException {
		if (l == null) {
			throw new NullPointerException("Sides values cannot be null");
		}
		lados = l;
	}

	/**
	 * Sets the print quality to print the paper<br />
	 * <br />
	 * <ul>
	 * <li>HIGH </li>
	 * <li>DRAFT </li>
	 * <li>LOW </li>
	 * <li>NORMAL<i>(returned by default if missing)</i> </li>
	 * </ul>
	 * 
	 * @param p
	 *            The PrintQuality object. Check javax.print.* library.
	 * @throws NullPointerException
	 *             on wrong or null parameter
	 */
	public void setCalidadImpresion(PrintQuality p) throws NullPointerException {
		if (p == null) {
			throw new NullPointerException("PrintQuality cannot be null");
		}

		calidad_impresion = p;
	}

	/**
	 * Define the number of copies to be printed. The default is one<br />
	 * <br />
	 * If copies number is greater than 1, some printers will copy in the
	 * printer as specified by hardware
	 * 
	 * @param cuantas
	 *            The number of copies
	 * @throws Exception
	 *             on wrong number specified
	 */
	public void setNumeroDeCopias(int cuantas) throws Exception {
		// Copies rejects values below 1, so the check here reports the problem before any print
		// job is built.
		if (cuantas < 1) {
			throw new Exception("Number of copies must be 1 or higher");
		}
		num_copias = cuantas;
	}

	/**
	 * Set the clave or security password to access the document or file. Used only to print secured PDF documents.
	 * A null or empty password is stored as an empty password.
	 * 
	 * @param c the PDF secured document password as String
	 * @throws Exception never thrown by this implementation
	 */
	public void setClaveDPF(String c) throws Exception {
		// Null and "" collapse to the same empty password, which is later handed unchanged to
		// ClavePDFIce.
		if (c == null || c.equals("")) {
			clave = "";
		} else {
			clave =  c;
		}
	}

	/**
	 * Set the print mode to be used for printing. Prefer simple mode for simple
	 * documents and complex for high configuration needs. The configuration of
	 *  options provided by this API could not by supported by printer hardware
	 * 
	 * @param modo the print mode accepted value are 1 (print simple mode) or 2
	 *            (print complex mode)
	 * @throws Exception if the parameter is lower than 1
	 */
	public void setModoImpresion(int modo) throws Exception {
		// Only the lower bound is checked here. A value such as 3 is accepted now and only refused
		// when a PDF is printed.
		if (modo < 1) {
			throw new Exception(
					"Print mode must be 1,2,3 refer to ModosImpresion class");
		}
		modo_impresion = modo;
	}

	/**
	 * Spooling service name must be known by the JAVA API. The name of the
	 * service must exactly match
	 * 
	 * @param ptr
	 *            Printer service name
	 * @throws NullPointerException
	 *             on wrong or null parameter
	 */
	public void setServicioImpresora(String ptr) throws NullPointerException {
		// The name is later compared with equals() against each PrintService name, so case and
		// spacing must match exactly.
		if (ptr == null) {
			throw new NullPointerException("PrintService cannot be null");
		}
		servicio_impresora = ptr;
	}
	
	public String getServicioImpresora()
	{
		return servicio_impresora;
	}

	/**
	 * 'DocFlavor' or Document Type to be printed. This can be a PDF or text
	 * file, javascript text file, HTML file and so on<br />
	 * <br />
	 * Document types are defined in javax.print.* API
	 * 
	 * @param tipo
	 *            DocFlavor object
	 * @throws NullPointerException
	 *             on wrong or null parameter
	 */
	public void setTipoDocumento(DocFlavor tipo) throws NullPointerException {
		if (tipo == null) {
			throw new NullPointerException("DocFlavor cannot be null");
		}
		tipo_fichero = tipo;
	}

	/**
	 * Set the 'File' object to be printed by the API engine
	 * 
	 * <ul>
	 * <li>must be a valid path</li>
	 * <li>file should be valid and must not be corrupted to be printed</li>
	 * <li>might be rasterized if 'rasterization' has been enabled at printer
	 * level</li>
	 * <li>this library is not responsible for file corruption or rasterization
	 * errors</li>
	 * </ul>
	 * 
	 * @param fichero
	 *            The 'File' object with a valid path
	 * @throws Exception
	 *             if 'File' object is null
	 * @throws IOException
	 *             if File does not exist
	 */
	public void setFicheroAImprimir(File fichero) throws IOException, Exception {
		if (fichero == null) {
			throw new Exception("File to print cannot be null");
		}
		// Existence is checked only when the file is set, not again when printing starts.
		if (fichero.exists() != true) {
			throw new IOException("File to print does not exists");
		}
		
		fichero_a_imprimir = fichero;
	}

	public String getPrintJobName() {
		// A file must have been set first, otherwise there is no name to return.
		return fichero_a_imprimir.getName();
	}

	/**
	 * Indicates if this library will handle document flavor and document type
	 * by itself
	 * 
	 * @param auto
	 *            true or false
	 */
	public void setTipoDocumentoAutomatico(boolean auto) {
		doc_flavor_automatico = auto;
	}

	/**
	 * Starts printing job. Call this after setting up proper fields in class
	 * 
	 * @throws Exception
	 *             on error
	 * @throws IOException
	 *             on I/O error
	 */
	public void Imprimir() throws IOException, Exception {
		/*
		 * Asigna un watcher para trabajos de impresión.
		 */

		w = new SJPrintJobWatcher(fichero_a_imprimir);

		// With no dot, lastIndexOf gives -1, so the substring below is the whole path and the file
		// is treated as non-PDF.
		int dot = fichero_a_imprimir.getCanonicalPath().lastIndexOf(".");

		// For example, "/tmp/out/report.v2.PDF" gives "PDF". "Pdf" matches neither test below and
		// is spooled as a plain file.
		String ext = fichero_a_imprimir.getCanonicalPath().substring(dot + 1);

		// In automatic mode the file extension decides the path. Otherwise the DocFlavor given by
		// setTipoDocumento decides.
		if (doc_flavor_automatico) {
			if (ext.equals("pdf") || ext.equals("PDF")) {
				/*
				 * Should be anything but not SIMPLE
				 */
				if (modo_impresion == ModosImpresion.MODO_SIMPLE) {
					throw new Exception("Simple mode printing disabled");
				} else if (modo_impresion == ModosImpresion.MODO_COMPLETO) {
					ImprimirPdfComplejo();
				} else {
					throw new Exception(
							"Print mode not available for PDF documents");
				}
			} else {
				ImprimirFichero();
			}
		} else {
			// This is a reference comparison, so only the DocFlavor.INPUT_STREAM.PDF constant
			// itself selects the PDF path.
			if (tipo_fichero == DocFlavor.INPUT_STREAM.PDF) {
				if (modo_impresion == ModosImpresion.MODO_SIMPLE) {
					throw new Exception("Simple mode printing disabled");
				} else if (modo_impresion == ModosImpresion.MODO_COMPLETO) {
					ImprimirPdfComplejo();
				} else {
					throw new Exception(
							"Print mode not available for PDF documents");
				}
			} else {
				ImprimirFichero();
			}
		}
	}

	/**
	 * Internal implementation to print simple documents. DocFlavor for
	 * Document must have been set
	 * 
	 * @throws IOException
	 *             on I/O error
	 * @throws Exception
	 *             on error
	 */
	private void ImprimirFichero() throws IOException, PrinterException,
			Exception {

		FileInputStream f_s = null;

		try {
			f_s = new FileInputStream(fichero_a_imprimir);

			/*
			 * Obtiene acceso al trabajo de impresión
			 */
			Doc doc_a_imprimir = null;

			// AUTOSENSE leaves it to the print service to detect the content type from the bytes.
			if (doc_flavor_automatico) {
				doc_a_imprimir = new SimpleDoc(f_s,
						DocFlavor.INPUT_STREAM.AUTOSENSE, null);
			} else {
				doc_a_imprimir = new SimpleDoc(f_s, tipo_fichero, null);
			}

			// In automatic mode tipo_fichero is still null. A null flavor places no constraint on
			// the lookup, so every service is listed.
			PrintService[] services = PrintServiceLookup
					.lookupPrintServices(tipo_fichero, null);

			boolean printer_ok = false;
			PrintService servicio = null;

			if (services.length > 0) {
				for (int i = 0; i <= services.length - 1; i++) {
					// setServicioImpresora must have been called. The first service whose name
					// matches exactly is used.
					if (servicio_impresora.equals(services[i].getName())) {
						/*
						 * Encontró el servicio de impresión
						 */
						servicio = services[i];
						printer_ok = true;
						break;
					}
				}
				if (printer_ok) {
					DocPrintJob job = servicio.createPrintJob();
					PrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();

					// The same settings are sent as request attributes. The printer may ignore any
					// it does not support.
					aset.add(new Copies(num_copias));
					aset.add(papel);
					aset.add(lados);
					aset.add(calidad_impresion);
					aset.add(orientacion_papel);

					// This must come before job.print() so the watcher is attached before spooling
					// starts.
					w.setPrintJob(job);

					job.print(doc_a_imprimir, aset);

					/*
					 * Congela el hilo aquí para esperar a saber si el
					 * spooler ha terminado de colocar el trabajo o no
					 */
					w.waitForDone();

				} else {
					throw new PrinterException(
							"The print services provided does not support the configuration provided");
				}
			} else {
				throw new PrinterException(
						"Could not locate a suitable printer on the system for this config");
			}
		} catch (FileNotFoundException e) {
			// The cause is kept, so callers can still reach the original FileNotFoundException.
			throw new Exception(
					"File to be printed cannot be opened or does not exist", e);
		} finally {
			// The input stream is closed on every exit, including when no matching printer is
			// found.
			if (f_s != null) {
				try {
					f_s.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}
	}

	/**
	 * Internal implementation for print complex PDF documents
	 * 
	 * @throws PDFException
	 *             on internal PDFIce exception
	 * @throws PDFSecurityException
	 *             on PDFIce security exception
	 * @throws IOException
	 *             on I/O exception
	 * @throws PrintException
	 *             on printing exception
	 */
	private void ImprimirPdfComplejo() throws PDFException,
			PDFSecurityException, IOException, PrintException, Exception {
		try {

			// ICEpdf renders the pages on the Java side. The printer must therefore accept
			// service-formatted Pageable data rather than PDF bytes.
			PrintService[] services = PrintServiceLookup.lookupPrintServices(
					DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);

			boolean printer_ok = false;
			PrintService servicio = null;

			if (services.length > 0) {
				for (int i = 0; i <= services.length - 1; i++) {
					// This uses the same exact-name match as ImprimirFichero().
					if (servicio_impresora.equals(services[i].getName())) {
						/* Encontró el servicio de impresión */
						servicio = services[i];
						printer_ok = true;
						break;
					}
				}
				if (printer_ok) {

					Document doc_ice = new Document();
					try {
						// The callback must be set before setFile() so the password is available when
						// the file is opened.
						doc_ice.setSecurityCallback(new ClavePDFIce(clave));
						doc_ice.setFile(fichero_a_imprimir.getCanonicalPath());

						/* Crea vista de documento */
						SwingController sc = new SwingController();
						// The view controller carries the document into PrintHelper below.
						DocumentViewController vc = new DocumentViewControllerImpl(
								sc);
						vc.setDocument(doc_ice);

						/* Set impresión de PDF */
						HashDocAttributeSet docAttributeSet = new HashDocAttributeSet();

						/* Tamaño del papel */
						docAttributeSet.add(papel);

						/* Área imprimible igual al papel completo, en pulgadas */
						MediaSize mediaSize = MediaSize.getMediaSizeForName(papel);
						// For ISO_A4 (210 x 297 mm) this gives about 8.27 x 11.69 inches.
						float[] size = mediaSize.getSize(MediaSize.INCH);
						// The printable area starts at 0,0 and spans the full sheet.
						docAttributeSet.add(new MediaPrintableArea(0, 0, size[0],
								size[1], MediaPrintableArea.INCH));

						HashPrintRequestAttributeSet aset = new HashPrintRequestAttributeSet();

						/* Printing specifications */
						aset.add(new Copies(num_copias));
						aset.add(papel);
						aset.add(lados);
						aset.add(calidad_impresion);
						aset.add(orientacion_papel);

						/* Lanza impresión de PDF */
						PrintHelper printHelper = new PrintHelper(vc.getViewContainer(), doc_ice
								.getPageTree(), 0, docAttributeSet, aset);

						// Printing starts at page 0 and covers the document's page count.
						// ajustar_a_pagina decides whether pages are scaled to the printable area.
						printHelper.setupPrintService(servicio, 0, doc_ice
								.getNumberOfPages(), num_copias, ajustar_a_pagina);

						// This reuses the watcher created in Imprimir() for this job.
						printHelper.print(w);
					} finally {
						// The document is released after print() returns or when opening or printing fails.
						doc_ice.dispose();
					}

				} else {
					throw new PrinterException(
							"The print services provided does not support the configuration provided");
				}
			} else {
				throw new PrinterException(
						"Could not locate a suitable printer on the system for this config");
			}

		} catch (PDFException e) {
			// These checked exceptions are rethrown as they are. PrinterException and runtime
			// exceptions pass through the throws Exception clause.
			throw e;
		} catch (PDFSecurityException e) {
			throw e;
		} catch (IOException e) {
			throw e;
		} catch (PrintException e) {
			throw e;
		}
	}
}
