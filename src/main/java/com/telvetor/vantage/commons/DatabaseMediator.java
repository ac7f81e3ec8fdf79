/*
 * Reads database connection settings from a datasource XML file under the deploy home directory
 * and returns them as a four-element string array. Each call to the static getDBInfo builds a new
 * parser and rereads the file, and any failure is logged instead of thrown.
 */
package com.telvetor.vantage.commons;

import java.io.File;
import java.io.Serializable;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class DatabaseMediator implements Serializable
{
		
	  static Logger log = Logger.getLogger(DatabaseMediator.class);

	 public static String []  getDBInfo(){
	      
	      // Every slot starts as an empty string, so callers always get four non-null entries, in
	      // the order user name, password, driver class, connection URL.
	      String[] returnString = new String[4];
	      returnString[0] = "";
	      returnString[1] = "";   
	      returnString[2] = "";
	      returnString[3] = "";
	      try{
	          // The path is the environment value followed by a fixed server/default/deploy
	          // directory chain ending in mysql-ds.xml, joined with the platform separator.
	          String xmlfilePath = SystemEnvironmentVariables.get("ZYCNM_DEPLOY_HOME") +File.separator+"jboss-3.2.1_tomcat-4.1.24"+File.separator
	                  +"server"+File.separator+"default"+File.separator+"deploy"+File.separator+"mysql-ds.xml";
	        
	          DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	          // do not resolve external entities or DTDs
	          dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	          dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	          dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	          DocumentBuilder db = dbf.newDocumentBuilder();
	          Document doc = db.parse(xmlfilePath);
	          // Only the first element with each tag is read; if a tag is absent, item(0) yields
	          // null and the next call throws, so that slot and all later ones stay empty while
	          // earlier slots keep their values.
	          Node  userNode = doc.getElementsByTagName("user-name").item(0);
	          Node userNamevalueNode = userNode.getFirstChild();
	          String userName = userNamevalueNode.getNodeValue();
	          returnString[0] = userName;
	          Node  passwordNode = doc.getElementsByTagName("password").item(0);
	          Node passwordvalueNode = passwordNode.getFirstChild();	          
	          String password = passwordvalueNode.getNodeValue();
	          returnString[1] = password;
	          Node  driverNode = doc.getElementsByTagName("driver-class").item(0);
	          Node driverNodevalueNode = driverNode.getFirstChild();	          
	          String driver = driverNodevalueNode.getNodeValue();
	          returnString[2] = driver;
	          Node  connectionurlNode = doc.getElementsByTagName("connection-url").item(0);
	          Node connectionurlNodeNodevalueNode = connectionurlNode.getFirstChild();	          
	          String connectionurl = connectionurlNodeNodevalueNode.getNodeValue();
	          returnString[3] = connectionurl;
	  
	      }catch (Exception e) {
	          // Only the message is logged, and the partly filled array is still returned.
	          log.error("DatabaseMediator.getDBInfo Exception:"+e.getMessage());
	      }
	      return returnString;     
	  
	 }

}
