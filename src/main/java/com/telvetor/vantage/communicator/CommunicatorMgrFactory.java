package com.telvetor.vantage.communicator;

/**
 * Singleton. Creates the CommunicatorMgrIF for the communicating tool that was set last.
 */
public class CommunicatorMgrFactory
{
    public static final int TOOL_HTTPCLIENT = 1;
    private static CommunicatorMgrFactory instance = null;
    private int communicatingTool = TOOL_HTTPCLIENT;

    public static synchronized CommunicatorMgrFactory getInstance()
    {
        if(instance == null){
            instance = new CommunicatorMgrFactory();
        }
        return instance;
    }

    public void setCommunicatingTool(int tool)
    {
        communicatingTool = tool;
    }

    /**
     * Null for a tool it does not know.
     */
    public CommunicatorMgrIF createCommnicatorMgr()
    {
        if(communicatingTool == TOOL_HTTPCLIENT)
            return new HttpCommunicatorMgr();
        return null;
    }
}
