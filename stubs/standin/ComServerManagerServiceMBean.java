/*
 * Management interface of the stand-in for the communication server's manager MBean
 * (jboss:service=ComServerManagerService).
 */
package standin;

public interface ComServerManagerServiceMBean {
	public void registerResponseFromVantage(Boolean success);
}
