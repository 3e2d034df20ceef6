/*
 * Collects print-job settings through validating setters, keeps each in an instance field, and
 * hands them to SJPrinterSpooler through one of three print methods. Setters that take a name
 * resolve it with a fresh ConfigClasses lookup and throw SJPrintException when the name is null,
 * empty or unknown. The print methods read the fields at call time, so settings must be made
 * first; any field never set is passed on with its default value of null, zero or false. Static
 * helpers list the names the lookups draw on, and the printers available.
 */
package com.elnetix.sjprint.api;

import com.elnetix.sjprint.backend.SJPrinter.ConfigClasses;
import com.elnetix.sjprint.backend.SJPrinter.SJPrinter;
import com.elnetix.sjprint.backend.SJPrinter.SJPrinterSpooler;
import com.elnetix.sjprint.backend.SJPrinter.logger.SJPrinterLogger;

import java.io.File;
import java.util.Enumeration;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PrintQuality;
import javax.print.attribute.standard.Sides;

public final class SJPrintApiImpl {
    /**
     * Left null unless setPrinterName succeeds, which makes QuickPrint fall back to the
     * single-argument Spool call.
     */
    private String printer_name;
    private MediaSizeName mediaName;
    private int n_copies;
    private PrintQuality p_quality;
    private OrientationRequested orientation;
    private String pdf_passwd;
    private DocFlavor doc_flavor;
    private Sides sides;
    private boolean fit_to_page;
    private String log_dir_path;
    private String file_to_print;


    public void setPrinterName(String printerName) throws SJPrintException{
        if(printerName == null || printerName.equals("")){
            throw new SJPrintException("Printer name cannot be null or empty!");
        }else{
            this.printer_name = printerName;
        }
    }

    public void setMediaSizeName(String mediaSizeName) throws SJPrintException{
        if(mediaSizeName== null || mediaSizeName.equals("")){
            throw new SJPrintException("Media Name cannot be null of empty!");
        }
           
        // The lookup yields null for an unknown name, so a failed call still overwrites mediaName
        // with null, replacing any earlier valid value, before throwing.
        mediaName = new ConfigClasses().getMediaSize(mediaSizeName);
        if(mediaName == null){
             throw new SJPrintException("Media size name not found!");
        }
    }

    public void setNumberOfCopies(int copies) throws SJPrintException{
        // Zero and negative counts are rejected, but a caller that never calls this leaves
        // n_copies at 0 for the print methods.
        if(copies < 1){
            throw new SJPrintException("Number of copies must be 1 or higher!");
        }
        n_copies = copies;
    }

    public void setPrintQuality(String quality) throws SJPrintException{
        if(quality== null || quality.equals("")){
            throw new SJPrintException("print quality cannot be null or empty!");
        }
        
        p_quality = new ConfigClasses().getPrintQuaility(quality);
        if(p_quality == null){
            throw new SJPrintException("Print quality not found!");    
        }
    }

    public void setOrientationRequested(String orientationName) throws SJPrintException{
        if(orientationName == null || orientationName.equals("")){
            throw new SJPrintException("Orientation requested cannot be null or empty!");
        }
        
        this.orientation = new ConfigClasses().getOrientation(orientationName);
        if(this.orientation == null){
            throw new SJPrintException("Orientation requested not found!");
        }
    }

    /**
     * No check is made, so null is accepted and passed unchanged to the spooler.
     */
    public void setPDFDocumentPassword(String password) throws SJPrintException{        
        this.pdf_passwd = password;
    }

    public void setDocumentDetectionType(String detectionType) throws SJPrintException{
        if(detectionType == null || detectionType.equals("")){
            throw new SJPrintException("Document detection type cannot be null or empty!");
        }
        
        doc_flavor = new ConfigClasses().getDocFlavor(detectionType);
        if(this.doc_flavor == null){
            throw new SJPrintException("Document type detection type not found!");
        }
    }

    public void setSidesToPrint(String sidesName) throws SJPrintException{
        if(sidesName == null || sidesName.equals("")){
            throw new SJPrintException("Sides to print cannot be null or empty!");
        }
        
        this.sides = new ConfigClasses().getSides(sidesName);
        if(sides == null){
            throw new SJPrintException("Sides to print not found!");
        }
    }

    /**
     * Read only by PrintAndWait and QeuePrint; QuickPrint ignores it.
     */
    public void setShrinkToPrintableArea(boolean shrink){
        this.fit_to_page = shrink;
    }

    public void setDirPathForLogging(String dirPath) throws SJPrintException{
        if(dirPath == null || dirPath.equals("")){
            throw new SJPrintException("Path for log files cannot be null or empty!");
        }
        // Rejects both a missing path and a path that names a regular file.
        if(!new File(dirPath).exists() || !new File(dirPath).isDirectory()){
            throw new SJPrintException("Path to log files must exists and must be a directory!");
        }
        // The field is stored before the logger is configured, so it keeps the new path even when
        // setLogDir throws below.
        this.log_dir_path = dirPath;
        try{
            SJPrinterLogger.setLogDir(log_dir_path);
        }catch(Exception ex){
            // Any logger failure is rethrown as SJPrintException, keeping its message and the
            // original as cause.
            throw new SJPrintException(ex.getMessage(),ex);
        }
    }

    public void setFilePathToPrint(String filePath) throws SJPrintException{
        if(filePath == null || filePath.equals("")){
             throw new SJPrintException("Path to print file cannot be null or empty!");
        }
        // The reverse of the log-directory check: the path must exist and must not be a directory.
        if(!new File(filePath).exists() || new File(filePath).isDirectory()){
            throw new SJPrintException("Path to file to print must exists and cannot be a directory!");
        }
        this.file_to_print = filePath;
    }

    /**
     * Uses only printer name, file and password; copies, media, orientation, quality, sides,
     * flavor and fit-to-page are not passed.
     */
    public void QuickPrint()  throws SJPrintException{
        try{
            if(this.printer_name == null){
                // Without a printer name the password is dropped as well, since this overload
                // takes only the file path.
                SJPrinterSpooler.Spool(file_to_print);
            }else{
                SJPrinterSpooler.Spool(printer_name, file_to_print, pdf_passwd);
            }
        }catch(Exception err){
            // Every failure, including one caused by an unset file path, is wrapped with the file
            // path in the message.
            throw new SJPrintException("Error printing job " + file_to_print,err);
        }
    }

    public void PrintAndWait()  throws SJPrintException{
        try{
            // Passes every stored setting plus the fixed mode
            // SJPrinter.ModosImpresion.MODO_COMPLETO to the spooler's SpoolNoThread method.
            SJPrinterSpooler.SpoolNoThread(printer_name,file_to_print, n_copies, mediaName, orientation, fit_to_page, p_quality, sides, SJPrinter.ModosImpresion.MODO_COMPLETO, doc_flavor, pdf_passwd);
        }catch(Exception err){
             throw new SJPrintException("Error printing job " + file_to_print,err);
        }
    }

    public void QeuePrint() throws SJPrintException{
        try{
            // Same arguments as PrintAndWait; only the spooler method called differs.
            SJPrinterSpooler.Spool(printer_name,file_to_print,n_copies,mediaName, orientation, fit_to_page,p_quality,sides,SJPrinter.ModosImpresion.MODO_COMPLETO, doc_flavor, pdf_passwd);
        }catch(Exception err){
            throw new SJPrintException("Error qeueing print job " + file_to_print,err);
        }
    }
    
    /*Helpers methods */
    public static Enumeration<String> getAllMediaSizeNames(){
        // Each static helper builds its own ConfigClasses and returns its result directly, needing
        // no instance state.
        return new ConfigClasses().getAllMediaSizesNames(); 
    }

    public static Enumeration<String> getAllDocumentDetectionTypes(){
        return new ConfigClasses().getAllDocFlavors();
    }

    public static Enumeration<String> getAllOrientations(){
        return new ConfigClasses().getAllOrientations();
    }

    public static Enumeration<String> getAllPrintSides(){
        return new ConfigClasses().getAllSides();
    }

    public static Enumeration<String> getAllPrintQualities(){
        return new ConfigClasses().getAllPrintQualities();
    }

    public static List<String> getAllPrinters(){
        return new ConfigClasses().getAllPrinters();
    }

    public static List<String> getAllMediaSizeNameByPrinter(String printerName) throws SJPrintException{
        try{
            // Unlike the other helpers, this one wraps any failure in SJPrintException, keeping
            // the cause.
            return new ConfigClasses().getAllMediaSizeNamesByPrinter(printerName);
        }catch(Exception err){
            throw new SJPrintException("Error on getAllMediaSizeNameByPrinter",err);
        }
    }
}
