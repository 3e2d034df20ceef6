package com.elnetix.sjprint.backend.SJPrinter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.Sides;

/**
 * Turns the names of print settings into their javax.print values and lists the names known.<br />
 * <br />
 * Media sizes, qualities, orientations and sides are named by their own javax.print names
 * (iso-a4, high, landscape, two-sided-long-edge...). Document types are named after the fields
 * of DocFlavor.INPUT_STREAM (AUTOSENSE, PDF...) and map to those very constants.
 */
public final class ConfigClasses {

	public MediaSizeName getMediaSize(String nombre) {
		return valores(MediaSizeName.class, MediaSizeName.class, false).get(nombre);
	}

	public PrintQuality getPrintQuaility(String nombre) {
		return valores(PrintQuality.class, PrintQuality.class, false).get(nombre);
	}

	public OrientationRequested getOrientation(String nombre) {
		return valores(OrientationRequested.class, OrientationRequested.class, false).get(nombre);
	}

	public Sides getSides(String nombre) {
		return valores(Sides.class, Sides.class, false).get(nombre);
	}

	public DocFlavor getDocFlavor(String nombre) {
		return valores(DocFlavor.INPUT_STREAM.class, DocFlavor.class, true).get(nombre);
	}

	public Enumeration<String> getAllMediaSizesNames() {
		return Collections.enumeration(valores(MediaSizeName.class, MediaSizeName.class, false).keySet());
	}

	public Enumeration<String> getAllPrintQualities() {
		return Collections.enumeration(valores(PrintQuality.class, PrintQuality.class, false).keySet());
	}

	public Enumeration<String> getAllOrientations() {
		return Collections.enumeration(valores(OrientationRequested.class, OrientationRequested.class, false).keySet());
	}

	public Enumeration<String> getAllSides() {
		return Collections.enumeration(valores(Sides.class, Sides.class, false).keySet());
	}

	public Enumeration<String> getAllDocFlavors() {
		return Collections.enumeration(valores(DocFlavor.INPUT_STREAM.class, DocFlavor.class, true).keySet());
	}

	/**
	 * @return the names of the print services known by the system
	 */
	public List<String> getAllPrinters() {
		List<String> impresoras = new ArrayList<String>();
		for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
			impresoras.add(s.getName());
		}
		return impresoras;
	}

	/**
	 * @param printer the exact name of the print service
	 * @return the media size names, as getMediaSize takes them, supported by that print service
	 * @throws Exception
	 *             if no print service has that name
	 */
	public List<String> getAllMediaSizeNamesByPrinter(String printer) throws Exception {
		for (PrintService s : PrintServiceLookup.lookupPrintServices(null, null)) {
			if (s.getName().equals(printer)) {
				// Custom sizes of the printer's driver are left out: getMediaSize does not know them
				Map<String, MediaSizeName> conocidos = valores(MediaSizeName.class, MediaSizeName.class, false);
				List<String> nombres = new ArrayList<String>();
				Object soportados = s.getSupportedAttributeValues(Media.class, null, null);
				if (soportados instanceof Media[]) {
					for (Media m : (Media[]) soportados) {
						if (conocidos.containsKey(m.toString()) && !nombres.contains(m.toString())) {
							nombres.add(m.toString());
						}
					}
				}
				return nombres;
			}
		}
		throw new Exception("Print service " + printer + " not found");
	}

	/**
	 * Collects the public static constants of type tipo declared in clase, by their field name
	 * or by their own name (toString), in declaration order.
	 */
	private static <T> Map<String, T> valores(Class<?> clase, Class<T> tipo, boolean por_campo) {
		Map<String, T> valores = new LinkedHashMap<String, T>();
		for (Field f : clase.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) && tipo.isAssignableFrom(f.getType())) {
				try {
					T valor = tipo.cast(f.get(null));
					valores.put(por_campo ? f.getName() : valor.toString(), valor);
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return valores;
	}
}
