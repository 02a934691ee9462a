/*
 * Keeps task names in a semicolon-separated text file with a one-column header. init loads the
 * file into memory and sets the task-changed mediator. updateTask appends an unseen task, rewrites
 * the whole file from memory and fires the mediator. Reads come from the in-memory list, not the
 * file.
 */
package com.evvero.ttlog.provider;

import com.evvero.app.util.TEEventListenerMediator;
import com.evvero.datarecord.csv.CsvFormatter;
import com.evvero.datarecord.csv.CsvParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProjectTxtFileProvider implements ProjectProviderIF {

    private static Log log = LogFactory.getLog(ProjectTxtFileProvider.class);

    // Internal Data-Structures ...
    private TEEventListenerMediator taskChanged = new TEEventListenerMediator("TaskChanged", Boolean.FALSE);

    private File fileTask = null;    // persistens file
    private List listTask = new ArrayList();

    private static CsvParser csvParser = new CsvParser( ';');
    private static CsvFormatter csvFormatter = new CsvFormatter( ';');


    public ProjectTxtFileProvider(String fileTask){
        this.init(fileTask);
    }

    private void reset(){
    }
    
    /**
     * Public, so a later call replaces the in-memory list with whatever the file holds then.
     */
    public void init(String fileName){
        // Tasks
        fileTask = new File(fileName);
        listTask = initTaskList(fileTask);

        taskChanged.setProperty(Boolean.TRUE);
    }

    /**
     * Blank lines are skipped, the first non-blank line is the header, and only the first field of
     * each later line becomes a task. If reading fails, for example when the file does not exist
     * yet, an empty string is appended after whatever was read, so a missing file yields one empty
     * task.
     */
    private List initTaskList(File fileTask){
        // Creating the parent directories lets saveTaskList write the file later, even when it is
        // missing now.
        fileTask.getAbsoluteFile().getParentFile().mkdirs();

        List list = new ArrayList();

        try(BufferedReader bufReader = new BufferedReader(new FileReader(fileTask))){
    
            String line=null;
            String header=null;
                                
            while((line = bufReader.readLine()) != null){
                if(line.trim().length() == 0){
                    continue;
                }
    
                // first non-empty line is the header
                if(header==null){
                    header=line;
                    continue;
                }
                
                List fields = csvParser.getFields(line);
                list.add(fields.get(0));
            }
        }catch (Exception ex){
            list.add("");
        }

        return list;
    }

    /**
     * Overwrites the file on each call with a "task" header line and then one line per task.
     * Errors are only logged.
     */
    private void saveTaskList(List listTask, File fileTask){
        try(FileWriter fileWriter = new FileWriter(fileTask)){
    
            List list = new ArrayList();
            list.add("task");
            String line = csvFormatter.getLine(list);
            fileWriter.write(line+"\n");
        
            Iterator it = listTask.iterator();
            while(it.hasNext()){
                list = new ArrayList();
                list.add(it.next());
                line = csvFormatter.getLine(list);
                fileWriter.write(line+"\n");
            }
            fileWriter.flush();
        }catch (Exception ex){
            log.error(ex);
        }                            
    }

	/**
	 * Returns the live list, so additions made through it are neither saved nor announced.
	 */
	public List getTaskList() {
        return listTask;
    }
             
    public void updateTask(String task){
        if(!listTask.contains(task)){
            listTask.add(task);
            saveTaskList(listTask, fileTask);

            taskChanged.fireProperty();
        }
    }    
    
    public TEEventListenerMediator getTaskChangedMediator() {
        return taskChanged;
    }
}
