/*
 * Lazily created singleton around a log4j logger that writes to nemous.log on external storage.
 * Until configure(true) runs, m_log stays null and Debug drops every message.
 */
package com.zalvovan.nemous;

import android.os.Environment;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class NemousLog 
{
	private static NemousLog instance = null;
	
	private Logger m_log = null;
	
	public static NemousLog getInstance() 
	{
		if (instance == null) 
		{
			if (instance == null)
				instance = new NemousLog();
		}

		return instance;
	}
	
	/**
	 * Passing false leaves any earlier configuration in place.
	 */
	public void configure(boolean bEnable)
	{
		if( bEnable == true )
		{
			LogConfigurator logConfigurator = new LogConfigurator();
			 
			logConfigurator.setFileName(Environment.getExternalStorageDirectory() + File.separator + "nemous.log");
			// Everything from DEBUG up is written, except org.apache loggers, which log only
			// ERROR.
			logConfigurator.setRootLevel(Level.DEBUG);
			logConfigurator.setLevel("org.apache", Level.ERROR);
			logConfigurator.configure();
			 
			m_log = Logger.getLogger(NemousLog.class);
		}
	}
 
	public void Debug(Object log)
	{
		if( m_log != null )
			m_log.debug(log);
	}
}
