/*
 * Writes a datasource file under the deploy home and checks what DatabaseMediator.getDBInfo
 * returns: user name, password, driver class and connection URL, in that order.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

/**
 * ZYCNM_DEPLOY_HOME is set for the test run by the build (surefire environmentVariables).
 */
public class DatabaseMediatorTest {

	/**
	 * Overwrites mysql-ds.xml in the deploy directory below the home, creating the directories
	 * first. The assertNotNull makes a missing variable fail with a clear message; otherwise new
	 * File with a null parent would quietly write to a relative path.
	 */
	static void write(String xml) throws Exception {
		String home = SystemEnvironmentVariables.get("ZYCNM_DEPLOY_HOME");
		assertNotNull("ZYCNM_DEPLOY_HOME", home);
		File dir = new File(home, "jboss-3.2.1_tomcat-4.1.24/server/default/deploy");
		dir.mkdirs();
		FileWriter w = new FileWriter(new File(dir, "mysql-ds.xml"));
		w.write(xml);
		w.close();
	}

	@Test
	public void getDBInfo() throws Exception {
		write("<datasources><local-tx-datasource><jndi-name>MySqlDS</jndi-name>"
				+ "<connection-url>jdbc:mysql://localhost:3306/vantage</connection-url>"
				+ "<driver-class>com.mysql.jdbc.Driver</driver-class><user-name>cnm</user-name>"
				+ "<password>s3cret</password></local-tx-datasource></datasources>");
		// With all four elements present and jndi-name first, each value comes back in the order
		// user name, password, driver class, URL.
		assertArrayEquals(new String[] { "cnm", "s3cret", "com.mysql.jdbc.Driver", "jdbc:mysql://localhost:3306/vantage" },
				DatabaseMediator.getDBInfo());

		write("<datasources><local-tx-datasource><user-name>cnm</user-name><password>s3cret</password>"
				+ "<connection-url>jdbc:mysql://localhost:3306/vantage</connection-url></local-tx-datasource></datasources>");
		// This file has the elements reordered and lacks driver-class and jndi-name. The test
		// expects user name and password to be found, and both driver and URL to come back as
		// empty strings, even though a connection-url element is present.
		assertArrayEquals(new String[] { "cnm", "s3cret", "", "" }, DatabaseMediator.getDBInfo());
	}
}
