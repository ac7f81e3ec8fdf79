/*
 * Stand-in for the web container that JBoss embeds (its Tomcat deployer): starts the real
 * embedded Tomcat in this process on port 8080 and deploys the web application of
 * src/main/webapp under /vantage, with this process's classes, so that the web tier and the
 * session-bean stand-ins share one naming server and one set of classes.
 */
package standin;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.log4j.Logger;
import org.apache.tomcat.util.scan.StandardJarScanner;

public class WebContainer {
	private static Logger logger = Logger.getLogger(WebContainer.class);

	static void start() throws Exception {
		Tomcat tomcat = new Tomcat();
		tomcat.setBaseDir(new File(System.getProperty("java.io.tmpdir"), "vantage-tomcat").getAbsolutePath());
		tomcat.setPort(8080);
		tomcat.getConnector();
		tomcat.setAddDefaultWebXmlToWebapp(false);
		Context ctx = tomcat.addWebapp("/vantage", new File("src/main/webapp").getAbsolutePath());
		ctx.setParentClassLoader(WebContainer.class.getClassLoader());
		((StandardJarScanner) ctx.getJarScanner()).setScanClassPath(false);
		tomcat.start();
		logger.info("web application /vantage on port 8080");
	}
}
