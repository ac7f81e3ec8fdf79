/*
 * Stand-in for the communication server's manager MBean (jboss:service=ComServerManagerService),
 * which is not in this repository: it records each registration outcome the adapter reports.
 */
package standin;

import java.util.Vector;

import org.apache.log4j.Logger;

public class ComServerManagerService implements ComServerManagerServiceMBean {
	private static Logger logger = Logger.getLogger(ComServerManagerService.class);
	private static Vector responses = new Vector();

	public void registerResponseFromVantage(Boolean success) {
		logger.info("registration to the management server: " + success);
		responses.add(success);
	}

	/** The outcomes heard so far, oldest first. */
	public static Vector getResponses() {
		return responses;
	}
}
