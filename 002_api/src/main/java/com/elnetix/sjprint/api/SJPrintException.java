/*
 * Checked exception the print API throws, optionally carrying the underlying cause.
 */
package com.elnetix.sjprint.api;

public final class SJPrintException extends Exception{
    public SJPrintException(){}
    public SJPrintException(String string,Throwable trowable){
        super(string,trowable);
    }
    public SJPrintException(String string){
        super(string);
    }
}
