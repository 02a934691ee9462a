package com.evvero.tetools;

/**
 * stdout tee into logfile
 *
 */
public class TEStdout extends java.io.PrintStream {
	/**
	 * One log file shared by both the stdout and stderr tees.
	 */
	static java.io.PrintStream logfile;
	static java.io.PrintStream oldStdout;
	static java.io.PrintStream oldStderr;


	public TEStdout( java.io.PrintStream file ) {
        super(file);
    }
	
	// Write the String to the standard out and log files
	public void write( int i ) {
	  try {
 		// Each byte goes to the log file first, then to the wrapped console stream. A log failure
 		// only sets the error flag, so console output still happens.
 		logfile.write(i);
	  } catch (Exception e) {
		e.printStackTrace();
	      setError();
	  }
	  super.write(i);
	}
	
	// Write the String to the standard out and log files
	public void write(byte[] buf, int off, int len) {
	  try { 
		logfile.write(buf, off, len);
	  } catch (Exception e) {
		e.printStackTrace();
		setError();
	  }
	  super.write(buf, off, len);
	}

		
	/**
	 * Saves the current streams before replacing them, so the tees wrap the originals and stop can
	 * restore them.
	 */
	public static void start( String logpath, String logname ) throws java.io.IOException {
	  
	  // remember old output streams first
	  oldStdout = System.out;
	  oldStderr = System.err;
	  
	  // add logpath if it doesn't exist
	  java.io.File dir = new java.io.File(logpath);
      if ( !dir.exists() ) dir.mkdirs();

	  // create filename
	  java.util.Calendar testTime = new java.util.GregorianCalendar();
      // The timestamp is only to the minute. Two starts within one minute reuse the same name, and
      // FileOutputStream truncates the earlier log.
      java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyyMMddHHmm");
      String filename = logpath + java.io.File.separator + logname + 
      				    sdf.format(testTime.getTime()) + ".txt";
      
	  // create logfile
	  logfile = new java.io.PrintStream( new java.io.BufferedOutputStream(
	  		new java.io.FileOutputStream( filename )));

	  // Remap stdout and stderr
	  java.lang.System.setOut(new TEStdout(oldStdout));
	  // Both tees write into the same log file, so stdout and stderr lines interleave there.
	  java.lang.System.setErr(new TEStdout(oldStderr));

	  System.out.println("Created Logfile " + filename);
  
	} // start

   
	public static  void stop() {
	  // Remap stdout and stderr to previous
	  java.lang.System.setOut(oldStdout);
	  // Restoring the streams before closing keeps later output from reaching a closed log file.
	  // The log is buffered, so its contents are only certain on disk after close.
	  java.lang.System.setErr(oldStderr);
	  try {
		logfile.close();
	  } catch (Exception e) {
		e.printStackTrace();
	  }		 
	}
   

	/*
	* test 
	*/
	public static void main(String[] args) {
	
		try {
			TEStdout.start("q:\\sas\\log", "sas");
			System.out.println("Here's is some stuff to stdout.");
			System.err.println("Here's is some stuff to stderr.");
			System.out.println("Let's throw an exception...");
			Exception e = new Exception();
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// stop runs in finally, so the console streams are restored even if start or the
			// output throws.
			TEStdout.stop();
		}		 
	}
	
}
