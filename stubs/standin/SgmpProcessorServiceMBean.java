/*
 * Management interface of the stand-in for the SGMP protocol processor MBean
 * (jboss:service=SgmpProcessorService).
 */
package standin;

import com.telvetor.vantage.comserver.commons.com.comdata.ComData;
import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;

public interface SgmpProcessorServiceMBean {
	public void addComData(ComData data) throws Exception;

	public void addDataToConvertToSGMP(DynaData data) throws Exception;
}
