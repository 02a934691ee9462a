/*
 * Shows a splash window on its own thread for a given time and counts a progress value up in
 * twenty steps. Call show() to start the thread, then waitForIt() to block until the count ends
 * and the window is hidden and disposed.
 */
package com.evvero.app.dlg;

import java.awt.Frame;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SplashScreen extends Thread
{
    Log log = LogFactory.getLog(this.getClass());   
    Frame                       parent;
    SplashScreenWindow             win;
    long                       time;

    public SplashScreen(
        Frame myParent,
        ImageIcon myImg,
        long myTime)
    {
        parent=myParent;
        time = myTime;

        win = new SplashScreenWindow(parent, myImg);
    }

    public void waitForIt()
    {
        // wait until run is finished
        try
        {
            // Blocks until run() returns, so the window is disposed only after the last count
            // step.
            this.join(); 
            win.setVisible(false);
            win.dispose();
        }
        catch( InterruptedException e){}
    }

    public void show()
    {
        start();
    }
    
    public void run()
    {
        long lWaitTime = time;

        win.show();
        
        int iParts = 20;
        for (int i=0;i<iParts;++i )
        {
           final int ii = i;
           try
           {
            SwingUtilities.invokeAndWait(
              new Runnable() 
              {
                public void run() 
                {
                   // Step ii sends (ii+1)*5, giving 5, 10, up to 100 on the last step.
                   win.countUp((ii+1)*5);
                }
              }
            );
            // Each pause is time/20 milliseconds; for example, 2000 ms gives 100 ms per step.
            sleep(lWaitTime/iParts);
           }
           catch (InterruptedException e) 
            { 
            }
           catch (Exception itex) 
           { 
           }
        } 
    }
}
