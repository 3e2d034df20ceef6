/*
 * Loads print-spool configurations from an XML file, keeps only the active ones and starts one
 * java.util.Timer per configuration that runs an SJPrinterWorker on it at a fixed period.
 * StartService must come first: LoadConfigs fills the shared configuraciones field that
 * StartTimers reads, and each timer that schedules is kept in the shared timers list. StopService
 * or the JVM shutdown hook later cancels every timer in that list. main and startService are two
 * entry points with the same start-and-report behaviour.
 */
package com.elnetix.sjprint.service;

import com.elnetix.sjprint.backend.SJPrinter.logger.SJPrinterLogger;
import com.elnetix.sjprint.xml.bindings.ConfigurationType;
import com.elnetix.sjprint.xml.bindings.ConfigurationsType;

import java.io.File;
import java.util.Timer;
import java.util.Vector;
import java.util.logging.Level;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

public final class SJPrinterService {

	/**
	 * Holds only active configurations, and is assigned only after a load that found at least one,
	 * so a failed reload leaves the previous value in place.
	 */
	private static ConfigurationsType configuraciones = null;
	private static File path_configs = null;	
	/**
	 * Holds only timers whose task was scheduled; StartTimers fills it and Stoptimers empties it.
	 */
	private static Vector<Timer> timers = new Vector<Timer>();

	
	/**
	 * Loads the configuration file and keeps only the active configurations.
	 */
	private static void LoadConfigs() throws Exception {
		
		Object j;
		Unmarshaller unmarshaller;
		
		try {
			
			// The path is relative to the process working directory, so the service has to be
			// launched from the directory that contains conf.
			path_configs = new File("." + File.separator + "conf" + File.separator + "config.jsprint");
			
			System.out.println(path_configs.getAbsolutePath());
			
			ConfigurationsType c = null;
			
			if ( path_configs.exists() && path_configs.length() > 0 ) {
			
				try {
					
					// The context is built from the whole bindings package, and the root element
					// comes back wrapped in a JAXBElement, hence the unwrap through getValue
					// below.
					JAXBContext jaxbCtx = JAXBContext.newInstance(ConfigurationsType.class.getPackage().getName());
					unmarshaller = jaxbCtx.createUnmarshaller();
					j = unmarshaller.unmarshal(path_configs);
					c = (ConfigurationsType) ((JAXBElement<?>) j).getValue();
					
				} catch ( JAXBException ex ) {
					
					SJPrinterLogger.getLogger().log(Level.SEVERE, "Unable to load configuration file!", ex);
					throw ex;
					
				}				
				
			} else {
				
				// A missing or zero-length file is rejected before JAXB is tried.
				throw new Exception("Configuration file not found or empty: " + path_configs.getAbsolutePath());
				
			}
			
			/**
			 * Solo quedarme con las configuraciones activas
			 */
			ConfigurationsType salida = new ConfigurationsType();
			for ( ConfigurationType a : c.getConfiguration() ) {
				
				if ( ! a.isActive() ) {
					
					SJPrinterLogger.getLogger().log(Level.INFO, "Configuration {0} discarded because is not enabled", a.getId());
					
				} else {
					
					salida.getConfiguration().add(a);
					
				}
				
			}
			
			// A file whose configurations are all inactive, or that has none, counts as a startup
			// failure rather than a run with no timers.
			if ( salida.getConfiguration().isEmpty() ) {
				
				throw new Exception("No suitable configurations found !");
				
			}
			
			configuraciones = salida;
			
		} catch  (Exception e) {
			
			SJPrinterLogger.getLogger().log(Level.SEVERE, "Unable to load configuration file!", e);
			throw e;
			
		}
		
	}
	
	
	/**
	 * Order matters: StartTimers dereferences configuraciones, which stays null until LoadConfigs
	 * succeeds, and a load failure propagates so no timer is started.
	 */
	public static void StartService() throws Exception {
		
		LoadConfigs();
		StartTimers();
		
	}
	
	
	public static void StopService() throws Exception {
		
		Stoptimers();
		
	}
	
	
	/**
	 * Registers a shutdown hook and schedules one worker timer per configuration.
	 */
	private static void StartTimers() throws Exception {
		
		try {
			
			SJPrinterLogger.getLogger().log(Level.INFO, "Hooking on JVM shutdown, for timers disposal on JVM exit");
			// Each call to StartTimers registers one more hook; exceptions inside it are swallowed
			// because the JVM is already exiting.
			Runtime.getRuntime().addShutdownHook(new Thread(){
				public void run() {
					try {
						Stoptimers();
					} catch (Exception ex) {
						/**
						 * Nada
						 */
					}
				}
			});
			
			for ( ConfigurationType a : configuraciones.getConfiguration() ) {
				
				// Made outside the try so that a configuration that fails below can cancel it.
				Timer t = new Timer();
				try {

					// The worker constructor throws here for a missing input path or blank printer
					// name. The first run comes after 5000 ms, then every checkEvery minutes:
					// checkEvery 2 gives a 120000 ms period, while 0 or less makes schedule throw
					// IllegalArgumentException, handled by the catch below.
					t.schedule(new SJPrinterWorker(a), 5000, a.getSpool().getCheckEvery() * 60000);
					timers.add(t);
					
					SJPrinterLogger.getLogger().log(Level.INFO, "Initialising timer and printer queue for configuration {0}", a.getId());
					
				} catch ( Exception err ) {
					
					SJPrinterLogger.getLogger().log(Level.SEVERE, "Unable to initialise printer queue " + a.getId(), err);
					// Cancelling ends the unused timer's thread; this configuration is skipped and
					// the loop goes on with the rest.
					t.cancel();
					
				}
				
			}
		
		} catch ( Exception err ) {
			
			SJPrinterLogger.getLogger().log(Level.SEVERE, "Unable to initialise timers for printer queues", err);
			throw err;
			
		}
		
	}
	
	
	private static void Stoptimers() throws Exception {
		
		try {
			
			if ( timers.size() > 0 ) {
				
				for ( Timer t : timers ) {
					
					SJPrinterLogger.getLogger().log(Level.INFO, "Shutting down timer {0}", t.toString());
					t.cancel();
					
				}
				
				// After this, a second call (such as the shutdown hook after StopService) sees
				// an empty list and only logs, and a new StartService can add to it again.
				timers.clear();
				
			}
			
			SJPrinterLogger.getLogger().log(Level.INFO, "All timers shut down!");
			
		} catch  ( Exception e ) {
			
			SJPrinterLogger.getLogger().log(Level.SEVERE, "Unable to shut down timers for printer queues", e);
			throw e;
			
		}
		
	}
	
	
	/**
	 * Probatura...
	 */
	public static void main(String[] args) {
		
		try {
			
			// StartService returns once timers are scheduled; the non-daemon Timer threads keep
			// the JVM running after main ends.
			System.out.println("Starting JSPrint service");
			StartService();
			System.out.println("JSPrint service started");
			
		} catch ( Exception ex ) {
			
			System.err.println("Error starting JSPrint service. Please check log files " + ex.getMessage());
			
		}
		
	}
	
	
	/**
	 * Lanzar como servicio
	 */
	public static void startService() {
		
		try {
			
			System.out.println("Starting JSPrint service");
			StartService();
			System.out.println("JSPrint service started");
			
		} catch ( Exception ex ) {
			
			// Failures reach only stderr and the log; callers of either entry point never receive
			// the exception.
			System.err.println("Error starting JSPrint service. Please check log files " + ex.getMessage());
			
		}
		
	}

}
